// Stand-in for FastBle's com.clj.fastble.callback.BleWriteCallback (served by no registry): the
// listener of BleManager.write, called on the main thread.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleWriteCallback {

    /** One packet was written: current is 1-based, total is the number of packets. */
    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    /** The write stopped; packets after the failed one are not sent. */
    public abstract void onWriteFailure(BleException exception);

    /** Every packet of the data was written; total is the number of packets. */
    public void onWriteFinished(int total) {
    }
}
