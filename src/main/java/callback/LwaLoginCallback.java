package callback;

/**
 * The result of a voice-assistant sign-in through the speaker (LwaServiceManager.login). The sign-in
 * service can't be reached from the app, so nothing is reported through it.
 */
public interface LwaLoginCallback {
}
