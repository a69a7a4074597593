/*
 * RecyclerView adapter that draws audio output rows, marks the active one and reports clicks to an
 * ItemActionListener. setList stores the items and a parallel list of their identities.
 * updateSelectedMode later maps the active mode's identity to a position through that list, clears
 * every item's isSelected flag, flags the match and redraws all rows, so setList must run first
 * for any match to be found. convert then binds each row from the item's isSelected, supportPair,
 * supportVolume and subTitle values. A Bluetooth mode passed to updateSelectedMode is kept and
 * used for the Bluetooth subtitle.
 */
package com.galsaza.view.pagesdevcenter.audioOutput.ui.adapter

import android.annotation.SuppressLint
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zentalia.ixbenix.common.utils.ObjectUtils
import com.zentalia.ixbenix.common.utils.hideIf
import com.zentalia.ixbenix.common.utils.showIf
import com.galsaza.triangle.R
import com.galsaza.view.pagesdevcenter.airplay.AirplayHelper
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.AudioBlueToothMode
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.AudioOutputItem
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.AudioOutputModeAsActive
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.AudioOutputType
import app.audiooutput.AudioOutputHelper
import device.label.LocalizeUtils
import appcore.CoreUtils

open class AudioOutputAdapter :
    BaseQuickAdapter<AudioOutputItem, BaseViewHolder>(R.layout.item_audio_output_list) {

    /**
     * Index of the active item in data, or -1 when none; getSelectedItem reads through it.
     */
    private var selectedPosition = -1
    /**
     * Identity of each item from the last setList call, in the same order as data; null before the
     * first call.
     */
    private var identities: List<String>? = null
    /**
     * Last Bluetooth mode given to updateSelectedMode; a later non-Bluetooth mode does not clear
     * it.
     */
    private var blueToothMode: AudioBlueToothMode? = null
    private var listener: ItemActionListener? = null

    @SuppressLint("NotifyDataSetChanged")
    fun updateSelectedMode(selectedMode: AudioOutputModeAsActive) {
        if (selectedMode is AudioBlueToothMode) {
            this.blueToothMode = selectedMode
        }
        data.forEach { it.isSelected = false }
        // indexOf gives -1 for an unknown identity and the elvis covers null identities, so no
        // item is flagged in either case. Example: identities [a, b, c] and mode identity b give
        // position 1.
        selectedPosition = identities?.indexOf(selectedMode.identity()) ?: -1
        getSelectedItem()?.isSelected = true
        // A full refresh is used because both the old and the new selected rows change.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: AudioOutputItem) {
        bindTopDivider(holder, item)
        bindSelectedIcon(holder, item)
        bindTitle(holder, item)
        bindSubTitleContainer(holder, item)
        bindSubTitle(holder, item)
        bindVolume(holder, item)
        bindPairButton(holder, item)
        bindClickListeners(holder, item)
    }

    private fun bindTopDivider(holder: BaseViewHolder, item: AudioOutputItem) {
        // Only the first row has no divider; getItemPosition searches data for the item.
        holder.setVisible(R.id.topDivider, getItemPosition(item) != 0)
    }

    private fun bindTitle(holder: BaseViewHolder, item: AudioOutputItem) {
        holder.setText(com.galsaza.triangle.R.id.title, item.title)
    }

    private fun bindSubTitle(holder: BaseViewHolder, item: AudioOutputItem) {
        if (!shouldShowSubTitle(item)) return
        val subTitle = resolveSubTitle(item)
        holder.setText(R.id.subTitle, subTitle)
    }

    private fun bindSubTitleContainer(holder: BaseViewHolder, item: AudioOutputItem) {
        holder.getView<View>(R.id.subTitleContainer).showIf(shouldShowSubTitle(item))
    }

    private fun bindSelectedIcon(holder: BaseViewHolder, item: AudioOutputItem) {
        holder.getView<View>(R.id.selectedIcon).hideIf(!item.isSelected)
    }

    private fun bindPairButton(holder: BaseViewHolder, item: AudioOutputItem) {
        holder.getView<View>(R.id.pairButton).showIf(item.supportPair)
        if (item.supportPair) {
            val text = if (item.isSelected) LocalizeUtils.pairButtonSelectedText else LocalizeUtils.pairButtonText
            holder.setText(R.id.pairButton, text)
        }
    }

    private fun bindVolume(holder: BaseViewHolder, item: AudioOutputItem) {
        holder.getView<View>(R.id.volume).showIf(canShowVolume(item))
    }

    private fun bindClickListeners(holder: BaseViewHolder, item: AudioOutputItem) {
        // Pairable rows take clicks only on the pair button. The root listener is cleared because
        // a recycled holder may still carry one from a non-pairable row.
        val clickView = if (item.supportPair) {
            holder.getView<View>(R.id.rootContainer).setOnClickListener(null)
            holder.getView<View>(R.id.pairButton)
        } else {
            holder.getView<View>(R.id.rootContainer)
        }
        clickView.setOnClickListener { listener?.onClickItem(item) }
        // The centre listener is set only for volume items, and a click does nothing unless the
        // volume control is showing right now.
        if (item.supportVolume) {
            holder.getView<View>(R.id.centerContainer).setOnClickListener {
                if (canShowVolume(item)) {
                    listener?.onClickVolume(item, getWhichCasting(item))
                }
            }
        }
    }

    private fun shouldShowSubTitle(item: AudioOutputItem): Boolean {
        // Pairable rows always show a subtitle, even without subTitle text, and resolveSubTitle
        // then supplies one.
        return item.supportPair || CoreUtils.isNotEmptyObject(item.subTitle)
    }

    private fun resolveSubTitle(item: AudioOutputItem): String {
        // Explicit subTitle text wins. Otherwise the text depends on the output type, and the
        // Bluetooth case uses the stored blueToothMode. The trailing !! throws if the chosen
        // helper returns null.
        if (CoreUtils.isNotEmptyObject(item.subTitle)) return item.subTitle
        return when (item.outputType) {
            AudioOutputType.AIRPLAY -> AudioOutputHelper.getBluetoothDeviceName(item.isSelected)
            AudioOutputType.DLNA -> AudioOutputHelper.getAirPlayName(item.isSelected)
            AudioOutputType.BLUE_TOOTH -> AudioOutputHelper.getBluetoothModeName(blueToothMode, item.isSelected)
            else -> LocalizeUtils.defaultSubTitle
        }!!
    }

    private fun canShowVolume(item: AudioOutputItem): Boolean {
        // Volume shows only for selected, volume-capable items whose casting name gives a
        // non-empty protocol name. Only DLNA and AIRPLAY map to a casting name.
        return item.supportVolume && item.isSelected && CoreUtils.isNotEmptyObject(
            AirplayHelper.getProtocolName(
                getWhichCasting(item)
            )
        )
    }

    private fun getWhichCasting(item: AudioOutputItem): String {
        // Casting name passed to AirplayHelper and to onClickVolume; other output types get an
        // empty string.
        return when (item.outputType) {
            AudioOutputType.DLNA -> "Upnp"
            AudioOutputType.AIRPLAY -> "Airplay"
            else -> ""
        }
    }

    fun setListener(listener: ItemActionListener?) {
        this.listener = listener
    }

    fun getSelectedItem(): AudioOutputItem? {
        // Looks up the data entry at selectedPosition through ObjectUtils.safeGet.
        return ObjectUtils.safeGet(getData(), selectedPosition)
    }

    /**
     * Identities are rebuilt with each list so updateSelectedMode maps onto current positions.
     * The position follows the first selected item, or is -1 when no item is selected.
     */
    override fun setList(list: Collection<AudioOutputItem>?) {
        super.setList(list)
        // A null list leaves identities null, which makes updateSelectedMode select nothing.
        identities = list?.map { it.identity() }
        if (data.firstOrNull()?.isSelected == true) {
            selectedPosition = 0
        } else {
            selectedPosition = data.indexOfFirst { it.isSelected }
        }
    }

    /**
     * onClickVolume has an empty default, so implementers may override only onClickItem.
     */
    interface ItemActionListener {
        fun onClickItem(item: AudioOutputItem)

        fun onClickVolume(item: AudioOutputItem, whichCasting: String) = Unit
    }
}
