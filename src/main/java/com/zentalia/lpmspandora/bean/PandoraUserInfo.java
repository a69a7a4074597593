/*
 * Holds a signed-in user's session details for one music source, as plain fields with getters and
 * setters. decrypt turns the stored access token and the encrypt field back into plain text, using
 * the account UUID and a key from a shared holder.
 */
package com.zentalia.lpmspandora.bean;

import com.zentalia.lpmdpkit.bean.LPMSBaseUserInfo;
import com.zentalia.lpmdpkit.utils.DebugLog;

import pandora.CryptoKeys;

public class PandoraUserInfo extends LPMSBaseUserInfo {
    /**
     * Boxed Booleans, so they are null when the value was never set, and unboxing them then
     * throws.
     */
    private Boolean canListen;
    private String encrypt;
    private Boolean hasAudioAds;
    private String host;
    /**
     * Stored as text, not as a number.
     */
    private String listeningTimeoutMinutes;
    private int maxStationsAllowed;
    private int minimumAdRefreshInterval;
    private String partnerId;
    private long startTime;
    private long syncTime;
    /** The speaker's status text, "not login" when no account is signed in. */
    private String msg;

    /**
     * Works in place and returns this, so it can be chained after deserialization. Each call
     * decrypts the current values again. Both the access token and the encrypt field use the same
     * UUID and key.
     */
    public PandoraUserInfo decrypt() {
        setAccessToken(DebugLog.decrypt(getUUID(), getAccessToken(), CryptoKeys.INSTANCE.getKey()));
        this.encrypt = DebugLog.decrypt(getUUID(), this.encrypt, CryptoKeys.INSTANCE.getKey());
        return this;
    }

    public Boolean getCanListen() {
        return this.canListen;
    }

    public String getEncrypt() {
        return this.encrypt;
    }

    public Boolean getHasAudioAds() {
        return this.hasAudioAds;
    }

    public String getHost() {
        return this.host;
    }

    public String getListeningTimeoutMinutes() {
        return this.listeningTimeoutMinutes;
    }

    public int getMaxStationsAllowed() {
        return this.maxStationsAllowed;
    }

    public int getMinimumAdRefreshInterval() {
        return this.minimumAdRefreshInterval;
    }

    public String getPartnerId() {
        return this.partnerId;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setMsg(String str) {
        this.msg = str;
    }

    public long getSyncTime() {
        return this.syncTime;
    }

    public void setCanListen(Boolean bool) {
        this.canListen = bool;
    }

    public void setEncrypt(String str) {
        this.encrypt = str;
    }

    public void setHasAudioAds(Boolean bool) {
        this.hasAudioAds = bool;
    }

    public void setHost(String str) {
        this.host = str;
    }

    public void setListeningTimeoutMinutes(String str) {
        this.listeningTimeoutMinutes = str;
    }

    public void setMaxStationsAllowed(int i) {
        this.maxStationsAllowed = i;
    }

    public void setMinimumAdRefreshInterval(int i) {
        this.minimumAdRefreshInterval = i;
    }

    public void setPartnerId(String str) {
        this.partnerId = str;
    }

    public void setStartTime(long j) {
        this.startTime = j;
    }

    public void setSyncTime(long j) {
        this.syncTime = j;
    }
}
