/*
 * Holds the screen's display strings, each passed through LocalizeUtils.localize once on first
 * access to the object. The two tab titles also serve as the values the delegate compares selected
 * tabs against.
 */
package com.galsaza.view.pagesdevcenter.musicservices

import device.label.LocalizeUtils

internal object ServiceStrings {
    val musicServicesTitle = LocalizeUtils.localize("Music Services")
    val streamingProtocolsTitle = LocalizeUtils.localize("Streaming Protocols")
    val chromecastTitle = LocalizeUtils.localize("Chromecast")
    val chromecastTips = LocalizeUtils.localize("Stream music directly from hundreds of apps to WiiM Pro.")
    val tidalConnectTitle = LocalizeUtils.localize("TIDAL Connect")
    val tidalConnectTips = LocalizeUtils.localize("Use the TIDAL app to easily control music on WiiM Pro.")
    val preferredMqaFormat = LocalizeUtils.localize("Preferred MQA Format")
}
