/*
 * Binds ContainerItem rows for a list: title and subtitle are shown only when not empty, the right
 * arrow always gets the same icon, and the avatar is loaded with Glide into the icon view. The
 * placeholder is either one fixed drawable or, when the constructor gets -1, chosen per item by
 * HomeMusicClient. The layout defaults to the normal item, so subclasses can pass a larger one,
 * extend convert and reuse setTextOrHide for extra lines.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.tab.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import appcore.CoreUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zentalia.ixbenix.common.utils.ViewUtils
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.triangle.R
import app.homemusic.HomeMusicClient

open class TabContainerAdapter(
    @param:DrawableRes private val placeholderResId: Int,
    @LayoutRes layoutResId: Int = com.galsaza.triangle.R.layout.common_item_normal,
) :
    BaseQuickAdapter<ContainerItem, BaseViewHolder>(layoutResId) {

    // 为 -1 时由 [HomeMusicClient.iconFor] 决定占位图
    private fun getPlaceholderResId(item: ContainerItem): Int {
        // Any other value is used as is for every row.
        return if (placeholderResId == -1) HomeMusicClient.iconFor(item) else placeholderResId
    }

    override fun convert(holder: BaseViewHolder, item: ContainerItem) {
        setTextOrHide(holder.getView(R.id.title), item.title)
        setTextOrHide(holder.getView(com.galsaza.triangle.R.id.subTitle), item.subTitle)
        // Set on every bind so recycled rows always carry the arrow icon.
        holder.setImageResource(
            com.galsaza.triangle.R.id.nextArrow,
            com.galsaza.triangle.R.drawable.lpms_icon_next_arrow
        )
        // The placeholder shows in the icon view while the avatar loads.
        Glide.with(context).load(item.avatarUrl)
            .placeholder(getPlaceholderResId(item))
            .into(holder.getView<ImageView>(R.id.icon))
    }

    /**
     * 设置文本或隐藏
     *
     * @param tv 文本视图
     * @param text 文本
     */
    protected fun setTextOrHide(tv: TextView, text: String?) {
        // Text is written and the view shown only when CoreUtils.isNotEmptyObject(text) returns true;
        // otherwise the view is hidden and keeps any earlier text.
        if (CoreUtils.isNotEmptyObject(text)) {
            tv.text = text
        }
        ViewUtils.setVisible(tv, CoreUtils.isNotEmptyObject(text))
    }
}
