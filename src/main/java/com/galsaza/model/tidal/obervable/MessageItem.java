package com.galsaza.model.tidal.obervable;

/**
 * A message on the streaming services' observable (TidalObservable): what it is about and, for a
 * sign-in change, the new state.
 */
public class MessageItem {

    private final MessageType type;
    private LoginStatusMessage message;

    public MessageItem(MessageType type) {
        this.type = type;
    }

    public MessageItem(MessageType type, LoginStatusMessage message) {
        this.type = type;
        this.message = message;
    }

    public MessageType getType() {
        return type;
    }

    public LoginStatusMessage getMessage() {
        return message;
    }

    public void setMessage(LoginStatusMessage message) {
        this.message = message;
    }
}
