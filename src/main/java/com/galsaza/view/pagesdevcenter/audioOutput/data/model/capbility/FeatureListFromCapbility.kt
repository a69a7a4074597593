package com.galsaza.view.pagesdevcenter.audioOutput.data.model.capbility

import java.io.Serializable

/** The settings features the speaker reports (getFeatureCapbility): {"feature":[{"name":...}]}. */
class FeatureListFromCapbility : Serializable {
    /** One feature, by name. */
    class Feature : Serializable {
        var name: String? = null

        override fun toString(): String = name ?: ""
    }

    private var feature: List<Feature>? = null

    fun getFeature(): List<Feature>? = feature

    override fun toString(): String = "FeatureListFromCapbility$feature"
}
