/*
 * Shows a failed firmware update, then waits for the device to come back after rebooting before
 * offering a retry. onResume shows the rebooting state, spins the rebooting image and starts
 * RebootCountdownTimer, which looks the device up by MAC every pollIntervalMillis. If the device
 * is found, the timer is cancelled and showRetryLayoutOf is posted; if time runs out, a switch to
 * OTA2TimeoutFragment is posted instead. The timer and handler are shared by the lifecycle
 * methods: onPause cancels and clears both and hides the three state views, and the next onResume
 * rebuilds them. Retry replaces this screen with whichever upgrade fragment the activity's
 * backupOta flag selects, and Try later calls proceedInActivity.
 */
package com.zentalia.ota.flow2

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import app.settings.ThemeColors

import com.zentalia.ota.view.BaseOTAFragment
import com.zentalia.ota.view.DeviceUpgradeActivity
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils
import com.skin.font.LPFontUtils
import com.galsaza.model.DeviceItem
import com.galsaza.service.SlaveListDeviceManager
import com.galsaza.service.UpnpDeviceManager
import com.galsaza.triangle.R

import app.lang.ThemeUtils

import logging.Logger

import adapt.AdaptRootHost

class OTA2FailedFragment : BaseOTAFragment(), AdaptRootHost {
    private var rootView: View? = null
    private var titleText: TextView? = null
    private var rebootingText: TextView? = null
    /**
     * Public getters with private setters let other code read these views while only this fragment
     * assigns them.
     */
    var tryLaterHintText: TextView? = null
        private set
    private var restartSuccessText: TextView? = null
    private var retryText: TextView? = null
    var rebootingLayout: View? = null
        private set
    var retryLayout: View? = null
        private set
    private var failedImage: ImageView? = null
    private var rebootingImage: ImageView? = null
    private var tryLaterButton: Button? = null
    /**
     * A main-looper handler created in onResume and cleared in onPause; the timer callbacks post
     * through it, so after a pause their null-safe posts are skipped.
     */
    var handler: Handler? = null
        private set
    private var countdownTimer: RebootCountdownTimer? = null
    /**
     * Read once in initView for the device name in the hint; the timer uses the activity's
     * deviceItem instead.
     */
    var deviceItem: DeviceItem? = null
    /**
     * Total wait for the device to return, in ms; with the 2000 ms poll, the default 120000 gives
     * about 60 checks.
     */
    private var timeoutMillis = 120000
    private val pollIntervalMillis = 2000

    private fun onTryLaterButtonClicked(view: View) {
        goBack()
    }

    private fun onRetryButtonClicked(view: View) {
        retryUpgrade()
    }

    fun applyStyles() {
        retryText!!.paint.setFlags(8)
        LPFontUtils.getInstance().setTextFont(titleText, LPFontUtils.LP_Enum_Text_Type.Text_Body_Title)
        LPFontUtils.getInstance().setTextFont(rebootingText, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal)
        LPFontUtils.getInstance().setTextFont(tryLaterHintText, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal)
        LPFontUtils.getInstance().setTextFont(restartSuccessText, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal)
        LPFontUtils.getInstance().setTextFont(retryText, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal)
        LPFontUtils.getInstance().setTextFont(tryLaterButton, LPFontUtils.LP_Enum_Text_Type.Text_Button)

        val failedDrawable = ThemeUtils.getDrawableWithAlpha("deviceaddflow_addfail_001_an_2", ThemeColors.accentLink)
        if (failedDrawable != null) {
            failedImage?.setImageDrawable(failedDrawable)
        }

        val rebootDrawable = ThemeUtils.getDrawableWithAlpha("deviceaddflow_login_003", ThemeColors.accentLink)
        if (rebootDrawable != null) {
            rebootingImage?.setImageDrawable(rebootDrawable)
        }

        titleText?.setTextColor(ThemeColors.whitePlain)
        restartSuccessText?.setTextColor(ThemeColors.grayIcon)
        retryText?.setTextColor(ThemeColors.accentLink)
        rebootingText?.setTextColor(ThemeColors.accentLink)
        tryLaterHintText?.setTextColor(ThemeColors.grayIcon)

        // A null colour list leaves the background untinted, and a null background leaves the
        // button's background and text colour unchanged.
        val pressedColorList = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted)
        var tryLaterBackground = ThemeUtils.mutateDrawable(resources.getDrawable(R.drawable.btn_background))
        if (pressedColorList != null) {
            tryLaterBackground = ThemeUtils.tintDrawable(tryLaterBackground, pressedColorList)
        }
        if (tryLaterBackground != null) {
            tryLaterBackground.setBounds(0, 0, tryLaterBackground.minimumWidth, tryLaterBackground.minimumHeight)
            tryLaterButton?.setBackground(tryLaterBackground)
            tryLaterButton?.setTextColor(ThemeColors.whiteDivider)
        }
    }

    /**
     * The activity's backupOta flag picks which upgrade fragment restarts the update.
     */
    fun retryUpgrade() {
        if ((activity as DeviceUpgradeActivity).backupOta) {
            replaceFragment(BackupOTAFragment(), false)
        } else {
            replaceFragment(OTA2Fragment(), false)
        }
    }

    /**
     * Adds a 30000 ms margin to the given time, so 90000 gives a 120000 ms wait; this only affects
     * a timer created after the call, since onResume builds one only when none exists.
     */
    fun setRebootTimeoutOffset(i: Int) {
        timeoutMillis = i + 30000
    }

    /**
     * Spins the image around its own centre, one full turn each 2000 ms at constant speed,
     * repeated Int.MAX_VALUE times.
     */
    fun startRotateAnimation() {
        val rotateAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotateAnimation.repeatMode = -1
        rotateAnimation.repeatCount = Int.MAX_VALUE
        rotateAnimation.duration = 2000
        rotateAnimation.interpolator = LinearInterpolator()
        rebootingImage?.startAnimation(rotateAnimation)
    }

    fun goBack() {
        proceedInActivity()
    }

    fun bindSlots() {
        tryLaterButton?.setOnClickListener { onTryLaterButtonClicked(it) }
        retryText?.setOnClickListener { onRetryButtonClicked(it) }
    }

    override fun getAdaptRootView(): View? {
        return rootView?.findViewById<View>(R.id.contentContainer)
    }

    fun initUtils() {
        applyStyles()
        setHeaderBackground(rootView)
        setPageBackground(rootView)
    }

    fun initView() {
        failedImage = rootView?.findViewById(R.id.img_failed)
        rebootingImage = rootView?.findViewById(R.id.img_rebooting)
        titleText = rootView?.findViewById(R.id.tv_failed)
        rebootingText = rootView?.findViewById(R.id.tv_rebooting)
        tryLaterHintText = rootView?.findViewById(R.id.tv_try_later_hint)
        rebootingLayout = rootView?.findViewById(R.id.ll_rebooting)
        retryLayout = rootView?.findViewById(R.id.ll_retry)
        tryLaterButton = rootView?.findViewById(R.id.btn_try_later)
        restartSuccessText = rootView?.findViewById(R.id.tv_restart_success)
        retryText = rootView?.findViewById(R.id.tv_retry)
        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("devicelist_Device_update"))
        titleText?.setText(ThemeUtils.getLocalizedText("devicelist_Upgrade_failed"))
        rebootingText?.setText(ThemeUtils.getLocalizedText("devicelist_Rebooting____"))
        // Falls back to an empty name when no deviceItem was set or it has no DeviceName.
        val deviceName = if (deviceItem != null) deviceItem?.devStatus?.DeviceName ?: "" else ""
        tryLaterHintText?.setText(String.format(ThemeUtils.getLocalizedText("newadddevice_You_can_retry_updating_after_restarting_the____"), deviceName))

        var restartSuccessHint = String.format(
            ThemeUtils.getLocalizedText("newadddevice____successfully_restarted__Retry")!!,
            ThemeUtils.getLocalizedText("title_dev_add")
        )
        val retrySuffix = ThemeUtils.getLocalizedText("adddevice_Retry")!!
        // The retry word is shown by its own clickable view, so cut it off here
        val retrySuffixIndex = restartSuccessHint.indexOf(retrySuffix)
        // If the formatted text ends in the retry word, everything from that word's first
        // occurrence onward is dropped; if the word is absent, indexOf gives -1 and the text stays
        // whole.
        if (retrySuffixIndex >= 0) {
            restartSuccessHint = restartSuccessHint.substring(0, retrySuffixIndex)
        }
        restartSuccessText?.setText(restartSuccessHint)
        retryText?.setText(ThemeUtils.getLocalizedText("adddevice_Retry"))
        tryLaterButton?.setText(ThemeUtils.getLocalizedText("newadddevice_Try_later"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutResId = if (TabletUtils.isTablet()) {
            R.layout.fragment_ota_2_failed_tablet
        } else {
            R.layout.fragment_ota_2_failed
        }
        rootView = inflater.inflate(layoutResId, null)
        // Views must be found before wiring and styling, since applyStyles dereferences retryText
        // with !!.
        initView()
        bindSlots()
        initUtils()
        return rootView
    }

    /**
     * Resets to a blank state: all three state views are hidden, the timer is cancelled and
     * dropped, pending posts are removed and the handler is cleared, so onResume restarts the wait
     * with the full timeoutMillis.
     */
    override fun onPause() {
        super.onPause()
        rebootingLayout?.setVisibility(View.GONE)
        tryLaterHintText?.setVisibility(View.GONE)
        retryLayout?.setVisibility(View.GONE)
        countdownTimer?.cancel()
        countdownTimer = null
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    override fun onResume() {
        super.onResume()
        Logger.e("FIRMWARE-UPDATE", "ota2 failed onResume")
        // Unless the host is a DeviceUpgradeActivity holding a deviceItem, nothing is shown or
        // started, so after a pause the state views stay hidden.
        if (activity is DeviceUpgradeActivity) {
            val currentDevice = (activity as DeviceUpgradeActivity).deviceItem
            if (currentDevice == null) {
                return
            }
            rebootingLayout?.setVisibility(View.VISIBLE)
            tryLaterHintText?.setVisibility(View.VISIBLE)
            retryLayout?.setVisibility(View.GONE)
            startRotateAnimation()
            // The handler and timer are created only when missing, so a resume without a pause in
            // between does not start a second wait.
            if (handler == null) {
                handler = Handler(Looper.getMainLooper())
            }
            if (countdownTimer == null) {
                countdownTimer = RebootCountdownTimer(timeoutMillis.toLong(), pollIntervalMillis.toLong())
                countdownTimer?.start()
            }
        }
    }

    /**
     * The timer calls back on the looper of the thread that created it, and both callbacks reach
     * the views only through handler, so nothing touches the views once onPause has cleared it.
     */
    inner class RebootCountdownTimer(millis: Long, interval: Long) : CountDownTimer(millis, interval) {
        override fun onFinish() {
            Logger.e("FIRMWARE-UPDATE", "wait reboot timeout")
            val timeoutFragment = OTA2TimeoutFragment()
            val currentDevice = (this@OTA2FailedFragment.activity as DeviceUpgradeActivity).deviceItem
            // The looked-up device may be null; it is passed to OTA2TimeoutFragment either way,
            // and setDeviceItem is skipped only when the activity has no device.
            if (currentDevice != null) {
                // A pendSlave of "master" is looked up through UpnpDeviceManager, anything else
                // through SlaveListDeviceManager, in both cases by the device's MAC.
                val refreshedDevice = if (currentDevice.pendSlave == "master") {
                    UpnpDeviceManager.getInstance().findByMac(currentDevice.devStatus?.mac)
                } else {
                    SlaveListDeviceManager.getInstance().getDeviceByMac(currentDevice.devStatus?.mac)
                }
                timeoutFragment.setDeviceItem(refreshedDevice)
            }
            handler?.post {
                this@OTA2FailedFragment.replaceFragment(timeoutFragment, false)
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            val currentDevice = (this@OTA2FailedFragment.activity as DeviceUpgradeActivity).deviceItem
            if (currentDevice == null || currentDevice.devStatus == null) {
                return
            }
            val refreshedDevice = if (currentDevice.pendSlave == "master") {
                UpnpDeviceManager.getInstance().findByMac(currentDevice.devStatus?.mac)
            } else {
                SlaveListDeviceManager.getInstance().getDeviceByMac(currentDevice.devStatus?.mac)
            }
            // Each tick checks whether the device is listed again; a miss only logs the remaining
            // time.
            if (refreshedDevice == null) {
                Logger.e("FIRMWARE-UPDATE", "wait reboot: $millisUntilFinished")
                return
            }
            Logger.e("FIRMWARE-UPDATE", "reboot success: " + refreshedDevice.uuid)
            // Cancelling stops further ticks and onFinish, so finding the device and timing out
            // cannot both happen.
            cancel()
            handler?.post {
                this@OTA2FailedFragment.showRetryLayoutOf(this@OTA2FailedFragment)
            }
        }
    }

    /**
     * Replaces the rebooting state with the retry prompt on the given fragment.
     */
    private fun showRetryLayoutOf(owner: OTA2FailedFragment) {
        owner.rebootingLayout?.setVisibility(View.GONE)
        owner.tryLaterHintText?.setVisibility(View.GONE)
        owner.retryLayout?.setVisibility(View.VISIBLE)
    }
}
