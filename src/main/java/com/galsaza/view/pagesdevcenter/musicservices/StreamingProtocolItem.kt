/*
 * A card model made of a header row, tips text and an optional footer row.
 */
package com.galsaza.view.pagesdevcenter.musicservices

internal data class StreamingProtocolItem(
    val header: ActionItem,
    val tips: String,
    val footer: ActionItem? = null)
