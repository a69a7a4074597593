/*
 * Shows each dialog option as a row with its title and icon, using the item_dialog_music_track
 * layout.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galsaza.triangle.R

class ListAdapter : BaseQuickAdapter<OptionItem, BaseViewHolder>(R.layout.item_dialog_music_track) {
    override fun convert(holder: BaseViewHolder, item: OptionItem) {
        holder.setText(R.id.title, item.title)
        holder.setImageResource(R.id.icon, item.icon)
    }
}
