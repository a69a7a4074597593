package com.zentalia.ota.model

/** The beta firmwares offered for a speaker (betaList): {"betalist":[{versionNumber, buildTime, include, projectGroupId}]}. */
class BetaFWInfo {
    var betalist: MutableList<item> = ArrayList()

    /** One beta: its version, build time, whether the speaker is in its group (include 1), the group. */
    class item {
        var versionNumber: String? = null
        var buildTime: String? = null
        var include: Int = 0
        var projectGroupId: String? = null
    }
}
