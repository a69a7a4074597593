package logbridge;

/**
 * The log line hook of the app's discovery: a Listener receives the discovery's log lines with
 * their tag; the Application is one and writes them to the app's log.
 */
public final class LogBridge {

    private LogBridge() {
    }

    public interface Listener {
        void logInfo(String tag, String msg);
    }
}
