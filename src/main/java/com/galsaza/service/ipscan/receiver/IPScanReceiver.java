package com.galsaza.service.ipscan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.service.ipscan.entity.IPScanEntity;

import org.teleal.cling.android.AndroidUpnpService;

import app.ipscan.IpScanUtil;
import logging.Logger;

/**
 * Takes the IP scan's hits ("IPSCAN_NOTIFY_DEVICE": "ip", and for cached speakers "uuid" and
 * "statUUID"). A hit without a uuid is asked for its status (getStatusEx) to learn it; a speaker
 * that answers is kept in IpScanUtil.scanResults, and when the device list does not hold it yet
 * the UPnP search runs again so that it is added.
 */
public class IPScanReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        final String ip = intent.getStringExtra("ip");
        if (TextUtils.isEmpty(ip)) {
            return;
        }
        String uuid = intent.getStringExtra("uuid");
        String statUUID = intent.getStringExtra("statUUID");
        if (!TextUtils.isEmpty(uuid)) {
            found(ip, uuid, statUUID);
            return;
        }
        DeviceSettingAction.fetchDeviceProperty(ip, false, new DeviceSettingAction.DevicePropertyCallback() {
            @Override
            public void onFailure(Throwable error) {
                Logger.i("IPSCAN", "no status from " + ip + ": " + error);
            }

            @Override
            public void onSuccess(String response, DeviceProperty property) {
                if (property != null && !TextUtils.isEmpty(property.upnp_uuid)) {
                    found(ip, property.upnp_uuid, property.uuid);
                }
            }
        });
    }

    private void found(String ip, String uuid, String statUUID) {
        IpScanUtil.scanResults.put(uuid, new IPScanEntity(ip, uuid, statUUID == null ? "" : statUUID));
        if (UpnpDeviceManager.getInstance().findByUuid(uuid) != null) {
            return;
        }
        Logger.i("IPSCAN", "speaker " + uuid + " at " + ip + " is not listed; searching again");
        WAApplication app = WAApplication.sInstance;
        AndroidUpnpService service = app == null ? null : app.upnpService;
        if (service != null && service.getControlPoint() != null) {
            service.getControlPoint().search();
        }
    }
}
