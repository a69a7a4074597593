package log;

/**
 * Where the device-kit's LogUtils prints: one method a level, each with the module name and the
 * line. The app points it at its Logger.
 */
public interface LogPrinter {
    void d(String moduleName, String content);

    void i(String moduleName, String content);

    void w(String moduleName, String content);

    void e(String moduleName, String content);
}
