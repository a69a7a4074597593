package com.galsaza.adapter;

import mdns.DeviceInfo2;

/**
 * Hears the services that a Bonjour (mDNS) browse finds: added, removed, or changed. Each method
 * does nothing unless overridden.
 */
public abstract class ServiceEventListener {

    public void onServiceAdded(DeviceInfo2 service) {
    }

    public void onServiceRemoved(DeviceInfo2 service) {
    }

    public void onServiceUpdated(DeviceInfo2 service) {
    }
}
