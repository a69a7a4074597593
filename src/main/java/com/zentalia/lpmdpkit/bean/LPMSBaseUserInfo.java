/*
 * Stores one music service user as plain fields with no initial values, so every getter returns
 * null until its setter runs. Nothing is checked, copied or derived: what a setter stores is
 * exactly what the getter returns.
 */
package com.zentalia.lpmdpkit.bean;

import java.io.Serializable;

/**
 * A music service user as stored per speaker: ids, name, email and the access token.
 */
public class LPMSBaseUserInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Unlike LPAccount, whose strings start empty, every field here starts null, so callers must
     * test for null before using a value.
     */
    private String userId;
    private String userName;
    private String email;
    private String accessToken;
    private String refreshToken;
    /**
     * The field name stays in capitals as UUID while the setter takes lower-case uuid; the
     * accessors are getUUID and setUUID.
     */
    private String UUID;
    private String clientId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String uuid) {
        this.UUID = uuid;
    }
}
