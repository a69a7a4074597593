package com.zentalia.linkplaytuneinsdk.bean;

import java.io.Serializable;

/** The user signed in on the radio directory: the access token and the profile's name and id. */
public class TuneInUserInfo implements Serializable {

    private String accessToken;
    private String userName;
    private String userId;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
