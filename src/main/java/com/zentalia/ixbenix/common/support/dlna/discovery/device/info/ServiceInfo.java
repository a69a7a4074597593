package com.zentalia.ixbenix.common.support.dlna.discovery.device.info;

import java.util.ArrayList;
import java.util.List;

/**
 * A service of a UPnP device: its type (urn:schemas-upnp-org:service:RenderingControl:1), its
 * control address and its actions.
 */
public class ServiceInfo {
    private final String serviceType;
    private final String controlUrl;
    private final List<ActionInfo> actions = new ArrayList<>();

    public ServiceInfo(String serviceType, String controlUrl) {
        this.serviceType = serviceType;
        this.controlUrl = controlUrl;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getControlUrl() {
        return controlUrl;
    }

    public ServiceInfo addAction(ActionInfo action) {
        actions.add(action);
        return this;
    }

    public List<ActionInfo> getActions() {
        return actions;
    }

    /** The action with exactly this name, or null. */
    public ActionInfo findAction(String name) {
        for (ActionInfo action : actions) {
            if (action.getName().equals(name)) {
                return action;
            }
        }
        return null;
    }

    /** True for the full type or its short name ("RenderingControl"), any version. */
    public boolean isType(String type) {
        if (type == null || serviceType == null) {
            return false;
        }
        return serviceType.equalsIgnoreCase(type) || serviceType.contains(":service:" + type + ":");
    }
}
