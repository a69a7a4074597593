package com.galsaza.model.tidal.obervable;

/**
 * A change of a service's sign-in state: loggedIn after a sign-in; loggedOut when the user signed
 * out himself (the pages then show no warning); message the text to show.
 */
public class LoginStatusMessage {

    public boolean loggedIn;
    public boolean loggedOut;
    public String message = "";

    public LoginStatusMessage() {
    }

    public LoginStatusMessage(boolean loggedIn, boolean loggedOut, String message) {
        this.loggedIn = loggedIn;
        this.loggedOut = loggedOut;
        this.message = message;
    }
}
