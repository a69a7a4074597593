package com.zentalia.linkplayamazonmusicsdk.model;

import java.io.Serializable;

/** The signed-in Amazon Music account (Gson): its user, name shown, tokens and when the access token expires. */
public class AmazonMusicUserInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userId;
    private String showName;
    private String accessToken;
    private String refreshToken;
    private long expires;

    public String getUserId() {
        return userId;
    }

    public String getShowName() {
        return showName;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpires() {
        return expires;
    }
}
