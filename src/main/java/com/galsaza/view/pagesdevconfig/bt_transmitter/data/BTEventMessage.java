package com.galsaza.view.pagesdevconfig.bt_transmitter.data;

/** A change of a Bluetooth sink's pairing, posted on the event bus: its address and BT_PairStatus. */
public class BTEventMessage {
    public int what;
    private final String ad;
    private final int pairStatus;

    public BTEventMessage(String ad, int pairStatus) {
        this.ad = ad;
        this.pairStatus = pairStatus;
    }

    public String getAd() {
        return ad;
    }

    public int getBTPairStatus() {
        return pairStatus;
    }

    @Override
    public String toString() {
        return "BTEventMessage{ad=" + ad + ", pairStatus=" + pairStatus + '}';
    }
}
