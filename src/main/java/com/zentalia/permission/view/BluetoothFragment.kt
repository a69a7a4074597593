/*
 * Asks the user to turn Bluetooth on as one step of the permission flow. Tapping the button calls
 * enableBluetooth, which moves on to checkStoragePermission if Bluetooth is already on and
 * otherwise launches the system enable request with request code 1. onActivityResult matches that
 * code: RESULT_OK continues to the storage check, and any other result replaces this page with
 * BluetoothSettingFragment. onResume also moves on when it finds Bluetooth already enabled, for
 * example after the user turns it on outside the app.
 */
package com.zentalia.permission.view

import android.app.Activity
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

import logging.Logger

class BluetoothFragment : BasePermissionFragment() {

    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var detailView: TextView? = null
    private var nextButton: Button? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val contentView = inflater.inflate(R.layout.fragment_bluetooth, null)
        iconView = contentView.findViewById(R.id.img_bluetooth)
        titleView = contentView.findViewById(R.id.tv_bluetooth)
        detailView = contentView.findViewById(R.id.tv_bluetooth_detail)
        nextButton = contentView.findViewById(R.id.btn_next)

        titleView?.text = ThemeUtils.getLocalizedText("newadddevice_Allow_Bluetooth_access")
        val detailFormat = ThemeUtils.getLocalizedText("newadddevice_Bluetooth_access_is_needed_to_search_for_your____for_setup_")
        // The localized detail is a format string whose placeholder is filled with the
        // title_dev_add text; the !! throws if the format lookup returns null.
        detailView?.text = String.format(detailFormat!!, ThemeUtils.getLocalizedText("title_dev_add"))

        nextButton?.text = ThemeUtils.getLocalizedText("adddevice_OK")
        nextButton?.setOnClickListener {
            enableBluetooth()
        }
        updateTheme()
        setPageBackground(contentView)
        return contentView
    }

    private fun enableBluetooth() {
       // Does nothing while the fragment is detached from an activity.
       activity?: return
        if (isBluetoothEnabled()) {
            checkStoragePermission()
        } else {
            val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            // Request code 1 is the value onActivityResult checks for.
            startActivityForResult(intent, 1)
        }

    }

    private fun updateTheme() {
        LPFontUtils.getInstance().applyFont(titleView, LPFontUtils.LP_Enum_Text_Type.Text_Body_Title)
        LPFontUtils.getInstance().applyFont(detailView, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal)
        LPFontUtils.getInstance().applyFont(nextButton, LPFontUtils.LP_Enum_Text_Type.Text_Button)

        titleView?.setTextColor(ThemeColors.whiteBg)
        detailView?.setTextColor(ThemeColors.grayHint)

        var tempColor = ThemeColors.primaryHighlight
        // The icon is tinted with primaryHighlight; if no drawable comes back, the icon from the
        // layout stays.
        var mBitmap = ThemeUtils.getDrawableWithAlpha("setup_icon_bluetooth",tempColor)
        if(mBitmap!=null){
            iconView?.setImageDrawable(mBitmap)
        }

        /** set next button tint-background&textcolor */
        var segcolors: ColorStateList? = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted)
        var segbg = ThemeUtils.mutateDrawable(resources.getDrawable(R.drawable.btn_background))
        segbg = if (segcolors != null) {
            ThemeUtils.tintDrawable(segbg, segcolors)
        } else {
            segbg
        }

        if (segbg != null) {
            // Bounds are set to the drawable's minimum size before it becomes the button
            // background.
            segbg.setBounds(0, 0, segbg.minimumWidth, segbg.minimumHeight)
            nextButton?.setBackground(segbg)
            nextButton?.setTextColor(ThemeColors.whiteDivider)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                checkStoragePermission()
            } else {
                // Any result other than RESULT_OK, including a declined dialog, moves to the
                // manual-settings page.
                replaceFragment(BluetoothSettingFragment(), false)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()
        activity?:return
        Logger.e("Location", "BluetoothFragment:onResume: notDetermined")
        // Checks the Bluetooth state on every resume, so returning with it enabled skips the
        // button tap.
        if (isBluetoothEnabled()){
            Logger.e("Location", "BluetoothFragment:onResume: authorized")
            checkStoragePermission()
        }
    }
}
