/*
 * Binds browse rows for NAS containers into the shared common_item_normal row layout. Each row
 * shows a title and an optional subtitle, loads an avatar through ImageLoader, and ends with a
 * trailing icon. That icon is a bookmark state icon when bookmarking is on and the item allows it,
 * and a plain next arrow otherwise.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.adapter

import android.view.ViewGroup
import android.widget.ImageView
import appcore.CoreUtils
import bookmark.BookmarkUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader
import com.zentalia.ixbenix.common.widget.rv.adapter.PreBaseAdapter
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import app.homemusic.HomeMusicClient

class NasContainerAdapter(
    parentView: ViewGroup?,
    private val server: NasServer?,
    private val bookmarkEnabled: Boolean
) : PreBaseAdapter<ContainerItem, BaseViewHolder>(parentView, R.layout.common_item_normal) {
    override fun convert(holder: BaseViewHolder, item: ContainerItem) {
        holder.setText(R.id.title, item.title)
        // The subtitle view is hidden when the subtitle is empty or null, but setText still runs
        // after this, so a hidden view can still receive the value.
        holder.setGone(R.id.subTitle, CoreUtils.isNullOrEmptyObject(item.subTitle))
        holder.setText(R.id.subTitle, item.subTitle)
        holder.setImageResource(R.id.nextArrow, bookmarkIcon(server, item))

        // Loads the avatar URL into the icon view, together with the type-based icon that
        // HomeMusicClient.iconFor gives for this item.
        ImageLoader.load(
            context,
            holder.getView<ImageView>(R.id.icon),
            item.avatarUrl,
            HomeMusicClient.iconFor(item),
            null
        )
    }

    /**
     * Uses a bookmark icon only when both the adapter-wide bookmarkEnabled flag and
     * item.supportBookmark() are true. A null server passes a null uuid to BookmarkUtils.
     */
    private fun bookmarkIcon(server: NasServer?, item: ContainerItem) =
        if (bookmarkEnabled && item.supportBookmark()) {
            BookmarkUtils.getBookmarkIcon(server?.uuid, item.id)
        } else {
            R.drawable.lpms_icon_next_arrow
        }
}
