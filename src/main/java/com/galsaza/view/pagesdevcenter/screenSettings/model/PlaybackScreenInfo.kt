package com.galsaza.view.pagesdevcenter.screenSettings.model

/**
 * A choice of the page the speaker's screen shows while playing: its preview drawable, the
 * default page (1 the music page itself) and the sub view of the music page it opens on.
 */
data class PlaybackScreenInfo(val image: String, val defaultPage: Int, val subView: Int)
