package com.zentalia.lpmssoundmachine.bean;

import com.zentalia.lpmdpkit.bean.LPMSBaseUserInfo;

/**
 * The sound machine account signed in on a speaker, as the speaker answers it (read by Gson).
 * An empty accessToken means no one is signed in there.
 */
public class IxsaVexUserInfo extends LPMSBaseUserInfo {

    private static final long serialVersionUID = 1L;

    private String app_secret;

    public String getApp_secret() {
        return app_secret;
    }

    public void setApp_secret(String app_secret) {
        this.app_secret = app_secret;
    }

    /**
     * The speaker protects the tokens it answers with a key the app keeps hidden; that decoding is
     * left out here, so the values are kept as the speaker gave them. Returns this for chaining.
     */
    public IxsaVexUserInfo decrypt() {
        return this;
    }
}
