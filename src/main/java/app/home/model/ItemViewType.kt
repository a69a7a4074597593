package app.home.model

import com.galsaza.triangle.R

/**
 * The view types of the music service's home lists. PlaylistAdapter inflates the view type as a
 * layout, so each type is the layout of its row.
 */
object ItemViewType {
    @JvmField val GALLERY = R.layout.spotify_home_gallery
    @JvmField val HORIZONTAL_GALLERY = R.layout.spotify_home_horizontal_gallery
    @JvmField val EPISODE_LIST = R.layout.spotify_home_episode_list
    @JvmField val NORMAL_LIST = R.layout.spotify_home_normal_list
    @JvmField val SEARCH_HISTORY = R.layout.spotify_home_search_history
    @JvmField val HOME_LIST = R.layout.spotify_home_home_list
    @JvmField val DEFAULT = R.layout.spotify_home_default
}
