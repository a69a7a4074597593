package com.galsaza.utils.cloudRequest.model;

/**
 * The OTA cloud's answer to checkAppVersion (after decryption): {"code":0,"message":"success",
 * "requestId":"","result":{"appVersion":"...","releaseNotes":"...","releaseNotesSubject":"...",
 * "storeUri":"..."}}.
 */
public class AppUpdateResponse {
    private int code;
    private String message;
    private String requestId;
    private Result result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private String appVersion;
        private String releaseNotes;
        private String releaseNotesSubject;
        private String storeUri;

        public String getAppVersion() {
            return appVersion;
        }

        public String getReleaseNotes() {
            return releaseNotes;
        }

        public String getReleaseNotesSubject() {
            return releaseNotesSubject;
        }

        public String getStoreUri() {
            return storeUri;
        }
    }
}
