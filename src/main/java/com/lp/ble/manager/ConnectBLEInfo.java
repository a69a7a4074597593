/*
 * Plain holder filled by callers and read once by BLEManager.connectAp; nothing is checked here.
 * connectAp sends null ssid, password, auth and encry as empty strings, leaves out identity, appIP
 * and sessionId when null or empty, and sends bOtherNetwork as hidden 1 or 0.
 */
package com.lp.ble.manager;

/** The Wi-Fi credentials and session details that BLEManager.connectAp sends to the speaker. */
public class ConnectBLEInfo {

    /**
     * Sent as hex of its UTF-8 bytes when the speaker's protocol number is above 102, as given
     * otherwise; the same holds for password.
     */
    private String ssid;
    private String password;
    private String auth;
    private String encry;
    private String identity;
    private String appIP;
    private String sessionId;
    private boolean bOtherNetwork;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getEncry() {
        return encry;
    }

    public void setEncry(String encry) {
        this.encry = encry;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getAppIP() {
        return appIP;
    }

    public void setAppIP(String appIP) {
        this.appIP = appIP;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /** A hidden network typed in by hand rather than picked from the speaker's list. */
    public boolean isbOtherNetwork() {
        return bOtherNetwork;
    }

    public void setbOtherNetwork(boolean bOtherNetwork) {
        this.bOtherNetwork = bOtherNetwork;
    }
}
