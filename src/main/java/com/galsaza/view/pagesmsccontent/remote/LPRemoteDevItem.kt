package com.galsaza.view.pagesmsccontent.remote

/**
 * A remote control found for pairing, over BLE or in the speaker's own search: its identification
 * (BLE identification or the speaker's "ad" value, by which repeated reports are matched) and name.
 */
class LPRemoteDevItem {
    var identification: String? = null
    var name: String = ""
}
