package com.galsaza.model.amazon;

import java.io.Serializable;

/**
 * The outcome of a voice-assistant sign-in: either an authorization code (requestType "code") or
 * the tokens it was exchanged for (requestType "access_token"), or a failure message in msg.
 */
public class AmazonLoginInfo implements Serializable {
    public String requestType;
    public String code;
    public String access_token;
    public String refresh_token;
    public String token_type;
    public String expires_in;
    public String msg;
}
