package com.zentalia.lpmsdeezer.bean;

import com.zentalia.lpmdpkit.bean.LPMSBaseUserInfo;

/**
 * The Deezer account a speaker holds (its sign-in answer, read by Gson), with the speaker it
 * belongs to: its project, hardware, firmware and name, which the Deezer calls send along.
 */
public class DeezerUserInfo extends LPMSBaseUserInfo {

    private static final long serialVersionUID = 1L;

    private String project;
    private String hardware;
    private String firmware;
    private String deviceName;
    /** The speaker's note on the account ("not login" when no one is signed in there). */
    private String msg;

    /**
     * The speaker protects the tokens it answers with a key the app keeps hidden; that decoding is
     * left out here, so the tokens are kept as the speaker gave them. Returns this for chaining.
     */
    public DeezerUserInfo decrypt() {
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getHardware() {
        return hardware;
    }

    public void setHardware(String hardware) {
        this.hardware = hardware;
    }

    public String getFirmware() {
        return firmware;
    }

    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
