// Stand-in for FastBle's com.clj.fastble.callback.BleReadCallback (served by no registry): the
// listener of BleManager.read, called on the main thread.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleReadCallback {

    public abstract void onReadSuccess(byte[] data);

    public abstract void onReadFailure(BleException exception);
}
