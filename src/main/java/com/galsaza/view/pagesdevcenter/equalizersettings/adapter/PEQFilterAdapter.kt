package com.galsaza.view.pagesdevcenter.equalizersettings.adapter

import android.widget.TextView
import app.settings.ThemeColors
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galsaza.triangle.R

/**
 * The choices of a parametric EQ filter popup (filter types "LS", "PK" ..., or the channel modes
 * "Stereo" / "L/R"). The row equal to selected is drawn in the accent colour.
 */
class PEQFilterAdapter(private val selected: String?) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_peq_filter) {

    override fun convert(holder: BaseViewHolder, item: String) {
        val name = holder.getView<TextView>(R.id.tv_name)
        name.text = item
        name.setTextColor(if (item == selected) ThemeColors.accentTertiary else ThemeColors.whitePlain)
    }
}
