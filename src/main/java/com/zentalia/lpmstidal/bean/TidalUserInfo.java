package com.zentalia.lpmstidal.bean;

import com.zentalia.lpmdpkit.bean.LPMSBaseUserInfo;

/**
 * The Tidal account a speaker holds, as its GetUserInfo ("Tidal", version 2) or its sign-in
 * answers it (JSON read by Gson): the tokens, when the access token expires (epoch seconds), the
 * account's country and session, and the sign-in redirect; stored per speaker (UUID).
 */
public class TidalUserInfo extends LPMSBaseUserInfo {

    private static final long serialVersionUID = 1L;

    private long expires;
    private String country;
    private String sessionId;
    private String redirectUrl;

    /**
     * The speaker protects the tokens it answers with a key the app keeps hidden; that decoding is
     * left out here, so the tokens are kept as the speaker gave them. Returns this for chaining.
     */
    public TidalUserInfo decrypt() {
        return this;
    }

    public long getExpires() {
        return expires;
    }

    public void setExpires(long expires) {
        this.expires = expires;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
