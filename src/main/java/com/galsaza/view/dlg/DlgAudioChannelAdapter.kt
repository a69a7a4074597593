/*
 * Shows the four audio channel choices (Mono, Off, LeftChannel and RightChannel, in that fixed
 * order) in rows of the item_sleep_timer layout. Each row shows the channel's name, and the row
 * equal to currentChecked is marked.
 */
package com.galsaza.view.dlg

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galsaza.triangle.R
import com.galsaza.view.pagesdevcenter.audioOutput.FragAudioSetting
import app.settings.ThemeColors

class DlgAudioChannelAdapter(
    private val currentChecked: FragAudioSetting.EnumAudioChannel
) :
    BaseQuickAdapter<FragAudioSetting.EnumAudioChannel, BaseViewHolder>(
        R.layout.item_sleep_timer,
        mutableListOf(
            FragAudioSetting.EnumAudioChannel.Mono,
            FragAudioSetting.EnumAudioChannel.Off,
            FragAudioSetting.EnumAudioChannel.LeftChannel,
            FragAudioSetting.EnumAudioChannel.RightChannel
        )
    ) {

    override fun convert(holder: BaseViewHolder, item: FragAudioSetting.EnumAudioChannel) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        tvTitle.text = item.getChannelName()
        // Both branches set a color because a recycled row may still carry the accent color from
        // the item it showed before.
        if (currentChecked == item) tvTitle.setTextColor(ThemeColors.accentTertiary) else tvTitle.setTextColor(
            ThemeColors.whitePlain
        )
    }
}
