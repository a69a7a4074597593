/*
 * Uses the large row layout and binds everything the base adapter does, plus thirdTitle, which is
 * hidden when empty.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.tab.adapter

import androidx.annotation.DrawableRes
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem

/**
 * 处理第三字段的类
 */
class ThirdTabContainerAdapter(@DrawableRes placeholderResId: Int) :
    TabContainerAdapter(placeholderResId, R.layout.common_item_large) {

    override fun convert(
        holder: BaseViewHolder,
        item: ContainerItem,
    ) {
        super.convert(holder, item)
        // Runs after the base bind, and the large layout passed above supplies the thirdTitle
        // view.
        setTextOrHide(holder.getView(R.id.thirdTitle), item.thirdTitle)
    }
}
