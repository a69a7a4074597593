package menu

import android.view.View

/** The actions the more-options menu of a Spotify page offers: View.VISIBLE (0) or View.GONE (the default). */
class MoreOptions {
    var showLike: Int = View.GONE
    var showAlbum: Int = View.GONE
    var showArtist: Int = View.GONE
    var showAddToQueue: Int = View.GONE
    var showRadio: Int = View.GONE
}
