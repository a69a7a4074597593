package lwacallback;

import callback.LwaRequestCallback;

/**
 * The result of exchanging a voice-assistant sign-in code for tokens (LwaServiceManager.getToken).
 */
public interface GetTokenCallback extends LwaRequestCallback {
}
