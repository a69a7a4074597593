package listeners;

/**
 * The sign-in page's outcome as the Amazon Music login page implements it; the same four outcomes
 * as callback.AuthCallback, so it can be handed to AmazonMusicManager.setupWebView.
 */
public interface AuthCallback extends callback.AuthCallback {
}
