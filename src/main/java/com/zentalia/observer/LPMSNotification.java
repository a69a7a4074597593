package com.zentalia.observer;

/**
 * A music-service change for the screens: the service (source), the kind (type: 1 added to a
 * playlist, 4 favourite added, 5 favourite removed, ...) and its data (JSON of the item).
 */
public class LPMSNotification {

    public String source;
    public int type;
    public String payload;
    public String message;
    /** A change not tied to one service (e.g. 9 = the list of enabled services changed). */
    public int group;

    public static Builder builder() {
        return new Builder();
    }

    public String getSource() {
        return source;
    }

    public int getType() {
        return type;
    }

    public String getPayload() {
        return payload;
    }

    public int getGroup() {
        return group;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LPMSNotification{source=" + source + ", type=" + type + ", payload=" + payload + "}";
    }

    /** Builds an LPMSNotification; domain is another name for the source, content/data for the payload. */
    public static class Builder {
        private final LPMSNotification n = new LPMSNotification();

        public Builder source(String source) {
            n.source = source;
            return this;
        }

        public Builder setSource(String source) {
            return source(source);
        }

        public Builder domain(String domain) {
            return source(domain);
        }

        public Builder type(int type) {
            n.type = type;
            return this;
        }

        public Builder payload(String payload) {
            n.payload = payload;
            return this;
        }

        public Builder content(String content) {
            return payload(content);
        }

        public Builder data(String data) {
            return payload(data);
        }

        public Builder group(int group) {
            n.group = group;
            return this;
        }

        public Builder message(String message) {
            n.message = message;
            return this;
        }

        public LPMSNotification build() {
            return n;
        }
    }
}
