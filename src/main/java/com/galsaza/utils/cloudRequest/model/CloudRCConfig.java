package com.galsaza.utils.cloudRequest.model;

/**
 * The cloud's room-correction settings of a device (autoEQ/getConfig): {"code":0,"result":
 * {"rc_channel_ver":...}}; rc_channel_ver picks how the channels are corrected.
 */
public class CloudRCConfig {
    private int code;
    private Result result;

    public int getCode() {
        return code;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private int rc_channel_ver;

        public int getRc_channel_ver() {
            return rc_channel_ver;
        }
    }
}
