/*
 * Keeps one process-wide map from IP string to DeviceService, and every method here synchronizes
 * on the pool instance. Adding a new IP starts its service. Removing, stopping or clearing calls
 * stopService, and startProvider calls start again on an entry that is already present. Entries
 * keep insertion order.
 */
package com.galsaza.service;

import logging.Logger;

import java.util.LinkedHashMap;

public class DlnaServiceProviderPool {
    private static DlnaServiceProviderPool instance = new DlnaServiceProviderPool();
    /**
     * Package-private and keyed by IP. LinkedHashMap keeps insertion order, so clearProviders
     * stops services in the order they were added.
     */
    LinkedHashMap<String, DeviceService> providers = new LinkedHashMap<String, DeviceService>();

    private DlnaServiceProviderPool() {
    }

    public static DlnaServiceProviderPool getInstance() {
        return instance;
    }

    /**
     * A duplicate IP is ignored: the given helper is neither stored nor started, and the existing
     * entry stays.
     */
    public synchronized void addProvider(String ip, DeviceService helper) {
        if (providers.containsKey(ip) == false) {
            Logger.debug("APP-UI", "DlnaServiceProviderPool.addDlnaHelper:" + ip);
            providers.put(ip, helper);
            helper.start();
        }
    }

    /**
     * Stops all DlnaServiceProviders in the pool and clears the pool.
     */
    public synchronized void clearProviders() {
        // stopService runs while the pool monitor is held, so any other pool call waits until
        // every service in the map has been stopped.
        for (DeviceService helper : providers.values()) {
            helper.stopService();
        }
        Logger.debug("APP-UI", "DlnaServiceProviderPool.clearPool");
        providers.clear();
    }

    public synchronized DeviceService getProvider(String ip) {
        return providers.get(ip);
    }

    /**
     * Delegates to getProvider. Synchronized methods are reentrant, so the nested call does not
     * block on the monitor this thread already holds.
     */
    public synchronized DeviceService getService(String ip) {
        return getProvider(ip);
    }

    public synchronized void removeService(String ip) {
        removeProvider(ip);
    }

    public synchronized void removeProvider(String ip) {
        if (providers.containsKey(ip)) {
            // An IP mapped to null is removed without stopping anything.
            DeviceService helper = providers.remove(ip);
            if (helper != null) {
                Logger.debug("APP-UI", "DlnaServiceProviderPool.removeDlnaHelper:" + ip);
                helper.stopService();
            }
        }
    }

    /**
     * Unlike addProvider, this calls start on an entry that already exists. An unknown IP does
     * nothing.
     */
    public synchronized void startProvider(String ip) {
        if (providers.containsKey(ip)) {
            DeviceService helper = providers.get(ip);
            if (helper != null) {
                Logger.debug("APP-UI", "DlnaServiceProviderPool.startServiceProvider:" + ip);
                helper.start();
            }
        }
    }

    public synchronized void stopProvider(String ip) {
        if (providers.containsKey(ip)) {
            DeviceService helper = providers.get(ip);
            if (helper != null) {
                Logger.debug("APP-UI", "DlnaServiceProviderPool.stopServiceProvider:" + ip);
                helper.stopService();
            }
        }
    }

}
