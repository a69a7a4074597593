/*
 * Shows and changes an audio device's MQA capability setting and gathers the EQ, channel and
 * volume state that a capability picker popup needs. onCreateView reads the selected device,
 * inflates the layout once and then finds views, wires listeners and applies theme backgrounds.
 * onResume asks the device for its MQA capability, channel mode and EQ preset, each reply filling
 * fields asynchronously. Toggling the switch writes a capability back to the device. On success
 * the write posts an EventItem on EventBus, which this fragment also receives in onEventMessage to
 * refresh the capability label, mode and row title colour.
 */
package com.galsaza.view.pagesdevcenter.audioOutput

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import com.zentalia.ixbenix.common.widget.tablet.TabletUtils
import com.galsaza.action.DeviceSettingAction
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.triangle.R
import com.galsaza.utils.device.DeviceSettings
import com.galsaza.view.pagesmsccontent.FragmentNavigator

import app.dialog.MqaCapabilityPopup
import app.lang.ThemeUtils
import app.net.HttpResult
import app.net.NoOpCallback
import app.settings.ThemeColors

import logging.Logger
import adapt.AdaptRootHost
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import me.grantland.widget.AutofitTextView

import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class FragMQASetting : FragBaseAudioOutput(), AdaptRootHost {

    /**
     * The order of constants matters: applyMqaMode sends the ordinal as the wire value, and
     * fetchMqaReceiverCap maps bodies "1" to "5" onto NO_MQA_SUPPORT through Decoder_OFF.
     * Reordering or inserting constants would change what is sent and how replies are read.
     */
    enum class EnumMQA {
        UNKNOWN,
        NO_MQA_SUPPORT,
        DECODER_ONLY,
        RENDERER,
        DECODER_AND_RENDERER,
        Decoder_OFF
    }

    /**
     * Current capability, written by fetchMqaReceiverCap, by a successful applyMqaMode and by
     * onEventMessage, and handed to the popup on row tap.
     */
    private var mode: EnumMQA = EnumMQA.Decoder_OFF

    private var headerView: View? = null
    private var backButton: Button? = null
    private var titleView: TextView? = null
    private var device: DeviceItem? = null
    private var layoutMqa: LinearLayout? = null
    private var mqaTitle: TextView? = null
    private var mqaDesc: TextView? = null
    private var tipsView1: TextView? = null
    private var tipsView2: TextView? = null
    private var onOffSwitch: Switch? = null
    private var selectTips: TextView? = null
    private var caliLayout: RelativeLayout? = null
    private var caliTitle: TextView? = null
    private var moreText: AutofitTextView? = null
    private var moreIcon: ImageView? = null
    /**
     * The four strings below stay empty until their device replies arrive in onResume. A row tap
     * before that passes empty strings to the popup.
     */
    private var eqStat: String = ""
    private var name: String = ""
    private var channelMode: String = ""
    private var volumeControl: String = ""

    override fun bindSlots() {
        // Listeners are attached in bindSlots, which onCreateView runs after initView, so the
        // views are already looked up by this point.
        backButton?.setOnClickListener { onBackClick(it) }
        onOffSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
            onMqaSwitchChanged(
                buttonView,
                isChecked
            )
        }
        caliLayout?.setOnClickListener { onCaliLayoutClick(it) }
    }

    override fun getAdaptRootView(): View? {
        return getRootView()?.findViewById(R.id.contentContainer)
    }

    override fun initUtils() {
        headerView?.setBackgroundColor(ThemeColors.accentQuaternary)
        // The capability row and the MQA row share one drawable, tinted to white at 8% alpha.
        caliLayout?.background = ThemeUtils.getDrawableWithAlpha(
            "bg_ticket_item",
            ThemeUtils.withAlpha(0.08f, ThemeColors.whitePlain)
        )
        layoutMqa?.background = ThemeUtils.getDrawableWithAlpha(
            "bg_ticket_item",
            ThemeUtils.withAlpha(0.08f, ThemeColors.whitePlain)
        )
    }

    override fun initView() {
        headerView = getRootView()?.findViewById(R.id.vheader)
        layoutMqa = getRootView()?.findViewById<LinearLayout>(R.id.vlayout_maq)
        caliLayout = getRootView()?.findViewById<RelativeLayout>(R.id.vlayout_maq_cali)
        backButton = headerView?.findViewById(R.id.vback)
        titleView = headerView?.findViewById(R.id.vtitle)
        tipsView1 = getRootView()?.findViewById(R.id.tv_tips_1)
        tipsView2 = getRootView()?.findViewById(R.id.tv_tips_2)

        titleView?.text = ThemeUtils.getLocalizedText("NewDeviceList_MQA")
        titleView?.setTextColor(ThemeColors.whitePlain)
        mqaTitle = getRootView()?.findViewById(R.id.vtv_mqa_title)
        mqaDesc = getRootView()?.findViewById(R.id.tv_mqa_des)
        mqaTitle?.text = ThemeUtils.getLocalizedText("NewDeviceList_MQA_Beta")
        mqaTitle?.setTextColor(ThemeColors.whitePlain)
        mqaDesc = getRootView()?.findViewById(R.id.tv_mqa_des)
        mqaDesc?.apply {
            // The description template is formatted with the name found for the device's project,
            // read from the device captured in onCreateView.
            val info = DeviceSettings.findDeviceInfo(device?.devStatus?.project)
            text = String.format(ThemeUtils.getLocalizedText("NewDeviceList_Enable_it_to_support_the_MQA_audio_for_TIDAL_Connect__It_provides_up_to_96_kHz_24_bit_PCM_audio__If_"), info?.name)
            setTextColor(ThemeUtils.withAlpha(0.4f, ThemeColors.whitePlain))
        }

        onOffSwitch = getRootView()?.findViewById(R.id.onOff_mqa)
        onOffSwitch?.apply {
            background = null
            val color = ThemeColors.primaryColor
            setThumbResource(R.drawable.global_switch_thumb)
            // The track is tinted gray when unchecked and with the primary colour when checked. It
            // is only replaced when tinting returns a drawable, otherwise the switch keeps its
            // default track.
            val track = ThemeUtils.tintDrawable(
                ThemeUtils.getDrawable4(
                    WAApplication.sInstance,
                    0,
                    "global_switch_track"
                ),
                ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, color)
            )
            if (track != null) {
                trackDrawable = track
            }
        }
        selectTips = getRootView()?.findViewById(R.id.tv_select_tips)
        selectTips?.apply {
            text = ThemeUtils.getLocalizedText("NewDeviceList_Select_MQA_capability_of_your_external_DAC")
            setTextColor(ThemeUtils.withAlpha(0.4f, ThemeColors.whitePlain))
        }
        caliTitle = getRootView()?.findViewById(R.id.vtv_mqa_cali_title)
        caliTitle?.apply {
            text = ThemeUtils.getLocalizedText("NewDeviceList_MQA")
            setTextColor(ThemeColors.whitePlain)
        }
        moreIcon = getRootView()?.findViewById(R.id.vmore_mqa)
        moreIcon?.apply {
            background = ThemeUtils.getDrawable3("devicelist_settings_more_default")
            background.setTint(ThemeUtils.withAlpha(0.4f, ThemeColors.whitePlain))
        }
        moreText = getRootView()?.findViewById(R.id.tv_more)
        moreText?.apply {
            setTextColor(ThemeUtils.withAlpha(0.4f, ThemeColors.whitePlain))
        }
        // The localized template is filled with the same brand string in both of its slots.
        tipsView1?.apply {
            text = String.format(
                ThemeUtils.getLocalizedText("NewDeviceList_To_make_MQA_enabled_DAC_work__the_following_settings_will_be_automatically_set_when_MQA_DAC_is_selected__Please_don_t_change_these_settings__n_n__Turn_off_EQ_n__Turn_off_Mono_n__Turn_on_the_fixed_volume_output_n_n___device_supports_a_bit_perfect_function_via_digital_optical_and_coaxial_output__it_outputs_the_same_bit_depth_and_sample_rate_as_your_music_source_____device_supports_88_2kHz_or_96kHz_output_with_MQA__so_please_make_sure_the_SPDIF_COAX_output_resolution_is_at_le"),
                "Acme",
                "Acme"
            )
            setTextColor(ThemeUtils.withAlpha(0.4f, ThemeColors.whitePlain))
        }
        // This view gets its text and colour but stays hidden.
        tipsView2?.apply {
            visibility = View.GONE
            text = ThemeUtils.getLocalizedText("devicesetting_mqatips2")
            setTextColor(ThemeUtils.withAlpha(0.4f, ThemeColors.whitePlain))
        }
    }

    override fun onBackKeyDown() {
        FragmentNavigator.popTopFragment(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The device is captured once per view creation. Later fetches in onResume re-read the
        // selected device from the application instead of this field.
        device = WAApplication.sInstance.selectedDevice
        // The root view is inflated only when none exists yet, so a recreated view reuses the
        // earlier layout. TabletUtils.E() chooses between the two layouts.
        if (getRootView() == null) {
            setRootView(
                inflater.inflate(
                    if (TabletUtils.E()) {
                        R.layout.frag_mqa_setting_tablet
                    } else {
                        R.layout.frag_mqa_setting
                    }, null
                )
            )
        }
        // Guarded so that repeated onCreateView calls do not register twice. onDestroy unregisters
        // once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // initView must run first, because bindSlots and initUtils act on the views it assigns.
        initView()
        bindSlots()
        initUtils()
        return getRootView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(item: EventItem) {
        // The subscriber already runs on the main thread. When the fragment has no activity,
        // nothing updates.
        activity?.runOnUiThread {
            moreText?.text = item.text
            mode = item.mode
            // Any mode except Decoder_OFF shows the row title at full white. The row's enabled
            // flag is not changed here.
            updateCaliEnabled(mode != EnumMQA.Decoder_OFF)
        }
    }

    fun applyMqaMode(b: EnumMQA) {
        // The device exchanges the capability as the enum ordinal; "5" is Decoder_OFF
        DeviceSettingAction.setMqaReceiverCap(device, b.ordinal.toString(), object : NoOpCallback() {
            override fun onSuccess2(o: Any?) {
                super.onSuccess2(o)
                // A null reply or one that is not an HttpResult is routed to onError2 instead of
                // being used.
                if (o == null || o !is HttpResult) {
                    onError2(Exception("fail"))
                    return
                }
                mode = b
                // Decoder_OFF has ordinal 5, so this turns the row off only for that mode. For
                // example, NO_MQA_SUPPORT gives "1" and leaves it enabled.
                caliLayout?.isEnabled = b.ordinal.toString() != "5"
                updateCaliEnabled(b.ordinal.toString() != "5")
                val event = EventItem().apply {
                    this.mode = b
                    // Only NO_MQA_SUPPORT gets a label. Since the switch sends only NO_MQA_SUPPORT
                    // or Decoder_OFF, turning it on shows the "No MQA" text and turning it off
                    // clears the label.
                    text = if (mode == EnumMQA.NO_MQA_SUPPORT) {
                        ThemeUtils.getLocalizedText("NewDeviceList_No_MQA")
                    } else {
                        ""
                    }
                }
                // This fragment is registered too, so it receives its own event and re-applies
                // mode and title colour through onEventMessage.
                EventBus.getDefault().post(event)
                // A missing body becomes an empty string. Otherwise the bytes are decoded with the
                // platform default charset.
                val body = o.body?.let { String(it) } ?: ""
                Logger.e("DEVICE-UI", "SetMQAReceiverCap success body=$body")
            }

            override fun onError2(e: java.lang.Exception?) {
                super.onError2(e)
                Logger.e("DEVICE-UI", "SetMQAReceiverCap success e=$e")
            }
        })
    }

    fun fetchMqaReceiverCap() {
        DeviceSettingAction.getMqaReceiverCap(device, object : NoOpCallback() {
                override fun onSuccess2(o: Any?) {
                    super.onSuccess2(o)
                    if (o == null || o !is HttpResult) {
                        onError2(Exception("fail"))
                        return
                    }
                    val body = o.body?.let { String(it) } ?: ""
                    Logger.e("DEVICE-UI", "getMQAReceiverCap success body=$body")
                    // Only "1" to "5" are mapped. Any other body leaves mode and the label
                    // unchanged, while the switch below is still turned on because the body is
                    // not "5".
                    when (body) {
                        "1" -> {
                            moreText?.text = ThemeUtils.getLocalizedText("NewDeviceList_No_MQA")
                            mode = EnumMQA.NO_MQA_SUPPORT
                        }
                        "2" -> {
                            moreText?.text = ThemeUtils.getLocalizedText("NewDeviceList_Decoder_only")
                            mode = EnumMQA.DECODER_ONLY
                        }
                        "3" -> {
                            moreText?.text = ThemeUtils.getLocalizedText("NewDeviceList_Renderer_only")
                            mode = EnumMQA.RENDERER
                        }
                        "4" -> {
                            moreText?.text =
                                ThemeUtils.getLocalizedText("NewDeviceList_Decoder_and_renderer")
                            mode = EnumMQA.DECODER_AND_RENDERER
                        }
                        "5" -> {
                            moreText?.text = ThemeUtils.getLocalizedText("")
                            mode = EnumMQA.Decoder_OFF
                        }
                    }
                    Logger.e("DEVICE-UI", "getMQAReceiverCap success type=$mode")
                    // The switch is set from code here, so its listener sees isPressed false and
                    // does not write the value back to the device.
                    onOffSwitch?.isChecked = body != "5"
                    caliLayout?.isEnabled = body != "5"
                    updateCaliEnabled(body != "5")
                }

                override fun onError2(e: java.lang.Exception?) {
                    super.onError2(e)
                    Logger.e("DEVICE-UI", "getMQAReceiverCap e:$e")
                }
            })
    }

    private fun onMqaSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Only user presses send a change, which keeps programmatic isChecked updates from echoing
        // a write to the device.
        if (buttonView.isPressed) {
            if (isChecked) {
                // The row is enabled at once, before the device confirms. Success in applyMqaMode
                // sets it again.
                caliLayout?.isEnabled = true
                applyMqaMode(EnumMQA.NO_MQA_SUPPORT)
            } else {
                caliLayout?.isEnabled = false
                applyMqaMode(EnumMQA.Decoder_OFF)
            }
        }
    }

    private fun onCaliLayoutClick(view: View) {
        // The popup receives whatever mode and device state have arrived so far, including empty
        // strings for replies still pending.
        val popup = MqaCapabilityPopup(activity, getRootView(), mode, eqStat, channelMode,volumeControl,name)
        popup.showAtLocation(getRootView(), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
    }

    private fun onBackClick(buttonView: View) {
        onBackKeyDown()
    }

    /**
     * Changes only the row title colour: white at 40% alpha when disabled and full white when
     * enabled. The change is posted to the UI thread and is skipped when there is no activity.
     */
    fun updateCaliEnabled(enabled: Boolean) {
        val updateColor = {
            if (!enabled) {
                caliTitle?.setTextColor(
                    ThemeUtils.withAlpha(
                        0.4f,
                        ThemeColors.whitePlain
                    )
                )
            } else {
                caliTitle?.setTextColor(ThemeColors.whitePlain)
            }
        }
        activity?.runOnUiThread { updateColor() }
    }

    fun fetchChannelMode() {
        // Returns without a request when no device is selected. The reply body is stored unparsed
        // as the channel mode.
        val device = WAApplication.sInstance.selectedDevice ?: return
        DeviceSettingAction.getChannelMode(device.IP, object : NoOpCallback() {
            override fun onSuccess2(o: Any?) {
                super.onSuccess2(o)
                if (o == null || o !is HttpResult) {
                    onError2(Exception("fail"))
                    return
                }
                val body = o.body?.let { String(it) } ?: ""
                Logger.e("DEVICE-UI", "getChannelMode success body=$body")
                channelMode = body
            }

            override fun onError2(e: java.lang.Exception?) {
                super.onError2(e)
                Logger.e("DEVICE-UI", "getChannelMode e$e")
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The three requests run in parallel, and their replies may arrive in any order. The
        // volume value is read only when a device is selected, after the requests have already
        // started.
        fetchMqaReceiverCap()
        fetchChannelMode()
        loadEqPreset()
        val device = WAApplication.sInstance.selectedDevice ?: return
        // Stored as text for the popup.
        volumeControl = device.devStatus.volum_control.toString()
    }

    private fun loadEqPreset() {
        val device = WAApplication.sInstance.selectedDevice ?: return

        DeviceSettingAction.getEqBand(device, object : NoOpCallback() {
            override fun onSuccess2(response: Any) {
                super.onSuccess2(response)
                // Here the reply is declared non-null, so only the type is checked before use.
                if (response !is HttpResult) {
                    onError2(Exception("fail"))
                    return
                }

                val body = response.body?.let { String(it) } ?: ""
                Logger.e("UI", "getPresetEQBand body band=$body")
                // Both keys are optional: a missing key keeps the earlier value of that field.
                // Malformed JSON prints the stack trace and reports through onError2.
                try {
                    val root = JSONObject(body)
                    if (root.has("EQStat")) {
                        eqStat = root.getString("EQStat")
                    }
                    if (root.has("Name")) {
                        name = root.getString("Name")
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    onError2(Exception("fail"))
                }
            }

            override fun onError2(e: Exception) {
                super.onError2(e)
                Logger.e("UI", "getPresetEQBand e=$e")
            }
        })
    }


    /**
     * Carries a capability and its label text from applyMqaMode to EventBus subscribers. The
     * defaults are Decoder_OFF and an empty label.
     */
    class EventItem() {
        var mode: EnumMQA = EnumMQA.Decoder_OFF
        var text: String = ""
    }
}
