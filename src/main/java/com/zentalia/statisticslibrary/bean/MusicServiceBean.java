package com.zentalia.statisticslibrary.bean;

/**
 * A music service starting to play on a speaker, for the MUSIC_SERVICE report.
 */
public class MusicServiceBean {
    private String isLogin;
    private String deviceUid;
    private String userId;
    private String version;
    private String source;

    public String getIsLogin() {
        return isLogin;
    }

    public String getDeviceUid() {
        return deviceUid;
    }

    public String getUserId() {
        return userId;
    }

    public String getVersion() {
        return version;
    }

    public String getSource() {
        return source;
    }
}
