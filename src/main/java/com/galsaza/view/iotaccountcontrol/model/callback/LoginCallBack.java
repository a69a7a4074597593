/*
 * Carries the sign-in reply through getters alone; nothing here sets a field, so each stays null
 * until the object is filled from the reply.
 */
package com.galsaza.view.iotaccountcontrol.model.callback;

/**
 * The account cloud's sign-in reply: {"code":"0","message":"...","result":{"accessToken":"...",
 * "refreshToken":"..."}}.
 */
public class LoginCallBack {
    private String code;
    private String message;
    private Result result;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private String accessToken;
        /**
         * Returned as received; this class neither checks nor renews either token.
         */
        private String refreshToken;

        public String getAccessToken() {
            return accessToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }
    }
}
