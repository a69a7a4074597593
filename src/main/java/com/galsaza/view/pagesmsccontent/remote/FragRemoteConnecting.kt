/*
 * Shows a waiting page while a voice remote pairs with the device, then swaps in a success or
 * failure page once the outcome is known. initView fills in the texts and logo animation, resets
 * the counters and starts a java.util.Timer. After about thirty seconds its HidStatusPollTask
 * stops the timer and asks the device for its BLE HID status over HTTP. The parsed reply, handled
 * on the UI handler, either shows a result or, for a few retryable error codes, restarts the wait
 * up to retryLimit times. EventBus status events, received only between onResume and onPause, can
 * end the wait early, and resultShown lets only the first outcome replace this fragment.
 */
package com.galsaza.view.pagesmsccontent.remote

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.lang.ThemeUtils
import logging.Logger
import app.net.HttpResult
import app.net.NoOpCallback
import app.settings.ThemeColors
import com.zentalia.ixbenix.common.utils.CoroutineLauncher
import com.galsaza.action.DeviceSettingAction
import com.galsaza.app.WAApplication
import com.galsaza.model.ImageInfo
import com.galsaza.triangle.R
import com.galsaza.utils.ClickableTextBuilder
import com.galsaza.utils.ImageAnimator
import com.galsaza.utils.JsonParser
import com.galsaza.utils.device.DeviceSettings
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Timer
import java.util.TimerTask

class FragRemoteConnecting : FragRemoteBase() {
    private var label1: TextView? = null
    private var label2: TextView? = null
    private var label3: TextView? = null
    private var logo: ImageView? = null
    private var timer: Timer? = null
    /**
     * Set by the first call to showConnectFailed or showConnectSuccess; once true, later replies
     * and events cannot open a second result page.
     */
    private var resultShown = false
    /**
     * Last status parsed from an HTTP reply in checkHidStatus; it is written on the callback
     * thread and read inside the posted UI block.
     */
    var hidStatus: RemoteBleHIDStatus? = null
    private var startTimeMillis = 0L
    /**
     * Handed on unchanged to whichever result fragment is shown.
     */
    var devItem: LPRemoteDevItem? = null
    private var pollCount = 0
    val intervalMillis = 1000
    val maxPolls = 30
    private var startValue = 2
    /**
     * Number of waits started so far; startChecking raises it before scheduling, so after initView
     * it is already 1.
     */
    var checkCount = 0
        private set
    val retryLimit = 3

    /**
     * Mipmap ids of the logo animation frames, rebuilt by loadConnectingImages each time initView
     * runs.
     */
    private var connectingImageIds: ArrayList<Int>? = ArrayList()

    override fun bindSlots() {
        super.bindSlots()
    }

    override fun initUtils() {
        super.initUtils()
    }

    override fun initView() {
        super.initView()
        label1 = rootView.findViewById(R.id.tv_label1)
        label2 = rootView.findViewById(R.id.tv_label2)
        label3 = rootView.findViewById(R.id.tv_label3)
        logo = rootView.findViewById(R.id.iv_logo)

        // The device name is filled into the localized hint through String.format, so the hint is
        // expected to hold one format specifier.
        label1?.let {
            val hint = ThemeUtils.getLocalizedText("NewDeviceList_Pairing_WiiM_voice_remote_with___")
            val name = this.dataFragInfo?.deviceItem?.Name
            val text = String.format(hint, name)
            it.setText(text)
            it.setTextColor(ThemeColors.whiteBg)
        }

        label2?.let {
            val hint = ThemeUtils.getLocalizedText("newadddevice_It_may_take_____")
            val highlightText = ThemeUtils.getLocalizedText("30 s")
            val text = String.format(hint, highlightText)

            // The highlighted duration is coloured as a clickable span whose listener does
            // nothing, so tapping it has no effect.
            val builder = ClickableTextBuilder()
            builder.setContent(text)
            builder.setHighlightTexts(
                arrayOf(
                    highlightText,
                ),
                ThemeColors.primaryColor,
            )
            builder.setTextSize(
                WAApplication.sInstance.resources.getDimension(R.dimen.font_14),
            )
            builder.setUnderline(false)
            builder.setOnSpanClickListener { }

            it.setText(builder.build())
            // A zero highlight colour removes the tap flash that LinkMovementMethod would
            // otherwise draw over the span.
            it.highlightColor = 0
            it.movementMethod = LinkMovementMethod.getInstance()
            it.setTextColor(ThemeColors.whiteBg)
            it.setAlpha(0.8f)
        }

        // This second copy of the duration is hidden; only the copy inside label2 is seen.
        label3?.let {
            it.setText("30 s")
            it.visibility = View.GONE
            it.setTextColor(ThemeColors.primaryAccent)
        }
        logo?.let {
            // The frame list must be filled before setFrames receives it.
            loadConnectingImages()

            val imageAnimator = ImageAnimator()
            imageAnimator.setFrames(it, this.connectingImageIds)
            imageAnimator.start(true, 800)

            it.addOnAttachStateChangeListener(
                object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                    }

                    // Stopping here keeps the frame animation from running after the logo leaves
                    // the window.
                    override fun onViewDetachedFromWindow(v: View) {
                        imageAnimator.stop()
                    }
                },
            )

        }

        // initView runs on every onCreateView, so a recreated view starts a new wait with fresh
        // counters and a fresh start time, which onBLEHIDStatusEvent also uses for its grace
        // period.
        this.checkCount = 0
        this.pollCount = 0
        this.resultShown = false
        this.startTimeMillis = System.currentTimeMillis()
        this.startChecking()
    }

    private fun checkHidStatus() {
        // With no device item the IP is null and is passed on as such.
        val ip = dataFragInfo?.deviceItem?.IP
        DeviceSettingAction.getBleHidStatus(
            ip,
            object : NoOpCallback() {
                override fun onError2(error: Exception?) {
                    super.onError2(error)
                    val msg = error?.localizedMessage
                    Logger.e("UI", RemoteConstants.TAG + " getBleHIDStatus onFailure:" + msg)
                    // Reached on transport errors and, through onSuccess2, on a null reply; the
                    // failure page receives no status.
                    CoroutineLauncher.launch {
                        showConnectFailed(null)
                    }
                }

                override fun onSuccess2(any: Any?) {
                    super.onSuccess2(any)

                    if (any == null) {
                        onError2(Exception("response is null"))
                        return
                    }

                    // The JSON body is read from the url field of the HttpResult and parsed into a
                    // RemoteBleHIDStatus.
                    val data = (any as HttpResult).url
                    Logger.e("UI", RemoteConstants.TAG + " getBleHIDStatus success:" + data)

                    hidStatus =
                        JsonParser.JsonParserHolder.getInstance()
                            .fromJson(data, RemoteBleHIDStatus::class.java)
                    val handler = uiHandler
                    handler.post {
                        // The result may already be shown by an EventBus event that arrived while
                        // the request was pending.
                        if (resultShown) return@post
                        if (RemoteConstants.connectedText.equals(hidStatus?.status, ignoreCase = true)) {
                            val info = dataFragInfo?.deviceItem
                            info?.remoteBleHIDStatus = hidStatus
                            dataFragInfo?.deviceItem?.devStatus?.BleRemoteConnected = "1"
                            showConnectSuccess(hidStatus)
                        } else {
                            val error = hidStatus?.error
                            // Only these four codes are retried. Example: the first query ends
                            // with checkCount 1, so the wait restarts and it becomes 2; after the
                            // second it becomes 3; the third retryable reply finds 3 < 3 false and
                            // fails, so about ninety seconds in total.
                            if (error == RemoteConstants.CODE_412 ||
                                error == RemoteConstants.CODE_413 ||
                                error == RemoteConstants.CODE_414 ||
                                error == RemoteConstants.CODE_421
                            ) {
                                if (checkCount < retryLimit) {
                                    startChecking()
                                } else {
                                    // A status that is neither connected nor a retryable code
                                    // fails at once, whatever the remaining retries.
                                    showConnectFailed(hidStatus)
                                }
                            } else {
                                showConnectFailed(hidStatus)
                            }
                        }
                    }
                }
            },
        )
    }

    private fun startChecking() {
        Logger.e("UI", RemoteConstants.TAG + " startChecking")
        // Any running timer is cancelled first, so at most one poll task is ever scheduled.
        this.timer?.cancel()
        this.timer = null

        this.timer = Timer()

        checkCount++
        this.timer?.schedule(
            HidStatusPollTask(
                System.currentTimeMillis(),
                this,
            ),
            intervalMillis.toLong(),
            intervalMillis.toLong(),
        )
    }

    private fun stopChecking() {
        this.timer?.cancel()
        this.timer = null
    }

    /**
     * resultShown is set even when dataFragInfo is null and no navigation takes place.
     */
    private fun showConnectFailed(status: RemoteBleHIDStatus?) {
        if (resultShown) return
        resultShown = true
        Logger.e("UI", RemoteConstants.TAG + " BleHIDConnect failed.")
        val frag = FragRemoteConnectFailed()
        frag.dataFragInfo = this.dataFragInfo
        frag.setDevice(this.devItem)
        frag.setHidStatus(status)
        dataFragInfo?.let {
            FragmentNavigator.replaceFragmentAnimated(
                this.activity,
                it.frameId,
                frag,
                false,
                false,
            )
        }
    }

    private fun showConnectSuccess(status: RemoteBleHIDStatus?) {
        if (resultShown) return
        resultShown = true
        Logger.e("UI", RemoteConstants.TAG + " BleHIDConnect success.")
        val frag = FragRemoteConnectSuccess()
        frag.dataFragInfo = this.dataFragInfo
        frag.setDevItem(this.devItem)
        frag.setHidStatus(status)

        dataFragInfo?.let {
            FragmentNavigator.replaceFragmentAnimated(
                this.activity,
                it.frameId,
                frag,
                false,
                false,
            )
        }
    }

    /**
     * Runs on the main thread and only while the fragment is registered, that is between onResume
     * and onPause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBLEHIDStatusEvent(item: RemoteBleHIDStatus) {
        // events arriving within the first three intervals are ignored
        if (System.currentTimeMillis() - startTimeMillis < intervalMillis * 3) {
            return
        }

        Logger.e("UI", RemoteConstants.TAG + " onBLEHIDStatusEvent: " + item)

        // A connected event marks the device as connected and cancels the pending timer before the
        // success page is shown.
        if (RemoteConstants.connectedText.equals(item.status, ignoreCase = true)) {
            val info = dataFragInfo?.deviceItem
            info?.remoteBleHIDStatus = item
            dataFragInfo?.deviceItem?.devStatus?.BleRemoteConnected = "1"
            this.stopChecking()
            this.showConnectSuccess(item)
        } else if (RemoteConstants.notConnectedText.equals(item.status, ignoreCase = true)) {
            // Retryable codes leave the timer running, so the HTTP query still decides after the
            // wait; status values other than connected and not connected are ignored as well.
            if (item.error == RemoteConstants.CODE_412 ||
                item.error == RemoteConstants.CODE_413 ||
                item.error == RemoteConstants.CODE_414 ||
                item.error == RemoteConstants.CODE_421
            ) {
                // keep polling
            } else {
                this.stopChecking()
                this.showConnectFailed(item)
            }
        }
    }

    private fun loadConnectingImages() {
        // The list is recreated if null and cleared otherwise, so repeated calls never pile up
        // frames.
        if (connectingImageIds == null) {
            connectingImageIds = ArrayList()
        }
        connectingImageIds?.clear()
        var image: ImageInfo? = null
        val devStatus = dataFragInfo?.deviceItem?.devStatus
        // Without device status no image is looked up and the animation gets an empty frame list.
        if (devStatus != null) {
            val colorNumber = devStatus.ModuleColorNumber
            val project = dataFragInfo?.deviceItem?.project
            image = DeviceSettings.findImage(project, colorNumber)
        }
        val names: List<String>? = image?.getRemote_info()?.getConnecting_images()
        if (image != null) {
            for (name in names.orEmpty()) {
                val id = ThemeUtils.getMipmapId(name)
                // Names are resolved in order and the loop stops at the first one that yields no
                // valid id, so frames listed after a missing resource are dropped.
                if (id > 0) connectingImageIds?.add(id) else {
                    break
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The inflated view is kept across view recreation and only inflated when it is still
        // null.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_remote_connecting, null)
        }
        initView()
        bindSlots()
        initUtils()
        return rootView
    }

    override fun onPause() {
        super.onPause()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroyView() {
        // Cancels the timer so no poll task calls checkHidStatus after the view is gone.
        stopChecking()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Registration is paired with the unregister in onPause, so events are delivered only
        // while the page is resumed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    // once maxPolls intervals have passed, stops the timer and queries the HID status
    class HidStatusPollTask(
        private val startedAt: Long,
        private val connecting: FragRemoteConnecting,
    ) : TimerTask() {
        override fun run() {
            // Runs on the timer thread every second and uses whole elapsed intervals: 29,999 ms
            // gives 29, below 30, so nothing happens; 30,000 ms gives 30 and triggers a single
            // query, as the timer is cancelled right away.
            if ((System.currentTimeMillis() - startedAt) / connecting.intervalMillis >= connecting.maxPolls) {
                connecting.stopChecking()
                connecting.checkHidStatus()
            }
        }
    }

}
