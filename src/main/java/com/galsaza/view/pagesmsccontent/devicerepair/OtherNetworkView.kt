/*
 * Builds the screen shown when the device and the phone sit on different networks. createView
 * inflates the layout, and bindViews fills in its two texts and its cancel button. setDeviceItem
 * has to be called before bindViews, because the device name is read only while the first text is
 * formatted. The listener, by contrast, is read only when cancel is pressed, so it may be set at
 * any time before then.
 */
package com.galsaza.view.pagesmsccontent.devicerepair

import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.settings.ThemeColors
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.triangle.R
import com.galsaza.utils.ClickableTextBuilder
import com.galsaza.utils.TouchUtils
import app.lang.ThemeUtils

class OtherNetworkView(private val activity: FragmentActivity) {

    private var deviceItem: DeviceItem? = null
    private var listener: DeviceRepairCallback? = null

    fun createView(): View {
        // The layout is inflated with no parent, so the root's layout_ attributes are not applied
        // and the caller must attach the returned view itself.
        val contentView = LayoutInflater.from(activity.applicationContext).inflate(R.layout.layout_other_network_view, null)
        return contentView
    }

    fun setDeviceItem(item: DeviceItem?) {
        this.deviceItem = item
    }

    fun setListener(callback: DeviceRepairCallback?) {
        this.listener = callback
    }

    fun bindViews(contentView: View?) {
        val tvInfo1 = contentView?.findViewById<TextView>(R.id.tv_info1)
        tvInfo1?.apply {
            val deviceName = deviceItem?.Name
            val originalText = ThemeUtils.getLocalizedText("NewDeviceList____and_your_mobile_device_are_connected_to_two_different_networks_")
            // The localized template takes the device name as its format argument, so the same
            // name appears in the sentence and is then picked out by setHighlightWords below.
            val text = String.format(originalText, deviceName)
            val clickableText = ClickableTextBuilder().apply {
                setText(text)
                setUnderline(false)
                setTypeface(Typeface.DEFAULT_BOLD)
                setHighlightWords(arrayOf(deviceName), ThemeColors.accentTertiary)
                setOnClick { onLinkClick(it) }
            }.build()
            setText(clickableText)
            // A fully transparent highlight color keeps the tapped span from showing a colored
            // background.
            setHighlightColor(0x00000000)
            setTextColor(ThemeColors.whitePlain)
            val fontSize = WAApplication.sResources.getDimension(R.dimen.font_16)
            val scaledSize = TabletUtils.h(fontSize)
            // getDimension already returns pixels, and the value from TabletUtils.h is applied in
            // pixel units, so no further density scaling happens here.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledSize)
            // Without LinkMovementMethod, the clickable spans built above would not receive taps.
            movementMethod = LinkMovementMethod.getInstance()
        }

        val tvInfo2 = contentView?.findViewById<TextView>(R.id.tv_info2)
        tvInfo2?.apply {
            val sameNameText = ThemeUtils.getLocalizedText("NewDeviceList_If_the_two_different_networks_have_the_same_network_name__please_name_your_two_networks_differently_")
            val sameNetworkText = ThemeUtils.getLocalizedText("NewDeviceList_Please_connect_your_mobile_device_to_the_same_network_as_your_WiiM_device_when_using_it_")
            // The two localized messages are joined with a blank line between them and set as
            // plain, non-clickable text.
            val fullStr = sameNameText + "\n\n" + sameNetworkText
            text = fullStr
            setTextColor(ThemeColors.whitePlain)
            val fontSize = WAApplication.sResources.getDimension(R.dimen.font_14)
            val scaledSize = TabletUtils.h(fontSize)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledSize)
        }

        val btnCancel = contentView?.findViewById<Button>(R.id.btn_cancel)
        btnCancel?.apply {
            text = ThemeUtils.getLocalizedText("devicelist_Cancel")
            setTextColor(ThemeColors.whitePlain)
            TouchUtils.setPressFeedback(this) {
                onCancelClicked(it)
            }
        }

    }

    // Clicks on the highlighted device name are ignored.
    private fun onLinkClick(index: Int) {

    }

    /**
     * Cancel is the only press that reaches the callback; with no listener set, it does nothing.
     */
    private fun onCancelClicked(it: View) {
        listener?.onCancel()
    }
}
