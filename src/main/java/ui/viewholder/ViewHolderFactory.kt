/*
 * Maps list labels to layout resource ids, and those ids back to view holders. getTypeForLayout
 * turns a label into a layout id, the adapter uses that id as the view type and inflates it, and
 * createViewHolder picks the holder class for the same id. Each holder receives the fragment. A
 * new layout id added to getTypeForLayout without a matching branch in createViewHolder falls
 * through to DefaultViewHolder.
 */
package ui.viewholder

import android.view.View
import androidx.fragment.app.Fragment
import app.plex.ui.DefaultViewHolder
import app.plex.ui.DiscoverViewHolder
import app.plex.ui.GalleryViewHolder
import app.plex.ui.LibraryViewHolder
import app.plex.ui.PlexPlaylistViewHolder
import app.plex.ui.PlexTrackViewHolder
import com.galsaza.triangle.R
import viewfactory.ViewFactory
import viewholder.BaseViewHolder2

class ViewHolderFactory(private val fragment: Fragment) : ViewFactory {

    override fun createViewHolder(itemView: View, viewType: Int): BaseViewHolder2 {
        return if (viewType == R.layout.list_type_discover) {
            DiscoverViewHolder(fragment, itemView)
        } else if (viewType == R.layout.list_type_library) {
            LibraryViewHolder(fragment, itemView)
        } else if (viewType == R.layout.list_type_normal) {
            PlexPlaylistViewHolder(fragment, itemView)
        } else if (viewType == R.layout.list_type_gallery) {
            GalleryViewHolder(fragment, itemView)
        } else if (viewType == R.layout.list_type_setting) {
            // list_type_setting is served by PlexTrackViewHolder. Any id without a branch,
            // list_type_default included, gets DefaultViewHolder.
            PlexTrackViewHolder(fragment, itemView)
        } else DefaultViewHolder(fragment, itemView)
    }

    /**
     * Labels match ignoring case. A null or unrecognised label gives R.layout.list_type_default, so it
     * always yields a known type.
     */
    override fun getTypeForLayout(label: String?): Int {
        return if ("Discover List".equals(label, true)) {
            R.layout.list_type_discover
        } else if ("Library List".equals(label, true)) {
            R.layout.list_type_library
        } else if ("Normal List".equals(label, true)) {
            R.layout.list_type_normal
        } else if ("Gallery List".equals(label, true)) {
            R.layout.list_type_gallery
        } else if ("Setting List".equals(label, true)) {
            R.layout.list_type_setting
        } else R.layout.list_type_default
    }
}
