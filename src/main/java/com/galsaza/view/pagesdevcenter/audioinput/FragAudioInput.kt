/*
 * Shows and edits the audio-input settings of the currently selected device: auto-sensing
 * switches, per-source volume, phono stage type, optical/HDMI de-noising, line-in maximum
 * resolution and a list of input sources. onCreate registers with the menu-slide observable,
 * EventBus and a play-medium broadcast receiver, and onDestroy undoes all three. onCreateView runs
 * initView, bindSlots and initUtils in that order, so views are found before listeners are
 * attached and before theming. Each setting is read by an asynchronous DeviceSettingAction getter
 * whose callback writes the widget, and user toggles go through listeners that return early unless
 * the widget is pressed, so those programmatic writes are not sent back to the device.
 */
package com.galsaza.view.pagesdevcenter.audioinput

import analytics.ScreenTracker
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.settings.ThemeColors
import com.zentalia.ixbenix.common.utils.CoroutineLauncher
import com.zentalia.ixbenix.common.utils.GsonUtil
import com.galsaza.action.DeviceSettingAction
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.model.DeviceProperty
import com.galsaza.model.MenuSlideItem
import com.galsaza.model.MenuSlidePLMItem
import com.galsaza.model.menuslide.MenuSlideManager
import com.galsaza.triangle.R
import com.galsaza.utils.DeviceUtils
import com.galsaza.view.dlg.dlg_options.SettingOptionEventMessageItem
import com.galsaza.view.pagesdevcenter.audioOutput.AudioOutputConfig
import com.galsaza.view.pagesdevcenter.audioOutput.FragBaseAudioOutput
import com.galsaza.view.pagesdevcenter.audioOutput.FragSPDIF
import com.galsaza.view.pagesdevcenter.audioOutput.data.api.DeviceCapbilityApi
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.soundcard.AudioInputSoundCardModeList
import com.galsaza.view.pagesdevcenter.audioinput.devicesource.data.model.AudioInputItem
import com.galsaza.view.pagesdevcenter.audioinput.devicesource.ui.adapter.AudioInputListAdapter
import com.galsaza.view.pagesdevcenter.audioinput.mode.PlayModeVolume
import com.galsaza.view.pagesdevcenter.audioinput.powercontrol.AbsPowerControlItemDelegate2
import com.galsaza.view.pagesdevcenter.audioinput.dordaro.ui.AudioInputDordaRoItemView
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.usb.MenuSupportEvent
import app.net.HttpResult
import app.net.NoOpCallback
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.statistics.StatisticReporter
import app.lang.ThemeUtils
import java.util.Observable

class FragAudioInput : FragBaseAudioOutput() {
    private var individualSourceVolumeLabel: TextView? = null
    private var individualSourceVolumeSwitch: Switch? = null
    private var dordaRoItemView: AudioInputDordaRoItemView? = null
    /**
     * True only when the device status reports autoSenseVersion exactly "1.0". It selects the
     * split aux/SPDIF auto-sense endpoints and two rows; otherwise the single combined endpoint
     * and one row are used.
     */
    private var autoSenseVersionOne = false
    private var phonoModeLayout: RelativeLayout? = null
    private var phonoModeLabel: TextView? = null
    private var phonoModeGroup: RadioGroup? = null
    private var phonoModeMmButton: RadioButton? = null
    private var phonoModeMcButton: RadioButton? = null
    /**
     * Becomes true only after the phono getter answers with something other than "unknown
     * command"; while false, updatePhonoModeUi keeps the phono row hidden.
     */
    private var phonoModeEnabled = false
    private var autoDeNoiseLayout: RelativeLayout? = null
    private var autoDeNoiseLabel: TextView? = null
    private var autoDeNoiseSwitch: SwitchCompat? = null
    private var autoDeNoiseDesc: TextView? = null

    private var header: View? = null
    private var backButton: Button? = null
    private var titleView: TextView? = null
    private var adapter: AudioInputListAdapter? = null
    private var recyclerView: RecyclerView? = null
    private var deviceItem: DeviceItem? = null
    private var lineInResolutionValue: TextView? = null
    private var lineInMoreIcon: ImageView? = null

    private var autoSensingLayout: RelativeLayout? = null
    private var autoSensingTitle: TextView? = null
    private var autoSensingTips: TextView? = null
    private var autoSensingSwitch: Switch? = null

    private var autoSensing2Layout: RelativeLayout? = null
    private var autoSensing2Title: TextView? = null
    private var autoSensing2Tips: TextView? = null
    private var spdifAutoSenseSwitch: Switch? = null

    private var individualSourceVolumeLayout: RelativeLayout? = null
    private var individualSourceVolumeValue: TextView? = null
    private var chooseInputSourceText: TextView? = null
    private var lineInResolutionLayout: RelativeLayout? = null
    private var lineInInputLabel: TextView? = null

    /**
     * The initializer reads deviceItem and looks up the power-control view in cview. Its first
     * read is in setupAdapter, which initView calls only after deviceItem and the RecyclerView are
     * set.
     */
    private val powerControlItemDelegate by CoroutineLauncher.lazyInit<AbsPowerControlItemDelegate2> {
        AbsPowerControlItemDelegate2(deviceItem, cview.findViewById(R.id.hdmiCecPowerControl))
    }
    /**
     * "0" means the MM button and "1" the MC button, as mapped in updatePhonoModeUi and the radio
     * listeners. It starts at "0", so MM is checked until the device answers.
     */
    private var phonoModeValue = "0"
    /**
     * Kept so onDestroy can unregister the same instance; null when nothing is registered.
     */
    private var playMediumReceiver: BroadcastReceiver? = null

    /**
     * Chooses the endpoint by the id of the toggled switch: the aux switch id goes to the aux
     * endpoint and the SPDIF switch id to the SPDIF one. Any other id, or a switch that was never
     * found (its id is then null and matches no branch), does nothing. Each outcome is logged and
     * reported with code 0 on success or -1 on failure.
     */
    private fun setAuxOrSpdifAutoSense(viewId: Int, enable: Boolean) =
        when (viewId) {
            autoSensingSwitch?.id -> {
                DeviceSettingAction.setAuxAutoSenseEnable(
                    deviceItem,
                    enable,
                    object : DeviceSettingAction.StringCallback {
                        override fun onFailure(e: Throwable?) {
                            Logger.warn(
                                "Device-Setting",
                                "setAuxAutoSenseEnable:onFailure:" + e?.localizedMessage
                            )

                            StatisticReporter.getInstance().reportAutoSense(deviceItem, "setAuxAutoSenseEnable", -1, enable)
                        }

                        override fun onSuccess(response: String?) {
                            Logger.info("Device-Setting", "setAuxAutoSenseEnable:onSuccess:$response")
                            StatisticReporter.getInstance().reportAutoSense(deviceItem, "setAuxAutoSenseEnable", 0, enable)
                        }
                    })
            }

            spdifAutoSenseSwitch?.id -> {
                DeviceSettingAction.setSpdifAutoSenseEnable(
                    deviceItem,
                    enable,
                    object : DeviceSettingAction.StringCallback {
                        override fun onFailure(e: Throwable?) {
                            Logger.warn(
                                "Device-Setting",
                                "setSpdifAutoSenseEnable:onFailure:" + e?.localizedMessage
                            )
                            StatisticReporter.getInstance().reportAutoSense(deviceItem, "setSpdifAutoSenseEnable", -1, enable)
                        }

                        override fun onSuccess(response: String?) {
                            Logger.info(
                                "Device-Setting",
                                "setSpdifAutoSenseEnable:onSuccess:$response"
                            )
                            StatisticReporter.getInstance().reportAutoSense(deviceItem, "setSpdifAutoSenseEnable", 0, enable)
                        }
                    })
            }

            else -> Unit
        }

    /**
     * Sends 1 or 0 as a string. After a successful enable it calls loadPlayModeVolumeValue, which
     * seeds every mode's stored volume with the current volume. A null response goes to onError2,
     * which only logs.
     */
    private fun setPlayModeVolumeEnable(enable: Int) {
        DeviceSettingAction.setPlayModeVolumeEnable(
            deviceItem,
            enable.toString(),
            object : NoOpCallback() {
                override fun onSuccess2(response: Any?) {
                    if (response == null) {
                        onError2(Exception("response is null"))
                        return
                    }
                    val httpRet = response as HttpResult
                    Logger.info(
                        "Device-Setting",
                        "setPlayModeVolumeEnable:onSuccess type:$enable"
                    )

                    if (enable == 1) {
                        loadPlayModeVolumeValue()
                    }
                }

                override fun onError2(e: Exception) {
                    Logger.info("Device-Setting", "setPlayModeVolumeEnable:e:$e")
                }
            })


    }

    /**
     * Receives the JSON list built in loadPlayModeVolumeValue; the result is only logged.
     */
    private fun setPlayModeVolumeValue(param: String) {
        DeviceSettingAction.setPlayModeVolumeValue(
            deviceItem,
            param,
            object : NoOpCallback() {

                override fun onSuccess2(response: Any?) {
                    if (response == null) {
                        onError2(Exception("response is null"))
                        return
                    }
                    val httpRet = response as HttpResult
                    Logger.info("Device-Setting", "setPlayModeVolumeValue:onSuccess:${httpRet.url}")
                }

                override fun onError2(e: Exception) {
                    Logger.info("Device-Setting", "setPlayModeVolumeValue:e:$e")
                }
            })
    }

    /**
     * Combined auto-sense endpoint used when the device is not on auto-sense version "1.0". The
     * statistic gets enable == 1 as a boolean, with code 0 for success and -1 for failure.
     */
    private fun setAutoSenseEnable(enable: Int) {
        DeviceSettingAction.setAutoSenseEnable(
            deviceItem,
            enable.toString(),
            object : NoOpCallback() {
                override fun onSuccess2(response: Any?) {
                    if (response == null) {
                        onError2(Exception("response is null"))
                        return
                    }
                    val httpRet = response as HttpResult
                    Logger.info("Device-Setting", "setAutoSenseEnable:onSuccess:${httpRet.url}")
                    StatisticReporter.getInstance().reportAutoSense(deviceItem, "setAutoSenseEnable", 0, enable == 1)

                }

                override fun onError2(e: Exception) {
                    Logger.info("Device-Setting", "setAutoSenseEnable:e:$e")
                    StatisticReporter.getInstance().reportAutoSense(deviceItem, "setAutoSenseEnable", -1, enable == 1)
                }
            })
    }

    /**
     * The row is shown only when the device supports phono and the current play medium contains
     * "PHONO". Example: enabled true, medium "Phono", value "1" gives a visible row with MC
     * checked and MM unchecked. A value other than "0" or "1" leaves both buttons unchecked. These
     * isChecked writes are not sent to the device because the radio listeners need isPressed.
     */
    private fun updatePhonoModeUi(
        enabled: Boolean,
        value: String
    ) {
        phonoModeLayout?.visibility = if (enabled && isPlayMediumPhono()) View.VISIBLE else View.GONE
        phonoModeMmButton?.isChecked = value == "0"
        phonoModeMcButton?.isChecked = value == "1"
    }

    private fun onIndividualSourceVolumeChanged(
        buttonView: CompoundButton,
        checked: Boolean
    ) {
        // Programmatic writes from loadPlayModeVolumeEnable are not pressed, so they stop here.
        if (!buttonView.isPressed) return
        if (checked) {
            setPlayModeVolumeEnable(1)
        } else {
            setPlayModeVolumeEnable(0)
        }
    }

    /**
     * Only version "1.0" devices have a separate SPDIF switch endpoint; on other versions a press
     * on this switch changes the widget alone.
     */
    private fun onSpdifAutoSenseChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        if (!buttonView.isPressed) {
            return
        }
        if (autoSenseVersionOne) {
            setAuxOrSpdifAutoSense(buttonView.id, isChecked)
        }
    }

    /**
     * Opens the SPDIF screen in the activity container, passing the output mode currently held by
     * AudioOutputConfig.
     */
    private fun openSpdifSettings(view: View) {
        val fragment = FragSPDIF()
        fragment.outputMode = AudioOutputConfig.currentOutputMode()
        FragmentNavigator.addFragment(
            getActivity(),
            R.id.activity_container,
            fragment, true
        )
    }

    /**
     * In a radio group, pressing MC also unchecks MM. The isChecked test makes only the newly
     * checked button send a request, so one press sends one request.
     */
    private fun onPhonoMmChecked(buttonView: CompoundButton, isChecked: Boolean) {
        if (!buttonView.isPressed) return
        if (isChecked) {
            setPhonoMode("0")
        }
    }

    private fun onPhonoMcChecked(buttonView: CompoundButton, isChecked: Boolean) {
        if (!buttonView.isPressed) return
        if (isChecked) {
            setPhonoMode("1")
        }
    }

    /**
     * Sends "1" when switched on and "0" when switched off. The switch is not reverted if the
     * request fails.
     */
    private fun onAutoDeNoiseChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (!buttonView.isPressed) return
        if (isChecked) {
            setSpdifNoiseRemove("1")
        } else {
            setSpdifNoiseRemove("0")
        }
    }

    /**
     * Finishes the host activity through onBackKeyDown instead of popping this fragment.
     */
    private fun onBackClicked(view: View) = onBackKeyDown()

    /**
     * On version "1.0" the id dispatch sends this switch's change to the aux endpoint. On other
     * versions the combined endpoint gets 1 or 0.
     */
    private fun onAutoSenseChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        if (!buttonView.isPressed) return
        if (autoSenseVersionOne) {
            setAuxOrSpdifAutoSense(buttonView.id, isChecked)
        } else {
            if (isChecked) {
                setAutoSenseEnable(1)
            } else {
                setAutoSenseEnable(0)
            }
        }
    }

    /**
     * Shows a 32-bit capability as 24-bit; any other value passes through unchanged, e.g. "16"
     * stays "16".
     */
    private fun mapBitDepth(rawBits: String): String {
        return if (rawBits == "32") "24" else rawBits
    }

    /**
     * Flattens the devicesources of every PLM container item built for the device and skips the
     * other slide groups. Returns an empty list when there is no container.
     */
    private fun getPlmItems(): List<MenuSlidePLMItem> {
        val plmItems = mutableListOf<MenuSlidePLMItem>()
        (MenuSlideManager.buildPlmItems(deviceItem) as List<MenuSlideItem>).forEach { item ->
            if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_PLM_CONTAINER) {
                plmItems.addAll(item.devicesources)
            }
        }
        return plmItems
    }

    /**
     * Queries the max capability for the current output mode. The HttpResult url field holds the
     * "<sampleRate>:<bits>" text given to updateLineInResolution. Parse errors are swallowed and
     * leave the previous text, and a non-HttpResult response goes to onError2, which does nothing
     * beyond super.
     */
    private fun loadAuxInMaxCap() {
        DeviceSettingAction.getAudioOutputMaxCap(
            deviceItem,
            AudioOutputConfig.currentOutputMode(),
            object : NoOpCallback() {
                override fun onSuccess2(response: Any?) {
                    super.onSuccess2(response)

                    if (response != null && response is HttpResult) {
                        try {
                            val httpRet = response
                            Logger.info("Device-Setting", "getAuxInMaxCap: ${httpRet.url}")

                            val maxCap = httpRet.url
                            updateLineInResolution(maxCap)
                        } catch (e: Exception) {
                        }
                    } else {
                        onError2(Exception("err"))
                    }
                }

                override fun onError2(e: Exception) {
                    super.onError2(e)
                }
            })
    }

    /**
     * Two independent requests whose callbacks may finish in either order. Each switch is checked
     * only on "1" and unchecked on any other answer or on failure. The rows' visibility is left to
     * initView.
     */
    private fun loadAutoSenseSwitches() {
        DeviceSettingAction.getSpdifAutoSenseEnable(
            deviceItem,
            object : DeviceSettingAction.StringCallback {
                override fun onFailure(e: Throwable?) {
                    Logger.warn(
                        "Device-Setting",
                        "getSpdifAutoSenseEnable:onFailure:" + e?.localizedMessage
                    )

                    spdifAutoSenseSwitch?.isChecked = false
                }

                override fun onSuccess(response: String?) {
                    Logger.info("Device-Setting", "getSpdifAutoSenseEnable:onSuccess:$response")
                    spdifAutoSenseSwitch?.isChecked = response == "1"
                }
            })
        DeviceSettingAction.getAuxAutoSenseEnable(
            deviceItem,
            object : DeviceSettingAction.StringCallback {

                override fun onFailure(e: Throwable?) {
                    Logger.warn(
                        "Device-Setting",
                        "getAuxAutoSenseEnable:onFailure:" + e?.localizedMessage
                    )

                    autoSensingSwitch?.isChecked = false
                }

                override fun onSuccess(response: String?) {
                    Logger.info("Device-Setting", "getAuxAutoSenseEnable:onSuccess:$response")
                    autoSensingSwitch?.isChecked = response == "1"
                }
            })
    }

    /**
     * Reads the per-mode volume list and overwrites each entry's volume with the device's current
     * volume (0 when unknown), then writes the list back. Example: current volume 35 and entries
     * holding 10 and 60 both become 35 before setPlayModeVolumeValue is called. An "unknown
     * command" answer sends nothing.
     */
    private fun loadPlayModeVolumeValue() {
        DeviceSettingAction.getPlayModeVolumeValue(deviceItem, object : NoOpCallback() {

            override fun onError2(e: Exception) {
                super.onError2(e)
                Logger.info("Device-Setting", "getPlayModeVolumeValue:e:$e")
            }

            override fun onSuccess2(response: Any?) {
                if (response == null) {
                    onError2(Exception("response is null"))
                    return
                }
                val httpRet = response as HttpResult
                Logger.info("AMAZON-ALEXA", "getPlayModeVolumeValue:onSuccess:${httpRet.url}")
                if (httpRet.url != "unknown command") {
                    val playModeVolumeBackground = deviceItem?.devInfoExt?.dlnaCurrentVolume ?: 0
                    val playModeVolumes =
                            GsonUtil.fromJson2List(
                                httpRet.url,
                                PlayModeVolume::class.java
                            )
                    playModeVolumes.forEach { item ->
                        item.volume = playModeVolumeBackground
                    }
                    val params = GsonUtil.toJson(playModeVolumes)

                    Logger.info(
                        "Device-Setting",
                        "getPlayModeVolumeValue setparams:$params"
                    )
                    setPlayModeVolumeValue(params)
                }
            }
        })
    }

    /**
     * Gives setupAdapter the delegate, triggering its initializer on first use.
     */
    private fun getPowerControlItem(): AbsPowerControlItemDelegate2 = powerControlItemDelegate

    /**
     * Combined auto-sense read. An "unknown command" answer hides the row; any other answer shows
     * it and checks the switch only for "1". An error unchecks the switch but leaves the row's
     * visibility unchanged.
     */
    private fun loadAuxAutoSenseEnable() {
        DeviceSettingAction.getAutoSenseEnable(deviceItem, object : NoOpCallback() {
            override fun onError2(e: Exception) {
                super.onError2(e)

                autoSensingSwitch?.isChecked = false
                Logger.info("Device-Setting", "getAutoSenseEnable:e:$e")
            }

            override fun onSuccess2(response: Any?) {
                if (response == null) {
                    onError2(Exception("response is null"))
                    return
                }
                val httpRet = response as HttpResult
                Logger.info("Device-Setting", "getAutoSenseEnable:onSuccess:${httpRet.url}")

                if (httpRet.url != "unknown command") {
                    autoSensingLayout?.visibility = View.VISIBLE
                    autoSensingSwitch?.isChecked = (httpRet.url == "1")
                } else {
                    autoSensingLayout?.visibility = View.GONE
                }
            }
        })
    }

    /**
     * With no attached activity the adapter stays null and the RecyclerView is left without one.
     * When an input is selected, updatePhonoModeUi reruns with the stored phono fields and reads
     * the play medium again.
     */
    private fun setupAdapter() {
        val adapter = if (activity != null) {
            AudioInputListAdapter(
                this,
                getPlmItems(),
                getPowerControlItem(),
                object : AudioInputListAdapter.OnInputSelectedListener {
                    override fun onInputSelected(item: AudioInputItem?) {
                        updatePhonoModeUi(phonoModeEnabled, phonoModeValue)
                    }
                })
        } else {
            null
        }
        this.adapter = adapter
        recyclerView?.adapter = adapter
    }

    /**
     * 更新最大输入分辨率格式
     */
    private fun updateLineInResolution(pcm: String) {
        // Expected format: "<sampleRate>:<bits>"
        val pcmInfo = pcm.split(":")
        // Input without a colon leaves the previous text in place.
        if (pcmInfo.size < 2) return
        // The rate is in Hz and is shown in kHz, e.g. "44100:32" gives 44.1 and bits "24", so the
        // text reads "Max 24-bit, 44.1 kHZ". A non-integer rate throws NumberFormatException,
        // which loadAuxInMaxCap catches.
        val sampleRate = pcmInfo[0].toLong() / 1000.0
        val bits = mapBitDepth(pcmInfo[1])
        lineInResolutionValue?.text = "Max ${bits}-bit, ${sampleRate} kHZ"
    }

    /**
     * requireActivity throws if the fragment is not attached; onCreate calls this. The receiver is
     * registered on the activity, so onDestroy must unregister it there. The filter and the
     * onReceive check use the same action string, so both must change together.
     */
    @SuppressLint("NewApi")
    private fun registerPlayMediumReceiver() {
        val activity = requireActivity()
        val filter = IntentFilter("play medium update ")
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent
            ) {
                if (intent.action == "play medium update ") {
                    adapter?.syncSelectedItem()
                }
            }
        }
        // From Android 13, context-registered receivers must declare an export flag; the lint
        // suppression covers the constant used inside this version check.
        if (DeviceUtils.isAtLeastTiramisu()) {
            activity.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            activity.registerReceiver(receiver, filter)
        }
        playMediumReceiver = receiver
    }


    /**
     * phonoModeValue changes only after the device confirms; the radio already shows the new
     * choice, and a failure is only logged.
     */
    fun setPhonoMode(param: String) {
        DeviceSettingAction.setPhonoModeSwitch(
            deviceItem,
            param,
            object : NoOpCallback() {
                override fun onSuccess2(response: Any?) {

                    Logger.info("Device-Setting", "PHONO_MODE_SWITCH_SET success $param")
                    phonoModeValue = param
                }

                override fun onError2(e: Exception) {
                    Logger.info("Device-Setting", "PHONO_MODE_SWITCH_SET e:$e")
                }
            })
    }

    /**
     * With device-setting support, the sound-card mode list decides both rows. De-noising is
     * shown, and its state loaded, only if some "HDMI" mode has a non-empty supportDolbyAudio;
     * line-in is shown only if some mode is "line-in". A null list changes nothing.
     * lineInResolutionLayout is found only for the projects listed in initView, so for other
     * projects those writes do nothing. Without that support, only the project check in the else
     * branch shows de-noising.
     */
    fun updateInputVisibility() {
        if (DeviceCapbilityApi.isDeviceSettingSupported(deviceItem)) {
            val current = deviceItem?.getInfo(AudioInputSoundCardModeList::class.java)
            current?.run {
                val isPartHasHdmi = this.isNotEmpty() and this.any {
                    it.mode == "HDMI" && !TextUtils.isEmpty(it.soundCard.supportDolbyAudio)
                }
                if (!isPartHasHdmi) {
                    autoDeNoiseLayout?.visibility = View.GONE
                } else {
                    autoDeNoiseLayout?.visibility = View.VISIBLE
                    loadSpdifNoiseRemove()
                }
                val isHasLine =
                        this.isNotEmpty() and this.any { it.mode == "line-in" }
                if (!isHasLine) {
                    lineInResolutionLayout?.visibility = View.GONE
                } else {
                    lineInResolutionLayout?.visibility = View.VISIBLE
                }
            }
        } else if (DeviceProperty.isWiiMUltra(deviceItem?.project)) {
            autoDeNoiseLayout?.visibility = View.VISIBLE
            loadSpdifNoiseRemove()
        }

    }

    /**
     * Needs the views found by initView. Each listener is attached through a safe call, so a view
     * missing from the layout is skipped.
     */
    override fun bindSlots() {
        backButton?.setOnClickListener {
            onBackClicked(it)
        }
        autoSensingSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
            onAutoSenseChanged(
                buttonView,
                isChecked
            )
        }

        individualSourceVolumeSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
            onIndividualSourceVolumeChanged(
                buttonView,
                isChecked
            )
        }
        spdifAutoSenseSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
            onSpdifAutoSenseChanged(
                buttonView,
                isChecked
            )
        }

        lineInResolutionLayout?.setOnClickListener {
            openSpdifSettings(it)
        }
        phonoModeMmButton?.setOnCheckedChangeListener { buttonView, isChecked ->
            onPhonoMmChecked(buttonView, isChecked)
        }
        phonoModeMcButton?.setOnCheckedChangeListener { buttonView, isChecked ->
            onPhonoMcChecked(buttonView, isChecked)
        }
        autoDeNoiseSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
            onAutoDeNoiseChanged(
                buttonView,
                isChecked
            )
        }
    }


    /**
     * Runs after bindSlots, so the phono callback's programmatic radio writes meet listeners that
     * ignore them.
     */
    override fun initUtils() {

        updateTheme()
        loadPhonoModeSwitch()
    }


    /**
     * Reads the selected device, finds and labels the views, picks the auto-sense titles by
     * version and project, then starts every load request. onCreateView calls it on each view
     * creation, so the requests are sent again each time.
     */
    override fun initView() {
        deviceItem = WAApplication.sInstance.selectedDevice
        autoSenseVersionOne = TextUtils.equals(
            "1.0",
            deviceItem?.devStatus?.autoSenseVersion
        )
        header = cview?.findViewById(R.id.vheader)
        backButton = header?.findViewById(R.id.vback)
        titleView = header?.findViewById(R.id.vtitle)
        titleView?.text = ThemeUtils.getLocalizedText("NewDeviceList_Audio_input")
        recyclerView = cview?.findViewById(R.id.rv)
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        recyclerView?.background =
            ThemeUtils.getDrawableWithAlpha(
                "bg_ticket_item",
                ThemeUtils.withAlpha(0.08f, ThemeColors.whitePlain)
            )
        // Must follow the RecyclerView lookup above; the power-control delegate is built here with
        // the deviceItem just assigned.
        setupAdapter()
        autoSensingLayout = cview?.findViewById(R.id.rl_Auto_sensing)
        autoSensingTitle = cview?.findViewById(R.id.vtv_title)
        autoSensingTips = cview?.findViewById(R.id.vtv_tips)
        autoSensingSwitch = cview?.findViewById(R.id.onOff)

        autoSensing2Layout = cview?.findViewById(R.id.rl_Auto_sensing_2)
        autoSensing2Title = cview?.findViewById(R.id.vtv_title_2)
        autoSensing2Tips = cview?.findViewById(R.id.vtv_tips_2)
        spdifAutoSenseSwitch = cview?.findViewById(R.id.onOff_2)
        chooseInputSourceText = cview?.findViewById(R.id.tv_choose_input_source)
        individualSourceVolumeLayout = cview?.findViewById(R.id.rl_individual_source_volume)
        individualSourceVolumeLabel = cview?.findViewById(R.id.tv_individual_source_volume_label)
        individualSourceVolumeValue = cview?.findViewById(R.id.tv_individual_source_volume_value)
        individualSourceVolumeSwitch = cview?.findViewById(R.id.onOff_individual_source_volume)
        phonoModeLayout = cview?.findViewById(R.id.rl_phono_mode)
        phonoModeLabel = cview?.findViewById(R.id.tv_phono_mode_lab)
        phonoModeGroup = cview?.findViewById(R.id.rb_group_mode)
        phonoModeMmButton = cview?.findViewById(R.id.rb_phono_mode_mm)
        phonoModeMcButton = cview?.findViewById(R.id.rb_phono_mode_mc)
        phonoModeLabel?.text = ThemeUtils.getLocalizedText("NewDeviceList_Phono_Stage_Input_Type")

        individualSourceVolumeLabel?.setTextColor(ThemeColors.whitePlain)
        individualSourceVolumeLabel?.text =
            ThemeUtils.getLocalizedText("devicesetting_per_source_volume")
        individualSourceVolumeValue?.setTextColor(ThemeUtils.withAlpha(0.55f, ThemeColors.whitePlain))


        chooseInputSourceText?.text =
            ThemeUtils.getLocalizedText("NewDeviceList_Please_choose_your_audio_input_source")
        chooseInputSourceText?.setTextColor(
            ThemeUtils.withAlpha(
                0.55f,
                ThemeColors.whitePlain
            )
        )

        // Only these four project families find and show the line-in resolution row and request
        // its capability; updateInputVisibility may hide the row again afterwards.
        if (DeviceProperty.isMuzoProPlusProject(deviceItem?.project)
            || DeviceProperty.isWiiMAMPProject(deviceItem?.project)
            || DeviceProperty.isWiiMUltra(deviceItem?.project)
            || DeviceProperty.isWiiMCIMODS(deviceItem?.project)
        ) {
            lineInResolutionLayout = cview?.findViewById(R.id.rl_line_in_input_resolution)
            lineInInputLabel = cview?.findViewById(R.id.tv_line_in_input_label)
            lineInResolutionValue = cview?.findViewById(R.id.tv_line_in_input_value)
            lineInMoreIcon = cview?.findViewById(R.id.iv_line_in_input_more)
            lineInResolutionLayout?.visibility = View.VISIBLE
            lineInInputLabel?.setTextColor(ThemeColors.whitePlain)
            lineInInputLabel?.text =
                ThemeUtils.getLocalizedText("NewDeviceList_Line_In_Input_Resolution")
            lineInResolutionValue?.setTextColor(
                ThemeUtils.withAlpha(
                    0.55f,
                    ThemeColors.whitePlain
                )
            )
            lineInMoreIcon?.setImageDrawable(ThemeUtils.getDrawable3("devicelist_settings_more_default"))
            loadAuxInMaxCap()
        }

        // Version "1.0" uses separate titles. Non-mini projects get a line-in row and a second row
        // for optical, or for optical & HDMI on two project families; the other projects get one
        // row naming line-in or aux. The tips are hidden in every case.
        if (autoSenseVersionOne) {
            if (DeviceProperty.isWiiMNotMiniDevice(deviceItem?.project)) {
                autoSensingTitle?.let {
                    val text = ThemeUtils.getLocalizedText("NewDeviceList_Auto_sensing_of___").format(
                        ThemeUtils.getLocalizedText("devicelist_Line_In")
                    )
                    it.text =
                        text
                }
                autoSensingTips?.text = ThemeUtils.getLocalizedText("")
                autoSensingTips?.visibility = View.GONE
                var inputName = ThemeUtils.getLocalizedText("NewDeviceList_Optical_In")
                if (DeviceProperty.isMuzoAMPProject(deviceItem?.project)
                    || DeviceProperty.isWiiMUltra(deviceItem?.project)
                ) {
                    inputName = ThemeUtils.getLocalizedText("NewDeviceList_Optical_In") + " & HDMI"
                }
                autoSensing2Title?.let {
                    val text = ThemeUtils.getLocalizedText("NewDeviceList_Auto_sensing_of___").format(
                        inputName
                    )
                    it.text =
                        text
                }
                autoSensing2Tips?.text = ThemeUtils.getLocalizedText("")
                autoSensing2Tips?.visibility = View.GONE
            } else if (DeviceProperty.isAudioProWiiM(deviceItem?.project)) {
                val text =
                    ThemeUtils.getLocalizedText("NewDeviceList_Auto_sensing_of___").format(ThemeUtils.getLocalizedText("devicelist_Line_In"))
                autoSensingTitle?.text = text
                autoSensingTips?.text =
                    ThemeUtils.getLocalizedText("")
                autoSensingTips?.visibility = View.GONE
            } else {
                val text =
                    ThemeUtils.getLocalizedText("NewDeviceList_Auto_sensing_of___").format(ThemeUtils.getLocalizedText("NewContent_Aux_in"))
                autoSensingTitle?.text = text
                autoSensingTips?.text =
                    ThemeUtils.getLocalizedText("")
                autoSensingTips?.visibility = View.GONE
            }
        } else {
            // Other versions use a single combined row whose title depends on the project, with a
            // tip about idle-only detection.
            val text = if (DeviceProperty.isWiiMNotMiniDevice(deviceItem?.project)) {
                ThemeUtils.getLocalizedText("NewDeviceList_Auto_sensing_of___").format(ThemeUtils.getLocalizedText("NewDeviceList_Line_in_or_Optical_in"))
            } else if (DeviceProperty.isAudioProC10WiiM(deviceItem?.project)) {
                ThemeUtils.getLocalizedText("NewDeviceList_Auto_sensing_of___").format(ThemeUtils.getLocalizedText("devicelist_Line_In"))
            } else {
                ThemeUtils.getLocalizedText("NewDeviceList_Auto_sensing_of___").format(ThemeUtils.getLocalizedText("NewContent_Aux_in"))
            }
            autoSensingTitle?.text = text
            autoSensingTips?.text =
                ThemeUtils.getLocalizedText("NewDeviceList_Only_detect_when_device_is_idle")
        }
        // On version "1.0" the first row is always shown and the second only for non-mini
        // projects, then both switch states are loaded. Otherwise the combined state is loaded,
        // except for one project family, where the row stays as inflated.
        if (autoSenseVersionOne) {
            autoSensingLayout?.visibility = View.VISIBLE
            if (DeviceProperty.isWiiMNotMiniDevice(deviceItem?.project)) {
                autoSensing2Layout?.visibility = View.VISIBLE
            } else {
                autoSensing2Layout?.visibility = View.GONE
            }
            loadAutoSenseSwitches()
        } else {
            if (!DeviceProperty.isAudioProA10WiiM(deviceItem?.project)) {
                loadAuxAutoSenseEnable()
            }
        }
        loadPlayModeVolumeEnable()
        // Initialised only when the layout contains this view.
        dordaRoItemView = cview.findViewById<AudioInputDordaRoItemView>(R.id.dordaRoItem)?.apply {
            init(deviceItem)
        }
        // Must run before updateInputVisibility, which sets the de-noise row's visibility and may
        // load its switch state.
        initDeNoiseViews()
        updateInputVisibility()
    }

    /**
     * Checks the switch only for "1". "unknown command" or a null response goes to onError2, which
     * logs and leaves the switch unchanged.
     */
    fun loadSpdifNoiseRemove() {
        DeviceSettingAction.getSpdifInNoiseRemove(
            deviceItem,
            object : NoOpCallback() {
                override fun onError2(e: Exception) {
                    Logger.info("Device-Setting", "getSpdifInNoiseRemove error:$e")
                }

                override fun onSuccess2(response: Any?) {
                    if (response != null && response is HttpResult) {
                        Logger.info("Device-Setting", "getSpdifInNoiseRemove success")
                        val result = response
                        if (TextUtils.equals("unknown command", result.url)) {
                            onError2(Exception("unknown command"))
                            return
                        }
                        autoDeNoiseSwitch?.isChecked = result.url == "1"
                    } else {
                        onError2(Exception("response is null"))
                    }
                }
            })
    }

    /**
     * Closes the whole host activity, which ends this screen.
     */
    override fun onBackKeyDown() {
        getActivity()?.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MenuSlideManager.getInstance().addObserver(this)
        EventBus.getDefault().register(this)
        registerPlayMediumReceiver()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The hierarchy is inflated only once and reused if the view is created again; a null
        // parent means the container's layout params are not applied.
        if (null == cview) {
            cview =
                inflater.inflate(com.galsaza.triangle.R.layout.frag_audio_input, null)
        }
        initView()
        bindSlots()
        initUtils()
        return cview
    }

    /**
     * Mirrors onCreate. The receiver is unregistered only while an activity is still attached, and
     * the field is cleared so it is not unregistered twice.
     */
    override fun onDestroy() {
        super.onDestroy()
        MenuSlideManager.getInstance().deleteObserver(this)
        EventBus.getDefault().unregister(this)
        adapter?.unregisterEventBus()
        playMediumReceiver?.let { activity?.unregisterReceiver(it) }
        playMediumReceiver = null
    }

    /**
     * Delivered on the main thread. The type must match exactly, and the message must be a String
     * in "<sampleRate>:<bits>" form, because it is cast before parsing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(eventItem: SettingOptionEventMessageItem) {
        if (TextUtils.equals(eventItem.type, "refresh_line-in_input_resolution")) {
            val output = eventItem.message
            updateLineInResolution(output as String)
        }
    }

    /**
     * Rechecks the phono row on each return, because the play medium is read again inside
     * updatePhonoModeUi.
     */
    override fun onResume() {
        super.onResume()
        ScreenTracker.trackScreen("Audio Input")
        updatePhonoModeUi(phonoModeEnabled, phonoModeValue)
    }

    /**
     * Rebuilds the PLM list from the current menu-slide items whenever menu support changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribeEvent(event: MenuSupportEvent) {
        adapter?.setPlmList(getPlmItems())
    }

    /**
     * A valid answer marks phono as supported and stores the raw value, then refreshes the row.
     * "unknown command" or a null response leaves phonoModeEnabled false, so the row stays hidden.
     */
    fun loadPhonoModeSwitch() {
        DeviceSettingAction.getPhonoModeSwitch(
            deviceItem,
            object : NoOpCallback() {
                override fun onError2(e: Exception) {
                    Logger.info("Device-Setting", "PHONO_MODE_SWITCH_GET e:$e")
                }

                override fun onSuccess2(response: Any?) {
                    if (response != null && response is HttpResult) {
                        Logger.info(
                            "Device-Setting",
                            "PHONO_MODE_SWITCH_GET success"
                        )
                        val result = response
                        if (TextUtils.equals("unknown command", result.url)) {
                            onError2(Exception("unknown command"))
                            return
                        }
                        phonoModeEnabled = true
                        phonoModeValue = result.url
                        updatePhonoModeUi(phonoModeEnabled, phonoModeValue)
                    } else {
                        onError2(Exception("response is null"))
                    }
                }
            })
    }

    /**
     * The fragment is registered as an observer in onCreate, but notifications are ignored here.
     */
    override fun update(
        observable: Observable?,
        data: Any?
    ) = Unit

    /**
     * Same pattern as loadAuxAutoSenseEnable: "unknown command" hides the per-source volume row,
     * any other answer shows it and checks the switch only for "1", and an error unchecks the
     * switch without changing visibility.
     */
    fun loadPlayModeVolumeEnable() {
        DeviceSettingAction.getPlayModeVolumeEnable(deviceItem, object : NoOpCallback() {
            override fun onError2(e: Exception) {
                super.onError2(e)
                individualSourceVolumeSwitch?.isChecked = false
                Logger.info("Device-Setting", "getPlayModeVolumeEnable:e:$e")
            }

            override fun onSuccess2(response: Any?) {
                if (response == null) {
                    onError2(Exception("response is null"))
                    return
                }
                val httpRet = response as HttpResult
                Logger.info("Device-Setting", "getPlayModeVolumeEnable:onSuccess:${httpRet.url}")
                if (httpRet.url != "unknown command") {
                    individualSourceVolumeLayout?.visibility = View.VISIBLE
                    individualSourceVolumeSwitch?.isChecked = (httpRet.url == "1")
                } else {
                    individualSourceVolumeLayout?.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Finds and labels the de-noise views. It runs inside initView, before updateInputVisibility
     * and the updateTheme call in initUtils, which both use these views.
     */
    fun initDeNoiseViews() {
        autoDeNoiseLayout = cview.findViewById(R.id.rl_auto_de_noising)
        autoDeNoiseLabel = cview.findViewById(R.id.tv_auto_de_noising_lab)
        autoDeNoiseSwitch = cview.findViewById(R.id.onOff_auto_de_noising)
        autoDeNoiseDesc = cview.findViewById(R.id.tv_auto_de_noising_des)

        autoDeNoiseLabel?.setTextColor(ThemeColors.whitePlain)
        autoDeNoiseLabel?.text = ThemeUtils.getLocalizedText("NewDeviceList_Optical_HDMI_Audio_De_noising")

        autoDeNoiseDesc?.setTextColor(ThemeUtils.withAlpha(0.55f, ThemeColors.whitePlain))
        autoDeNoiseDesc?.text = ThemeUtils.getLocalizedText("NewDeviceList_De_noises_TV_audio_inputs__Optical_or_HDMI__by_adding_a_slight_buffer_to_the_audio__which_might_caus")
    }

    /**
     * Colours the header, labels and switches. Each switch loses its background and gets the
     * shared thumb, and a track tinted with a checked-state list built from grayLabel and the
     * primary colour. A track is applied only when tinting returns non-null; the per-source volume
     * switch gets a track tinted again from the SPDIF switch's track.
     */
    fun updateTheme() {
        header?.setBackgroundColor(ThemeColors.accentQuaternary)
        titleView?.setTextColor(ThemeColors.whitePlain)
        autoSensingTitle?.setTextColor(ThemeColors.whitePlain)
        autoSensingTips?.setTextColor(ThemeUtils.withAlpha(0.55f, ThemeColors.whitePlain))
        val baseTrackDrawable =
                ThemeUtils.getDrawable4(
                    WAApplication.sInstance,
                    0,
                    "global_switch_track"
                )
        val primaryColor = ThemeColors.primaryColor
        val stateList = ThemeUtils.createCheckedColorList(
            ThemeColors.grayLabel,
            primaryColor
        )
        autoSensingSwitch?.background = null
        autoSensingSwitch?.setThumbResource(com.galsaza.triangle.R.drawable.global_switch_thumb)
        val tintedTrack = ThemeUtils.tintDrawable(baseTrackDrawable, stateList)
        if (tintedTrack != null) {
            autoSensingSwitch?.trackDrawable = tintedTrack
        }
        autoSensing2Title?.setTextColor(ThemeColors.whitePlain)
        autoSensing2Tips?.setTextColor(ThemeUtils.withAlpha(0.55f, ThemeColors.whitePlain))
        val baseTrackDrawable2 =
                ThemeUtils.getDrawable4(
                    WAApplication.sInstance,
                    0,
                    "global_switch_track"
                )
        val primaryColor2 = ThemeColors.primaryColor
        val stateList2 = ThemeUtils.createCheckedColorList(
            ThemeColors.grayLabel,
            primaryColor2
        )
        spdifAutoSenseSwitch?.background = null
        individualSourceVolumeSwitch?.background = null
        spdifAutoSenseSwitch?.setThumbResource(com.galsaza.triangle.R.drawable.global_switch_thumb)
        individualSourceVolumeSwitch?.setThumbResource(com.galsaza.triangle.R.drawable.global_switch_thumb)

        val tintedTrack2 = ThemeUtils.tintDrawable(baseTrackDrawable2, stateList2)
        val tintedTrack3 = ThemeUtils.tintDrawable(tintedTrack2, stateList2)
        if (tintedTrack2 != null) {
            spdifAutoSenseSwitch?.trackDrawable = tintedTrack2
        }
        if (tintedTrack3 != null) {
            individualSourceVolumeSwitch?.trackDrawable = tintedTrack3
        }

        phonoModeLabel?.setTextColor(ThemeColors.whitePlain)
        val mmStateList = ThemeUtils.createCheckedColorList(
            ThemeUtils.withAlpha(0.55F, Color.BLACK),
            ThemeColors.accentTertiary
        )
        val mcStateList = ThemeUtils.createCheckedColorList(
            ThemeUtils.withAlpha(0.55F, Color.BLACK),
            ThemeColors.accentTertiary
        )
        phonoModeMmButton?.setTextColor(mmStateList)
        phonoModeMcButton?.setTextColor(mcStateList)
        ThemeUtils.styleSwitchCompat(autoDeNoiseSwitch)
    }

    /**
     * Case-insensitive substring test, e.g. "PHONO" or "phono-in" give true; a null or empty play
     * medium gives false.
     */
    fun isPlayMediumPhono(): Boolean {
        deviceItem?.devInfoExt?.dlnaPlayMedium?.let {
            if (TextUtils.isEmpty(it)) return false
            return it.contains("PHONO", ignoreCase = true)
        }
        return false
    }

    /**
     * Sends "1" or "0"; a success response's url is only logged, and a null or non-HttpResult
     * response is routed to onError2.
     */
    fun setSpdifNoiseRemove(param: String) {
        DeviceSettingAction.setSpdifInNoiseRemove(
            deviceItem,
            param,
            object : NoOpCallback() {
                override fun onError2(e: Exception) {
                    Logger.info("Device-Setting", "setSpdifInNoiseRemove error:$e")
                }

                override fun onSuccess2(response: Any?) {
                    if (response != null && response is HttpResult) {
                        val result = response
                        Logger.info(
                            "Device-Setting",
                            "setSpdifInNoiseRemove success " + result.url
                        )
                    } else {
                        onError2(Exception("response is null"))
                    }
                }
            })
    }
}
