/*
 * The per-input gain entries, empty until filled, that the pre-gain section shows and resends.
 */
package com.galsaza.view.pagesdevcenter.audioinput.dordaro.data.model

import java.io.Serializable

/** The speaker's per-input pre-gains: {"config":[{"name":...,"value":...,"min":...,"max":...}]}. */
class DordaRoConfigList : Serializable {
    var config: List<Config> = ArrayList()
}
