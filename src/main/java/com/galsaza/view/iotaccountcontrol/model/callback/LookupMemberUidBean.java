package com.galsaza.view.iotaccountcontrol.model.callback;

/**
 * The account cloud's member id of the signed-in user: {"code":"0","result":{"memberUid":"..."}}.
 */
public class LookupMemberUidBean {
    private String code;
    private Result result;

    public String getCode() {
        return code;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private String memberUid;

        public String getMemberUid() {
            return memberUid;
        }
    }
}
