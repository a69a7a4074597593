package com.galsaza.view.pagesmsccontent.menu_favorites.page

import android.view.View
import app.favorites.FavoritesGalleryHolder
import app.favorites.FavoritesNormalHolder
import app.favorites.FavoritesServiceHolder
import app.favorites.PresetViewHolder
import app.favorites.RecentlyViewHolder
import app.favorites.RevealHeaderViewHolder
import com.galsaza.triangle.R
import viewholder.BaseViewHolder2
import viewfactory.ViewFactory

/**
 * The holders of the favorites tab, chosen by the section's layout type: the outer list of
 * sections ("Reveal List"), and inside a section its presets, recently played entries, music
 * services, galleries (artists, albums, playlists, stations) or tracks ("Normal List").
 */
class FavoritesViewFactory(private val fragment: FragMenuContentFavorites?) : ViewFactory {

    override fun createViewHolder(itemView: View, viewType: Int): BaseViewHolder2 {
        return when (viewType) {
            R.layout.item_favorites_reveal -> RevealHeaderViewHolder(fragment, itemView)
            R.layout.item_favorites_preset -> PresetViewHolder(fragment, itemView)
            R.layout.item_favorites_recently -> RecentlyViewHolder(fragment, itemView)
            R.layout.item_favorites_music_service -> FavoritesServiceHolder(fragment, itemView)
            R.layout.item_favorites_gallery -> FavoritesGalleryHolder(fragment, itemView)
            else -> FavoritesNormalHolder(fragment, itemView)
        }
    }

    /** Labels match ignoring case; an unknown label shows tracks. */
    override fun getTypeForLayout(label: String?): Int {
        return when {
            "Reveal List".equals(label, true) -> R.layout.item_favorites_reveal
            "Preset List".equals(label, true) -> R.layout.item_favorites_preset
            "Recently List".equals(label, true) -> R.layout.item_favorites_recently
            "Music Service List".equals(label, true) -> R.layout.item_favorites_music_service
            "Gallery List".equals(label, true) -> R.layout.item_favorites_gallery
            else -> R.layout.item_favorites_song
        }
    }
}
