/*
 * Screen that lists the audio outputs of the selected device and shows settings panels for the
 * chosen output below the list. onInitView sets up the title bar, the list and the SPDIF delay
 * panel. It sets up the digital filter panel only when AudioDigitalFilterApi reports support for
 * the device. The fragment implements the adapter's listener, so item clicks arrive in
 * onClickItem, which shows or hides both panels for the clicked output. deviceItem is read once
 * and shared by all of these checks, and the list is destroyed in onDestroy.
 */
package com.galsaza.view.pagesdevcenter.audioOutput.ui

import com.zentalia.ixbenix.common.app.XFragment
import com.zentalia.ixbenix.common.utils.showIf
import com.galsaza.databinding.FragmentAudioOutputBinding
import com.galsaza.triangle.R
import com.galsaza.utils.AppearanceUtils
import com.galsaza.view.pagesdevcenter.audioOutput.data.api.AudioDigitalFilterApi
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.AudioOutputItem
import com.galsaza.view.pagesdevcenter.audioOutput.ui.adapter.AudioOutputAdapter
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils.DeviceUtils
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import app.lang.ThemeUtils

class AudioOutputFragment : XFragment<FragmentAudioOutputBinding>(), AudioOutputAdapter.ItemActionListener {

    /**
     * Captured once when the fragment is created and used by every panel check below.
     */
    private val deviceItem = DeviceUtils.getSelectedDevice()

    override fun onInitView(viewBinding: FragmentAudioOutputBinding) {
        fullscreen()
        initTitleBar(ThemeUtils.getLocalizedText("devicelist_Audio_output"))
            .setBackListener { FragmentNavigator.popOne(this) }
        viewBinding.apply {
            listView.init(this@AudioOutputFragment, DeviceUtils.getSelectedDevice(), false, this@AudioOutputFragment)
            listView.setRvBackground(R.drawable.bg_ticket_item, R.color.color_10ffffff)
            spdifDelay.init(deviceItem)
            // handleDigitalFilter uses the same guard, so the digitalFilter panel is never toggled
            // unless it was initialised here.
            if (AudioDigitalFilterApi.supportsDigitalFilter(deviceItem)) {
                digitalFilter.init(deviceItem)
            }
        }
    }

    override fun onInitListener(viewBinding: FragmentAudioOutputBinding) {

    }

    override fun onResume() {
        super.onResume()
        AppearanceUtils.applyTo(viewBinding.root)
    }

    override fun onClickItem(item: AudioOutputItem) {
        handleSpdifDelay(item)
        handleDigitalFilter(item)
    }

    private fun handleSpdifDelay(item: AudioOutputItem) {
        val visible = item.supportSpdifDelay(deviceItem)
        // Outputs without SPDIF delay support hide the panel, and the output type is only pushed
        // to the panel when it is shown.
        viewBinding.spdifDelay.showIf(visible)
        if (visible) {
            viewBinding.spdifDelay.setOutputType(item.outputType)
        }
    }

    private fun handleDigitalFilter(item: AudioOutputItem) {
        if (!AudioDigitalFilterApi.supportsDigitalFilter(deviceItem)) return
        val visible = item.supportDigitalFilter(deviceItem)
        viewBinding.digitalFilter.setVisible(visible)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewBinding.listView.destroy()
    }
}
