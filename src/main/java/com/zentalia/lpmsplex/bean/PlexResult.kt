package com.zentalia.lpmsplex.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A Plex media server answer (its MediaContainer, or one entry of it; Gson, the server's JSON
 * names): the items (Metadata), the hubs of the discover page (Hub: a title and its items), and an
 * item's own fields (key, title, type, thumbnails, parent and grandparent, media parts).
 */
class PlexResult : Serializable {
    class Part : Serializable {
        var key: String? = null
    }

    class Media : Serializable {
        @SerializedName("Part")
        var part: List<Part>? = null
    }

    var identifier: String? = null
    var key: String? = null
    var title: String? = null
    var type: String? = null
    var subtype: String? = null
    var thumb: String? = null
    var composite: String? = null
    var duration: Long = 0
    var parentKey: String? = null
    var parentTitle: String? = null
    var grandparentKey: String? = null
    var grandparentTitle: String? = null
    var grandparentThumb: String? = null

    @SerializedName("Metadata")
    var metadata: List<PlexResult>? = null

    @SerializedName("Hub")
    var hub: List<PlexResult>? = null

    @SerializedName("Media")
    var media: List<Media>? = null
}
