package com.galsaza.model.group;

/**
 * Which screen a group dialog or list serves.
 */
public enum GROUP_TYPE {
    DEVICE_LIST_VOLUME_GROUP,
    PLAY_CONTROL_VOLUME_GROUP,
    DEVICE_LIST_DEVICE_JOIN_GROUP,
    DEVICE_JOIN_GROUP_UI2,
    PERSISTENT_GROUP,
    SETTING_GROUP
}
