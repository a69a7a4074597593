package com.zentalia.ota.model

/** Release notes of a firmware as the notes page shows them; joined: the speaker is in its beta group. */
class OldReleaseNotes {
    var versionName: String? = null
    var date: String? = null
    var content: String? = null
    var projectGroupId: String? = null
    var joined: Boolean = false

    val isJoined: Boolean
        get() = joined
}
