package com.galsaza.view.pagesdevconfig.bt_transmitter.data;

/** Pairing state of the transmitter (getbtpairstatus "result", BT_PairStatus). */
public class BTPairStatus {
    public int mPairStatus = -1;

    @Override
    public String toString() {
        return "BTPairStatus{" + mPairStatus + '}';
    }
}
