package com.galsaza.utils.cloudRequest.model;

/**
 * The cloud's state of a speaker in its second form (api/queryDeviceStateV2): {"code":0,"result":
 * {"uuid":"...","connectStatus":"online","powerStatus":"idle","otaStatus":8,"needRecover":0,
 * "source":"IoT","deviceName":"<hex>","networkInfo":{"wlan0":"<Wi-Fi IP>","eth0":"<wired IP>",
 * "wlanFreq":5,"ssid":"...","bssid":"...","rssi":-50}}}.
 */
public class CloudDeviceStateV2 {
    private int code;
    private Result result;
    private transient String body;

    public int getCode() {
        return code;
    }

    public Result getResult() {
        return result;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Copies this state into the first form, which the older screens read: into states when
     * given (its result is replaced), else into a new one; "online" becomes "connected". Returns
     * the filled states.
     */
    public CloudDeviceStates stateV2convertState(CloudDeviceStates states) {
        if (states == null) {
            states = new CloudDeviceStates();
        }
        if (result == null) {
            states.setResult(null);
            return states;
        }
        CloudDeviceStates.Result r = new CloudDeviceStates.Result();
        r.setUuid(result.uuid);
        r.setConnectStatus("online".equals(result.connectStatus) ? "connected" : result.connectStatus);
        CloudDeviceStates.Data d = new CloudDeviceStates.Data();
        d.setDeviceName(result.deviceName);
        NetworkInfo n = result.networkInfo;
        if (n != null) {
            d.setApcli0(n.wlan0);
            d.setEth0(n.eth0);
            d.setWlanFreq(n.wlanFreq);
            d.setRouterssid(n.ssid);
            d.setBssid(n.bssid);
            d.setRssi(n.rssi);
        }
        r.setData(d);
        states.setResult(r);
        return states;
    }

    public static class Result {
        private String uuid;
        private String connectStatus;
        private String powerStatus;
        private int otaStatus;
        private int needRecover;
        private String source;
        private String deviceName;
        private NetworkInfo networkInfo;

        public String getUuid() {
            return uuid;
        }

        public String getConnectStatus() {
            return connectStatus;
        }

        public String getPowerStatus() {
            return powerStatus;
        }

        public int getOtaStatus() {
            return otaStatus;
        }

        public int getNeedRecover() {
            return needRecover;
        }

        public String getSource() {
            return source;
        }

        public String getDeviceName() {
            return deviceName;
        }

        /** Never null, so the address checks can read it without a guard. */
        public NetworkInfo getNetworkInfo() {
            return networkInfo == null ? new NetworkInfo() : networkInfo;
        }
    }

    public static class NetworkInfo {
        private String wlan0;
        private String eth0;
        private int wlanFreq;
        private String ssid;
        private String bssid;
        private int rssi;

        public String getWlan0() {
            return wlan0;
        }

        public String getEth0() {
            return eth0;
        }
    }
}
