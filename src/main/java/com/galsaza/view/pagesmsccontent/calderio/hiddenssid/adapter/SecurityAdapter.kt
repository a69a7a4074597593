/*
 * Binds each SecurityItem to a row that shows its value as text and a selection mark that is
 * visible only while the item's selected flag is set. The fragment changes that flag and calls
 * notifyItemChanged, which runs convert again for the row.
 */
package com.galsaza.view.pagesmsccontent.calderio.hiddenssid.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galsaza.triangle.R
import app.lang.ThemeUtils
import wifi.security.SecurityItem
import app.settings.ThemeColors

class SecurityAdapter(date: MutableList<SecurityItem>) :
    BaseQuickAdapter<SecurityItem, BaseViewHolder>(R.layout.item_security, date) {
    override fun convert(holder: BaseViewHolder, item: SecurityItem) {
        holder.setText(R.id.tv_content, item.value)
            .setTextColor(R.id.tv_content, ThemeColors.whiteBg)
            .setVisible(R.id.rb_select, item.selected)
        // The same tint is used for both states, so the mark's colour does not change with its
        // state.
        val tint = ThemeColors.selectedTint
        holder.getView<ImageView>(R.id.rb_select)
            .imageTintList = ThemeUtils.getSelectedTintList(tint, tint)
    }

}
