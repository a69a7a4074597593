// Stand-in for FastBle's com.clj.fastble.exception.TimeoutException (served by no registry): a
// connection or GATT operation that got no answer in time.
package com.clj.fastble.exception;

public class TimeoutException extends BleException {

    public TimeoutException() {
        super(ERROR_CODE_TIMEOUT, "Timeout Exception Occurred!");
    }
}
