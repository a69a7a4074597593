/*
 * Holds one account's sign-in state as plain fields. Each String starts empty rather than null, so
 * the getters return a non-null value until a setter stores null; the setters accept any value,
 * null included. The fixed serialVersionUID keeps Java serialization from rejecting stored
 * instances over a recomputed class id. isLoggedIn is the only derived value.
 */
package com.zentalia.lpmdpkit.bean;

import java.io.Serializable;

/**
 * A signed-in music service account: the source it belongs to, the user and the tokens.
 */
public class LPAccount implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Empty is the "not set" value here, not null; isLoggedIn treats both the same.
     */
    private String source = "";
    private String userId = "";
    private String userName = "";
    private String userPassword = "";
    private String token = "";
    private String refreshToken = "";
    /** Token lifetime in seconds, as the service reports it. */
    private long expiredIn;

    public LPAccount() {
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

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

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public long getExpiredIn() {
        return expiredIn;
    }

    public void setExpiredIn(long expiredIn) {
        this.expiredIn = expiredIn;
    }

    /** Signed in: the service gave a user or a token. */
    public boolean isLoggedIn() {
        // Any one non-empty field is enough, checked in this order. For example, an account with
        // only token "abc" and empty user fields is logged in. userPassword and refreshToken are
        // never looked at, so a password or refresh token alone counts as signed out.
        return (userName != null && !userName.isEmpty()) || (userId != null && !userId.isEmpty())
                || (token != null && !token.isEmpty());
    }
}
