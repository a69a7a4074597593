package com.galsaza.view.pagesmsccontent.remote

/**
 * The speaker's answer about its paired BLE remote control (getBleHIDStatus), parsed by Gson, and
 * the EventBus event that carries a status change. status is "connected" or "notconnect"
 * (RemoteConstants); error is the speaker's reason code when not connected (412, 413, 414 and 421
 * mean the pairing is still going on).
 */
class RemoteBleHIDStatus {
    var status: String? = null
    var name: String? = null
    var mac: String? = null
    var rssi: String? = null
    var ver: String? = null
    var battery: Int = 0
    var error: Int = 0
    /** The speaker the status is about, set when the status travels as an event. */
    var uuid: String? = null

    override fun toString(): String {
        return "RemoteBleHIDStatus{status=$status, name=$name, mac=$mac, rssi=$rssi, ver=$ver, " +
            "battery=$battery, error=$error}"
    }
}
