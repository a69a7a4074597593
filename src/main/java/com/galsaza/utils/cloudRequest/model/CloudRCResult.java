package com.galsaza.utils.cloudRequest.model;

/**
 * The cloud's room-correction result (autoEQ/checkResult): {"code":0,"result":{"outputUrl":"...",
 * "outputFileKey":"..."}}; an empty outputFileKey means the analysis isn't done yet.
 */
public class CloudRCResult {
    private int code;
    private Result result;

    public int getCode() {
        return code;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private String outputUrl;
        private String outputFileKey;

        public String getOutputUrl() {
            return outputUrl;
        }

        public String getOutputFileKey() {
            return outputFileKey;
        }
    }
}
