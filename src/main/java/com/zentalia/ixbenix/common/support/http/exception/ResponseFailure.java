package com.zentalia.ixbenix.common.support.http.exception;

/**
 * A failed request as reported to statistics: a code (-1 when the failure names none), its
 * message and its cause.
 */
public class ResponseFailure {
    public final int code;
    public final String message;
    public final Throwable cause;

    public ResponseFailure(int code, String message, Throwable cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    public static ResponseFailure create(Throwable failure) {
        if (failure == null) {
            return new ResponseFailure(-1, "", null);
        }
        return new ResponseFailure(-1, failure.getMessage(), failure.getCause());
    }
}
