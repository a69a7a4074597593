package com.galsaza.action.log;

import com.google.gson.JsonElement;

/**
 * The help desk's reply to a ticket request: {"code":0,"message":"...","result":...}; result is the
 * ticket, the ticket list or the conversation, as the request asked.
 */
public class CloudFreshDesk {
    private int code;
    private String message;
    private JsonElement result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public JsonElement getResult() {
        return result;
    }
}
