package com.galsaza.model;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * A speaker just set up on the Wi-Fi, handed to the naming page: it carries the found device's
 * state (the same status, info and names) and how it was found ("upnp" once it answered on the
 * network).
 */
public class DeviceWFUPItem extends DeviceItem {
    public final String foundBy;

    public DeviceWFUPItem(String foundBy, DeviceItem device) {
        this.foundBy = foundBy == null ? "" : foundBy;
        if (device == null) {
            return;
        }
        for (Field field : DeviceItem.class.getDeclaredFields()) {
            int mod = field.getModifiers();
            if (Modifier.isStatic(mod) || Modifier.isFinal(mod)) {
                continue;
            }
            try {
                field.setAccessible(true);
                field.set(this, field.get(device));
            } catch (Exception ignored) {
                // a field that cannot be copied keeps its default
            }
        }
    }
}
