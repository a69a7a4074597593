package com.galsaza.view.pagesdevcenter.equalizersettings.model

/** The EQ state the speaker keeps for one input source: its plugin and whether EQ is on. */
data class EQSourceMode(
    var source_name: String? = null,
    var pluginURI: String? = null,
    var EQStat: String? = null
)
