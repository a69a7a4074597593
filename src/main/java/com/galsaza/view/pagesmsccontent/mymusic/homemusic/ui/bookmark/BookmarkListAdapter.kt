/*
 * Binds each BookmarkBean to an item_bookmark row with its title, device subtitle, a Glide-loaded
 * avatar with a placeholder, and a source logo when one is known. A single editMode flag, flipped
 * by toggleEditMode, shows or hides every row's delete and move icons and chooses the label the
 * host screen shows on its edit action.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.bookmark

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import app.homemusic.HomeMusicClient
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galsaza.app.WAApplication
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.bookmark.model.BookmarkBean
import com.galsaza.view.pagesmsccontent.search.utils.SourceCatalog
import device.label.LocalizeUtils

class BookmarkListAdapter : BaseQuickAdapter<BookmarkBean, BaseViewHolder>(
    R.layout.item_bookmark
) {

    /**
     * Shared by all rows and read on every bind, so a change appears only after the rows are
     * rebound.
     */
    private var editMode: Boolean = false

    override fun convert(holder: BaseViewHolder, item: BookmarkBean) {
        holder.setGone(R.id.deleteIcon, !editMode)
        holder.setGone(R.id.moveIcon, !editMode)
        holder.setText(com.galsaza.triangle.R.id.title, item.containerTitle)
        holder.setText(R.id.subTitle, item.deviceTitle)
        Glide.with(WAApplication.sInstance.applicationContext)
            .load(item.containerAvatarUrl)
            .placeholder(getAvatarResId(item))
            .into(holder.getView<View>(com.galsaza.triangle.R.id.icon) as ImageView)
        // Unavailable bookmarks stay listed but are dimmed to 40% opacity; rows are recycled, so
        // the alpha is set in both cases.
        holder.getView<View>(R.id.rootContainer).alpha = if (item.isAvailable) 1f else 0.4f
        val resId = getSourceIconResId(item)
        // A sourceType with no logo gives -1, so setVisible hides the icon (keeping its space) and
        // no image is set.
        holder.setVisible(R.id.sourceIcon, resId > 0)
        if (resId > 0) {
            holder.setImageResource(R.id.sourceIcon, resId)
        }
    }

    private fun getAvatarResId(bean: BookmarkBean): Int {
        // Only available bookmarks get the type-based placeholder; unavailable ones always get the
        // generic bookmark placeholder.
        return if (bean.isAvailable) HomeMusicClient.iconForType(bean.itemType)
        else R.drawable.ic_bookmak_avatar_placeholder
    }

    private fun getSourceIconResId(bean: BookmarkBean): Int {
        return SourceCatalog.providerLogos[bean.sourceType] ?: -1
    }

    fun getEditActionLabel(): String {
        return if (editMode) LocalizeUtils.DONE else LocalizeUtils.EDIT
    }

    fun getEditMode(): Boolean {
        return editMode
    }

    @SuppressLint("NotifyDataSetChanged")
    fun toggleEditMode(): Boolean {
        editMode = !editMode
        notifyDataSetChanged()
        return editMode
    }
}
