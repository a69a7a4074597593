package devicesync;

import android.text.TextUtils;

import app.discovery.ServiceInfoResolver;

import com.galsaza.app.WAApplication;
import com.galsaza.service.DeviceRegistryListener;
import com.galsaza.service.online_service.modle.OnlineResolvedServiceInfoItem;

import logging.Logger;
import mdns.DeviceInfo2;

/**
 * Joins the speakers that mDNS announces to the UPnP device list: an announced speaker is handed to
 * the UPnP stack as a search response (so its description is fetched and it is added like one found
 * by M-SEARCH); a speaker mDNS has lost is taken offline in the registry.
 */
public class DeviceEventHandler {

    private DeviceEventHandler() {
    }

    public static void onDeviceAdded(DeviceInfo2 deviceInfo) {
        OnlineResolvedServiceInfoItem item = ServiceInfoResolver.getInstance().plexToResolvedItem(deviceInfo);
        if (item == null || TextUtils.isEmpty(item.host)) {
            return;
        }
        Logger.i("UPnP", "DeviceEventHandler:onDeviceAdded: " + item.ServiceName + " " + item.host + " " + item.uuid);
        ServiceInfoResolver.getInstance().sendAsync(item);
    }

    /**
     * Needs the registry listener that WAApplication.initDeviceManager sets; before that nothing is
     * known to remove.
     */
    public static void onDeviceRemoved(DeviceInfo2 deviceInfo) {
        DeviceRegistryListener registry = WAApplication.deviceCallback;
        if (deviceInfo == null || registry == null || TextUtils.isEmpty(deviceInfo.getUuid())) {
            return;
        }
        Logger.i("UPnP", "DeviceEventHandler:onDeviceRemoved: " + deviceInfo.getName() + " " + deviceInfo.getUuid());
        registry.handleDeviceOffline(deviceInfo.getUuid());
    }
}
