package com.galsaza.model.veltabex.observable;

/** A message to the hi-res store's pages: what it is about and, for a sign-in change, the state. */
public class MessageItem {

    private final MessageType type;
    private DataItem message;

    public MessageItem(MessageType type) {
        this.type = type;
    }

    public MessageItem(MessageType type, DataItem message) {
        this.type = type;
        this.message = message;
    }

    public MessageType getType() {
        return type;
    }

    public DataItem getMessage() {
        return message;
    }

    public void setMessage(DataItem message) {
        this.message = message;
    }
}
