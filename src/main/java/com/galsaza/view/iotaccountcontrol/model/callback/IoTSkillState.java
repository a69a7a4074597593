package com.galsaza.view.iotaccountcontrol.model.callback;

/**
 * The account cloud's state of one skill for a member: {"code":"0","result":{"state":"enable"}};
 * "disable" and "none" mean not linked.
 */
public class IoTSkillState {
    private String code;
    private Result result;

    public String getCode() {
        return code;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private String state;

        public String getState() {
            return state;
        }
    }
}
