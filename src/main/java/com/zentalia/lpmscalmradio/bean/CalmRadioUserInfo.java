package com.zentalia.lpmscalmradio.bean;

import com.zentalia.lpmdpkit.bean.LPMSBaseUserInfo;

/**
 * The relaxation radio's signed-in user as the speaker reports it. The account is free unless its
 * membership says it is paid ("vip").
 */
public class CalmRadioUserInfo extends LPMSBaseUserInfo {

    private String membership = "";

    public String getMembership() {
        return membership;
    }

    public void setMembership(String membership) {
        this.membership = membership;
    }

    public boolean isFree() {
        return !"vip".equalsIgnoreCase(membership);
    }
}
