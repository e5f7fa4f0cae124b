/*
 * Shows a confirm dialog and forwards the user's choice to a DialogOnclick, using only onSureClick
 * and onCancleClick, not onClick(int).
 */
package com.melnevia.app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 通用对话框
 */
public class CustomerUtil {

    /**
     * 显示带“确定”“取消”的提示框，确定回调 onSureClick(提示内容)，取消回调 onCancleClick()
     */
    public void showSureDialog(Context context, final String content, final DialogOnclick dialogOnclick) {
        // Because the dialog is not cancellable, back-press and outside taps do nothing, and the
        // user leaves it through one of the two buttons. The context must be able to host a
        // window, such as an Activity.
        new AlertDialog.Builder(context)
                .setMessage(content)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Hands back the same text that was shown, so one callback can serve
                        // several prompts.
                        dialogOnclick.onSureClick(content);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialogOnclick.onCancleClick();
                    }
                })
                .show();
    }
}
