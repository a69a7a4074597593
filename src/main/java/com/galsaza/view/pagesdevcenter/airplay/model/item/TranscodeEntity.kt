/*
 * Gson maps the JSON keys bit_rate and transcode_profile onto these two string properties.
 */
package com.galsaza.view.pagesdevcenter.airplay.model.item

import com.google.gson.annotations.SerializedName

data class TranscodeEntity(
    @SerializedName("bit_rate")
    val bitRate: String,
    @SerializedName("transcode_profile")
    val transcode: String
)
