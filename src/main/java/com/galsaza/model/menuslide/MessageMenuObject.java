package com.galsaza.model.menuslide;

/**
 * One message of MenuSlideManager: its type, an optional payload and an optional flag.
 */
public class MessageMenuObject {

    private final MessageMenuType type;
    private Object message;
    private Object extras;

    public MessageMenuObject(MessageMenuType type) {
        this.type = type;
    }

    public MessageMenuType getType() {
        return type;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public Object getExtras() {
        return extras;
    }

    public void setExtras(Object extras) {
        this.extras = extras;
    }

    /** The extras as a flag: false unless a Boolean true was set. */
    public boolean getBooleanExtras() {
        return extras instanceof Boolean && (Boolean) extras;
    }
}
