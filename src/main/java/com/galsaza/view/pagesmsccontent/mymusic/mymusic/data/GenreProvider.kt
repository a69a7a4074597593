package com.galsaza.view.pagesmsccontent.mymusic.mymusic.data

import com.galsaza.model.localmusic.LocalMusicAlbumInfo

/** The phone's songs, read from the media store as the media server serves them. */
object GenreProvider {
    @JvmStatic
    fun albums(): List<LocalMusicAlbumInfo> = LocalMusicBuilder().build().orEmpty()
}
