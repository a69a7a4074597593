package blelog;

/**
 * The BLE setup's log: what the setup code writes here goes to the listeners (the setup page
 * logs it; the BLE service manager keeps it for the feedback log).
 */
public final class BleLog {
    public interface Listener {
        void onLog(String tag, String message);
    }

    private static volatile Listener listener;
    private static volatile Listener logListener;

    private BleLog() {
    }

    public static void setListener(Listener l) {
        listener = l;
    }

    public static void setLogListener(Listener l) {
        logListener = l;
    }

    public static void log(String tag, String message) {
        Listener a = listener;
        Listener b = logListener;
        if (a != null) {
            a.onLog(tag, message);
        }
        if (b != null && b != a) {
            b.onLog(tag, message);
        }
    }
}
