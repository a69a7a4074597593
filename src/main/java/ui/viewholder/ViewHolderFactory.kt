package ui.viewholder

import android.view.View
import androidx.fragment.app.Fragment
import app.plex.ui.DefaultViewHolder
import app.plex.ui.DiscoverViewHolder
import app.plex.ui.GalleryViewHolder
import app.plex.ui.LibraryViewHolder
import app.plex.ui.PlexPlaylistViewHolder
import app.plex.ui.PlexTrackViewHolder
import app.theme.ListType
import ui.base.BaseViewHolder2

class ViewHolderFactory(private val fragment: Fragment) : ViewFactory {

    /**
     * viewType is expected to come from getViewType. Any value not listed here gets
     * DefaultViewHolder.
     */
    override fun createViewHolder(itemView: View, viewType: Int): BaseViewHolder2 {
        return if (viewType == ListType.DISCOVER) {
            DiscoverViewHolder(fragment, itemView)
        } else if (viewType == ListType.LIBRARY) {
            LibraryViewHolder(fragment, itemView)
        } else if (viewType == ListType.NORMAL) {
            PlexPlaylistViewHolder(fragment, itemView)
        } else if (viewType == ListType.GALLERY) {
            GalleryViewHolder(fragment, itemView)
        } else if (viewType == ListType.SETTING) {
            PlexTrackViewHolder(fragment, itemView)
        } else DefaultViewHolder(fragment, itemView)
    }

    /**
     * Labels match ignoring case. A null or unrecognised label gives ListType.DEFAULT, so it
     * always yields a known type.
     */
    override fun getViewType(label: String?): Int {
        return if ("Discover List".equals(label, true)) {
            ListType.DISCOVER
        } else if ("Library List".equals(label, true)) {
            ListType.LIBRARY
        } else if ("Normal List".equals(label, true)) {
            ListType.NORMAL
        } else if ("Gallery List".equals(label, true)) {
            ListType.GALLERY
        } else if ("Setting List".equals(label, true)) {
            ListType.SETTING
        } else ListType.DEFAULT
    }
}
