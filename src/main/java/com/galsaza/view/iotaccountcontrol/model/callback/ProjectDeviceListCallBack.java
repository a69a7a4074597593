package com.galsaza.view.iotaccountcontrol.model.callback;

import java.util.List;

/**
 * The account cloud's list of the devices bound to the account: {"code":"0","result":[{"deviceUid":
 * "...","deviceName":"...","activationCode":"..."}]}.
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

        public String getDeviceUid() {
            return deviceUid;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getActivationCode() {
            return activationCode;
        }

        @Override
        public String toString() {
            return "Result{deviceUid='" + deviceUid + "', deviceName='" + deviceName + "'}";
        }
    }
}
