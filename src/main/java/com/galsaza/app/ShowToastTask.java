/*
 * Runs on the main looper for ShowToastThread and shows its toast under the same 2000 ms window as
 * WAApplication.showToast, reading and updating the application's shared toast timestamps.
 */
package com.galsaza.app;

import app.dialog.ToastUtils2;

class ShowToastTask implements Runnable {

    final ShowToastThread thread;

    ShowToastTask(ShowToastThread that) {
        thread = that;
    }

    @Override
    public void run() {
        thread.application.lastToastAttempt = System.currentTimeMillis();
        // The window is shared with every toast path: lastToastAttempt moves on each call,
        // lastToastTime only when a toast is actually shown.
        if (thread.application.lastToastAttempt - thread.application.lastToastTime > 2000) {
            thread.application.lastToastTime = System.currentTimeMillis();
            ToastUtils2.showToast(thread.context, thread.msg);
        }
    }
}
