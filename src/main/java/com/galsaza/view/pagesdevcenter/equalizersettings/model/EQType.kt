package com.galsaza.view.pagesdevcenter.equalizersettings.model

/**
 * The speaker's EQ plugins: the 10-band graphic EQ and the parametric EQ (old and new firmware).
 * ename is the plugin's URI as the speaker's EQ commands name it ("pluginURI").
 */
enum class EQType(val ename: String) {
    _10band("GraphicEQ10Band"),
    _PEQ("ParametricEQ"),
    _NewPEQ("ParametricEQ2");

    companion object {
        /** The type whose plugin URI is uri, or null. */
        @JvmStatic
        fun fromUri(uri: String?): EQType? = values().firstOrNull { it.ename == uri }
    }
}
