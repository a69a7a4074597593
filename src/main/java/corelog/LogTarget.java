package corelog;

/**
 * A sink for log lines: priority as in android.util.Log, a tag, the message and an optional
 * throwable.
 */
public interface LogTarget {
    void log(int priority, String tag, String message, Throwable throwable);
}
