package com.galsaza.utils.cloudRequest.model;

/**
 * The cloud's last known state of a speaker (api/queryDeviceState): {"code":0,"result":{"uuid":
 * "...","connectStatus":"connected","data":{"apcli0":"<Wi-Fi IP>","eth0":"<wired IP>","wlanFreq":5,
 * "deviceName":"<hex of the name>","routerssid":"...","bssid":"...","rssi":-50}}}. body keeps the
 * reply as received, for reports.
 */
public class CloudDeviceStates {
    private int code;
    private Result result;
    private transient String body;

    public int getCode() {
        return code;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public static class Result {
        private String uuid;
        private String connectStatus;
        private Data data;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getConnectStatus() {
            return connectStatus;
        }

        public void setConnectStatus(String connectStatus) {
            this.connectStatus = connectStatus;
        }

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }
    }

    public static class Data {
        private String apcli0;
        private String eth0;
        private int wlanFreq;
        private String deviceName;
        private String routerssid;
        private String bssid;
        private int rssi;
        private String btMac;

        /** The speaker's Bluetooth address as the cloud reports it (used to find it in a BLE scan). */
        public String getBtMac() {
            return btMac;
        }

        public void setBtMac(String btMac) {
            this.btMac = btMac;
        }

        public String getApcli0() {
            return apcli0;
        }

        public void setApcli0(String apcli0) {
            this.apcli0 = apcli0;
        }

        public String getEth0() {
            return eth0;
        }

        public void setEth0(String eth0) {
            this.eth0 = eth0;
        }

        public int getWlanFreq() {
            return wlanFreq;
        }

        public void setWlanFreq(int wlanFreq) {
            this.wlanFreq = wlanFreq;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getRouterssid() {
            return routerssid;
        }

        public void setRouterssid(String routerssid) {
            this.routerssid = routerssid;
        }

        public String getBssid() {
            return bssid;
        }

        public void setBssid(String bssid) {
            this.bssid = bssid;
        }

        public int getRssi() {
            return rssi;
        }

        public void setRssi(int rssi) {
            this.rssi = rssi;
        }
    }
}
