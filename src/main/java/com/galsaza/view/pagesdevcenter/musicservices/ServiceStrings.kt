package com.galsaza.view.pagesdevcenter.musicservices

import device.label.LocalizeUtils

/**
 * Each string is looked up once, when this object is first used, and keeps that value afterwards.
 */
internal object ServiceStrings {
    val musicServicesTitle = LocalizeUtils.getString("Music Services")
    val streamingProtocolsTitle = LocalizeUtils.getString("Streaming Protocols")
    val chromecastTitle = LocalizeUtils.getString("Chromecast")
    val chromecastTips = LocalizeUtils.getString("Stream music directly from hundreds of apps to WiiM Pro.")
    val tidalConnectTitle = LocalizeUtils.getString("TIDAL Connect")
    val tidalConnectTips = LocalizeUtils.getString("Use the TIDAL app to easily control music on WiiM Pro.")
    val preferredMqaFormat = LocalizeUtils.getString("Preferred MQA Format")
}
