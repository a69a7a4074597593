package auth;

/**
 * The result of signing out of the voice-assistant account (see callback.LwaRequestCallback).
 */
public interface LogoutCallback extends callback.LwaRequestCallback {
}
