/*
 * Keeps the add-device reply in private fields behind getters; no code here assigns them, so each
 * holds what the reply filled in, or null.
 */
package com.galsaza.view.iotaccountcontrol.model.callback;

/**
 * The account cloud's reply to adding a device: {"code":"0","result":{"deviceUid":"...",
 * "clientRestEndpoint":"...","certificatePem":"...","privateKey":"..."}}, the identity the
 * speaker needs to reach the cloud.
 */
public class AddDeviceCallBack {
    /**
     * Kept as a String to match the quoted "0" of the reply.
     */
    private String code;
    private String message;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * Static, so it needs no outer instance; result stays null unless the reply fills it.
     */
    public static class ResultBean {
        private String deviceUid;
        private String clientRestEndpoint;
        private String certificatePem;
        private String privateKey;

        public String getDeviceUid() {
            return deviceUid;
        }

        public String getClientRestEndpoint() {
            return clientRestEndpoint;
        }

        public String getCertificatePem() {
            return certificatePem;
        }

        public String getPrivateKey() {
            return privateKey;
        }
    }
}
