/*
 * Posted by DuerosStatusCallback on success; turns the login info's message into a flag and shows
 * the Dueros ready step for the device with it.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui;

import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosLoginInfo;

class DuerosLoginResultRunnable implements Runnable {
    final DuerosStatusCallback callback;
    final DuerosLoginInfo info;

    DuerosLoginResultRunnable(DuerosStatusCallback callback, DuerosLoginInfo info) {
        this.callback = callback;
        this.info = info;
    }

    @Override
    public void run() {
        // Only the exact message "login" yields true; "not login" and any other text leave it
        // false.
        boolean isLogin = false;
        if (info.msg.equals("login")) {
            isLogin = true;
        } else if (info.msg.equals("not login")) {
            isLogin = false;
        }

        callback.fragment.showDuerosReadyInfo(callback.item, isLogin);
    }
}
