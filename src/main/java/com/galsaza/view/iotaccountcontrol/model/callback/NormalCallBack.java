package com.galsaza.view.iotaccountcontrol.model.callback;

/**
 * The account cloud's common reply: {"code":"0","message":"...","result":{"content":"..."}}.
 * code "0" is success; Gson leaves absent keys null.
 */
public class NormalCallBack {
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
        private String content;

        public String getContent() {
            return content;
        }
    }
}
