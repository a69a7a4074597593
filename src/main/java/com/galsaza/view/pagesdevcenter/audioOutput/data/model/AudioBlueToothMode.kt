/*
 * Holds a Bluetooth output as an active output mode with source "1" and hardware "3", so with both
 * cast states unset the inherited type resolves to "3"; its fields are filled from a DLNA event
 * body or from a Bluetooth device item.
 */
package com.galsaza.view.pagesdevcenter.audioOutput.data.model

import com.galsaza.model.CommonDlnaEvent
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDeviceItem

// 兼容DLNA中BT
class AudioBlueToothMode() : AudioOutputModeAsActive("1", "3") {
    var btName: String? = null
    var btType: String? = null
    var btConnected: String? = null
    var btAddress: String? = null

    constructor(event: CommonDlnaEvent) : this() {
        this.btName = event.getBodyAsString("name")
        this.btType = event.getBodyAsString("type")
        this.btConnected = event.getBodyAsString("connected")
        this.btAddress = event.getBodyAsString("addr")
    }

    /**
     * btType stays null on this path, because the device item supplies only the name, the
     * connection flag (as text) and the address.
     */
    constructor(item: BTDeviceItem) : this() {
        this.btName = item.name
        this.btConnected = item.ct.toString()
        this.btAddress = item.ad
    }
}
