/*
 * Shows a confirmation dialog after a version update, asking whether to restart. Confirming
 * relaunches MainActivity with the isReLoad extra, which MainActivity turns into a React context
 * reload; cancelling only closes this screen.
 */
package com.melnevia.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;

import com.melnevia.app.util.CustomerUtil;
import com.melnevia.app.util.DialogOnclick;

public class DialogActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("--->", "DialogActivity");
        new CustomerUtil().showSureDialog(this, "版本更新成功是否重新启动？", new DialogOnclick() {
            @Override
            public void onClick(int position) {
                onKeyDown(KeyEvent.KEYCODE_BACK, null);
            }

            @Override
            public void onSureClick(String content) {
                // When an existing MainActivity instance receives this intent, its onNewIntent
                // stores the flag and the following onResume starts the reload.
                Intent intent = new Intent(DialogActivity.this, MainActivity.class);
                intent.putExtra("isReLoad", true);
                startActivity(intent);
                finish();
            }

            @Override
            public void onCancleClick() {
                finish();
            }
        });
    }

}
