package com.galsaza.view.iotaccountcontrol.model.callback;

/**
 * The account cloud's reply to removing a device from the account: {"code":"0","message":"..."}.
 */
public class ProjectCloudDeviceDeleteCallBack {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
