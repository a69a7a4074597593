/*
 * Renders one row per speaker from its updateInfo. State 2 shows the progress bar and percent
 * text, 3 shows the retry button with its tips, and 4 shows the check mark, each with its
 * localized status text. Any other state, such as the 1 set when an update is prepared, hides all
 * of these and leaves the status empty. The list passed in is copied, so later changes to the
 * caller's list do not reach the adapter.
 */
package com.galsaza.view.pagesdevconfig.devicesForceOTA.adapter

import android.view.View
import android.widget.ProgressBar
import app.lang.ThemeUtils
import app.settings.ThemeColors
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galsaza.model.DeviceItem
import com.galsaza.triangle.R

/**
 * The rows of the update-all page: each speaker's name and the state of its update (from
 * DeviceItem.updateInfo: 2 updating with its percent, 3 failed with a retry button, 4 done).
 */
class UpdateDeviceAdapter(list: List<DeviceItem>) :
    BaseQuickAdapter<DeviceItem, BaseViewHolder>(R.layout.force_update_item, list.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: DeviceItem) {
        val info = item.updateInfo
        holder.setText(R.id.device_name, item.getSpeakerName())
        holder.setTextColor(R.id.device_name, ThemeColors.whitePlain)
        val progressBar = holder.getView<ProgressBar>(R.id.update_progressbar)
        // With max fixed at 100, progress reads as a percent: progress 45 fills the bar to 45 and
        // the label reads 45%.
        progressBar.max = 100
        progressBar.progress = info.progress
        val updating = info.state == 2
        val failed = info.state == 3
        val done = info.state == 4
        progressBar.visibility = if (updating) View.VISIBLE else View.GONE
        holder.setText(R.id.tv_update_progress, "${info.progress}%")
        holder.getView<View>(R.id.tv_update_progress).visibility = if (updating) View.VISIBLE else View.GONE
        holder.getView<View>(R.id.update_item_checked).visibility = if (done) View.VISIBLE else View.GONE
        holder.getView<View>(R.id.update_retry).visibility = if (failed) View.VISIBLE else View.GONE
        holder.getView<View>(R.id.update_retry_tips).visibility = if (failed) View.VISIBLE else View.GONE
        holder.setText(
            R.id.update_status, when {
                done -> ThemeUtils.getLocalizedText("devicelist_Update_successful")
                failed -> ThemeUtils.getLocalizedText("devicelist_Upgrade_failed")
                updating -> ThemeUtils.getLocalizedText("devicelist_Updating")
                else -> ""
            }
        )
    }
}
