package d5;

/**
 * The music service login result, as login.LoginCallback.
 */
public interface LoginCallback extends login.LoginCallback {
}
