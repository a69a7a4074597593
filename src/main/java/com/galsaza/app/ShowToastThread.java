package com.galsaza.app;

import android.content.Context;
import android.os.Handler;

/*
 * Posts a rate-limited toast to the main looper from a background thread
 */
class ShowToastThread extends Thread
{
    final Context context;
    final String msg;
    final WAApplication application;
    ShowToastThread(WAApplication application, Context context, String msg)
    {
        this.application = application;
        this.context = context;
        this.msg = msg;
    }

    @Override
    public void run()
    {
        // Only posts to the main looper; the 2 s throttle check and field updates happen in
        // ShowToastTask there.
        new Handler(application.getMainLooper()).post(new ShowToastTask(this));
    }
}
