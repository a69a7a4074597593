package com.galsaza.service;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.teleal.cling.android.AndroidUpnpServiceImpl;

import speaker.StandInSpeaker;

/**
 * Test side of discovery: points the app's UPnP search at the stand-in speakers, lets the
 * Application's UpnpServiceBinder bind its UPnP service (Robolectric runs no bound services by
 * itself) and waits until the app lists the speakers.
 */
public final class StandInDiscovery {
    private StandInDiscovery() {
    }

    /** Binds the UPnP service the app binds, searching the given speakers; returns the service. */
    public static AndroidUpnpServiceImpl bind(StandInSpeaker... speakers) {
        List<String> targets = new ArrayList<>();
        for (StandInSpeaker s : speakers) {
            targets.add(s.ssdpTarget());
        }
        System.setProperty("org.teleal.cling.ssdp.target", String.join(",", targets));
        WAApplication app = (WAApplication) RuntimeEnvironment.getApplication();
        AndroidUpnpServiceImpl service = Robolectric.buildService(AndroidUpnpServiceImpl.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AndroidUpnpServiceImpl.class), service.onBind(new Intent()));
        app.deviceManager.bindUpnpService();
        return service;
    }

    /** The app's entry for the speaker (listed, or a member of a listed group), once it has one (null after about 15 s). */
    public static DeviceItem await(StandInSpeaker speaker) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // A group member is listed under its master (SlaveListDeviceManager).
            DeviceItem item = UpnpDeviceManager.getInstance().findByUuid(speaker.state.uuid);
            if (item == null) {
                item = SlaveListDeviceManager.getInstance().getDeviceByUuid(speaker.state.uuid);
            }
            if (item != null && speaker.ip().equals(item.IP)) {
                return item;
            }
            Thread.sleep(100);
        }
        return null;
    }

    /** Waits (idling the main looper) until the condition holds or about 10 s pass. */
    public static boolean until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        return condition.getAsBoolean();
    }
}
