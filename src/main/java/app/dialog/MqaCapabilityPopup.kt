/*
 * Shows a full-screen popup listing three MQA capability choices for an external DAC, and sends
 * the chosen one to the application's selected device before closing. The constructor must run
 * initViews before bindListeners, because bindListeners dereferences the adapter that initViews
 * creates. A successful MQA request posts an EventBus event. For the renderer modes it then fires
 * three more independent requests: EQ off, channel mode 0 and volume control 1. Each of these
 * reports back through its own callback, either as another EventBus event or as an "eqband.change"
 * broadcast.
 */
package app.dialog

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.net.HttpResult
import app.net.NoOpCallback

import com.galsaza.action.DeviceSettingAction
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.model.MQAInfo
import com.galsaza.service.DeviceService
import com.galsaza.triangle.R
import com.galsaza.view.pagesdevcenter.audioOutput.FragAudioSetting
import com.galsaza.view.pagesdevcenter.audioOutput.FragMQASetting

import org.greenrobot.eventbus.EventBus

import app.lang.ThemeUtils

import logging.Logger

import app.settings.FeatureFlags

import ui.ViewUtils

/**
 * Of the state strings passed in, only currentEqName is read later, as the EQBAND label broadcast
 * when EQ is switched on.
 */
class MqaCapabilityPopup(activity: Activity?, anchorView: View?, type: FragMQASetting.EnumMQA, eqState: String, monoChannelState: String, fixVolumeState: String, currentEqName: String) : PopupWindow() {
    private val tag = "DlgStandbymodeTime_TAG"
    private var context: Activity? = activity
    private var cancelButton: TextView? = null
    private var deviceList: RecyclerView? = null
    private var adapter: MqaAdapter? = null
    private var bottomLayout: LinearLayout? = null
    private var anchorView: View? = null
    /**
     * Replaced in init by the constructor's type and handed to the adapter together with the
     * option list.
     */
    private var mqaType: FragMQASetting.EnumMQA = FragMQASetting.EnumMQA.Decoder_OFF
    private var contentView: View? = null
    private var eqState:String = ""
    private var monoChannelState:String = ""
    private var fixVolumeState:String = ""
    private var currentEqName = ""

    private var popLayout: RelativeLayout? = null
    private var titleSubText: TextView? = null
    private var splitTop: View? = null
    private var splitBottom: View? = null
    private var bottomSplit: View? = null
    init {
        this.eqState = eqState
        this.monoChannelState = monoChannelState
        this.fixVolumeState = fixVolumeState
        this.currentEqName = currentEqName
        this.anchorView = anchorView
        mqaType = type
        // Inflated without a parent, so the popup's size comes from the width and height set
        // explicitly below rather than from the layout root.
        contentView = LayoutInflater.from(context).inflate(R.layout.dlg_standby_timer, null)
        this.setContentView(contentView)
        initViews()
        // Must follow initViews: it calls adapter!! and cancelButton!!, which are null until
        // initViews assigns them.
        bindListeners()
        // set width and height
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // set properties
        isOutsideTouchable = false
        isFocusable = true
        // set animation style
        animationStyle = R.style.dlg_favorite_anim_style

        // keep the bottom spacer above the navigation bar
        if (FeatureFlags.J2) {
            // With clipping off the popup may extend under the navigation bar. The bottom spacer
            // below is then sized to that bar's height and pinned to the parent bottom, which
            // keeps the list above it.
            isClippingEnabled = false
            if (ViewUtils.hasNavigationBar(activity)) {
                bottomSplit = contentView!!.findViewById(R.id.vbottom_spilt)
                val heightNavigationBar = ViewUtils.getNavigationBarHeight(activity)
                val params = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    heightNavigationBar
                )
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                bottomSplit?.layoutParams = params
            }
        }
    }

    private fun bindListeners() {
        // The popup is dismissed right after the request is queued, so every response arrives
        // after it is gone; results are therefore reported through events and broadcasts rather
        // than view updates.
        adapter!!.setListener {
            applyMqaCapability(it)
            dismiss()
        }

        cancelButton!!.run {
            setOnClickListener {
                dismiss()
            }
        }

    }

    private fun turnOffDevice() {
        // Does nothing when no device is selected.
        val selectedDevice = WAApplication.sInstance.selectedDevice ?: return
        DeviceSettingAction.turnEqOff(selectedDevice, object : NoOpCallback(){
            override fun onSuccess2(response: Any) {
                // A response that is not an HttpResult goes to onError2, which is empty here, so
                // no broadcast is sent.
                val body = ((response as? HttpResult) ?: run {
                    onError2(Exception("fail"))
                    return@onSuccess2
                }).url
                Log.i(tag, "body off=$body")
                // Reports EQ as "Off" to broadcast receivers.
                sendEqBandBroadcast(false)
            }

            override fun onError2(e: Exception) {}
        })
    }

    private fun turnOnDevice() {
        val selectedDevice = WAApplication.sInstance.selectedDevice ?: return
        DeviceSettingAction.turnEqOn(selectedDevice, object : NoOpCallback(){
            override fun onSuccess2(response: Any) {
                super.onSuccess2(response)
                val body = ((response as? HttpResult) ?: run {
                    onError2(Exception("fail"))
                    return@onSuccess2
                }).url
                Log.i(tag, "body off=$body")
                // Reports the current EQ name, falling back to "Custom" when none was given.
                sendEqBandBroadcast(true)
            }

            override fun onError2(e: Exception) {
                super.onError2(e)
            }
        })
    }

    private fun initViews() {
        contentView!!.let {
            cancelButton = it.findViewById(R.id.btn_cancel)
            adapter = MqaAdapter(context)

            deviceList = it.findViewById(R.id.vlist)

            bottomLayout = it.findViewById(R.id.vbottom)

            popLayout = it.findViewById(R.id.pop_layout)
            splitTop = it.findViewById(R.id.vspilt1)
            splitBottom = it.findViewById(R.id.vspilt)
            titleSubText = it.findViewById(R.id.top_title_sub_tv)

            deviceList?.layoutManager = LinearLayoutManager(context)
            // The list always holds three entries in a fixed order: no MQA, decoder and renderer,
            // renderer only.
            adapter!!.setItems(buildMqaList(), mqaType)
            deviceList?.adapter = adapter


            cancelButton?.setText(ThemeUtils.getLocalizedText("devicelist_Done"))

            titleSubText?.setText(ThemeUtils.getLocalizedText("NewDeviceList_Select_MQA_capability_of_your_external_DAC"))
        }
    }

    private fun buildMqaList(): MutableList<MQAInfo>? {
        val list = mutableListOf<MQAInfo>()

        val mqaInfo = MQAInfo()
        mqaInfo.name = ThemeUtils.getLocalizedText("NewDeviceList_No_MQA")
        mqaInfo.enumMQA = FragMQASetting.EnumMQA.NO_MQA_SUPPORT
        list.add(mqaInfo)

        val mqaInfo1 = MQAInfo()
        mqaInfo1.name = ThemeUtils.getLocalizedText("NewDeviceList_Decoder_and_renderer")
        mqaInfo1.enumMQA = FragMQASetting.EnumMQA.DECODER_AND_RENDERER
        list.add(mqaInfo1)

        val mqaInfo2 = MQAInfo()
        mqaInfo2.name = ThemeUtils.getLocalizedText("NewDeviceList_Renderer_only")
        mqaInfo2.enumMQA = FragMQASetting.EnumMQA.RENDERER
        list.add(mqaInfo2)

        return list
    }

    /**
     * The EQBAND extra is "Off" when add is false, and otherwise currentEqName. An empty or null
     * name is replaced by "Custom" in the field itself, so later broadcasts also send "Custom".
     */
    fun sendEqBandBroadcast(add:Boolean){
        // With no activity there is nothing to send the broadcast from, so it is skipped.
        if (context == null) return
        val intent = Intent()
        intent.action = "eqband.change"
        if (!add){
            intent.putExtra("EQBAND", "Off");
        }else{
            if (TextUtils.isEmpty(currentEqName)){
                currentEqName = "Custom"
            }
            intent.putExtra("EQBAND", currentEqName);
        }

        context?.sendBroadcast(intent)
    }

    /**
     * Turns the EQ of the selected device on or off.
     */
    fun setPowerState(add:Boolean){
        if (add){
            turnOnDevice()
        }else{
            turnOffDevice()
        }
    }

    /**
     * Sets the volume control value of the selected device.
     */
    fun setVolumeControl(volum: Int){
        // Returns without a request when no device is selected.
        val selectedDevice: DeviceItem = WAApplication.sInstance.selectedDevice ?: return
        DeviceSettingAction.setVolumeControl(selectedDevice, volum, object : NoOpCallback() {
            override fun onSuccess2(response: Any) {
                super.onSuccess2(response)
                if (response !is HttpResult) {
                    onError2(Exception("err"))
                    return
                }
                // The cached device status changes only after an HttpResult comes back. The
                // PlaybackEvent then carries the device uuid so that subscribers can refresh that
                // device.
                selectedDevice.devStatus.volum_control = volum
                val event = DeviceService.PlaybackEvent()
                event.uuid = selectedDevice.uuid
                EventBus.getDefault().post(event)
            }

            override fun onError2(e: Exception) {
                super.onError2(e)
            }
        })
    }

    /**
     * 设置mqa
     */
    fun applyMqaCapability(mqaInfo: MQAInfo){
        // Passed on without a null check, unlike the other requests, which return early when no
        // device is selected.
        val mCurrentDevice = WAApplication.sInstance.selectedDevice
        // The capability is sent as the enum constant's ordinal in text form, so a constant at
        // position 2 is sent as "2". Reordering EnumMQA therefore changes what the device
        // receives.
        DeviceSettingAction.setMqaReceiverCap(mCurrentDevice,mqaInfo.enumMQA.ordinal.toString(),object : NoOpCallback() {
            override fun onSuccess2(o: Any?) {
                super.onSuccess2(o)
                val hr = o as? HttpResult ?: run {
                    onError2(Exception("fail"))
                    return@onSuccess2
                }
                // Carries both the mode and its localized display name to subscribers of
                // FragMQASetting.EventItem.
                val eventItem = FragMQASetting.EventItem()
                eventItem.mode = mqaInfo.enumMQA
                eventItem.text = mqaInfo.name
                EventBus.getDefault().post(eventItem)
                Logger.e("AUDIO-UI", "SetMQAReceiverCap success body=${hr.url}")
                // The three follow-up requests start without waiting for one another, so the order
                // in which they complete is not fixed.
                if (mqaInfo.enumMQA == FragMQASetting.EnumMQA.RENDERER || mqaInfo.enumMQA == FragMQASetting.EnumMQA.DECODER_AND_RENDERER) {
                    setPowerState(false)
                    setChannelMode(false)
                    setVolumeControl(1)
                }
            }

            override fun onError2(e: Exception?) {
                super.onError2(e)
                Logger.e("AUDIO-UI", "SetMQAReceiverCap success e=${e}")
            }
        })
    }

    /**
     * MONO 通道模式
     */
    fun setChannelMode(add: Boolean){
        // A value of true is sent as 3 and false as 0. The renderer path always sends 0.
        val ieq = if (add) 3 else 0
        val device = WAApplication.sInstance.selectedDevice ?: return
        // Unlike the other requests, this one addresses the device by its IP rather than by the
        // device item.
        DeviceSettingAction.setChannelMode(device.IP, ieq,object : NoOpCallback() {
            override fun onSuccess2(o: Any?) {
                super.onSuccess2(o)
                val hr = o as? HttpResult ?: run {
                    onError2(Exception("fail"))
                    return
                }
                val body: String = hr.url
                val channelModeEvent = FragAudioSetting.ChannelModeEvent()
                // The response's url field is used as the new mode, and the event carries it to
                // FragAudioSetting subscribers.
                channelModeEvent.setMode(body)
                EventBus.getDefault().post(channelModeEvent)
                Logger.e("AUDIO-UI", "setChannelMode success body=${body}")
            }

            override fun onError2(e: Exception?) {
                super.onError2(e)
                Logger.e("AUDIO-UI", "setChannelMode e" + e)
            }
        })
    }
}
