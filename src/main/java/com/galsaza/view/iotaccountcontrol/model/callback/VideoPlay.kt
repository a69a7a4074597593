/*
 * Data classes that hold a video-play callback message as a tree of nullable beans: a version and
 * timestamp, then a state carrying a message, an origin and two lists of search results. Each
 * result has a snippet with titles and thumbnail sizes, plus an id holding a kind and a video id.
 * The Gson @SerializedName import shows the fields are laid out to match JSON keys. Several levels
 * override toString so that a whole message can be logged as one nested string.
 */
package com.galsaza.view.iotaccountcontrol.model.callback

import com.google.gson.annotations.SerializedName

class VideoPlay {

    var version: Int = 0
    var timestamp: Long = 0
    /**
     * Stays null until set, so the toString below prints "state=null"; a fresh instance renders as
     * VideoPlay{version=0, timestamp=0, state=null}.
     */
    var state: StateBean? = null

    override fun toString(): String {
        // Converting the closing char with toString gives the same text as appending the char
        // directly.
        return "VideoPlay{" +
                "version=" + this.version +
                ", timestamp=" + this.timestamp +
                ", state=" + this.state +
                '}'.toString()
    }

    class StateBean {

        var message: String? = null
        var origin: String? = null
        var searchAndPlay: List<SearchAndPlayBean>? = null
        /**
         * Uses the same element type as searchAndPlay, so both lists hold items of identical
         * shape.
         */
        var searchAndDisplay: List<SearchAndPlayBean>? = null

        override fun toString(): String {
            return "StateBean{" +
                    "message='" + this.message + '\''.toString() +
                    ", origin='" + this.origin + '\''.toString() +
                    ", searchAndPlay=" + this.searchAndPlay +
                    ", searchAndDisplay=" + this.searchAndDisplay +
                    '}'.toString()
        }

        class SearchAndPlayBean {

            var snippet: SnippetBean? = null
            var kind: String? = null
            var etag: String? = null
            var id: IdBean? = null

            override fun toString(): String {
                return "SearchAndPlayBean{" +
                        "snippet=" + this.snippet +
                        ", kind='" + this.kind + '\''.toString() +
                        ", etag='" + this.etag + '\''.toString() +
                        ", id=" + this.id +
                        '}'.toString()
            }

            class SnippetBean {

                var publishedAt: String? = null
                var channelId: String? = null
                var title: String? = null
                var description: String? = null
                var thumbnails: ThumbnailsBean? = null
                var channelTitle: String? = null
                var liveBroadcastContent: String? = null

                class ThumbnailsBean {

                    /**
                     * Maps the JSON key "default" onto the property defaultX.
                     */
                    @SerializedName("default")
                    var defaultX: DefaultBean? = null
                    var medium: MediumBean? = null
                    var high: HighBean? = null

                    /**
                     * DefaultBean, MediumBean and HighBean hold the same three fields; width and
                     * height stay 0 when no value is set.
                     */
                    class DefaultBean {

                        var url: String? = null
                        var width: Int = 0
                        var height: Int = 0
                    }

                    class MediumBean {

                        var url: String? = null
                        var width: Int = 0
                        var height: Int = 0
                    }

                    class HighBean {

                        var url: String? = null
                        var width: Int = 0
                        var height: Int = 0
                    }
                }
            }

            class IdBean {

                var kind: String? = null
                var videoId: String? = null

                override fun toString(): String {
                    return "IdBean{" +
                            "kind='" + this.kind + '\''.toString() +
                            ", videoId='" + this.videoId + '\''.toString() +
                            '}'.toString()
                }
            }
        }
    }
}
