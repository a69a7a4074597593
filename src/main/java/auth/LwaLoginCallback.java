package auth;

/**
 * A sign-in result handler of the voice-assistant pages (see callback.LwaLoginCallback).
 */
public interface LwaLoginCallback extends callback.LwaLoginCallback {
}
