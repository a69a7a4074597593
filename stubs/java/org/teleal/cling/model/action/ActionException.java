/* Stand-in for Cling's ActionException (modified Cling 1.0; no registry serves it): an action's
 * failure, with the UPnP error code when the device sent one. */
package org.teleal.cling.model.action;

public class ActionException extends Exception {
    private final int errorCode;

    public ActionException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public ActionException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
