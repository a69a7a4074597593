package com.galsaza.view.iotaccountcontrol.model.callback;

import java.util.List;

/**
 * The account cloud's list of the devices bound to the account: {"code":"0","result":[{"deviceUid":
 * "...","deviceName":"...","activationCode":"...","connect_status":"..."}]}.
 */
public class ProjectDeviceListCallBack {
    private String code;
    private List<Result> result;

    public String getCode() {
        return code;
    }

    public List<Result> getResult() {
        return result;
    }

    public static class Result {
        private String deviceUid;
        private String deviceName;
        private String activationCode;
        private String connect_status;

        public String getDeviceUid() {
            return deviceUid;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getActivationCode() {
            return activationCode;
        }

        public String getConnect_status() {
            return connect_status;
        }

        @Override
        public String toString() {
            return "Result{deviceUid='" + deviceUid + "', deviceName='" + deviceName + "'}";
        }
    }
}
