package com.galsaza.model.playviewmore;

/**
 * A change of the current queue sent through MoreObservable: type "Action_Current_Change" (the
 * queue was replaced) or "Action_index_change" (message = the new play index).
 */
public class MessageMoreCurrentObject {
    private final String type;
    private final String message;

    public MessageMoreCurrentObject(String type, String message) {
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
