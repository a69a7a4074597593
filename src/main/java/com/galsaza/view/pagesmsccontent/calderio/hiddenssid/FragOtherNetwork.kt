/*
 * Lets the user type an SSID and password for a network that is not in the scan list, with the
 * security type held in an activity-scoped APViewModel. onCreate resets the security type to WPA2
 * and preloads the SSID from ApSsidHolder. onCreateView builds the header, fields and theme.
 * Tapping the security row opens FragSelectSecurity, which shares the same view model. Text
 * watchers keep the ssid and password fields current and re-check isFormValid after each edit to
 * enable or disable Next. Next first confirms the phone is still on the setup network, then hands
 * an ApScanItem and the password to LinkDeviceAddActivity and moves to the connecting step.
 */
package com.galsaza.view.pagesmsccontent.calderio.hiddenssid

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.fragment.app.activityViewModels
import codec.SsidCodec
import com.galsaza.app.WAApplication
import com.galsaza.model.ApScanItem
import com.galsaza.triangle.R
import com.galsaza.utils.SsidUtils
import com.galsaza.utils.WiFiUtils
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectLinkBase
import com.galsaza.view.pagesmsccontent.calderio.hiddenssid.viewModel.APViewModel
import com.galsaza.view.pagesmsccontent.calderio.hiddenssid.viewModel.AuthKey
import app.lang.ThemeUtils
import device.label.DeviceLabels
import app.settings.ThemeColors
import wifi.security.ApSsidHolder

class FragOtherNetwork : FragDirectLinkBase() {
    private lateinit var cview: View
    private lateinit var mActivity: LinkDeviceAddActivity
    private var btnNext: Button? = null
    private val apViewModel: APViewModel by activityViewModels()
    lateinit var etSsid: EditText
    lateinit var etPassword: EditText
    lateinit var tvSecurity: TextView
    /**
     * Kept on the fragment rather than only in the EditText, so initView can put the value back
     * whenever the view is rebuilt.
     */
    private var ssid: String = ""
    private var password: String = ""

    private fun onSecurityClick(view: View?) {
        mActivity.showFragment(FragSelectSecurity(), true)
    }

    private fun onNextClick(view: View?) {
        val linkActivity = activity as LinkDeviceAddActivity
        val fromLinkSsid = LinkDeviceAddActivity.targetSsid
        val currentSsid = WiFiUtils.getCurrentSsid()
        // If the phone has left the setup network, the form is not submitted; a toast reads
        // "<reconnect text> <target ssid> <continue text>".
        if(fromLinkSsid != currentSsid) {
            var message = ThemeUtils.getLocalizedText("adddevice_Please_reconnect") + " "
            message += "$fromLinkSsid "
            message += ThemeUtils.getLocalizedText("adddevice_to_continue_configure_process")
            WAApplication.sInstance.showToast(linkActivity, true, message)
            return
        }

        val name = apViewModel.authLiveData.value
        val scanItem = ApScanItem().apply {
            this.SSID = SsidUtils.encode(ssid.toByteArray())
            this.Encry = ""
            // Looks up the selected auth name in authTypeNames, which gives null if the name is
            // missing or no value is set.
            this.Auth = AuthKey.authTypeNames[name]
            this.Channel = -1
        }
        // The result is passed on through a static on the activity and through its wifiPassword
        // field, which the connecting step reads.
        LinkDeviceAddActivity.selectedApScan = scanItem
        linkActivity.wifiPassword = password
        linkActivity.showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECTEZ4_CONNECTING)
    }

    private fun onPasswordToggle(buttonView: CompoundButton?, isChecked: Boolean) {
        hideKeyboard(etPassword)
        if (isChecked) {
            etPassword.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
        } else {
            etPassword.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
        }
        // Changing inputType can move the cursor, so it is put back at the end of the typed
        // password.
        etPassword.setSelection(etPassword.text.length)
    }

    fun getNextButton(): Button? {
        return btnNext
    }

    override fun bindSlots() {
        cview.findViewById<TextView>(R.id.tv_security)?.setOnClickListener {
            this.onSecurityClick(it)
        }
        btnNext?.setOnClickListener {
            this.onNextClick(it)
        }
    }

    /**
     * Needs a non-empty SSID, plus a password that fits the auth type. None needs no password, WEP
     * needs at least 1 character, and PSK types need at least 8. Under WPA2, "1234567" (7 chars)
     * fails and "12345678" passes. A null or unrecognised auth name fails, because isPskAuth is
     * only accepted when it returns exactly true.
     */
    fun isFormValid(): Boolean {
        val authName: String? = apViewModel.authLiveData.value
        val passwordLength: Int = password.length
        val ssidLength: Int = ssid.length
        if (ssidLength <= 0) {
            return false
        }
        if (authName == AuthKey.None || (authName == AuthKey.WEP && passwordLength > 0) || (AuthKey.isPskAuth(authName) == true && passwordLength >= 8)) {
            return true
        }
        return false
    }

    override fun initView() {
        etSsid = cview.findViewById(R.id.et_ssid)!!
        etPassword = cview.findViewById(R.id.et_password)!!
        tvSecurity = cview.findViewById(R.id.tv_security)!!
        btnNext = cview.findViewById(R.id.btn_next)!!

        cview.findViewById<ToggleButton>(R.id.pwd_toggle)?.setOnCheckedChangeListener { compoundButton, flag ->
            this.onPasswordToggle(compoundButton, flag)
        }

        // Set before the watchers are attached, so restoring the SSID does not trigger them;
        // updateTheme sets Next's first enabled state instead.
        etSsid.setText(ssid)

        etSsid.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val newSsid = s?.toString()?.toByteArray()
                // The typed text is converted to bytes and passed through SsidCodec.decode before
                // being stored as ssid.
                ssid = SsidCodec.decode(newSsid)
                getNextButton()?.isEnabled = isFormValid()
            }
        })
        etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                password = s?.toString() ?: ""
                getNextButton()?.isEnabled = isFormValid()
            }
        })

        val authName = apViewModel.authLiveData.value
        // Read once when the view is built, so a change of auth type only shows or hides the
        // password row when the view is rebuilt.
        cview.findViewById<View>(R.id.password_layout)?.visibility =
            if (authName == AuthKey.None) {
                View.GONE
            } else {
                View.VISIBLE
            }

        tvSecurity.text = authName
    }

    override fun onClickPrev() {
        super.onClickPrev()
        FragmentNavigator.popTopFragment(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is shared with the activity, so this overwrites any earlier choice each
        // time the fragment is created.
        apViewModel.authLiveData.value = AuthKey.WPA2
        ssid = ApSsidHolder.getSsid()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        cview = inflater.inflate(R.layout.frag_setup_other_network, null)
        mActivity = activity as LinkDeviceAddActivity
        bindSlots4StepPrevNext(cview)
        showHeaderTitleView(cview, true)
        showPrevViewInVisible(cview, true)
        showNextViewInVisible(cview, false)
        setHeaderTitle(cview, DeviceLabels.localize("newadddevice_Other_Network"))
        initView()
        bindSlots()
        updateTheme()
        return cview
    }

    fun updateTheme() {
        applyThemeToStep(cview)

        // nextButton
        val drawable = ThemeUtils.getLayeredDrawable(
            "btn_background", ThemeColors.accentSecondary,
            "btn_background", ThemeColors.greenMuted
        )
        if (drawable != null) {
            btnNext?.setBackground(drawable)
        }
        btnNext?.setTextColor(ThemeColors.whiteDivider)
        // The watchers only react to later edits, so this sets whether Next starts enabled: for
        // example, a preloaded SSID with an empty WPA2 password starts disabled.
        btnNext?.isEnabled = isFormValid()

        // labels
        cview.findViewById<TextView>(R.id.ssid_label)?.setTextColor(ThemeColors.whiteBg)
        cview.findViewById<TextView>(R.id.security_label)?.setTextColor(ThemeColors.whiteBg)
        cview.findViewById<TextView>(R.id.password_label)?.setTextColor(ThemeColors.whiteBg)

        // fields
        etSsid.setTextColor(ThemeColors.whiteBg)
        etSsid.setHintTextColor(ThemeColors.grayHint)
        tvSecurity.setTextColor(ThemeColors.whiteBg)
        etPassword.setTextColor(ThemeColors.whiteBg)
        etPassword.setHintTextColor(ThemeColors.grayHint)

        // icons
        cview.findViewById<ImageView>(R.id.iv_more)?.imageTintList = ColorStateList.valueOf(ThemeColors.whiteBg)
        cview.findViewById<ToggleButton>(R.id.pwd_toggle)?.backgroundTintList = ColorStateList.valueOf(ThemeColors.whiteBg)
    }
}
