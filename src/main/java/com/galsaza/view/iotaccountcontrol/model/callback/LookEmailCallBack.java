package com.galsaza.view.iotaccountcontrol.model.callback;

/**
 * The account cloud's reply to a user look-up: {"code":"0","message":"...","result":{"username":"..."}}.
 */
public class LookEmailCallBack {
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
        private String username;

        public String getUsername() {
            return username;
        }
    }
}
