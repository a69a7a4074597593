/*
 * Runs the screen in the IoT login flow that asks the user to connect the current device to Alexa.
 * When the view is first built, it binds the device to the cloud, fetches a cloud token, finds the
 * entry that matches the device's project, and looks up that project's skill. The skill name fills
 * the description and the skill entry's JSON is kept. Pressing connect binds the device again,
 * registers it through IotDeviceRegistrar and, on success, opens FragIOTLinkSkill with the stored
 * skill info. Skip and back both finish the host activity.
 */
package com.galsaza.view.iotaccountcontrol.autoenable

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.json.GsonUtil
import app.json.IotDeviceRegistrar
import app.net.HttpResult
import app.net.RequestParams
import app.settings.FeatureFlags
import app.settings.ThemeColors
import com.zentalia.setup.RenameActivity
import com.galsaza.action.iotaccountcontrol.IOTLocalPreference
import com.galsaza.action.iotaccountcontrol.IotAccountService
import com.galsaza.triangle.R
import com.galsaza.utils.ViewTracker
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity
import com.galsaza.view.iotaccountcontrol.FragIOTAccountLoginBase
import com.galsaza.view.iotaccountcontrol.IOTRegistDeviceParam
import com.galsaza.view.iotaccountcontrol.model.callback.GetPidByAppid
import com.galsaza.view.pagesmsccontent.amazon.DataInfo
import app.lang.ThemeUtils
import logging.Logger
import org.json.JSONException
import org.json.JSONObject

/**
 * Assumes the host is an AccountLoginActivity: deviceItem, showLinkSkillPage and onClickPrev cast
 * activity to that type.
 */
class FragConnectToAlexa : FragIOTAccountLoginBase() {
    private var rootView: View? = null
    private var logoImage: ImageView? = null
    private var arrowImage: ImageView? = null
    private var alexaImage: ImageView? = null
    private var label1: TextView? = null
    private var label2: TextView? = null
    private var connectButton: Button? = null
    private val logTag = "FragConnectToAlexa"

    /**
     * Created with no Looper argument, so it is bound to the thread that constructs the fragment.
     * The delayed re-enable and the description update run on that thread.
     */
    private var handler = Handler()
    /**
     * The single %s receives the skill name in updateSkillDescription.
     */
    private var descriptionFormat = "\n    Enhance your smart home experience with\n    Amazon Alexa and control your device with voice.\n    \n    The skill must be enabled in the Alexa webpage to\n    connect using Alexa.\n\n    \n    We will link skill:\n\n    %s\n    "
    /**
     * Each entry that fetchSkillByProject examines overwrites this, so it holds the last entry
     * checked; showLinkSkillPage parses it when connect succeeds.
     */
    private var skillInfoJson = ""

    /**
     * Evaluated on first access and cached. It must first be read while the fragment is attached
     * to an AccountLoginActivity, or the cast fails.
     */
    val deviceItem by lazy {
        (activity as AccountLoginActivity).currentDevice
    }

    /**
     * Called once from onCreateView after inflation; its last step starts the cloud lookup chain.
     */
    fun initView() {
        logoImage = rootView!!.findViewById<View>(R.id.iv_logo) as ImageView
        arrowImage = rootView!!.findViewById<View>(R.id.iv_arrow) as ImageView
        alexaImage = rootView!!.findViewById<View>(R.id.iv_alexa) as ImageView
        label1 = rootView!!.findViewById<View>(R.id.tv_label1) as TextView
        label2 = rootView!!.findViewById<View>(R.id.tv_label2) as TextView
        connectButton = rootView!!.findViewById<View>(R.id.btn_connect) as Button

        // Both header actions are shown, and the next action is relabelled Skip with a
        // pressed-state colour list and no background.
        showPrevViewInVisible(rootView, true)
        showNextViewInVisible(rootView, true)
        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("Connect to Alexa"))
        setNextTitle(rootView, ThemeUtils.getLocalizedText("Skip"))
        val colorStateList = ThemeUtils.createPressedColorList(ThemeColors.whiteTab, ThemeColors.grayText)
        setNextTextColor(rootView, colorStateList)
        setNextBackground(rootView, null)

        label1!!.text = ThemeUtils.getLocalizedText("Please connect your device to Alexa")

        fetchSkillInfoFromCloud()
    }

    fun bindSlots() {
        connectButton!!.setOnClickListener { view -> onConnectClicked(view) }
    }

    /**
     * The button stays disabled for 2000 ms whether or not the bind has finished, so taps start at
     * most one bind chain per two seconds.
     */
    private fun onConnectClicked(button: View) {
        connectButton!!.isEnabled = false
        bindToCloud()
        handler.postDelayed({
            enableConnectButton()
        }, 2000)
    }

    private fun enableConnectButton() {
        connectButton!!.isEnabled = true
    }

    private fun showLoading(i: Int) {
        showLoadingView(i.toLong())
    }

    private fun showLoadingDelayed(i: Int) {
        showLoadingView(i.toLong())
    }

    /**
     * If parsing the stored JSON throws JSONException, the error is logged and the page still
     * opens without skill info.
     */
    private fun showLinkSkillPage() {
        val frag = FragIOTLinkSkill()

        try {
            val skillInfo = GsonUtil.fromJson(skillInfoJson, LPIoTSkillInfo::class.java)
            frag.setSkillInfo(skillInfo)
        } catch (e: JSONException) {
            Logger.w("IOT_SERVICE", "parse skill info exception:" + e.message)
        }

        Logger.i("IOT_SERVICE", "FragConnectToAlexa:toNext")
        val dataInfo = DataInfo();
        dataInfo.frameId = R.id.activity_content
        dataInfo.deviceItem = deviceItem
        dataInfo.type = 2
        frag.setDataInfo(dataInfo)
        (activity as AccountLoginActivity).showFragment(frag, true)
    }

    /**
     * Posted through the handler because the caller runs inside a network callback.
     */
    private fun postSkillDescription(skillName: String) {
        handler.post {
            updateSkillDescription(skillName)
        }
    }

    private fun updateSkillDescription(skillName: String) {
        label2!!.text = String.format(descriptionFormat, skillName)
    }

    fun initUtils() {
        updateTheme()
    }

    /**
     * Safe calls let this run before the views are found. The button is restyled only when both
     * the button and the tinted drawable exist.
     */
    private fun applyTextTheme() {
        label1?.setTextColor(ThemeColors.blackText)
        label2?.setTextColor(ThemeColors.blackText)
        val buttonBg = ThemeUtils.tintDrawable(
            ThemeUtils.getDrawable("btn_background"),
            ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted)
        )
        if (connectButton != null && buttonBg != null) {
            connectButton?.setTextColor(ThemeColors.whiteDivider)
            connectButton?.background = buttonBg
        }
    }

    private fun hideLoading() {
        dismissLoadingView()
    }

    /**
     * Each image keeps its layout drawable when the themed lookup returns null.
     */
    private fun updateTheme() {
        applyHeaderStyle(rootView)
        applyTextTheme()
        logoImage?.let {
            val logo = ThemeUtils.getDrawable("icon_iot_logo")
            if (logo != null) {
                it.setImageDrawable(logo)
            }
        }
        arrowImage?.let {
            val arrow = ThemeUtils.getDrawable("icon_iot_arrow")
            if (arrow != null) {
                it.setImageDrawable(arrow)
            }
        }
        alexaImage?.let {
            val alexa = ThemeUtils.getDrawable("icon_iot_alexa")
            if (alexa != null) {
                it.setImageDrawable(alexa)
            }
        }
    }

    /**
     * Both back and Skip close the whole host activity. Back first opens the rename screen when
     * renaming is enabled and the host came from Calderio.
     */
    override fun onClickPrev() {
        super.onClickPrev()

        if (FeatureFlags.renameEnabled) {
            val parent = activity
            if ((parent as AccountLoginActivity).isFromCalderio()) {
                startActivity(Intent(activity, RenameActivity::class.java))
            }
        }
        if (activity != null) {
            requireActivity().finish()
        }
    }

    override fun onClickNext() {
        super.onClickNext()

        if (activity != null) {
            requireActivity().finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // The view is built only once. Later calls return the cached rootView, so setup, listeners
        // and the cloud fetch do not run again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_iot_connect_to_alexa, null)
            initView()
            bindSlots()
            initUtils()
            bindSlots4StepPrevNext(rootView)
        }
        return rootView
    }

    override fun onResume() {
        super.onResume()
        ViewTracker.track(rootView)
    }

    /**
     * Bind, then register, then open the link-skill page. If there is no device, nothing happens
     * and no loading view is shown.
     */
    fun bindToCloud() {
        if (deviceItem == null) {
            return
        }
        showLoadingDelayed(30000)
        DeviceCloudGate.bindDeviceToCloud(deviceItem) { result ->
            if (result) {
                // No dialog is requested, and the device's current name is passed as the old name.
                var param = IOTRegistDeviceParam()
                param.deviceItem = deviceItem
                param.bShowDlg = false
                param.cxt = activity
                param.oldDeviceName = deviceItem.Name

                IotDeviceRegistrar.registerDevice(param, object : IotDeviceRegistrar.RegisterCallback {
                    override fun onSuccess() {
                        Logger.i("IOT_SERVICE", "onIOTRegisterDevice bind success")
                        hideLoading()
                        showLinkSkillPage()
                    }

                    override fun onFailure() {
                        Logger.w("IOT_SERVICE", "onIOTRegisterDevice bind failed")
                        hideLoading()
                    }
                })
            } else {
                hideLoading()
            }
        }
    }

    /**
     * The response JSON is read from HttpResult.url. Each entry in its "result" array is stored as
     * skill info, and the loop stops at the first entry with "skillName". Example: given
     * [{"id":1},{"skillName":"X"}], the stored JSON becomes the second entry and the label shows
     * X. If no entry has skillName, the last entry stays stored and the label is not changed.
     */
    fun fetchSkillByProject(projectId: String) {
        IotAccountService.instance.getSkillByProject(projectId, object : RequestParams.ResponseCallback<HttpResult>() {
            override fun onFailure(e: Exception) {
                Logger.e("IOT_SERVICE", "$logTag get Skill by project faile: $e")
                hideLoading()
            }

            override fun onSuccess(body: HttpResult?) {
                // Loading is dismissed as soon as a response arrives, before parsing, because this
                // is the last request in the lookup chain.
                hideLoading()
                Logger.e("IOT_SERVICE", "$logTag get Skill by project Success: " + body!!.url)
                try {
                    val result = JSONObject(body.url)
                    if (result.has("result")) {
                        val jsonArray = result.getJSONArray("result")
                        if (jsonArray != null) {
                            val len = jsonArray.length()
                            for (i in 0 until len) {
                                val resultObj = jsonArray.get(i) as JSONObject
                                Logger.e("IOT_SERVICE", "$logTag  resultObj: $resultObj")
                                setSkillInfoJson(resultObj.toString())
                                if (resultObj.has("skillName")) {
                                    val skillName = resultObj.getString("skillName")
                                    postSkillDescription(skillName)
                                    return
                                }
                            }
                        }
                    }
                } catch (e: JSONException) {
                    Logger.e("IOT_SERVICE", "$logTag get Skill by project success jsonException: $e")
                    hideLoading()
                }
            }
        })
    }

    /**
     * First step of the lookup chain. The cloud token is requested only after a successful bind; a
     * failed bind just hides loading.
     */
    fun fetchSkillInfoFromCloud() {
        if (deviceItem == null) {
            return
        }
        showLoading(30000)

        DeviceCloudGate.bindDeviceToCloud(deviceItem) { result ->
            if (result) {
                fetchCloudToken()
            } else {
                hideLoading()
            }
        }
    }

    fun getLogTag(): String = logTag

    /**
     * Requests the token for the stored app id. A null body ends the chain; otherwise the body is
     * passed to handlePidResponse.
     */
    fun fetchCloudToken() {
        IotAccountService.instance.getCloudToken(IOTLocalPreference.getAppId(), object : RequestParams.ResponseCallback<HttpResult>() {
            override fun onFailure(e: Exception) {
                Logger.e("IOT_SERVICE", "$logTag getCloudToken faile: $e")
                hideLoading()
            }

            override fun onSuccess(body: HttpResult?) {
                if (body == null) {
                    hideLoading()
                    return
                }

                handlePidResponse(body)
            }
        })
    }

    /**
     * Parses the url field as GetPidByAppid and looks for the first entry matching the device's
     * project. An entry with an mcuNameList matches if any mcuName equals the project; otherwise
     * its projectName must equal it. Example: for project P1, entries [{projectName:P0},
     * {mcuNameList:[{mcuName:P1}], projectId:7}] lead to fetchSkillByProject("7").
     */
    fun handlePidResponse(responsePid: HttpResult) {
        val appid: GetPidByAppid? = GsonUtil.fromJson(responsePid.url, GetPidByAppid::class.java)
        Logger.e("IOT_SERVICE", "$logTag get GetPid Success: " + responsePid.url)
        if (appid == null) {
            Logger.e("IOT_SERVICE", "$logTag get GetPid Success: appid == null")
            hideLoading()
            return
        }

        if (appid.result == null || appid.result.isNullOrEmpty()) {
            Logger.e("IOT_SERVICE", "$logTag get GetPid Success: appid.result == null")
            hideLoading()
            return
        }

        var result = false
        // The label lets a match inside the inner loop stop the outer loop too, so at most one
        // skill request is made.
        entries@ for (result2 in appid.result) {
            if (result2.mcuNameList != null) {
                for (bean in result2.mcuNameList) {
                    if (TextUtils.equals(bean.mcuName, deviceItem.devStatus.project)) {
                        result = true
                        fetchSkillByProject(result2.projectId)
                        break@entries
                    }
                }
            } else if (TextUtils.equals(result2.projectName, deviceItem.devStatus.project)) {
                result = true
                fetchSkillByProject(result2.projectId)
                break
            }
        }
        // Without a match no further request follows, so loading must be hidden here; after a
        // match, fetchSkillByProject hides it instead.
        if (!result) {
            hideLoading()
        }
    }

    /**
     * Called once for each result entry during the skill lookup.
     */
    fun setSkillInfoJson(skillInfoJson: String) {
        this.skillInfoJson = skillInfoJson
    }
}
