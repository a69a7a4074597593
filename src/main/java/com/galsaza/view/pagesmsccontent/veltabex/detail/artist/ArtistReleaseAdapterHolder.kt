/*
 * Maps a layout type name to a row layout, and that layout id back to the holder that binds it.
 * "Normal List" gives song rows (RequestCipher), "Gallery List" gives gallery cells
 * (SessionStore), and any other name, null included, gives nested sections (SearchItem2).
 */
package com.galsaza.view.pagesmsccontent.veltabex.detail.artist

import android.view.View
import androidx.fragment.app.Fragment
import com.galsaza.triangle.R
import viewfactory.ViewFactory
import viewholder.BaseViewHolder2

class ArtistReleaseAdapterHolder(private val fragment : Fragment?) : ViewFactory {

    override fun createViewHolder(itemView: View, viewType: Int): BaseViewHolder2 {
        return when (viewType) {
            // These ids must match what getTypeForLayout returns, since the adapter passes that
            // value straight through as viewType.
            R.layout.item_veltabex_artist_gallery -> SessionStore(fragment, itemView)
            R.layout.item_veltabex_artist_song -> RequestCipher(fragment, itemView)
            else -> {
                SearchItem2(fragment, itemView)
            }
        }
    }

    override fun getTypeForLayout(typeName: String?): Int {
        return when (typeName) {
            "Normal List" -> {
                R.layout.item_veltabex_artist_song
            }
            "Gallery List" -> {
                R.layout.item_veltabex_artist_gallery
            }
            else -> {
                R.layout.item_veltabex_nested
            }
        }
    }

}
