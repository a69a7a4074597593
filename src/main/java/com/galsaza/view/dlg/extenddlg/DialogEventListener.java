package com.galsaza.view.dlg.extenddlg;

import android.view.KeyEvent;
import android.view.View;

/**
 * Hears an ExtendDialog: its content shown, the back key pressed (when enabled), and the dialog
 * closed. Each does nothing unless overridden.
 */
public interface DialogEventListener {

    default void onShow(View dialogView) {
    }

    default void onKey(int type, int keyCode, KeyEvent event) {
    }

    default void onCancel() {
    }
}
