package com.galsaza.model.rhapsody;

import com.zentalia.lpmdpkit.bean.LPMSBaseUserInfo;

/**
 * The catalogue-service account a speaker holds (its sign-in answer, read by Gson): which of the
 * service's brands it belongs to (source) and the password.
 */
public class RhapsodyUserInfo extends LPMSBaseUserInfo {

    private static final long serialVersionUID = 1L;

    private String source;
    private String password;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
