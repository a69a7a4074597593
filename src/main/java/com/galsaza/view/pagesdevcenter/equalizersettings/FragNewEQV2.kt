/*
 * Talks to the device for the 10-band equalizer: it loads presets, fetches the preset list, checks
 * custom names and switches the active effect. The preset-load and effect-change calls build a
 * small JSON string and send it through DeviceSettingAction. Their onSuccess2 passes a null reply,
 * a non-HttpResult, the body "unknown command", unparseable JSON or a status other than OK to
 * onError2. Every onError2 reports the failure to StatisticReporter under a command name, and the
 * two preset-load paths also dismiss the loading view and show a "fail" toast. Loads and effect
 * changes take a source-aware route when EqHelper.isEq3001OrLater() is true and a plain route
 * otherwise.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings

import android.content.Context
import android.text.TextUtils

import app.eq.PresetAdapter
import com.blankj.utilcode.util.ToastUtils
import com.galsaza.action.DeviceSettingAction
import com.galsaza.app.WAApplication
import com.galsaza.presenter.autotrack.HttpRequestItem
import com.galsaza.view.pagesdevcenter.equalizersettings.eqv2.dialog.EqNameInputListener
import com.galsaza.view.pagesdevcenter.equalizersettings.model.EQType
import app.equalizer2.EqualizerConfig
import app.equalizer.EqHeaderAdapter
import app.equalizer.EqHelper
import app.net.HttpResult
import app.net.NoOpCallback
import app.net.RequestParams
import app.lang.ThemeUtils
import kotlin.text.Regex
import logging.Logger
import org.json.JSONObject
import app.statistics.StatisticReporter

class FragNewEQV2 : FragNewEQ() {
    /**
     * Prefixes the Device-Setting log lines written by the effect-change callbacks.
     */
    private val tag: String = "FragNewEQV2"
    override fun loadPresetEq(name: String?) {
        // The current source is set to the 10-band type before the request is sent, so it stays
        // set even when the load fails.
        EqualizerConfig.setCurrentSource(EQType._10band.ename)
        val isEq3001orlater = EqHelper.isEq3001OrLater()
        // Newer firmware loads by source name through loadSourceEq; older firmware sends only the
        // plugin URI and the preset name.
        if (isEq3001orlater) {
            loadSourceEq(name)
        } else {
            val eq10band = EQType._10band

            // For the name Rock the params set pluginURI to the 10-band ename and Name to Rock; a
            // null name is concatenated as the text null.
            val params =  "{\"pluginURI\":\"" + eq10band.ename + "\",\"Name\":\"" + name + "\"}"
            DeviceSettingAction.loadEqV2(getDevice(), params, object :
                NoOpCallback() {
                // Runs for transport failures and for every reply that onSuccess2 rejects. It
                // records the EQv2Load command, error code and response body, then dismisses the
                // loading view and shows the fail toast.
                override fun onError2(ex: Exception?) {
                    Logger.e("UI", "getPresetEQLoad e:$ex")
                    val item = HttpRequestItem()
                    item.commandName = "EQv2Load"
                    item.errorCode = RequestParams.getErrorCode(ex)
                    item.responseMsg = RequestParams.getResponseBody(ex)
                    ex?.message?.let { item.errorDescription = it }
                    StatisticReporter.getInstance().reportEqVersion(item ,getDevice())
                    dismissLoadingView()
                    WAApplication.sInstance.showToast(activity, true, "fail")

                }

                override fun onSuccess2(response: Any?) {
                    // Each rejection re-enters onError2 with a 200#errorCode message, so reporting
                    // and UI cleanup stay in one place.
                    if (response == null) {
                        onError2(Exception("200#errorCode response is error"))
                        return
                    }

                    if (response is HttpResult) {
                        // The reply text is read from the url field of HttpResult.
                        val body = response.url

                        if (body == "unknown command") {
                            onError2(Exception("200#errorCode $body"))
                            return
                        }

                        try {
                            val obj = JSONObject(body)
                            // A missing status counts as success: {"status":"OK"} and {} pass,
                            // {"status":"FAIL"} fails, and text that JSONObject cannot parse fails
                            // in the catch.
                            if (obj.has("status")) {
                                if (obj.getString("status") != "OK") {
                                    onError2(Exception("200#errorCode $body"))
                                    return
                                }
                            }
                        } catch (e: Exception) {
                            onError2(Exception("200#errorCode $body"))
                            return
                        }
                        // This runs once the body's status has been checked.
                        onPresetLoaded(true)
                    } else {
                        onError2(Exception("200#errorCode response is error"))
                        return
                    }
                }
            })
        }
    }

    fun loadSourceEq(name: String?) {
        val eq10band = EQType._10band

        // Same shape as the legacy params, with source_name from getSourceName() added first.
        val params = "{\"source_name\":\"" + getSourceName() + "\",\"pluginURI\":\"" + eq10band.ename + "\",\"Name\":\"" + name + "\"}"

        DeviceSettingAction.loadEqV2Source(getDevice(), params, object : NoOpCallback() {
            // Mirrors the legacy load error path under the EQv2SourceLoad command name.
            override fun onError2(ex: Exception?) {
                Logger.e("UI", "EQv2SourceLoad e:$ex")
                val item = HttpRequestItem()
                item.commandName = "EQv2SourceLoad"
                item.errorCode = RequestParams.getErrorCode(ex)
                item.responseMsg = RequestParams.getResponseBody(ex)
                ex?.message?.let { item.errorDescription = it }
                StatisticReporter.getInstance().reportEqVersion(item, getDevice())
                dismissLoadingView()
                WAApplication.sInstance.showToast(activity, true, "fail")
            }

            override fun onSuccess2(response: Any?) {
                if (response == null) {
                    onError2(Exception("200#errorCode response is error"))
                    return
                }

                if (response is HttpResult) {
                    val body = response.url

                    if (body == "unknown command") {
                        onError2(Exception("200#errorCode $body"))
                        return
                    }

                    // The body goes to applySourceEq for the current source before its status is
                    // parsed. This path calls applySourceEq rather than onPresetLoaded.
                    applySourceEq(getSourceName(), body!!, true)

                    try {
                        val obj = JSONObject(body)
                        if (obj.has("status")) {
                            if (obj.getString("status") != "OK") {
                                onError2(Exception("200#errorCode $body"))
                                return
                            }
                        }
                    } catch (e: Exception) {
                        onError2(Exception("200#errorCode $body"))
                        return
                    }
                } else {
                    onError2(Exception("200#errorCode response is error"))
                    return
                }
            }
        })
    }

    override fun loadEqList() {
        // Without a device nothing is sent and the load count is left unchanged.
        if (getDevice() == null) return
        val ename = EQType._10band.ename

        DeviceSettingAction.getEqV2List(getDevice(), ename, object : NoOpCallback() {
            // Reports under EQv2GetList with a GEQ: prefix on the description, then counts this
            // load as finished; the loading view is dismissed only once no loads remain.
            override fun onError2(ex: Exception) {
                super.onError2(ex)
                val item = HttpRequestItem()
                item.commandName = "EQv2GetList"
                item.errorCode = RequestParams.getErrorCode(ex)
                if (ex.message != null) item.errorDescription = "GEQ:" + ex.message
                StatisticReporter.getInstance().reportEqVersion(item, getDevice())
                Logger.e("UI", "getPresetEQList e=$ex")
                val leftLoadCount: Int = getLoadCount().decrementAndGet()
                if (leftLoadCount <= 0) {
                    dismissLoadingView()
                }
            }

            override fun onSuccess2(response: Any) {
                // The count is decremented once the response is known to be an HttpResult. Other
                // responses are counted in onError2.
                if (response !is HttpResult) {
                    onError2(Exception("fail"))
                    return
                }
                val leftLoadCount = getLoadCount().decrementAndGet()

                val body = response.url
                Logger.e("UI", "getEQListV2 success body=$body")

                EqHelper.applyEqJson(EQType._10band, body)
                // If getPresets yields null, the stored preset names stay as they were and only
                // the dismissal check runs; the count was already decremented above.
                val normalizedPresets = EqHelper.getPresets(EQType._10band) as ArrayList<String>? ?: run { if (leftLoadCount <= 0) dismissLoadingView(); return }
                // The name list is replaced, not merged, so presets missing from this reply
                // disappear.
                getPresetNames().clear()
                getPresetNames().addAll(normalizedPresets)

                Logger.e("UI", "getEQList finally loadcount=$leftLoadCount")
                // Only the load that brings the count to zero refreshes the UI. With two loads
                // pending, the first to finish leaves 1 and returns after updating the names, and
                // the second reaches 0 and rebinds.
                if (leftLoadCount <= 0) {
                    Logger.e("UI", "getEQList finally_isOn=${isEqOn()}")
                    dismissLoadingView()
                    // The preset adapter gets the new list and the current preset, is enabled for
                    // custom edits when the EQ is on, and is notified before the band adapter is
                    // filled and attached.
                    getPresetAdapter()?.setPresetList(normalizedPresets, getCurrentPreset())
                    getPresetAdapter()?.setCustomEnabled(isEqOn())
                    getPresetAdapter()?.notifyDataSetChanged()
                    getBandAdapter()?.setBands(getBandValues())
                    getBandRecyclerView()?.adapter = getBandAdapter()
                    updateViews()
                }
            }
        })
    }

    override fun showCustomNameInput() {
        EqHelper.showListDialog(context, EQType._10band, object : EqNameInputListener {
            // onSubmit checks only for an empty or null input; the trimming, character and
            // duplicate checks live in onConfirm.
            override fun onSubmit(input: String?) {
                if (TextUtils.isEmpty(input)) {
                    ToastUtils.showShort("Custom Empty")
                } else {
                    confirmCustomName(input!!)
                }
            }

            override fun onConfirm(input: String?) {
                var input = input
                // Null becomes empty and surrounding whitespace is dropped, so an all-space name
                // is treated as empty.
                input = if (input == null) "" else input.trim()
                if (TextUtils.isEmpty(input)) {
                    ToastUtils.showShort("Custom Empty")
                    return
                }

                // Reject names containing punctuation or symbols
                val regex = Regex("[`\\\\/'\"\$\u20ac@#\u00a4\u00a3+&*()=|{}:;,.<>?~\uff01!\uffe5\u2026\uff08\uff09\u2014\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u3002\uff0c\u3001\uff1f%^]")
                // One listed character anywhere rejects the name; characters outside the class,
                // such as underscore, letters, digits and inner spaces, pass.
                if (regex.containsMatchIn(input)) {
                    val error =
                        ThemeUtils.getLocalizedText("adddevice_Only_numbers__letters_and_underscore_are_allowed")
                    WAApplication.sInstance.showToast(activity, true, error)
                    return
                }

                val customEqList = EqHelper.getCustomEqList(EQType._10band)
                // A null or empty custom list means no name can clash, so the name is confirmed
                // without the duplicate check.
                val isSave = customEqList.isNullOrEmpty()

                if (isSave) {
                    confirmCustomName(input)
                    return
                }

                // The trimmed name is compared against the existing custom names; a match shows
                // the already-exists toast and nothing is confirmed.
                if (customEqList!!.contains(input)) {
                    ToastUtils.showLong(ThemeUtils.getLocalizedText("NewDeviceList_The_EQ_name_already_exists_"))
                } else {
                    confirmCustomName(input)
                }
            }
        })
    }

    override fun createPresenter(context: Context): PresetAdapter? {
        // requireActivity throws if the fragment is not attached, so this may only be called while
        // it is attached.
        return EqHeaderAdapter(requireActivity())
    }

    override fun saveCustomEq(customName: String) {
        // The new custom name is selected first and then loaded on the device through the same
        // firmware-dependent load path.
        selectPreset(customName)
        loadPresetEq(customName)
    }

    protected override fun changeEqFx() {
        // Newer firmware switches the effect per source; older firmware sends the effect change
        // with only the 10-band ename.
        val isEq3001orlater = EqHelper.isEq3001OrLater()

        if (isEq3001orlater) {
            sendEqSourceChange()
        }else {
            DeviceSettingAction.changeEqFx(getDevice(), EQType._10band.ename, object : NoOpCallback() {
                // Failures here are only reported and logged; unlike the load paths, no loading
                // view is dismissed and no toast is shown.
                override fun onError2(ex: Exception?) {
                    val item = HttpRequestItem()
                    item.commandName = "EQChangeFX"
                    item.errorCode = RequestParams.getErrorCode(ex)
                    item.responseMsg = RequestParams.getResponseBody(ex)
                    ex?.message?.let { item.errorDescription = it }
                    StatisticReporter.getInstance().reportEqVersion(item, getDevice())
                    Logger.e("Device-Setting", "${tag}eqchangeFX e:$ex")
                }

                override fun onSuccess2(response: Any?) {
                    if (response == null) {
                        onError2(Exception("200#errorCode response is error"))
                        return
                    }

                    if (response is HttpResult) {
                        val body = response.url

                        if (body == "unknown command") {
                            onError2(Exception("200#errorCode $body"))
                            return
                        }

                        Logger.e("Device-Setting", "${tag}eqchangeFX success")

                        try {
                            val obj = JSONObject(body)
                            if (obj.has("status")) {
                                if (obj.getString("status") != "OK") {
                                    onError2(Exception("200#errorCode $body"))
                                    return
                                }
                            }
                        } catch (e: Exception) {
                            onError2(Exception("200#errorCode $body"))
                            return
                        }
                        // The current source is updated only after a valid reply, unlike
                        // loadPresetEq, which sets it before sending.
                        EqualizerConfig.setCurrentSource(EQType._10band.ename)
                        onEqFxChanged(true)
                    } else {
                        onError2(Exception("200#errorCode response is error"))
                        return
                    }
                }
            })
        }

    }

    fun sendEqSourceChange() {
        val ename = EQType._10band.ename
        val sourceName = getSourceName()
        // Unlike the load params, no preset Name is sent; only the source and the plugin are
        // named.
        val params_json = "{\"source_name\":\"$sourceName\",\"pluginURI\":\"$ename\"}"

        DeviceSettingAction.changeEqSourceFx(getDevice(), params_json, object : NoOpCallback() {
            // Reports under EQChangeSourceFX and logs with the tag prefix; like the legacy effect
            // change, it leaves the UI untouched.
            override fun onError2(ex: Exception?) {
                val item = HttpRequestItem()
                item.commandName = "EQChangeSourceFX"
                item.errorCode = RequestParams.getErrorCode(ex)
                item.responseMsg = RequestParams.getResponseBody(ex)
                ex?.message?.let { item.errorDescription = it }
                StatisticReporter.getInstance().reportEqVersion(item, getDevice())
                Logger.e("Device-Setting", "${tag}EQChangeSourceFX e:$ex")
            }

            override fun onSuccess2(response: Any?) {
                if (response == null) {
                    onError2(Exception("200#errorCode response is error"))
                    return
                }

                if (response is HttpResult) {
                    val body = response.url

                    if (body == "unknown command") {
                        onError2(Exception("200#errorCode $body"))
                        return
                    }

                    try {
                        val obj = JSONObject(body)
                        if (obj.has("status")) {
                            if (obj.getString("status") != "OK") {
                                onError2(Exception("200#errorCode $body"))
                                return
                            }
                        }
                    } catch (e: Exception) {
                        onError2(Exception("200#errorCode $body"))
                        return
                    }

                    // The 10-band type is recorded as the current source once the command returns
                    // an HttpResult whose status is OK or absent.
                    EqualizerConfig.setCurrentSource(EQType._10band.ename)
                    onEqFxChanged(true)
                } else {
                    onError2(Exception("200#errorCode response is error"))
                    return
                }
            }
        })
    }


}
