package uart;

/**
 * Receives the lines the UART pass-through logs, with their module name.
 */
public interface UartLogListener {
    void log(String moduleName, String content);
}
