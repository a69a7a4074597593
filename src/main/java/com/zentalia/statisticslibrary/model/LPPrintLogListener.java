package com.zentalia.statisticslibrary.model;

/**
 * Where the statistics library's own log lines go (the app passes its logger).
 */
public interface LPPrintLogListener {
    void d(String tag, String msg);

    void e(String tag, String msg);

    void i(String tag, String msg);

    void v(String tag, String msg);

    void w(String tag, String msg);
}
