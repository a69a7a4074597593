package com.galsaza.presenter.autotrack;

/**
 * What a speaker answered to the log-collection HTTP request, for the statistics reports: the result (1 = answered) and the error code.
 */
public class HttpCodeItem {
    public int result = 0;
    public int errorcode = 0;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(int errorcode) {
        this.errorcode = errorcode;
    }
}
