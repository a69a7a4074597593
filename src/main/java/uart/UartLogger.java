package uart;

/**
 * The UART pass-through's log: lines go to the listener the app sets (WAApplication points it at
 * its Logger); without one they are dropped.
 */
public final class UartLogger {
    private static volatile UartLogListener listener;

    private UartLogger() {
    }

    public static void setListener(UartLogListener logListener) {
        listener = logListener;
    }

    public static void log(String moduleName, String content) {
        UartLogListener current = listener;
        if (current != null) {
            current.log(moduleName, content == null ? "" : content);
        }
    }
}
