package com.galsaza.action.lpmslib.ixsavex.bean;

/**
 * A playback error the speaker reports for the sound machine (read by Gson): errorType
 * "playback" (an error code, or the skip limit when skip is set) or "competition" (another app
 * plays on the account).
 */
public class IxsaVexErrorNotify {
    public String errorType;
    public PlayLoad playLoad;

    public String getErrorType() {
        return errorType;
    }

    public PlayLoad getPlayLoad() {
        return playLoad;
    }

    public static class PlayLoad {
        public String error_code;
        public String error_message;
        public String skip;
    }
}
