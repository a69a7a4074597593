package com.galsaza.view.pagesdevconfig.bt_transmitter.data;

/** Outcome of a transmitter command without an answer body: "OK" or "FAILED", and which command. */
public class BTCallbackStatus {
    public String mStatus;
    public String mRequestUrl;

    @Override
    public String toString() {
        return "BTCallbackStatus{" + mStatus + ", " + mRequestUrl + '}';
    }
}
