/*
 * Runs on the main looper for ShowToastThreadWithDuration and shows its toast at the given
 * gravity, under the same 2000 ms throttle as the other toast paths, because it reads and writes
 * the application's shared toast timestamps.
 */
package com.galsaza.app;

import app.dialog.ToastUtils2;

class ShowToastTaskWithDuration implements Runnable
{

    final ShowToastThreadWithDuration thread;

    ShowToastTaskWithDuration(ShowToastThreadWithDuration that)
    {
        thread = that;
    }

    @Override
    public void run()
    {
        thread.application.lastToastAttempt = System.currentTimeMillis();
        if (thread.application.lastToastAttempt - thread.application.lastToastTime > 2000)
        {
            thread.application.lastToastTime = System.currentTimeMillis();
            ToastUtils2.showToastWithGravity(thread.context, thread.msg, thread.gravity);
        }
    }
}
