// Stand-in for FastBle's com.clj.fastble.exception.GattException (served by no registry): a GATT
// operation that the remote device or the stack answered with a non-zero status.
package com.clj.fastble.exception;

public class GattException extends BleException {

    private final int gattStatus;

    public GattException(int gattStatus) {
        super(ERROR_CODE_GATT, "Gatt Exception Occurred! status " + gattStatus);
        this.gattStatus = gattStatus;
    }

    public int getGattStatus() {
        return gattStatus;
    }
}
