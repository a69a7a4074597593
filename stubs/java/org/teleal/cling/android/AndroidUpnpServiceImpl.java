/* Stand-in for Cling's AndroidUpnpServiceImpl (modified Cling 1.0; no registry serves it): the
 * Android service that runs the UPnP stack; its binder is the AndroidUpnpService. Declared in the
 * manifest as <service android:name="org.teleal.cling.android.AndroidUpnpServiceImpl"/>. */
package org.teleal.cling.android;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import org.teleal.cling.UpnpService;
import org.teleal.cling.UpnpServiceImpl;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.registry.Registry;

public class AndroidUpnpServiceImpl extends Service {
    private static volatile int pollingIntervalSeconds;

    protected UpnpServiceImpl upnpService;
    protected final Binder binder = new LocalBinder();

    /** Vendor addition: how often (seconds) the service searches again; set before binding. */
    public static void setPollingInterval(int seconds) {
        pollingIntervalSeconds = seconds;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        upnpService = new UpnpServiceImpl();
        upnpService.setPollingIntervalSeconds(pollingIntervalSeconds);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        if (upnpService != null) {
            upnpService.shutdown();
        }
        super.onDestroy();
    }

    protected class LocalBinder extends Binder implements AndroidUpnpService {
        @Override
        public UpnpService get() {
            return upnpService;
        }

        @Override
        public Registry getRegistry() {
            return upnpService.getRegistry();
        }

        @Override
        public ControlPoint getControlPoint() {
            return upnpService.getControlPoint();
        }
    }
}
