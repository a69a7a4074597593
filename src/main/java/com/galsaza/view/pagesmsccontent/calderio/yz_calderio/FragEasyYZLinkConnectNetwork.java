/*
 * A link setup fragment that holds two WifiHelper.ConnectionListener objects, a Handler and a
 * Runnable task, all with empty callbacks. Its lifecycle methods only call the superclass, and
 * onCreateView returns null, so the fragment shows no view of its own.
 */
package com.galsaza.view.pagesmsccontent.calderio.yz_calderio;

import com.galsaza.view.pagesmsccontent.calderio.new_calderio.FragEasyNewLinkBackBase;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galsaza.model.DeviceItem;
import com.galsaza.utils.WifiHelper;

public class FragEasyYZLinkConnectNetwork extends FragEasyNewLinkBackBase {
    private View rootView = null;
    Handler handler = new Handler();
    /**
     * Every callback of this listener has an empty body, so connecting, connected and disconnected
     * events for a DeviceItem reach it with no effect.
     */
    private WifiHelper.ConnectionListener deviceListener = new WifiHelper.ConnectionListener() {
        @Override
        public void onConnecting(DeviceItem device) {
        }

        @Override
        public void onConnected(DeviceItem device) {
        }

        @Override
        public void onDisconnected(DeviceItem device) {
        }
    };

    /**
     * Built the same way as deviceListener but kept as a separate instance, so the two can be
     * registered and removed on their own; its callbacks are also empty.
     */
    private WifiHelper.ConnectionListener scanListener = new WifiHelper.ConnectionListener() {
        @Override
        public void onConnecting(DeviceItem device) {
        }

        @Override
        public void onConnected(DeviceItem device) {
        }

        @Override
        public void onDisconnected(DeviceItem device) {
        }
    };

    /**
     * The task has an empty run body, so posting it to handler does nothing.
     */
    Runnable task = new Runnable() {
        @Override
        public void run() {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With a null view, none of the declared widget fields are filled in by this method.
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
