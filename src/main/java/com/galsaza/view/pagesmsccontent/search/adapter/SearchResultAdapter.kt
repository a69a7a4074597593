/*
 * Renders sectioned search results in which each SearchItem's itemType chooses the row kind.
 * Header rows (itemType -99) go through convertHeader with the section layout and show a title, a
 * localized see-all button and an optional icon. Content rows get a layout registered per
 * searchType in init. They show the title, a more indicator driven by stepType, the playing
 * highlight, the artist line and artwork with a type-based default. Taps on bt_all and
 * iv_more_opts go to the adapter's child click listener, and LoadMoreModule adds paged loading.
 */
package com.galsaza.view.pagesmsccontent.search.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.search.model.SearchItem
import com.galsaza.view.pagesmsccontent.search.utils.SourceCatalog
import app.lang.ThemeUtils
import app.favorites2.PlayMusicListFactory
import player.host.MediaInfoHolder

class SearchResultAdapter(data: MutableList<SearchItem>) : BaseSectionQuickAdapter<SearchItem, BaseViewHolder>(R.layout.search_result_section, data), LoadMoreModule {
    init {
        // These keys must match SearchItem.itemType: 3 artist, 5 song, 4 station, and 1, 2, 7 and
        // 8 all share the album layout.
        addItemType(3, R.layout.item_search_result_artist)
        addItemType(5, R.layout.item_search_result_song)
        addItemType(2, R.layout.item_search_result_album)
        addItemType(1, R.layout.item_search_result_album)
        addItemType(4, R.layout.item_search_result_station)
        addItemType(7, R.layout.item_search_result_album)
        addItemType(8, R.layout.item_search_result_album)
        // Registering these ids sends their taps to the child click listener instead of the row
        // click.
        addChildClickViewIds(R.id.bt_all, R.id.iv_more_opts)
    }

    /**
     * Artwork comes from trackImage, with icon used as the placeholder image.
     */
    private fun loadIcon(item: SearchItem, icon: Int, helper: BaseViewHolder) {
        ImageLoader.loadImage(MediaInfoHolder.appContext, helper.getView<ImageView>(R.id.iv_icon), item.trackImage, icon, null)
    }

    /**
     * 具体条目属性设置
     */
    override fun convert(holder: BaseViewHolder, item: SearchItem) {
        holder.setText(R.id.tv_title, item.trackName)
        // Both indicators are reset before the stepType check because holders are reused; stepType
        // 1 shows iv_more_opts, 2 shows iv_more, and any other value leaves both hidden.
        holder.setVisible(R.id.iv_more, false).setGone(R.id.iv_more_opts, true)
        if (item.stepType == 1) {
            holder.setVisible(R.id.iv_more_opts, true)
        } else if (item.stepType == 2) {
            holder.setVisible(R.id.iv_more, true)
        }

        //高亮显示
        val searchType = holder.itemViewType
        // The source comes from the account, so an item without lpAccount is checked with a null
        // source.
        val isPlaying = PlayMusicListFactory.isAlbumItemPlaying(
            item.lpAccount?.source, item.trackId, item.trackName,
            item.trackUrl, searchType
        )
        if (isPlaying) {
            holder.setTextColor(
                R.id.tv_title,
                MediaInfoHolder.resources.getColor(
                    R.color.color_lpms_checked,
                    MediaInfoHolder.appContext.theme
                )
            )
        } else {
            holder.setTextColor(
                R.id.tv_title,
                MediaInfoHolder.resources.getColor(
                    R.color.color_lpms_main_title,
                    MediaInfoHolder.appContext.theme
                )
            )
        }

        val artist = item.trackArtist
        // A null or empty artist hides tv_desc entirely.
        holder.setText(R.id.tv_desc, artist)
            .setGone(R.id.tv_desc, artist.isNullOrEmpty())

        val headerIcons: MutableMap<Int?, Int?> = SourceCatalog.contentTypeIcons
        // A type with no icon entry falls back to the default playlist image, e.g. a station row
        // whose type 4 is absent from contentTypeIcons.
        val defIcon = headerIcons[searchType] ?: R.mipmap.lpms_playlist_default
        loadIcon(item, defIcon, holder)
    }

    override fun convertHeader(helper: BaseViewHolder, item: SearchItem) {
        // 加载header
        helper.setText(R.id.tv_title, item.headerTitle)
        // The button label is looked up by key, so it follows the current language.
        helper.setText(R.id.bt_all, ThemeUtils.getLocalizedText("search_See_All"))

        val icon = item.headerIcon
        // The default headerIcon of 0 passes this check, so only an explicit null leaves iv_icon
        // as it was.
        if (icon != null) {
            helper.setImageResource(R.id.iv_icon, icon)
        }
    }
}
