package com.galsaza.model;


/**
 * A speaker'\''s own access point settings (getNetwork): soft AP on, security mode and password.
 */
public class GetNetWorkItems {

    public String softap_enable = "";
    public String secureMode = "";
    public String pwd = "";

    public GetNetWorkItems() {
    }
}
