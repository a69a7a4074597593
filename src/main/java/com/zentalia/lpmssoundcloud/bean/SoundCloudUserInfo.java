package com.zentalia.lpmssoundcloud.bean;

import com.zentalia.lpmdpkit.bean.LPMSBaseUserInfo;

/**
 * The SoundCloud account a speaker holds (its sign-in or user-info answer, read by Gson): the
 * tokens, the app's client id and sign-in return address, kept per speaker (UUID).
 */
public class SoundCloudUserInfo extends LPMSBaseUserInfo {

    private static final long serialVersionUID = 1L;

    private String redirectUri;
    private long expires;

    /**
     * The speaker protects the tokens it answers with a key the app keeps hidden; that decoding is
     * left out here, so the tokens are kept as the speaker gave them. Returns this for chaining.
     */
    public SoundCloudUserInfo decrypt() {
        return this;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public long getExpires() {
        return expires;
    }
}
