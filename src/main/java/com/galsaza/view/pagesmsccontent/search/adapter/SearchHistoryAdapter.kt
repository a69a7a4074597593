/*
 * Binds each saved search-history ContentBean into one row, recomputing everything in convert on
 * each bind with no state kept between rows. It sets the track name and artist, the source logo,
 * and a title colour that depends on whether the item is the one now playing. It then picks the
 * round or square image view by header type. Playable items load their artwork over a type-based
 * default icon. Unplayable items are dimmed and show a fixed placeholder.
 */
package com.galsaza.view.pagesmsccontent.search.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zentalia.lpmsdbkit.bean.ContentBean
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.search.utils.SourceCatalog
import app.favorites2.PlayMusicListFactory
import favorites.PlayerController
import player.host.MediaInfoHolder

class SearchHistoryAdapter(data: MutableList<ContentBean>) : BaseQuickAdapter<ContentBean, BaseViewHolder>(R.layout.item_search_history, data) {

    override fun convert(holder: BaseViewHolder, item: ContentBean) {
        holder.setText(R.id.tv_album, item.trackName)
            .setText(R.id.tv_singer, item.trackArtist)

        // Sources with no logo entry leave iv_source untouched in this bind.
        val sourceIcon = SourceCatalog.providerLogos[item.source]
        if (sourceIcon != null) {
            holder.setImageResource(R.id.iv_source, sourceIcon)
        }

        // 高亮显示
        if (PlayMusicListFactory.isAlbumItemPlaying(
                item.source,
                item.trackId,
                item.trackName,
                PlayMusicListFactory.getUPnPTrackUrl(item),
                item.headerType
            )
        ) {
            // The playing check matches source, id, name, UPnP track URL and header type together;
            // a match paints the title in the checked colour, otherwise the normal title colour.
            holder.setTextColor(
                R.id.tv_album,
                MediaInfoHolder.resources.getColor(R.color.color_lpms_checked, MediaInfoHolder.appContext.theme)
            )
        } else {
            holder.setTextColor(
                R.id.tv_album,
                MediaInfoHolder.resources.getColor(R.color.color_lpms_main_title, MediaInfoHolder.appContext.theme)
            )
        }


        val headerIcons: MutableMap<Int?, Int?> = SourceCatalog.contentTypeIcons
        // Header types with no icon mapped, or mapped to null, fall back to the default playlist
        // image, which becomes the placeholder for the artwork load below.
        val icon = headerIcons[item.headerType] ?: R.mipmap.lpms_playlist_default
        val resId: Int
        // header type 3 uses the round image view
        if (item.headerType == 3) {
            // resId records which image view received visibility, so the artwork or placeholder
            // below goes to the one on screen.
            resId = R.id.iv_circle
            // iv_album is made invisible rather than gone here, while the square branch makes
            // iv_circle gone.
            holder.setVisible(R.id.iv_circle, true).setVisible(R.id.iv_album, false)
        } else {
            resId = R.id.iv_album
            holder.setVisible(R.id.iv_album, true).setGone(R.id.iv_circle, true)
        }

        // Playability decides both the row opacity (1 or 0.4) and whether trackImage is loaded or
        // replaced by pic_unauthorized.
        if (PlayerController.isPlayable(item)) {
            holder.getView<View>(R.id.item_container).alpha = 1f
            ImageLoader.loadImage(MediaInfoHolder.appContext, holder.getView<ImageView>(resId), item.trackImage, icon, null)
        } else {
            holder.getView<View>(R.id.item_container).alpha = 0.4f
            holder.setImageResource(resId, R.mipmap.pic_unauthorized)
        }
    }


}
