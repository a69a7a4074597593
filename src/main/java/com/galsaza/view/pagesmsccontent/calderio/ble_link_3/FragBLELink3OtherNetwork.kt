/*
 * Collects Wi-Fi credentials for a network the user types in and passes them to the BLE connecting
 * step. onCreate resets the shared APViewModel's auth type to WPA2 and loads the SSID.
 * onCreateView then inflates the layout, fills labels and fields, wires listeners and applies
 * theme colours, in that order. Text watchers copy each input into the ssid, password and username
 * fields and rerun isNextEnabled, so the Next button follows the rules of the current auth type.
 * onNextClick packs these values into an ApItem and shows FragBLELink3Connecting.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_3

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.ToggleButton

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels

import app.lang.ThemeUtils
import app.settings.FeatureFlags
import app.settings.ThemeColors

import com.lp.ble.entity.BleDeviceInfo
import com.lp.ble.manager.ApItem
import com.galsaza.app.WAApplication
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity
import com.galsaza.view.pagesmsccontent.calderio.hiddenssid.FragSelectSecurity
import com.galsaza.view.pagesmsccontent.calderio.hiddenssid.viewModel.APViewModel
import com.galsaza.view.pagesmsccontent.calderio.hiddenssid.viewModel.AuthKey

import codec.ByteCodec
import device.label.DeviceLabels
import adapt.AdaptRootHost
import wifi.security.ApSsidHolder

class FragBLELink3OtherNetwork : FragBLELink3Base(), AdaptRootHost {

    /**
     * Scoped to the activity, so this fragment and the other fragments of LinkDeviceAddActivity
     * share one authLiveData. That value drives field visibility, validation and the auth name
     * sent on Next.
     */
    private val viewModel: APViewModel by activityViewModels()

    private lateinit var mActivity: LinkDeviceAddActivity
    private var bleDevice: BleDeviceInfo? = null
    /**
     * Holds the SSID after it passes through ByteCodec. onCreate seeds it before the view exists,
     * and initView copies it into the input.
     */
    var ssid: String = ""
    var password: String = ""
    var username: String = ""

    private var ssidLabel: TextView? = null
    private var ssidInput: EditText? = null
    private var securityLabel: TextView? = null
    private var securityValue: TextView? = null
    private var passwordLabel: TextView? = null
    private var passwordInput: EditText? = null
    private var usernameLayout: ConstraintLayout? = null
    private var usernameLabel: TextView? = null
    private var usernameInput: EditText? = null
    /**
     * Public for reading only. It is assigned once in initView, and its enabled state is
     * recomputed on every edit and in updateTheme.
     */
    var nextButton: Button? = null
        private set

    override fun getAdaptRootView(): View? {
        return rootView?.findViewById(R.id.contentContainer)
    }

    override fun initUtils() {
        super.initUtils()
    }

    override fun initView() {
        ssidInput = rootView.findViewById(R.id.et_ssid)
        passwordInput = rootView.findViewById(R.id.et_password)
        securityValue = rootView.findViewById(R.id.tv_security)
        nextButton = rootView.findViewById(R.id.btn_next)
        ssidLabel = rootView.findViewById(R.id.ssid_label)
        securityLabel = rootView.findViewById(R.id.security_label)
        passwordLabel = rootView.findViewById(R.id.password_label)
        usernameLayout = rootView.findViewById(R.id.username_layout)
        usernameLabel = rootView.findViewById(R.id.username_label)
        usernameInput = rootView.findViewById(R.id.et_username)

        ssidLabel?.text = ThemeUtils.getLocalizedText("newadddevice_Network_name_")
        ssidInput?.hint = ThemeUtils.getLocalizedText("adddevice_Please_enter_name")
        securityLabel?.text = ThemeUtils.getLocalizedText("newadddevice_Security_")
        passwordLabel?.text = ThemeUtils.getLocalizedText("adddevice_Password_")
        passwordInput?.hint = ThemeUtils.getLocalizedText("newadddevice_Enter_password_")
        nextButton?.text = ThemeUtils.getLocalizedText("adddevice_Next")
        usernameLabel?.apply {
            setTextColor(ThemeColors.whiteBg)
            text = ThemeUtils.getLocalizedText("newadddevice_Username_")
        }

        val pwdToggle = rootView.findViewById<ToggleButton>(R.id.pwd_toggle)
        // Switching the variation flag shows or masks the password. setSelection then puts the
        // caret back at the end of the current text.
        pwdToggle?.setOnCheckedChangeListener { _, isChecked ->
            hideKeyboard(passwordInput)
            passwordInput?.let { input ->
                if (isChecked) {
                    input.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
                } else {
                    input.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                }
                input.setSelection(input.text.length)
            }
        }

        // This runs before the watchers are attached, so the preloaded SSID does not trigger them.
        // updateTheme computes the first enabled state later.
        ssidInput?.setText(ssid)

        // Keep next button state reactive to input.
        ssidInput?.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The stored ssid is the ByteCodec result of the text's bytes, not the raw text.
                // onNextClick still reads the raw field for the display name.
                ssid = ByteCodec.bytesToString(s?.toString()?.toByteArray())!!
                nextButton?.isEnabled = isNextEnabled()
            }
        })
        passwordInput?.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                password = s?.toString() ?: ""
                nextButton?.isEnabled = isNextEnabled()
            }
        })
        usernameInput?.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                username = s?.toString() ?: ""
                nextButton?.isEnabled = isNextEnabled()
            }
        })

        // Reflect current auth model and toggle fields accordingly.
        val security = viewModel.authLiveData.value
        rootView.findViewById<View>(R.id.password_layout)?.visibility =
            if (security == AuthKey.None) View.GONE else View.VISIBLE
        usernameLayout?.visibility =
            if (security == AuthKey.WPA_Enterprise || security == AuthKey.WPA2_Enterprise) View.VISIBLE else View.GONE

        securityValue?.text = security
    }

    private fun onSecurityClick(view: View) {
        // Shows the security picker through the activity. The picker belongs to the hiddenssid
        // package, which also owns the shared APViewModel.
        mActivity.showFragment(FragSelectSecurity(), true)
    }

    /**
     * For types other than the Enterprise ones, the SSID must be non-empty. Then None accepts any
     * password, WEP needs at least one character, and types for which AuthKey.isPskAuth is true
     * need at least eight. For example, SSID "Home" with a 7-character PSK password gives false,
     * and with 8 characters gives true. Enterprise types only need the SSID, username and password
     * to be non-empty.
     */
    fun isNextEnabled(): Boolean {
        val security = viewModel.authLiveData.value
        val passwordLength = password.length
        val ssidLength = ssid.length
        val passwordOk = if (ssidLength > 0) {
            security == AuthKey.None ||
                security == AuthKey.WEP && passwordLength > 0 ||
                AuthKey.isPskAuth(security) && passwordLength >= 8
        } else {
            false
        }

        return if (security != AuthKey.WPA_Enterprise && security != AuthKey.WPA2_Enterprise) {
            passwordOk
        } else {
            !(ssid.isEmpty() || username.isEmpty() || password.isEmpty())
        }
    }

    /**
     * Stored as given and handed unchanged to FragBLELink3Connecting in onNextClick. It stays null
     * if this is never called.
     */
    fun setBleDevice(bleDevice: BleDeviceInfo) {
        this.bleDevice = bleDevice
    }

    private fun onNextClick(view: View) {
        val activity = getActivity() as LinkDeviceAddActivity
        val security = viewModel.authLiveData.value
        // The activity keeps its own copy of the password, alongside the one passed to the next
        // fragment.
        activity.wifiPassword = password

        // SSID uses the ByteCodec-processed value, while DisplaySSID uses the raw input text. The
        // auth name is looked up in AuthKey.authTypeNames for the current type, and the identity
        // carries the Enterprise username.
        val apItem = ApItem().apply {
            setSsid(this@FragBLELink3OtherNetwork.ssid)
            setEncry("")
            setAuth(AuthKey.authTypeNames[security])
            setChannel(-1)
            setDisplaySSID(ssidInput?.text.toString())
            setIdentity(this@FragBLELink3OtherNetwork.username)
        }

        val nextFragment = FragBLELink3Connecting().apply {
            setConnectEntity(this@FragBLELink3OtherNetwork.bleDevice)
            setWifiCredentials(this@FragBLELink3OtherNetwork.ssid, this@FragBLELink3OtherNetwork.password)
            setApItem(apItem)
            setOtherNetwork(true)
        }

        mActivity.showFragment(nextFragment, false)
    }

    /**
     * tv_security is the same view initView stored in securityValue. onCreateView calls this after
     * initView, so nextButton is already assigned here.
     */
    override fun bindSlots() {
        val securityValue = rootView.findViewById<TextView>(R.id.tv_security)
        securityValue?.setOnClickListener { v -> onSecurityClick(v) }
        nextButton?.setOnClickListener { v -> onNextClick(v) }
    }
    override fun onClickPrev() {
        super.onClickPrev()
        // After the base class handling, this removes the top fragment from the activity's
        // fragment stack.
        FragmentNavigator.popTopFragment(getActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.frag_setup_other_network, null)
        // The cast requires the host to be a LinkDeviceAddActivity. onSecurityClick and
        // onNextClick later use mActivity to show fragments.
        mActivity = getActivity() as LinkDeviceAddActivity
        bindSlots4StepPrevNext(rootView)
        showHeaderTitleView(rootView, true)
        showPrevViewInVisible(rootView, true)
        // FeatureFlags.showNextStep decides whether the step's header Next control is styled or
        // hidden.
        if (FeatureFlags.showNextStep) {
            styleNextButton(rootView, true)
        } else {
            showNextViewInVisible(rootView, false)
        }
        setHeaderTitle(
            rootView,
            DeviceLabels.localize("newadddevice_Other_Network")
        )

        // Order matters. initView needs rootView and the SSID loaded in onCreate, bindSlots needs
        // the views found by initView, and updateTheme sets the first Next state.
        initView()
        bindSlots()
        initUtils()
        updateTheme()
        return rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each time onCreate runs, the activity-scoped auth type is set back to WPA2, even if
        // another fragment changed it earlier.
        viewModel.authLiveData.value = AuthKey.WPA2
        ssid = ApSsidHolder.getSsid()
    }

    fun updateTheme() {
        applyThemeToStep(rootView)
        applyPasswordToggleIcon()
        rootView.findViewById<View>(R.id.easy_link_step_btm)?.setBackgroundColor(ThemeColors.darkBg)
        rootView.findViewById<TextView>(R.id.vtxt_title)?.setTextColor(ThemeColors.whiteHighlight)
        val nextDrawable = ThemeUtils.getLayeredDrawable(
            "btn_background",
            ThemeColors.accentSecondary,
            "btn_background",
            ThemeColors.greenMuted
        )
        // The layered drawable replaces the button background only when it loads and
        // FeatureFlags.customButtonBackground is on. Otherwise the layout's background stays.
        if (nextDrawable != null && FeatureFlags.customButtonBackground) {
            nextButton?.background = nextDrawable
        }
        nextButton?.setTextColor(ThemeColors.whiteDivider)
        nextButton?.apply {
            // Sets the first enabled state, because the watchers only react to later edits.
            isEnabled = isNextEnabled()
        }
        ssidInput?.setTextColor(ThemeColors.whiteBg)
        passwordInput?.setTextColor(ThemeColors.whiteBg)
        securityValue?.setTextColor(ThemeColors.whiteBg)
        ssidLabel?.setTextColor(ThemeColors.whiteBg)
        securityLabel?.setTextColor(ThemeColors.whiteBg)
        passwordLabel?.setTextColor(ThemeColors.whiteBg)
    }

    private fun applyPasswordToggleIcon() {
        val eye = ThemeUtils.wrapDrawable(
            ThemeUtils.loadDrawable(WAApplication.sInstance, 0, "select_icon_pwd_shower_ggmm")
        )
        // The same grayHint colour is given for both states, so the eye icon looks the same
        // whether the password is shown or hidden. The toggle keeps its old background if tinting
        // returns null.
        val colorList = ThemeUtils.createCheckedColorList(ThemeColors.grayHint, ThemeColors.grayHint)
        val colored = ThemeUtils.tintDrawable(eye, colorList)
        if (colored != null) {
            rootView.findViewById<ToggleButton>(R.id.pwd_toggle)?.background = colored
        }
    }
}
