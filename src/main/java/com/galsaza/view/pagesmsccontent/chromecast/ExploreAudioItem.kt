package com.galsaza.view.pagesmsccontent.chromecast

/**
 * One row of the cast "explore audio" page: its title, the drawable name of its arrow, and the web
 * page it opens.
 */
class ExploreAudioItem {
    var title: String? = null
    var icon_more: String? = null
    var link: String? = null
}
