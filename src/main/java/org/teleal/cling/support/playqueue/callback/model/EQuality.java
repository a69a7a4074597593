package org.teleal.cling.support.playqueue.callback.model;

/**
 * Stream quality a queue asks the device for, lowest first. The ordinal is what is stored in the
 * preferences and sent as a queue's Quality.
 */
public enum EQuality {
    COMPRESS_DEFINITION,
    FLUENCY_DEFINITION,
    HIGH_DEFINITION,
    SUPER_DEFINITION
}
