package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.popup.NasMorePopup
import com.galsaza.model.AlbumInfo
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasPlayItem

/**
 * The track menu of a media-server track (play next, add to a playlist, favorite), over the page
 * the activity shows on top; nothing shows when the activity has no page attached.
 */
class AlbumMenuDialog(private val activity: Activity) {
    fun show(albumInfo: AlbumInfo) {
        val page = (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.lastOrNull { it.isAdded && it.isVisible }
        NasMorePopup.show(NasPlayItem.from(albumInfo), page)
    }
}
