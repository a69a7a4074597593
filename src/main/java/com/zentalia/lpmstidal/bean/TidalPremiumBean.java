package com.zentalia.lpmstidal.bean;

/**
 * The answer of Tidal's subscription call (Gson): the subscription type and whether it gives
 * premium access (the app's premium check reads it).
 */
public class TidalPremiumBean {

    private boolean premiumAccess;
    private String status;
    private String validUntil;

    public boolean isPremiumAccess() {
        return premiumAccess;
    }

    public String getStatus() {
        return status;
    }

    public String getValidUntil() {
        return validUntil;
    }
}
