package com.androidwiimusdk.library.smartlinkver2;

import java.util.Map;

/** A speaker that joined the network announced itself: UUID, IP, SECURITY_MODE and any other keys it sent. */
public interface OnDeviceFoundListener {

    void onDeviceFound(Map deviceInfo);
}
