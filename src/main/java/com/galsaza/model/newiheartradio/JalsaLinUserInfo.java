package com.galsaza.model.newiheartradio;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * The iHeartRadio (JalsaLin) login of one speaker: the user, the profile and session ids of the
 * service, the country and the API host it assigned; stored per speaker uuid.
 */
public class JalsaLinUserInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String uuid = "";
    public String userName = "";
    public String profileId = "";
    public String sessionId = "";
    public String country = "";
    public String apiUrl = "";
    public String hostName = "";
    /** The speaker's status word for the login ("not login", "action timeout"), empty otherwise. */
    public String msg = "";

    public String getUUID() {
        return uuid;
    }

    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    public String getUserName() {
        return userName;
    }

    /** The API host to use, the service's default one until the location config has set one. */
    public String getApiUrl() {
        return TextUtils.isEmpty(apiUrl) ? app.iheart.parser.IHeartUrls.baseUrl : apiUrl;
    }

    /** True while there is no session with the service. */
    public boolean isNotLogin() {
        return TextUtils.isEmpty(profileId) || TextUtils.isEmpty(sessionId);
    }

    /**
     * The info as it is to be stored. The speaker's protected fields are kept as they were received:
     * decoding them would need the app's hidden key, which is not reproduced here.
     */
    public JalsaLinUserInfo decrypt() {
        return this;
    }
}
