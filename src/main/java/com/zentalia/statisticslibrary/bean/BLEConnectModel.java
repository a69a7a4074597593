package com.zentalia.statisticslibrary.bean;

/**
 * One step of a Bluetooth setup (module = the step, level INFO/WARNING/ERROR, payload = its JSON
 * details); the steps of one attempt are reported together when it ends.
 */
public class BLEConnectModel {
    private String module;
    private String level;
    private String payload;

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }
}
