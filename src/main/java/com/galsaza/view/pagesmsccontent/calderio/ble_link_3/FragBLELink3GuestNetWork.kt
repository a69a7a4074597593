/*
 * Shows a warning that the chosen Wi-Fi looks like a guest network during BLE device linking, and
 * lets the user either continue with it or pick another network. The host must call setSelection,
 * setApItems and setDevice before the view is created, because initView reads the selected AP and
 * device once to build the label and icon. The click handlers also dereference the selected AP
 * with !!. Continuing saves the password and hands device, credentials and AP to
 * FragBLELink3Connecting. Changing hands the current SSID, device and full AP list to
 * FragBLELink3SelectNetwork. Either way, the LinkDeviceAddActivity host shows the next screen.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_3

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.lang.TextViewHelper
import app.lang.ThemeUtils
import app.settings.FeatureFlags
import app.settings.ThemeColors
import app.storage.WifiPasswordStore
import com.lp.ble.entity.BleDeviceInfo
import com.lp.ble.manager.ApItem
import com.galsaza.app.WAApplication
import com.galsaza.triangle.R
import com.galsaza.utils.CircularProgressBar.developer.SimpleProgressBar
import com.galsaza.utils.ClickableTextBuilder
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity

class FragBLELink3GuestNetWork : FragBLELink3Base() {
    private var productImage: ImageView? = null
    private var labelText: TextView? = null
    private var loadProgress: SimpleProgressBar? = null

    private var yesButton: Button? = null
    private var changeButton: Button? = null
    private var selectedAp: com.lp.ble.manager.ApItem? = null
    private var password: String? = null
    private var device: BleDeviceInfo? = null
    private var ssidLabel = ""
    private var passwordLabel = ""
    /**
     * Defaults to an empty list, so the select screen gets no APs if setApItems was never called.
     */
    private var apItems: List<com.lp.ble.manager.ApItem> = ArrayList()
    private var linkSender: WifiPasswordStore? = null

    /**
     * Runs from onCreateView after initView has looked up the buttons; if it ran earlier, the safe
     * calls would skip and no listeners would be attached.
     */
    override fun bindSlots() {
        super.bindSlots()
        yesButton?.setOnClickListener { onConnectClick(it) }
        changeButton?.setOnClickListener { v -> onChangeClick(v) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The store needs the activity, so it is built here; onConnectClick reaches it through a
        // safe call, so a missing store just skips saving.
        linkSender = WifiPasswordStore(getActivity())
    }

    /**
     * Throws if no AP was selected. The password is stored under the raw ssid only when that ssid
     * is non-empty.
     */
    private fun onConnectClick(v: View?) {
        if (!TextUtils.isEmpty(selectedAp!!.ssid)) {
            linkSender?.savePassword(selectedAp!!.ssid, password)
        }
        val connectingFragment = FragBLELink3Connecting()
        connectingFragment.setConnectEntity(device)
        val connectDevice = device
        if (connectDevice != null) {
            // The raw ssid is sent when the device asks for it, otherwise displaySSID. For
            // example, an AP with a raw ssid differing from its displaySSID "Cafe" is sent as
            // "Cafe" unless usesRawSsid() is true. With no device set, displaySSID is used.
            if (connectDevice.usesRawSsid()) {
                connectingFragment.setWifiCredentials(
                    selectedAp!!.ssid,
                    password
                )
            } else {
                connectingFragment.setWifiCredentials(
                    selectedAp!!.displaySSID,
                    password
                )
            }
        } else {
            connectingFragment.setWifiCredentials(selectedAp!!.displaySSID, password)
        }
        connectingFragment.setApItem(selectedAp)
        // Throws ClassCastException if the host activity is not LinkDeviceAddActivity.
        val activity = getActivity() as LinkDeviceAddActivity
        activity.showFragment(connectingFragment, false)
    }

    private fun onChangeClick(v: View?) {
        openSelectNetwork()
    }

    private fun openSelectNetwork() {
        val fragSelect = FragBLELink3SelectNetwork()
        // Preselects the current network and passes the whole AP list, so the user can choose
        // among the same scan results.
        fragSelect.setSelectedSsid(selectedAp!!.ssid)
        fragSelect.setApInfo(device)
        fragSelect.setApItems(apItems)
        fragSelect.skipPassword = false
        val activity = getActivity() as LinkDeviceAddActivity
        activity.showFragment(fragSelect, false)
    }

    /**
     * Only stores references; later calls are not reflected in an already built label.
     */
    fun setSelection(apItem: com.lp.ble.manager.ApItem?, password: String?) {
        selectedAp = apItem
        this.password = password
    }

    fun setApItems(apItems: List<com.lp.ble.manager.ApItem>) {
        this.apItems = apItems
    }

    fun setDevice(device: BleDeviceInfo?) {
        this.device = device
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates without a parent. initView must run first, since bindSlots and initUtils use
        // the views it finds.
        rootView = inflater.inflate(R.layout.frag_blelink3_guest_network, null)
        initView()
        bindSlots()
        initUtils()
        bindSlots4StepPrevNext(rootView)
        onBleScanReady()
        return rootView
    }

    override fun initUtils() {
        super.initUtils()
        applyThemeToStep(rootView)
        // The pressed-state colours come from two theme colours. The button drawable is tinted
        // only when this list exists.
        val pressed: ColorStateList? = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted)
        var bg: Drawable? = ThemeUtils.wrapDrawable(WAApplication.sResources.getDrawable(R.drawable.btn_background))
        if (pressed != null) {
            bg = ThemeUtils.mutateAndTint(bg, pressed)
        }
        // The background is applied only under the tintActionButtons flag, but the text colour is
        // set whenever both drawable and button exist.
        if (bg != null && yesButton != null) {
            bg.setBounds(0, 0, bg.getMinimumWidth(), bg.getMinimumHeight())
            if (FeatureFlags.tintActionButtons) {
                yesButton?.setBackground(bg)
            }
            yesButton?.setTextColor(ThemeColors.whiteDivider)
        }
    }

    override fun initView() {
        super.initView()
        if (FeatureFlags.showNextButton) {
            styleNextButton(rootView, true)
        } else {
            showNextViewInVisible(rootView, false)
        }
        showPrevViewInVisible(rootView, false)
        showHeaderTitleView(rootView, false)
        setHeaderTitle(rootView, ThemeUtils.getLocalString(""))

        // 绑定控件
        yesButton = rootView?.findViewById<View>(R.id.btn_yes) as Button?
        changeButton = rootView?.findViewById<View>(R.id.btn_change) as Button?
        labelText = rootView?.findViewById<View>(R.id.tv_label_1) as TextView?
        productImage = rootView?.findViewById<View>(R.id.iv_product) as ImageView?
        loadProgress = rootView?.findViewById<View>(R.id.anim_load) as SimpleProgressBar?

        // 多语言
        yesButton?.setText(ThemeUtils.getLocalString("devicelist_Yes"))
        if (changeButton != null) {
            changeButton!!.setBackground(null)
            changeButton!!.setText(ThemeUtils.getLocalString("newadddevice_Choose_a_different_Wi_Fi"))
            changeButton!!.setTextColor(ThemeColors.whiteDivider)
        }
        if (labelText != null) {
            // With no selection the formatted text gets an empty SSID. Otherwise, for example
            // "Cafe" is put into the localized sentence and that substring is coloured
            // primaryColor.
            val ssid = if (selectedAp != null) selectedAp!!.displaySSID else ""
            val rawText = ThemeUtils.getLocalString("newadddevice_It_seems_that_you_re_connecting_your_device_to_a_guest_Wi_Fi_")
            // Throws if the localized string lookup returns null.
            val bodyText = String.format(rawText!!, ssid)
            val builder = ClickableTextBuilder()
            builder.setContent(bodyText)
            builder.highlight(ssid, ThemeColors.primaryColor)
            builder.setTextSize(WAApplication.sInstance.getResources().getDimension(R.dimen.font_14))
            builder.setUnderline(false)
            builder.setClickListener(null)
            TextViewHelper.setText(labelText, builder.build(), 0)
            // LinkMovementMethod lets the builder's spans receive touches, and the transparent
            // highlight hides the tap tint.
            labelText!!.setHighlightColor(Color.TRANSPARENT)
            labelText!!.setMovementMethod(LinkMovementMethod.getInstance())
            labelText!!.setTextColor(ThemeColors.whiteBg)
        }
        if (productImage != null) {
            // getDeviceIcon receives the device as set, possibly null.
            productImage!!.setImageDrawable(getDeviceIcon(device))
        }
    }

    /**
     * Nothing is rebuilt on resume, so the label and icon keep the values read when the view was
     * created.
     */
    override fun onResume() {
        super.onResume()
    }
}
