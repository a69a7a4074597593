package com.galsaza.service.online_service.local;

import com.galsaza.service.ipscan.receiver.IPScanReceiver;

/**
 * Takes "LOCAL_ONLINE_NOTIFY_DEVICE" ("uuid", "ip"): a speaker that setup reached on the phone's
 * network but the device list does not hold yet. It is handled as an IP-scan hit with a uuid, so the
 * UPnP search runs again and the speaker is added.
 */
public class LocalOnlineBroadcastReceiver extends IPScanReceiver {
}
