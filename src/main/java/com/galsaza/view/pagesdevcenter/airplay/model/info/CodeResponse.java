package com.galsaza.view.pagesdevcenter.airplay.model.info;

/** The answer of an audio_cast command: {"code":0} on success, else a code and a message. */
public class CodeResponse {
    private int code = -1;
    private String message;

    public int getCode() {
        return code;
    }

    public String message() {
        return message == null ? "" : message;
    }

    public boolean success() {
        return code == 0;
    }
}
