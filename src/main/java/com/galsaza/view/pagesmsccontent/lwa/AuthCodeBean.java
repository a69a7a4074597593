package com.galsaza.view.pagesmsccontent.lwa;

import java.io.Serializable;

/**
 * The result of the voice service's sign-in page that the token request carries on to
 * LwaServiceManager.getToken; the Alexa login pages hold it between the two steps.
 */
public class AuthCodeBean implements Serializable {
}
