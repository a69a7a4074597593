/*
 * Binds one entry of a Plex play list into a list row, showing a title, an optional artist line,
 * cover art, a trailing icon and a row click. The entry is read by position from the
 * LPPlayMusicList given to bind. Only PlexPlayItem entries are drawn; a missing or other entry
 * leaves the row as it was. A row click passes the whole list and position to
 * PlexSourceUtil.playItem, while the icon opens PlexSourceUtil.showItemMenu for the single item.
 */
package app.plex.ui

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.theme.ColorIds
import com.galsaza.triangle.R
import app.ui.UiUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsplex.bean.PlexPlayItem
import com.zentalia.lpmsplexui.utils.PlexSourceUtil
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader
import player.host.MediaInfoHolder
import viewholder.BaseViewHolder2

class PlexPlaylistViewHolder(private val fragment: Fragment?, itemView: View) : BaseViewHolder2(itemView) {
    private val itemSettingBtn: ImageView? = itemView.findViewById(R.id.plex_item_more)
    private val artworkView: ImageView? = itemView.findViewById(R.id.plex_item_cover)
    private val titleView: TextView? = itemView.findViewById(R.id.plex_item_title)
    private val artistView: TextView? = itemView.findViewById(R.id.plex_item_subtitle)
    @SuppressLint("SetTextI18n")
    override fun bind(data: LPPlayMusicList?, position: Int) {
        // getOrNull returns null for a position outside the list, so an out-of-range position
        // skips binding instead of throwing.
        val list = data?.list?.getOrNull(position)
        if (list != null && list is PlexPlayItem){
            val plexPlayItem = list
            if (artistView != null){
                // The artist line is hidden first on every bind because a recycled row may still
                // show an earlier artist. It is shown again below only when trackArtist is
                // non-empty.
                artistView.visibility = View.GONE
            }
            if (titleView != null){
                titleView.text = plexPlayItem.trackName
                // The title gets the primary color when trackId matches MediaInfoHolder.title,
                // ignoring case. Otherwise it gets the secondary color, which includes a null or
                // empty trackId.
                if (!plexPlayItem.trackId.isNullOrEmpty() && plexPlayItem.trackId.equals(MediaInfoHolder.title, true)){
                    titleView.setTextColor(MediaInfoHolder.resources.getColor(ColorIds.colorPrimaryRes))
                }else{
                    titleView.setTextColor(MediaInfoHolder.resources.getColor(ColorIds.colorSecondaryRes))
                }
            }
            if (!plexPlayItem.trackArtist.isNullOrEmpty()){
                if (artistView != null){
                    artistView.visibility = View.VISIBLE
                }
                if (artistView != null){
                    artistView.text = plexPlayItem.trackArtist
                }
            }

            // Create entries replace the title set above with the localized create-playlist or
            // create-collection label. They also load the fixed create cover resource rather than
            // trackImage.
            if (plexPlayItem.isCreatePlaylistItem || plexPlayItem.isCreateCollectionItem){
                if (titleView != null) {
                    titleView.text = if (plexPlayItem.isCreatePlaylistItem) MediaInfoHolder.getResourceString(R.string.plex_create_playlist) else MediaInfoHolder.getResourceString(R.string.plex_create_collection)
                }
                ImageLoader.loadImage(MediaInfoHolder.appContext, artworkView, "", R.mipmap.plex_create_cover, null)
            }else{
                ImageLoader.loadImage(MediaInfoHolder.appContext,  artworkView, plexPlayItem.trackImage,UiUtils.getItemIconResId(list), null)
            }
            // Only itemType 5 gets the more icon and the item menu; every other type gets the
            // default icon and no icon click.
            if (plexPlayItem.itemType == 5){
                itemSettingBtn?.setImageResource(R.drawable.plex_icon_more)
                itemSettingBtn?.setOnClickListener { PlexSourceUtil.showItemMenu(fragment, plexPlayItem, null) }
            }else{
                itemSettingBtn?.setImageResource(R.drawable.plex_icon_default)
                itemSettingBtn?.setOnClickListener(null)
                // setOnClickListener marks a view clickable even when it is given null, so
                // clickable is cleared afterwards to leave the icon inert.
                itemSettingBtn?.isClickable = false
            }
            itemView.setOnClickListener {
                PlexSourceUtil.playItem(fragment, data, position)
            }
        }
    }
}
