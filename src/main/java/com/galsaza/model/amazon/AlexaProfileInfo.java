package com.galsaza.model.amazon;

import java.io.Serializable;

/**
 * The Alexa (Login with Amazon) profile a speaker signs in with: the product name, the client id
 * and secret, the device serial number (dsn, the speaker's uuid) and the redirect URL; status and
 * needUpdate come from the speaker's Alexa state.
 */
public class AlexaProfileInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String name = "";
    public String client_id = "";
    public String client_secert = "";
    public String dsn = "";
    public String url = "";
    public String status = "";
    public boolean needUpdate;
    public String msg = "";

    public AlexaProfileInfo() {
    }
}
