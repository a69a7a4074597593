/*
 * Carries out each EqPresenter request by calling the matching DeviceSettingAction method for one
 * device and turning its callback into calls on an optional EqView. Every request passes an
 * anonymous NoOpCallback whose onSuccess2 first checks that the result is an HttpResult and treats
 * its url text as the reply. Bad replies go to the same object's onError2, which reports the
 * failure through reportError and then tells the view. Loading, enabling and disabling EQ each
 * chain into loadBand after a usable reply, so band data is fetched again after those calls. The
 * device and view are fixed at construction and either may be null; a null view only skips the UI
 * updates.
 */
package app.eq2

import android.text.TextUtils
import app.net.HttpResult
import app.net.NoOpCallback
import app.net.RequestParams
import app.statistics.StatisticReporter
import com.galsaza.action.DeviceSettingAction
import com.galsaza.model.DeviceItem
import com.galsaza.presenter.autotrack.HttpRequestItem
import logging.Logger
import org.json.JSONObject
import views.EqView

open class EqSettingsPresenter(device: DeviceItem?, view: EqView?) : EqPresenter {

    /**
     * Passed unchanged to every DeviceSettingAction call and to the statistics report in
     * reportError.
     */
    private val device: DeviceItem?
    protected val view: EqView?

    override fun loadEq(source: String?, deviceId: String?, eqId: String?) {
        // Loading stays visible until the chained loadBand hides it on success, or until onError2
        // hides it on failure.
        if ((this.view != null)) {
            this.view.showLoading()
        }
        DeviceSettingAction.loadEq(
            device,
            eqId,
             object : NoOpCallback() {
                // Also reached from onSuccess2 for rejected replies, so every failure path reports
                // the command name EQLoad before notifying the view.
                override fun onError2(e: Exception) {
                    reportError("EQLoad", e)
                    if ((view != null)) {
                        view.hideLoading()
                        view.onLoadEqFailed(e)
                    }
                }

                override fun onSuccess2(o: Any) {
                    // Only an HttpResult counts as a reply; any other object becomes an error with
                    // a fixed message. Its url property holds the text that is compared and parsed
                    // below.
                    if (o is HttpResult) {
                        val url = o.url
                        // The literal reply "unknown command" is treated as a failure and sent to
                        // onError2 with the reply appended to the message.
                        if (("unknown command" == url)) {
                            onError2(Exception("200#errorCode $url"))
                        } else {
                            // The band reload starts before the body is checked, so a reply such
                            // as {"status":"FAIL"} still triggers loadBand and then also onError2.
                            loadBand(null, deviceId, true)
                            try {
                                val obj: JSONObject = JSONObject(url)
                                // A body fails only when it has a status key whose value is not
                                // "OK": {"status":"OK"} and {"mode":1} pass, {"status":"BUSY"}
                                // fails, and text that is not a JSON object throws and is caught
                                // below as a failure.
                                if (obj.has("status")
                                    && "OK" != obj.getString("status")
                                ) {
                                    onError2(Exception("200#errorCode $url"))
                                }
                            } catch (e: Exception) {
                                onError2(Exception("200#errorCode $url"))
                            }
                        }
                    } else {
                        onError2(Exception("200#errorCode response is error"))
                    }
                }
            })
    }

    override fun loadBandList(deviceId: String?) {
        // Unlike the other requests, this one shows no loading indicator, and its reply goes to
        // the view without the "unknown command" or status checks.
        DeviceSettingAction.getEqList(
            device,
            object : NoOpCallback() {
                override fun onError2(e: Exception) {
                    reportError("EQGetList", e)
                    if ((view != null)) {
                        // Hides loading even though this method never showed it, so an indicator
                        // started by another request is cleared too.
                        view.hideLoading()
                        view.onEqListFailed(e)
                    }
                }

                override fun onSuccess2(o: Any) {
                    if (o !is HttpResult) {
                        onError2(Exception("200#errorCode response is error"))
                        return
                    }

                    val url = o.url
                    if ((view != null)) {
                        view.onEqListLoaded(url)
                    }
                }
            })
    }

    /**
     * releaseLoading decides whether loading is shown here and is passed through to onBandLoaded;
     * the chained calls from loadEq, enableEq and disableEq all pass true.
     */
    override fun loadBand(band: String?, deviceId: String?, releaseLoading: Boolean) {
        if ((this.view != null)) {
            // onBandLoadStart is signalled on every call, even when no loading indicator is shown.
            this.view.onBandLoadStart()
            if (releaseLoading) {
                this.view.showLoading()
            }
        }
        DeviceSettingAction.getEqBand(
            this.device,
            object : NoOpCallback() {
                override fun onError2(e: Exception) {
                    reportError("EQGetBand", e)
                    if ((view != null)) {
                        view.hideLoading()
                        view.onBandFailed(e)
                    }
                }

                override fun onSuccess2(o: Any) {
                    super.onSuccess2(o)
                    if (o !is HttpResult) {
                        onError2(Exception("200#errorCode response is error"))
                        return
                    }

                    val url = o.url
                    if ((view != null)) {
                        // Loading is hidden after the view has the data regardless of
                        // releaseLoading, so a call that never showed it still clears one shown by
                        // another request.
                        view.onBandLoaded(null, url!!, releaseLoading)
                        view.hideLoading()
                    }
                }
            })
    }

    override fun saveEq(params: String?) {
        // Null or empty params are dropped with no view callback, no report and no loading change.
        if (TextUtils.isEmpty(params)) {
            return
        }
        if ((this.view != null)) {
            this.view.showLoading()
        }
        DeviceSettingAction.saveEq(
            this.device,
            params,
            object : NoOpCallback() {
                override fun onError2(e: Exception) {
                    // This is the only onError2 here that also runs the base NoOpCallback
                    // handling; it sends no failure callback to the view, which only sees loading
                    // hidden.
                    super.onError2(e)
                    reportError("EQSave", e)
                    if ((view != null)) {
                        view.hideLoading()
                    }
                }

                override fun onSuccess2(o: Any) {
                    if (o !is HttpResult) {
                        onError2(Exception("200#errorCode response is error"))
                        return
                    }

                    val url = o.url
                    if (("unknown command" == url)) {
                        onError2(Exception("200#errorCode $url"))
                    } else {
                        if ((view != null)) {
                            // onEqSaved receives the reply before its status is checked, so a body
                            // with a non-OK status reaches onEqSaved and then onError2.
                            view.onEqSaved(url)
                            view.hideLoading()
                        }
                        try {
                            val obj: JSONObject = JSONObject(url)
                            if (obj.has("status")
                                && "OK" != obj.getString("status")
                            ) {
                                onError2(Exception("200#errorCode $url"))
                            }
                        } catch (e: Exception) {
                            onError2(Exception("200#errorCode $url"))
                        }
                    }
                }
            })
    }

    override fun enableEq(id: String?) {
        if ((this.view != null)) {
            this.view.showLoading()
        }
        DeviceSettingAction.turnEqOn(
            this.device,
            object : NoOpCallback() {
                override fun onError2(e: Exception) {
                    reportError("EQOn", e)
                    if ((view != null)) {
                        view.hideLoading()
                    }
                }

                override fun onSuccess2(o: Any) {
                    super.onSuccess2(o)
                    if (o !is HttpResult) {
                        onError2(Exception("200#errorCode response is error"))
                        return
                    }

                    val url = o.url
                    if (("unknown command" == url)) {
                        onError2(Exception("200#errorCode $url"))
                    } else {
                        Logger.e("Device-Setting", "EQOn success")
                        // Loading is hidden here and then shown again by loadBand with
                        // releaseLoading true, staying up until the band data arrives or fails.
                        if ((view != null)) {
                            view.hideLoading()
                        }
                        // The id argument only passes through to loadBand.
                        loadBand(null, id, true)
                        try {
                            val obj: JSONObject = JSONObject(url)
                            if (obj.has("status")
                                && "OK" != obj.getString("status")
                            ) {
                                onError2(Exception("200#errorCode $url"))
                            }
                        } catch (e: Exception) {
                            onError2(Exception("200#errorCode $url"))
                        }
                    }
                }
            })
    }

    override fun setBand(params: String?) {
        if (TextUtils.isEmpty(params)) {
            Logger.e("UI", "EQSetBand params is empty")
            return
        }
        // setBand never shows or hides loading; the view learns the outcome only through onBandSet
        // or onSetBandFailed.
        DeviceSettingAction.setEqBand(
            this.device,
            params,
            object : NoOpCallback() {
                override fun onError2(e: Exception) {
                    reportError("EQSetBand", e)
                    if ((view != null)) {
                        view.onSetBandFailed(e)
                    }
                }

                override fun onSuccess2(o: Any) {
                    if (o !is HttpResult) {
                        onError2(Exception("200#errorCode response is error"))
                        return
                    }

                    val url = o.url
                    if (("unknown command" == url)) {
                        onError2(Exception("200#errorCode $url"))
                    } else {
                        if ((view != null)) {
                            // As with saving, onBandSet runs before the status check, so a non-OK
                            // body produces onBandSet followed by onSetBandFailed.
                            view.onBandSet(url)
                        }
                        try {
                            val obj: JSONObject = JSONObject(url)
                            if (obj.has("status")
                                && "OK" != obj.getString("status")
                            ) {
                                onError2(Exception("200#errorCode $url"))
                            }
                        } catch (e: Exception) {
                            onError2(Exception("200#errorCode $url"))
                        }
                    }
                }
            })
    }

    override fun disableEq(deviceId: String?, eqId: String?) {
        if ((this.view != null)) {
            this.view.showLoading()
        }
        DeviceSettingAction.turnEqOff(
            this.device,
            object : NoOpCallback() {
                override fun onError2(e: Exception) {
                    reportError("EQOff", e)
                    if ((view != null)) {
                        view.hideLoading()
                    }
                }

                override fun onSuccess2(o: Any) {
                    super.onSuccess2(o)
                    if (o !is HttpResult) {
                        onError2(Exception("200#errorCode response is error"))
                        return
                    }

                    val url = o.url
                    if (("unknown command" == url)) {
                        onError2(Exception("200#errorCode $url"))
                    } else {
                        // Same sequence as enableEq: loading is hidden, then loadBand shows it
                        // again until the band reply arrives.
                        if ((view != null)) {
                            view.hideLoading()
                        }
                        loadBand(null, eqId, true)
                        try {
                            val obj: JSONObject = JSONObject(url)
                            if (obj.has("status")
                                && "OK" != obj.getString("status")
                            ) {
                                onError2(Exception("200#errorCode $url"))
                            }
                        } catch (e: Exception) {
                            onError2(Exception("200#errorCode $url"))
                        }
                    }
                }
            })
    }

    /**
     * Open so subclasses can replace or extend the reporting. Builds one HttpRequestItem from the
     * command name and the exception, taking error code and response text from RequestParams, and
     * sends it with this presenter's device to StatisticReporter; a null command name or exception
     * message leaves that field unset. Every onError2 in this class calls it before touching the
     * view.
     */
    open fun reportError(commandName: String?, e: Exception?) {
        val item: HttpRequestItem = HttpRequestItem()
        if (commandName != null) {
            item.setCommandName(commandName)
        }
        item.setErrorCode(RequestParams.getErrorCode(e))
        item.setResponseMsg(RequestParams.getResponseBody(e))
        if (e != null) {
            val message = e.message
            if (message != null) {
                item.setErrorDescription(message)
            }
        }
        StatisticReporter.getInstance().reportEqVersion(item, this.device)
        Logger.e("UI", "$commandName e:$e")
    }

    /**
     * Assigns the constructor arguments to the fields declared above without initializers; it runs
     * during construction, before any request method can be called.
     */
    init {
        this.device = device
        this.view = view
    }
}
