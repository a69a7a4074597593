package com.galsaza.model.newiheartradio;

/** The answer of a sign-up with the radio and podcast service: whether it worked, else why not. */
public class NIHRSignUpItem {
    public boolean success;
    public String errors_description = "";
}
