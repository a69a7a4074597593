package com.zentalia.ixbenix.common.support.dlna.discovery.device.info;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A UPnP device found on the network: its type, name, address and services, and the results of
 * actions run on it after discovery, kept as tags by their class.
 */
public class DeviceInfo {
    private final String type;
    private final String udn;
    private final String friendlyName;
    private final String location;
    private final List<ServiceInfo> services = new ArrayList<>();
    private final Map<Class<?>, Object> tags = new HashMap<>();

    public DeviceInfo(String type, String udn, String friendlyName, String location) {
        this.type = type;
        this.udn = udn;
        this.friendlyName = friendlyName;
        this.location = location;
    }

    /** The device type, e.g. urn:schemas-upnp-org:device:MediaServer:1. */
    public String getType() {
        return type;
    }

    public String getUdn() {
        return udn;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    /** The address of the device description. */
    public String getLocation() {
        return location;
    }

    public DeviceInfo addService(ServiceInfo service) {
        services.add(service);
        return this;
    }

    public List<ServiceInfo> getServices() {
        return services;
    }

    /** The first service of this type (full or short name), or null. */
    public ServiceInfo findService(String serviceType) {
        for (ServiceInfo service : services) {
            if (service.isType(serviceType)) {
                return service;
            }
        }
        return null;
    }

    public synchronized <T> void addTag(Class<T> type, T tag) {
        tags.put(type, tag);
    }

    public synchronized <T> T getTag(Class<T> type) {
        return type.cast(tags.get(type));
    }
}
