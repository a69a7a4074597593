/*
 * Fallback page shown when the user declines the Bluetooth enable request: it lists manual steps
 * and offers a button to try again. The button calls openBluetoothSettings, which launches the
 * system enable request with request code 1 while Bluetooth is off, or goes straight to
 * checkStoragePermission once it is on. Fonts, text colors, the tinted icon and the tinted button
 * background follow the same scheme as BluetoothFragment, except that every text here uses
 * whiteBg.
 */
package com.zentalia.permission.view

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import app.settings.ThemeColors
import app.lang.ThemeUtils

import com.skin.font.LPFontUtils
import com.galsaza.triangle.R

class BluetoothSettingFragment : BasePermissionFragment() {

    private var titleView: TextView? = null
    private var detailView: TextView? = null
    private var settingsTextView: TextView? = null
    private var settingsButton: Button? = null
    private var iconView: ImageView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val contentView = inflater.inflate(R.layout.fragment_bluetooth_settings, null)
        titleView = contentView?.findViewById(R.id.tv_bluetooth)
        detailView = contentView?.findViewById(R.id.tv_bluetooth_detail)
        settingsTextView =
            contentView?.findViewById(R.id.tv_bluetooth_settings)
        settingsButton = contentView?.findViewById(R.id.btn_setting)
        iconView = contentView?.findViewById(R.id.img_bluetooth)

        settingsTextView?.text = ThemeUtils.getLocalizedText(
            "1.Tap “Device settings” and choose “Permissions”\n2.Turn on “Bluetooth”\n3.Return to the This app"
        )
        titleView?.text = ThemeUtils.getLocalizedText("newadddevice_Allow_Bluetooth_access")
        val detailFormat = ThemeUtils.getLocalizedText("newadddevice_Bluetooth_access_is_needed_to_search_for_your____for_setup_")
        // Uses the same format and title_dev_add argument as BluetoothFragment; the !! throws if
        // the format lookup returns null.
        detailView?.text = String.format(
            detailFormat!!,
            ThemeUtils.getLocalizedText("title_dev_add")
        )
        settingsButton?.text = ThemeUtils.getLocalizedText("newadddevice_Device_setup")

        updateTheme()
        setPageBackground(contentView)

        settingsButton?.setOnClickListener {
            openBluetoothSettings()
        }
        return contentView
    }

    fun openBluetoothSettings() {
        // Does nothing while the fragment is detached from an activity.
        activity ?: return

        // Despite the button's label, this shows the system enable dialog rather than opening the
        // settings app.
        if (!isBluetoothEnabled()) {
            val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            // Request code 1 matches the code BluetoothFragment uses for the same dialog.
            startActivityForResult(intent, 1)
        } else {
            checkStoragePermission()
        }
    }

    private fun updateTheme() {
        LPFontUtils.getInstance().applyFont(titleView, LPFontUtils.LP_Enum_Text_Type.Text_Body_Title)
        LPFontUtils.getInstance().applyFont(detailView, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal)
        LPFontUtils.getInstance().applyFont(settingsTextView, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal)
        LPFontUtils.getInstance().applyFont(settingsButton, LPFontUtils.LP_Enum_Text_Type.Text_Button)
        titleView?.setTextColor(ThemeColors.whiteBg)
        // Every text on this page uses whiteBg, whereas BluetoothFragment shows its detail text in
        // grayHint.
        detailView?.setTextColor(ThemeColors.whiteBg)
        settingsTextView?.setTextColor(ThemeColors.whiteBg)
        var tempColor = ThemeColors.primaryHighlight
        // The icon is tinted with primaryHighlight; if no drawable is returned, the layout's own
        // icon stays.
        var mBitmap = ThemeUtils.getDrawableWithAlpha("setup_icon_bluetooth",tempColor)
        if(mBitmap!=null){
            iconView?.setImageDrawable(mBitmap)
        }
        /** set button tint-background&textcolor */
        var segcolors: ColorStateList? = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted)
        var segbg = ThemeUtils.mutateDrawable(resources.getDrawable(R.drawable.btn_background))
        // Tinting happens only when a color list is returned; otherwise the button gets the
        // untinted drawable.
        segbg = if (segcolors != null) {
            ThemeUtils.tintDrawable(segbg, segcolors)
        } else {
            segbg
        }

        if (segbg != null) {
            // The drawable is sized to its minimum width and height before it is applied as the
            // button background.
            segbg.setBounds(0, 0, segbg.minimumWidth, segbg.minimumHeight)
            settingsButton?.setBackground(segbg)
            settingsButton?.setTextColor(ThemeColors.whiteDivider)
        }
    }
}
