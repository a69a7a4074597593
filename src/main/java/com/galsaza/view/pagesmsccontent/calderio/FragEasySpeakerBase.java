/*
 * A base fragment that the easy-speaker setup pages share. It holds the inflated view, a resources
 * slot and a Handler for subclasses. It logs the page name on each resume and removes itself from
 * the DeviceNotifier observers when destroyed.
 */
package com.galsaza.view.pagesmsccontent.calderio;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.zentalia.baseui.LoadingBaseFragment;

import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.android.DeviceNotifier;
import logging.Logger;

public class FragEasySpeakerBase extends LoadingBaseFragment implements Observer
{
    public View rootView = null;
    public Resources resources = null;
    /**
     * Handler() binds to the looper of the thread that constructs the fragment, so runnables that
     * subclasses post run on that thread.
     */
    public Handler handler  = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Removing the observer here means the notifier no longer calls update on a fragment that
        // has been destroyed.
        DeviceNotifier.getInstance().deleteObserver(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Logger.e("UI", "page=" + getClass().getSimpleName());
    }

    /**
     * Does nothing by default; subclasses that observe device changes override it.
     */
    @Override
    public void update(Observable observable, Object data)
    {
    }
}
