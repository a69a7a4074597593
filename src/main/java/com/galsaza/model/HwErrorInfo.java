package com.galsaza.model;

import com.google.gson.JsonElement;

import java.io.ObjectStreamField;
import java.io.Serializable;

/**
 * Hardware faults a speaker reports (getHwErrorInfo): a faulty sound card (set from the
 * "soundCardHwError" list by the caller) and a faulty MFi chip ("mfiChipHwError", "1" = fault).
 */
public class HwErrorInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Only the sound card flag is written by Java serialization; the JSON element is not Serializable. */
    private static final ObjectStreamField[] serialPersistentFields = {
            new ObjectStreamField("bSoundCardHwError", boolean.class)
    };

    private boolean bSoundCardHwError;
    private JsonElement mfiChipHwError;

    public void setBSoundCardHwError(boolean error) {
        this.bSoundCardHwError = error;
    }

    public boolean isSoundCardError() {
        return bSoundCardHwError;
    }

    /** True when the MFi chip entry holds "1" (as a value or inside a list). */
    public boolean isMFIChipError() {
        return containsOne(mfiChipHwError);
    }

    private static boolean containsOne(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return false;
        }
        if (element.isJsonArray()) {
            for (JsonElement e : element.getAsJsonArray()) {
                if (containsOne(e)) {
                    return true;
                }
            }
            return false;
        }
        return element.isJsonPrimitive() && "1".equals(element.getAsString().trim());
    }
}
