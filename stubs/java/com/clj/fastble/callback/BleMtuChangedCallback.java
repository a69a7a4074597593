// Stand-in for FastBle's com.clj.fastble.callback.BleMtuChangedCallback (served by no registry):
// the listener of BleManager.setMtu, called on the main thread.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleMtuChangedCallback {

    public abstract void onSetMTUFailure(BleException exception);

    public abstract void onMtuChanged(int mtu);
}
