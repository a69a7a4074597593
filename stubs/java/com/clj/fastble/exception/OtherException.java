// Stand-in for FastBle's com.clj.fastble.exception.OtherException (served by no registry): a
// failure that is neither a GATT status nor a timeout (bad arguments, not connected, ...).
package com.clj.fastble.exception;

public class OtherException extends BleException {

    public OtherException(String description) {
        super(ERROR_CODE_OTHER, description);
    }
}
