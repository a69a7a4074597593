package com.galsaza.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One speaker model of the device configuration: its product id and project name, display name,
 * the pictures per colour and the settings pages it offers, in groups.
 */
public class DeviceInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String pid;
    public String project;
    public String name;
    public List<ImageInfo> images;
    public List<ConfigSettingGroupInfo> settings_groups;

    public DeviceInfo() {
    }

    public String getName() {
        return name;
    }

    public List<ImageInfo> getImages() {
        return images;
    }

    public List<ConfigSettingGroupInfo> getSettingsGroups() {
        return settings_groups;
    }

    /** All settings of all groups, in order; empty when the model has none. */
    public List<ConfigSettingInfo> getSupportSettings() {
        List<ConfigSettingInfo> all = new ArrayList<>();
        if (settings_groups != null) {
            for (ConfigSettingGroupInfo group : settings_groups) {
                if (group != null && group.settings != null) {
                    all.addAll(group.settings);
                }
            }
        }
        return all;
    }
}
