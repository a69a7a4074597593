package com.galsaza.view.pagesdevcenter.equalizersettings.model

/**
 * One input source in the EQ page's source row: the name shown, the source's name on the speaker
 * (its EQ is kept per source name) and the EQ it uses.
 */
class EQAudioInput {
    @JvmField
    var displayname: String? = null

    @JvmField
    var realname: String? = null

    @JvmField
    var eqname: String? = null

    fun getRealname(): String? = realname
}
