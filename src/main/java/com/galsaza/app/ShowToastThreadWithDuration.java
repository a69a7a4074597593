package com.galsaza.app;

import android.content.Context;
import android.os.Handler;

/*
 * Posts a rate-limited toast with gravity to the main looper from a background thread
 */
class ShowToastThreadWithDuration extends Thread
{
    final Context context;
    final String msg;
    final int gravity;
    final WAApplication application;
    ShowToastThreadWithDuration(WAApplication application, Context context, String msg, int gravity)
    {
        this.application = application;
        this.context = context;
        this.msg = msg;
        this.gravity = gravity;
    }

    @Override
    public void run()
    {
        // gravity passes through unchanged. Throttling happens in ShowToastTaskWithDuration after
        // posting, so the shared timestamp fields are only updated on the main thread.
        new Handler(application.getMainLooper()).post(new ShowToastTaskWithDuration(this));
    }
}
