// Stand-in for FastBle's com.clj.fastble.callback.BleNotifyCallback (served by no registry): the
// listener of BleManager.notify, called on the main thread.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleNotifyCallback {

    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    /** A notification of the characteristic arrived with these bytes. */
    public abstract void onCharacteristicChanged(byte[] data);
}
