package com.galsaza.utils.device

import com.blankj.utilcode.util.NetworkUtils
import com.galsaza.utils.WiFiUtils
import com.google.gson.JsonObject
import com.zentalia.ixbenix.common.utils.StringUtils2

/**
 * The router the phone is on, as the statistics records describe it (its network name in hex,
 * its BSSID, the phone's address and gateway), and whether it is a BT Home Hub (those need the
 * repair hints of their own).
 */
object RouterInfo {
    private fun ssid(): String = WiFiUtils.getSsid() ?: ""

    fun getRouterInfoForObj(): JsonObject {
        val router = JsonObject()
        router.addProperty("ssid", StringUtils2.stringToHex(ssid()))
        router.addProperty("bssid", WiFiUtils.getBssid())
        router.addProperty("ip", NetworkUtils.getIpAddressByWifi())
        router.addProperty("gateway", NetworkUtils.getGatewayByWifi())
        return router
    }

    /** The same record as a map, for the records built as maps. */
    fun getRouterInfoForTrack(): Map<String, Any?> = hashMapOf(
        "ssid" to StringUtils2.stringToHex(ssid()),
        "bssid" to WiFiUtils.getBssid(),
        "ip" to NetworkUtils.getIpAddressByWifi(),
        "gateway" to NetworkUtils.getGatewayByWifi(),
    )

    /** The phone's network carries a BT Home Hub's default name ("BTHub...", "BT-..."). */
    @JvmStatic
    fun isBTHubRouter(): Boolean {
        val name = ssid()
        return name.startsWith("BTHub", ignoreCase = true) || name.startsWith("BT-")
    }
}
