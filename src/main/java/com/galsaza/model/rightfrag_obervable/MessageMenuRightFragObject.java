package com.galsaza.model.rightfrag_obervable;

/**
 * What RightFragObservable hands to its observers: the kind of update and its payload.
 */
public class MessageMenuRightFragObject {

    private final RightFragMessageType type;
    private final Object message;

    public MessageMenuRightFragObject(RightFragMessageType type, Object message) {
        this.type = type;
        this.message = message;
    }

    public RightFragMessageType getType() {
        return type;
    }

    public Object getMessage() {
        return message;
    }
}
