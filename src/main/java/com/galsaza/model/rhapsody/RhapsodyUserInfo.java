package com.galsaza.model.rhapsody;

import com.zentalia.lpmdpkit.bean.LPMSBaseUserInfo;

/**
 * The catalogue-service account a speaker holds (its sign-in answer, read by Gson): which of the
 * service's brands it belongs to (source), the password, and whether its subscription must be
 * upgraded before the catalogue plays (needUpgrade, as the speaker reports it).
 */
public class RhapsodyUserInfo extends LPMSBaseUserInfo {

    private static final long serialVersionUID = 1L;

    private String source;
    private String password;
    private boolean needUpgrade;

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

    public boolean isNeedUpgrade() {
        return needUpgrade;
    }

    public void setNeedUpgrade(boolean needUpgrade) {
        this.needUpgrade = needUpgrade;
    }
}
