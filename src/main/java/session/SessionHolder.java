package session;

/** The Calm Radio session under the name the older pages use: the one calmradio.SessionHolder. */
public class SessionHolder extends calmradio.SessionHolder {
    private SessionHolder() {
    }

    public static calmradio.SessionHolder getInstance() {
        return calmradio.SessionHolder.getInstance();
    }
}
