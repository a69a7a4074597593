package com.galsaza.model.deezer;

import java.io.Serializable;

/**
 * The Deezer login a speaker holds: user, password, token, secret, the list URL and the speaker's
 * time stamps (time, fw_cur_time, offset_time), or the error message of a failed login (msg).
 */
public class DeezerUserInfoItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public String user_name = "";
    public String user_password = "";
    public String access_token = "";
    public String deezer_secret = "";
    public String list_url = "";
    public String time = "";
    public String fw_cur_time = "";
    public String offset_time = "";
    public String msg = "";

    public DeezerUserInfoItem() {
    }
}
