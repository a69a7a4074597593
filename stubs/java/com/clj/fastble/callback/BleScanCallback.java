// Stand-in for FastBle's com.clj.fastble.callback.BleScanCallback (served by no registry): the
// scan listener of BleManager.scan, called on the main thread.
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public abstract class BleScanCallback {

    /** The platform scan was started (true) or could not start (false). */
    public abstract void onScanStarted(boolean success);

    /** A device seen for the first time in this scan that passed the scan rule. */
    public abstract void onScanning(BleDevice bleDevice);

    /** The scan ended by timeout, cancelScan or a platform failure; all devices of the scan. */
    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
