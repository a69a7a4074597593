package com.galsaza.model.playviewmore;

/**
 * What MoreObservable hands its observers: an action type ("Action_Show_Album",
 * "Action_Show_Artist", "Action_Show_PlayList", "ACTION_Show_Qobuze_quatily") and its message,
 * the track source the action applies to.
 */
public class MessageMoreObject {
    private final String type;
    private final String message;

    public MessageMoreObject(String type, String message) {
        this.type = type;
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
