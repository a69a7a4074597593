package com.galsaza.utils.rxjava;

/**
 * Kinds of RxBus events.
 */
public enum RxBusEventType {
    /** A speaker was found; data = its DeviceItem. */
    DEVICE_ADD,
    /** A speaker joined a group; data = MRMNotifyBean(master uuid, slave uuid). */
    SLAVE_ADD,
    /** A speaker left a group; data = MRMNotifyBean(master uuid, slave uuid). */
    SLAVE_RM,
    /** Hardware volume keys; data = null, or the new percentage for VOLUME_SET. */
    VOLUME_UP,
    VOLUME_DOWN,
    VOLUME_SET,
    /** The speaker reported its PDA (cloud) login state; data = Boolean. */
    EVENT_PDA_LOGIN_STATUS
}
