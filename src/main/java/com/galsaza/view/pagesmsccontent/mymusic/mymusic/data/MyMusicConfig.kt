package com.galsaza.view.pagesmsccontent.mymusic.mymusic.data

import app.settings.FeatureFlags

/** Which "my music" page the app shows. */
object MyMusicConfig {
    /** The list page (MyMusicHomeFragment) with the newer look; else the bar page. */
    @JvmStatic
    fun useHomeFragment(): Boolean = FeatureFlags.muzo2Ui
}
