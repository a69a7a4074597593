package com.zentalia.lpmdpkit.bean;

import android.content.Context;
import android.text.TextUtils;

import com.zentalia.lpmdpkit.utils.DebugLog;

import java.io.Serializable;

/**
 * What the speaker's UserLogin action signs a music service in with: the service, the user and
 * password, or the auth code (and PKCE code verifier) of an OAuth sign-in, and the API version.
 */
public class LPDeviceLoginData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String source = "";
    private String username = "";
    private String password = "";
    private String authCode = "";
    private String codeVerifier = "";
    private String version = "";

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getCodeVerifier() {
        return codeVerifier;
    }

    public void setCodeVerifier(String codeVerifier) {
        this.codeVerifier = codeVerifier;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Makes the password ready for the speaker: encrypted with the key of the speaker's status
     * uuid, as the speaker reads it. Without a password nothing changes.
     */
    public void decrypt(String uuid, Context context) {
        if (!TextUtils.isEmpty(password)) {
            password = DebugLog.encryptWithKey(uuid, password, context);
        }
    }
}
