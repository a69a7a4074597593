package com.zentalia.lpmstidal.bean;

/** The answer of Tidal's sessions call (Gson): the session of the access token. */
public class TidalSession {

    private String sessionId;
    private String userId;
    private String countryCode;

    public String getSessionId() {
        return sessionId;
    }

    public String getUserId() {
        return userId;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
