/*
 * Callback contract for dialogs; CustomerUtil calls only the sure and cancel methods.
 */
package com.melnevia.app.util;

/**
 * 对话框点击回调
 */
public interface DialogOnclick {
    void onClick(int position);

    void onSureClick(String content);

    void onCancleClick();
}
