package com.galsaza.utils.cloudRequest.model;

/**
 * The cloud's answer to notifydevice/uploadlog: {"code":0,"externalId":"..."}, the id under which
 * the speaker's log is filed.
 */
public class UploadLogResp {
    private int code;
    public String externalId;

    public int getCode() {
        return code;
    }

    public String getExternalId() {
        return externalId;
    }
}
