package com.galsaza.model.veltabex;

import com.zentalia.lpmdpkit.bean.LPMSBaseUserInfo;

/**
 * The hi-res store account a speaker holds (its sign-in answer, read by Gson): the name shown, the
 * password, the sign-in kind (auth2: OAuth with a Bearer token) and whether the subscription
 * streams hi-res (hiresPurchasesStreaming; false for a free account).
 */
public class VeltabexUserInfo extends LPMSBaseUserInfo {

    private static final long serialVersionUID = 1L;

    private String password;
    private String showName;
    private String redirectUrl;
    private boolean auth2;
    private boolean hiresPurchasesStreaming;

    /**
     * The speaker protects the tokens it answers with a key the app keeps hidden; that decoding is
     * left out here, so the values are kept as the speaker gave them. Returns this for chaining.
     */
    public VeltabexUserInfo decrypt() {
        return this;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /** The name shown for the account: its own display name, else the user name. */
    public String getShowName() {
        return showName == null || showName.isEmpty() ? getUserName() : showName;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public boolean isAuth2() {
        return auth2;
    }

    public boolean isHiresPurchasesStreaming() {
        return hiresPurchasesStreaming;
    }
}
