package com.galsaza.view.iotaccountcontrol.model.callback;

/**
 * The account cloud's reply to a request for a skill-enable code: {"code":0,"result":{"code":"..."}};
 * code 0 is success and result.code is the code the user types in.
 */
public class VerifiedCodeBean {
    private int code;
    private Result result;

    public int getCode() {
        return code;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private String code;

        public String getCode() {
            return code;
        }
    }
}
