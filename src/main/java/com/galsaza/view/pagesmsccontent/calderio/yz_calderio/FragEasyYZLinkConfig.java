/*
 * An observer fragment in the link setup flow whose onCreateView returns null, so it shows no
 * view, and whose update does nothing. Every other lifecycle method passes straight to the
 * superclass, except that onDestroy also removes the fragment from DeviceNotifier.
 */
package com.galsaza.view.pagesmsccontent.calderio.yz_calderio;

import com.galsaza.view.pagesmsccontent.calderio.new_calderio.FragEasyNewLinkBackBase;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.views.view.progress.ProgressWheel;

import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

import org.teleal.cling.android.DeviceNotifier;

public class FragEasyYZLinkConfig extends FragEasyNewLinkBackBase implements Observer {
    private View rootView = null;
    private Context activity;
    private TextView titleView = null;
    private TextView subtitleView = null;
    private ProgressWheel progressWheel = null;

    Handler handler = new Handler();

    private AtomicBoolean running = new AtomicBoolean(false);
    Timer timer = null;
    long startTime = 0;
    long endTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores the host context once, while the fragment is attached during onCreate, so later
        // code can read the field without calling getActivity() again.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Returning null from onCreateView gives the fragment no view hierarchy of its own.
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Deregisters this fragment from DeviceNotifier.getInstance() so it gets no notifications after destruction;
        // nothing else here removes it.
        DeviceNotifier.getInstance().deleteObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public synchronized void update(Observable observable, Object event) {

    }
}
