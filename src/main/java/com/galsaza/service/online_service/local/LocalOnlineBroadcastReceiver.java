package com.galsaza.service.online_service.local;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.service.online_service.modle.OnlineResolvedServiceInfoItem;

import app.discovery.ServiceInfoResolver;
import logging.Logger;

/**
 * "LOCAL_ONLINE_NOTIFY_DEVICE": a setup step learned a speaker's uuid and IP before discovery
 * found it. A speaker not yet in the device list is announced to the UPnP control point the way
 * the IP cache does (a search answer pointing at its description on that IP), so it comes on line
 * without waiting for SSDP or mDNS.
 */
public class LocalOnlineBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String uuid = intent.getStringExtra("uuid");
        String ip = intent.getStringExtra("ip");
        if (TextUtils.isEmpty(uuid) || TextUtils.isEmpty(ip)) {
            return;
        }
        if (UpnpDeviceManager.getInstance().findByUuid(uuid) != null) {
            return;
        }
        Logger.log("UPnP", "LocalOnlineBroadcastReceiver: uuid=" + uuid + " ip=" + ip);
        OnlineResolvedServiceInfoItem item = new OnlineResolvedServiceInfoItem();
        item.host = ip;
        item.uuid = uuid;
        item.source = "Local-Online";
        ServiceInfoResolver resolver = ServiceInfoResolver.getInstance();
        resolver.sendAsync(resolver.copyResolvedItem(item));
    }
}
