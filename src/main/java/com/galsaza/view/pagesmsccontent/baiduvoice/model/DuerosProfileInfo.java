package com.galsaza.view.pagesmsccontent.baiduvoice.model;

import java.io.Serializable;

/**
 * The second voice assistant's client as the speaker reports it: its name, OAuth client id and
 * secret, the speaker's device serial (dsn) and the redirect URL of the sign-in.
 */
public class DuerosProfileInfo implements Serializable {
    public String name;
    public String client_id;
    public String client_secert;
    public String dsn;
    public String url;
}
