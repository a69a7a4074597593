package com.galsaza.view.pagesmsccontent.baiduvoice.model;

import java.io.Serializable;

/**
 * State of a DuerOS voice service login: the authorization code, then the token answer
 * (access/refresh token, type, expiry in seconds as text), the kind of the last request
 * ("access_token", ...) and the service's message.
 */
public class DuerosLoginInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String code = "";
    public String access_token = "";
    public String refresh_token = "";
    public String token_type = "";
    public String expires_in = "";
    public String requestType = "";
    public String msg = "";

    public DuerosLoginInfo() {
    }
}
