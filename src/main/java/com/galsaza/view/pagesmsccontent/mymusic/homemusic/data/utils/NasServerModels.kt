/*
 * Holds fixed lists of media server model names and exact, case-sensitive checks against them;
 * isDs220jServer instead compares a server's modelName with one fixed model.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils

import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer

object NasServerModels {
    @JvmField
    val deviceMediaServerNames: List<String> = listOf(
        "WiiM Amp MediaServer",
        "WiiM Media Server",
    )

    @JvmField
    val mediaCenterNames: List<String> = listOf(
        "Media Center",
    )

    /**
     * Has three entries: its own name followed by both device media server names.
     */
    @JvmField
    val mediaServerNames: List<String> = listOf(
        "Windows Media Player Sharing",
    ) + deviceMediaServerNames

    @JvmField
    val windowsMediaPlayerNames: List<String> = listOf(
        "Windows Media Player Sharing",
    )

    @JvmStatic
    fun isDeviceMediaServer(modelName: String): Boolean {
        // The name must match an entry exactly, including case and spacing.
        return deviceMediaServerNames.contains(modelName)
    }

    /** The model names of the speakers' own libraries (a USB disk's library takes the first). */
    @JvmField
    val builtInModelNames: List<String> = deviceMediaServerNames

    /** A speaker's own library; a null name is none. */
    @JvmStatic
    fun isAmpModel(modelName: String?): Boolean = modelName != null && isDeviceMediaServer(modelName)

    @JvmStatic
    fun isDs220jServer(server: NasServer?): Boolean {
        // A null server or a null modelName gives false.
        return server?.let { it.modelName == "DS220j" } ?: false
    }

    @JvmStatic
    fun isWindowsMediaPlayerModel(modelName: String): Boolean {
        return windowsMediaPlayerNames.contains(modelName)
    }
}
