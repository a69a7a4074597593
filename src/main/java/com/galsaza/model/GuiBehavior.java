package com.galsaza.model;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.utils.JsonUtils;

import java.io.Serializable;

/**
 * Which controls the playing service allows for the current track (prev, next, seek), each with
 * the message to show when it is refused. Sent by the speaker as JSON in the track's metadata.
 */
public class GuiBehavior implements Serializable {

    public static class EnabledBean implements Serializable {
        private boolean enabled = true;
        private String message = "";

        public boolean getEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    private EnabledBean prev;
    private EnabledBean next;
    private EnabledBean seek;

    public EnabledBean getPrev() {
        return prev;
    }

    public EnabledBean getNext() {
        return next;
    }

    public EnabledBean getSeek() {
        return seek;
    }

    /** The behavior of a JSON text, or null when there is none or it does not parse. */
    public static GuiBehavior parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JsonUtils.fromJson(json, GuiBehavior.class);
        } catch (Exception e) {
            return null;
        }
    }
}
