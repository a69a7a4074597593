package com.galsaza.action.lpmslib.newtidal.bean;

/**
 * A Tidal playback error the speaker reports (Gson): its payload carries the service's status,
 * sub-status (e.g. 4006 the account plays on another device) and message.
 */
public class NewTidalPlayErrorInfo {

    private PlayLoad playLoad;

    public PlayLoad getPlayLoad() {
        return playLoad;
    }

    public static class PlayLoad {
        private int status;
        private int subStatus;
        private String userMessage;

        public int getStatus() {
            return status;
        }

        public int getSubStatus() {
            return subStatus;
        }

        public String getUserMessage() {
            return userMessage;
        }
    }
}
