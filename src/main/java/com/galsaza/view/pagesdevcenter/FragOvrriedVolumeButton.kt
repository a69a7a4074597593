/*
 * Shows one switch that decides whether the selected device's volume-up and volume-down buttons
 * act as next and previous track. Building the view reads the device's current button mapping
 * through DeviceSettingAction.getDeviceInfo and sets the switch from the VolumeUp entry. Changing
 * the switch sends a full replacement mapping through updateReloadButton. A confirmed update is
 * posted on the default EventBus as a StateHolder holding "On" or "Off".
 */
package com.galsaza.view.pagesdevcenter

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.net.HttpResult
import app.net.NoOpCallback
import app.settings.ThemeColors
import app.threading.MainHandler
import com.galsaza.action.DeviceSettingAction
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.triangle.R
import com.galsaza.utils.AppearanceUtils
import app.lang.ThemeUtils
import logging.Logger
import org.json.JSONException
import org.json.JSONObject
import ui.ViewUtils
import org.greenrobot.eventbus.EventBus

class FragOvrriedVolumeButton : Fragment() {
    private var rootView: View? = null

    // Header
    private var headerView: View? = null
    private var backButton: Button? = null
    private var titleView: TextView? = null

    // Content
    private var switchLabel: TextView? = null
    private var toggleSwitch: Switch? = null
    private var tipsView: TextView? = null

    private var synced = false

    /**
     * Taken in initView from the application's selected device and passed unchanged to both the
     * read and the update request.
     */
    private var deviceItem: DeviceItem? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        if (rootView == null) {
            // The view is inflated once and kept across onCreateView calls, but initView and
            // bindSlots still run each time, so the state is read again and the listeners are
            // attached again.
            rootView = inflater.inflate(R.layout.frag_ovrried_volume_button, null)
        }
        initView()

        bindSlots()
        initUtils()
        return rootView
    }

    override fun onResume() {
        super.onResume()
        MainHandler.log("Override volume buttons")
        Logger.e("UI", "page=" + FragOvrriedVolumeButton::class.java.simpleName)
        // Keeps the screen on while this page is showing.
        AppearanceUtils.ScreenWakeHelperInstance.keepScreenOn(rootView)
    }

    fun initView() {
        deviceItem = WAApplication.sInstance.selectedDevice

        headerView = rootView?.findViewById<View>(R.id.vheader)
        backButton = headerView?.findViewById(R.id.vback)
        titleView = headerView?.findViewById(R.id.vtitle)
        titleView?.text = ThemeUtils.getLocalizedText("NewDeviceList_Override_volume_buttons")

        switchLabel = rootView?.findViewById(R.id.vtvlab)
        switchLabel?.text = ThemeUtils.getLocalizedText("NewDeviceList_Override_volume_buttons")

        toggleSwitch = rootView?.findViewById(R.id.onOff)
        tipsView = rootView?.findViewById(R.id.tv_tips)
        tipsView?.text = ThemeUtils.getLocalizedText("NewDeviceList_Override_volume_____buttons_with_Next_Prev_to_control_playback")

        loadButtonState()
    }

    fun initUtils() {
        updateTheme()
    }

    fun loadButtonState() {
        DeviceSettingAction.getDeviceInfo(deviceItem, object : NoOpCallback() {
            override fun onError2(error: Exception) {
                super.onError2(error)
            }

            // Only an HttpResult counts as a reply, and its url field is read as the response body
            // text. Any other result goes to onError2 as "fail".
            override fun onSuccess2(result: Any?) {
                super.onSuccess2(result)
                if (result is HttpResult) {
                    val body = result.url
                    var isNextEnabled = false

                    // These error branches return, so a failed read leaves the switch as it is
                    // and sends nothing to the device.
                    if(TextUtils.isEmpty(body)){
                        onError2(Exception("body is empty"))
                        return
                    }else if(body.equals("unknown command", ignoreCase = true)){
                        onError2(Exception("unknown command"))
                        return
                    }else {
                        // A body without the substring "buttons" is not parsed and falls through
                        // with isNextEnabled false, so the switch is turned off. Example:
                        // {"buttons":[{"index":"playPause","value":"playPause"},{"index":"VolumeUp","value":"next"}]}
                        // stops the loop at the second entry and checks the switch.
                        if (body!!.contains("buttons")) {
                            try {
                                val jObj = JSONObject(body)
                                if (jObj.has("buttons")) {
                                    val buttonsArray = jObj.getJSONArray("buttons")
                                    val size = buttonsArray.length()
                                    for (i in 0 until size) {
                                        val currentObj = buttonsArray.getJSONObject(i)
                                        // A missing key or a wrong type anywhere in this block
                                        // throws JSONException, and the catch below returns early
                                        // with the switch untouched.
                                        val index: String? = currentObj.getString("index")
                                        if (index.equals("VolumeUp")) {
                                            val value = currentObj.getString("value")
                                            // Only the exact, case-sensitive value "next" counts
                                            // as enabled. The first VolumeUp entry decides, and
                                            // later ones are not examined.
                                            isNextEnabled = value.equals("next")
                                            break
                                        }
                                    }
                                }

                            } catch (je: JSONException) {
                                je.printStackTrace()
                                return
                            }
                        }
                    }
                    // When this changes the checked state, the listener set in bindSlots fires and
                    // sends the matching mapping back to the device.
                    toggleSwitch?.isChecked = isNextEnabled
                    synced = true
                } else {
                    onError2(Exception("fail"))
                }

            }
        })
    }

    fun sendButtonMapping(isChecked: Boolean) {
        // Both payloads list the same six buttons in the same order. They differ only in VolumeUp
        // and VolumeDown, which map to next and prev when checked and to their own names when not.
        // The whole mapping is sent each time.
        val mappingValue: String =
            if (isChecked) "{\"version\":\"1.0\", \"buttons\":[" +
                        "{\"index\":\"playPause\",\"value\":\"playPause\"}," +
                        "{\"index\":\"VolumeUp\",\"value\":\"next\"}," +
                        "{\"index\":\"VolumeDown\",\"value\":\"prev\"}," +
                        "{\"index\":\"factoryreset\",\"value\":\"factoryreset\"}," +
                        "{\"index\":\"wpssetup\",\"value\":\"wpssetup\"}," +
                        "{\"index\":\"btpair\",\"value\":\"btpair\"}]}"
            else "{\"version\":\"1.0\", \"buttons\":[" +
                        "{\"index\":\"playPause\",\"value\":\"playPause\"}," +
                        "{\"index\":\"VolumeUp\",\"value\":\"VolumeUp\"}," +
                        "{\"index\":\"VolumeDown\",\"value\":\"VolumeDown\"}," +
                        "{\"index\":\"factoryreset\",\"value\":\"factoryreset\"}," +
                        "{\"index\":\"wpssetup\",\"value\":\"wpssetup\"}," +
                        "{\"index\":\"btpair\",\"value\":\"btpair\"}]}"


        DeviceSettingAction.updateReloadButton(
            deviceItem, mappingValue, StateCallback(
                isChecked,
                this
            )
        )
    }

    /**
     * Holds the switch state the request was sent for, so the posted event matches that request
     * even if the switch changes again before the reply arrives. It keeps a reference to the
     * fragment until the callback is dropped.
     */
    private class StateCallback(
        private val isListening: Boolean,
        private val synth: FragOvrriedVolumeButton
    ) :
        NoOpCallback() {
        override fun onError2(error: Exception) {
            super.onError2(error)
        }

        override fun onSuccess2(result: Any?) {
            super.onSuccess2(result)
            if (result is HttpResult) {
                val r = result.url
                Logger.e("AUDIO-UI", "Reload_Button_UPDATE:$r")
                // Only an exact, case-sensitive "OK" posts an event. Any other body is only
                // logged, and the switch is not reverted.
                if (r == "OK") {
                    if (isListening) {
                        synth.postStateEvent("On")
                    } else {
                        synth.postStateEvent("Off")
                    }
                }
            } else {
                onError2(Exception("fail"))
            }
        }
    }

    fun postStateEvent(state: String) {
        // Each call posts a new holder, so subscribers receive "On" or "Off" as chosen by
        // StateCallback.
        val holder = StateHolder().also { it.value = state }
        EventBus.getDefault().post(holder)
    }

    /**
     * Mutable carrier used as the EventBus event type. Its value starts empty and is set before
     * posting.
     */
    class StateHolder {
        var value: String = ""

        }

    fun bindSlots() {
        backButton?.setOnClickListener { activity?.finish() }

        // Every change of the switch sends one request at once, including changes made in code by
        // loadButtonState.
        toggleSwitch?.setOnCheckedChangeListener { _, isChecked ->
            sendButtonMapping(isChecked)
        }
    }

    fun updateTheme() {
        ViewUtils.applyThemeBackground(rootView, true)
        headerView?.setBackgroundColor(ThemeColors.accentQuaternary)
        titleView?.setTextColor(ThemeColors.whitePlain)

        toggleSwitch?.background = null
        val primaryColor = ThemeColors.primaryColor
        toggleSwitch?.setThumbResource(R.drawable.global_switch_thumb)
        val d2 = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "global_switch_track")
        val tintList = ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, primaryColor)
        // The track uses a checked-state tint: grayLabel when off and primaryColor when on. If
        // tinting returns null, the switch keeps its current track.
        val tinted = ThemeUtils.tintDrawable(d2, tintList)
        if (tinted != null) {
            toggleSwitch?.setTrackDrawable(tinted)
        }
        // The tips text is whitePlain at 55% opacity.
        tipsView?.setTextColor(ThemeUtils.withAlpha(0.55f, ThemeColors.whitePlain))
    }

}
