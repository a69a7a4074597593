/*
 * Binds each BetaFWInfo.item into R.layout.item_select_beta_fw through convert. isRunning compares
 * the item with the firmware of the device given at construction, which decides the "in testing"
 * mark.
 */
package com.galsaza.adapter

import android.view.View
import app.settings.ThemeColors
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galsaza.model.DeviceItem
import com.galsaza.triangle.R
import com.zentalia.ota.model.BetaFWInfo
import firmware3.FirmwareVersions

/**
 * The beta firmwares offered for a speaker: version, build time and test group; the one the
 * speaker runs now is marked "in testing".
 */
class SelectBetaFWAdapter(private val device: DeviceItem?) :
    BaseQuickAdapter<BetaFWInfo.item, BaseViewHolder>(R.layout.item_select_beta_fw) {

    /**
     * False when the device, its status, its firmware or the item's versionNumber is null;
     * otherwise both strings pass through FirmwareVersions.normalizeVersion before they are
     * compared.
     */
    private fun isRunning(item: BetaFWInfo.item): Boolean {
        val running = device?.devStatus?.firmware ?: return false
        val version = item.versionNumber ?: return false
        return FirmwareVersions.normalizeVersion(running) == FirmwareVersions.normalizeVersion(version)
    }

    override fun convert(holder: BaseViewHolder, item: BetaFWInfo.item) {
        // Null fields show as empty text.
        holder.setText(R.id.tv_betaname, item.versionNumber ?: "")
            .setTextColor(R.id.tv_betaname, ThemeColors.whiteBg)
            .setText(R.id.tv_time, item.buildTime ?: "")
            .setText(R.id.tv_version, item.projectGroupId ?: "")
        // Set both ways, so a recycled row does not keep the mark from an earlier item.
        holder.getView<View>(R.id.tv_in_testing).visibility =
            if (isRunning(item)) View.VISIBLE else View.GONE
    }
}
