/*
 * Binds each MyMusicItem into one row of the common_item_normal layout: icon, title, a subtitle
 * hidden when empty, and a bottom divider styled by the item's dividerType.
 */
package com.galsaza.view.pagesmsccontent.mymusic.mymusic.ui

import android.view.View
import android.view.ViewGroup
import appcore.CoreUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zentalia.ixbenix.common.utils.ResourceUtils
import com.zentalia.ixbenix.common.utils.setVisibleOrGone
import com.galsaza.triangle.R

internal class MyMusicHomeAdapter : BaseQuickAdapter<MyMusicItem, BaseViewHolder>(R.layout.common_item_normal) {
    override fun convert(holder: BaseViewHolder, item: MyMusicItem) {
        holder.setImageResource(R.id.icon, item.icon)
        holder.setText(R.id.title, item.title)
        holder.setGone(R.id.subTitle, CoreUtils.isNullOrEmptyObject(item.subTitle))
        holder.setText(R.id.subTitle, item.subTitle)
        holder.setImageResource(R.id.icon, item.icon)
        updateBottomLine(holder, item)
    }

    private fun updateBottomLine(holder: BaseViewHolder, item: MyMusicItem) {
        val bottomLine = holder.getView<View>(R.id.bottomLine)
        // Type 1 insets the divider by width_64; other visible types, such as the default 2, use 0
        // so the divider spans the row.
        val marginLeft = if (item.dividerType == 1) ResourceUtils.getDimensionPixelSize2(R.dimen.width_64) else 0
        bottomLine.setVisibleOrGone(item.dividerType != 0)
        // With params that are not MarginLayoutParams the cast yields null and the inset is left
        // unchanged.
        val params = (bottomLine.layoutParams as? ViewGroup.MarginLayoutParams)
        params?.leftMargin = marginLeft
    }
}
