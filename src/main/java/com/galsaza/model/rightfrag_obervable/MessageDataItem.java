package com.galsaza.model.rightfrag_obervable;

import java.io.Serializable;

/**
 * Payload of a device list (drag UI) update: the device it is about and an optional value, e.g.
 * the new volume (Integer) or a repair state ("start", "success", "failed"). Travels in a Bundle,
 * hence Serializable.
 */
public class MessageDataItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public String strDevUUID = "";
    public Object obj;

    @Override
    public String toString() {
        return "MessageDataItem{strDevUUID=" + strDevUUID + ", obj=" + obj + "}";
    }
}
