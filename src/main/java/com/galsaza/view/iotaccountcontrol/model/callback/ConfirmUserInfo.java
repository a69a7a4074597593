package com.galsaza.view.iotaccountcontrol.model.callback;

/**
 * The account cloud's reply to a sign-up: {"code":"0","result":{"userStatus":"..."}}; the
 * status tells whether the new user still has to confirm the address.
 */
public class ConfirmUserInfo {
    private String code;
    private Result result;

    public String getCode() {
        return code;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private String userStatus;

        public String getUserStatus() {
            return userStatus;
        }
    }
}
