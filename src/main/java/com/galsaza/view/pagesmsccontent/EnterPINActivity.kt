/*
 * Asks the user for a four-character PIN and sends it, encrypted, as a setting of the current
 * device. The submit button is enabled only while the field holds exactly four characters.
 * submitPin takes the device from AuthTokenUtils, encrypts the PIN with the first 16 characters of
 * the device uuid and passes a SetPinCallback to DeviceSettingAction. The callback stores any
 * returned token under that uuid, marks the device's access PIN as checked and closes the
 * activity.
 */
package com.galsaza.view.pagesmsccontent

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.settings.ThemeColors
import com.blankj.utilcode.util.ConvertUtils
import com.galsaza.action.DeviceSettingAction
import com.galsaza.databinding.ActivityEnterPinBinding
import com.galsaza.model.DeviceItem
import com.galsaza.utils.AuthTokenUtils
import crypto.CryptoUtils
import logging.Logger
import app.net.HttpResult
import app.net.NoOpCallback
import org.json.JSONObject
import player.PlayerController
import app.lang.ThemeUtils

class EnterPINActivity : AppCompatActivity() {
    private var binding: ActivityEnterPinBinding? = null

    private fun setupListeners() {
        binding?.button?.setEnabled(false)
        binding?.editPin?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(sb: Editable?) {
                // Counts characters, not digits, so the button is enabled at length 4 whatever was
                // typed.
                binding?.button?.setEnabled((sb?.length ?: 0) == 4)
            }
        })
        binding?.button?.setOnClickListener { view: View? -> this@EnterPINActivity.submitPin() }
    }

    fun submitPin() {
        // With no current device the tap does nothing and the button stays enabled.
        val device = AuthTokenUtils.currentDevice() ?: return

        // Disabled before sending so that a second tap cannot send the request again; the button
        // is re-enabled only by editing the PIN.
        binding?.button?.setEnabled(false)

        val wifimac = device.devStatus?.uuid ?: ""
        if (wifimac.length < 16) {
            Logger.d("Device", "setAccessPIN:onFailure:uuid unavailable")
            finish()
            return
        }

        // substring(0, 16) needs a uuid of at least 16 characters; a missing or shorter uuid
        // is reported above and ends the activity.
        DeviceSettingAction.setDeviceValue(device, encryptPin( wifimac.substring(0, 16)) ,
        SetPinCallback(wifimac,device,this))

    }

    class SetPinCallback(val uuid: String, val item: DeviceItem, val activity: EnterPINActivity) : NoOpCallback() {

        /**
         * Any failure closes the activity without storing a token.
         */
        override fun onError2(e: Exception?) {
            Logger.d("Device", "setAccessPIN:onFailure:e=$e")

            activity.finish()
        }

        override fun onSuccess2(resp: Any?) {
            // A null response returns before the try block, so the finally below does not run and
            // the activity stays open.
            if (resp == null) return
            // The response body is read from the result's url field and parsed as JSON. A parse
            // error is swallowed, and the finally block closes the activity either way.
            val msg = (resp as HttpResult).url
            Logger.d("Device", "setAccessPIN:onSuccess")
            try {
                val json = JSONObject(msg)
                if (json.has("token")) {
                    json.getString("token")?.let { token ->
                        AuthTokenUtils.saveToken(uuid, token)

                        // Set only when a token came back, so a response without a token closes
                        // the activity without marking the device.
                        item.checkAccessPin = true
                    }
                }
            } catch (_: Exception) {
            } finally {
                activity.finish()
            }
        }
    }

    private fun encryptPin(fullMac: String): String {
        // The PIN text is hex-encoded before encryption, and the encrypted string is hex-encoded
        // again for sending; the !! throws if encryption returns null.
        val pin = binding?.editPin?.text.toString()
        val pinEncrypted = CryptoUtils.encrypt(ConvertUtils.bytes2HexString(pin.toByteArray()), "", fullMac, "")!!
        return ConvertUtils.bytes2HexString(pinEncrypted.toByteArray())
    }

    private fun applyTheme() {
        binding?.content?.setTextColor(ThemeColors.whitePlain)
        val background = ThemeUtils.getLayeredDrawable(
            "btn_background",
            ThemeColors.accentSecondary,
            "btn_background",
            ThemeColors.greenMuted
        )
        if (background != null) {
            binding?.button?.setBackground(background)
        }
        binding?.button?.setTextColor(ThemeColors.whiteDivider)
        binding?.editPin?.setTextColor(ThemeColors.whiteBg)
        binding?.editPin?.setHintTextColor(ThemeColors.grayHint)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEnterPinBinding.inflate(getLayoutInflater())
        setContentView(binding?.getRoot())
        PlayerController.setup(this, 40)
        applyTheme()
        setupListeners()
    }
}
