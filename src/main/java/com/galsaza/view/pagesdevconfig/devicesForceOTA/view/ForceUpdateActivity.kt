/*
 * Runs a forced firmware update for every device that OTAUtil.helper reports and shows each
 * device's progress in a RecyclerView. onCreate inflates the binding, themes the views, wires the
 * update button, the adapter and the retry handler, and logs versions. A click on the update
 * button starts an update for each device through one of two OTA paths. Their callbacks all lead
 * into onOtaStatusUpdated, onOtaSuccess or onOtaFailed, which set the item's updateInfo state and
 * refresh its row. currentIndex counts finished devices, and once it reaches the list size the
 * button becomes a Done button that closes the screen and back navigation works again.
 */
package com.galsaza.view.pagesdevconfig.devicesForceOTA.view

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.zentalia.ota.presenter.FirmwareUpdateCallback
import com.zentalia.ota.presenter.FirmwareUpdatePresenter
import com.zentalia.ota.presenter.ZentaliaOTAA31
import com.galsaza.app.WAApplication
import com.galsaza.databinding.ActivityForceOtaBinding
import com.galsaza.model.DeviceItem
import com.galsaza.triangle.R
import com.galsaza.utils.UserPhoneInfo
import com.galsaza.view.pagesdevconfig.devicesForceOTA.adapter.UpdateDeviceAdapter
import com.galsaza.view.pagesdevconfig.devicesForceOTA.model.OTAUtil
import com.galsaza.view.pagesmsccontent.FeedbackActivity
import logging.Logger
import ota.OtaInfo
import ota.OtaStatus
import app.lang.ThemeUtils
import statusbar.StatusBarUtils
import app.settings.ThemeColors

class ForceUpdateActivity : AppCompatActivity() {

    /**
     * 需要更新的设备列表
     */
    private val deviceList by lazy { OTAUtil.helper.getDevices() }
    /**
     * Read once on first use, and the same value feeds both the tips text and the version log.
     */
    private val newVersion by lazy { OTAUtil.helper.latestVersion() }

    /**
     * 已完成更新（成功或失败）的设备数量
     */
    private var currentIndex = 0

    /**
     * 是否正在更新
     */
    private var updating = false

    private lateinit var adapter: UpdateDeviceAdapter
    /**
     * Nullable and always reached through ?., so view updates are skipped without error if it is
     * unset.
     */
    private var binding: ActivityForceOtaBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForceOtaBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        StatusBarUtils.setPadding(this, 40)
        applyColors()
        setupViews()
        // checkVersions only writes logs and changes neither the list nor the UI.
        checkVersions()
    }

    override fun onBackPressed() {
        // Back is ignored while any device is unfinished; with an empty list, 0 >= 0 lets back
        // work at once.
        if (currentIndex >= deviceList.size) super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the flag that clickUpdate set, whether or not every device finished.
        WAApplication.keepMulticastLock = false
    }

    override fun onPause() {
        super.onPause()
        // The keep-screen-on flag is held only between onResume and onPause.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }


    /**
     * 点击更新按钮
     */
    private fun clickUpdate() {
        // After every device has finished, the same button reads Done, so a click then closes the
        // screen instead of starting again.
        if (currentIndex >= deviceList.size) {
            finish()
            return
        }
        updating = true
        binding?.btnUpdate?.isEnabled = false
        binding?.btnUpdate?.text = ThemeUtils.getLocalizedText("devicelist_Updating")
        // Set before any update starts, and cleared again in onDestroy.
        WAApplication.keepMulticastLock = true
        OTAUtil.helper.prepareUpdate()
        Logger.info("OTA", "ForceUpdateActivity:clickUpdate: start Updating...")
        // Calls updateDevice for every device in list order, and each call captures its index so
        // its callbacks refresh the right row.
        deviceList.forEachIndexed { index, item ->
            updateDevice(index, item)
        }
    }

    // ---------------- 回调统一入口 ----------------
    private fun onOtaStatusUpdated(status: OtaStatus?, item: DeviceItem, index: Int) {
        // A null status is ignored and leaves the row as it was.
        status ?: return
        Logger.info("OTA", "ForceUpdateActivity:otaStatusUpdated: ${item.Name} : $status ")
        // Overall progress is the mean of three stage values; for example 90, 60 and 30 give 60.
        val progress = (status.firstProgress() + status.secondProgress() + status.thirdProgress()) / 3
        val updateInfo = item.updateInfo
        updateInfo.progress = progress
        // State 2 marks a device as in progress; onOtaFailed sets 3, onOtaSuccess sets 4, and
        // onDeviceRetry accepts only devices in state 3.
        updateInfo.state = 2
        adapter.notifyItemChanged(index)
    }

    private fun onOtaSuccess(item: DeviceItem, index: Int) {
        Logger.error("OTA", "ForceUpdateActivity:otaSuccess:deviceName=${item.Name}: otaSuccess")
        item.updateInfo.state = 4
        adapter.notifyItemChanged(index)
        // Success and failure both count as finished, so the Done state is reached even when some
        // devices failed.
        onDeviceFinished()
    }

    private fun onOtaFailed(item: DeviceItem, index: Int, e: String?) {
        Logger.error("OTA", "ForceUpdateActivity:otaFailed:deviceName=${item.Name}: otaFailed: $e")
        item.updateInfo.state = 3
        adapter.notifyItemChanged(index)
        onDeviceFinished()
    }

    // ---------------- 工具方法 ----------------
    /**
     * 检测设备版本
     */
    private fun checkVersions() {
        deviceList.forEach {
            // Joins firmware and mcu_ver with a dot; a null devStatus appears as null in the
            // logged text.
            val deviceVersion = "${it.devStatus?.firmware}.${it.devStatus?.mcu_ver}"
            Logger.error("OTA", "ForceUpdateActivity:deviceName=${it.ssidName},deviceVersion=${deviceVersion},destVersion=$newVersion: hasNewVersion")
        }
    }

    /**
     * 初始化 View 颜色
     */
    private fun applyColors() {
        binding?.updateTitle?.setTextColor(ThemeColors.whitePlain)
        binding?.updateTips?.setTextColor(ThemeColors.whitePlain)

        val background = ThemeUtils.getLayeredDrawable(
            "btn_background", ThemeColors.accentSecondary,
            "btn_background", ThemeColors.greenMuted
        )
        // If the layered drawable cannot be built, the button keeps its layout background.
        background?.let {
            binding?.btnUpdate?.background = it
        }
        binding?.btnUpdate?.setTextColor(ThemeColors.whiteDivider)
        binding?.feedback?.setTextColor(ThemeColors.whitePlain)
        binding?.feedback?.let {
            SpanUtils
                .with(it)
                .append(ThemeUtils.getLocalizedText("adddevice_Any_Problems_"))
                .setForegroundColor(ThemeColors.whitePlain)
                .append(if (UserPhoneInfo.isLanguageZH()) "" else " ")
                .append(ThemeUtils.getLocalizedText("adddevice_Give_Us_Feedback"))
                .setForegroundColor(ThemeColors.accentTertiary)
                .create()
        }
    }

    private fun setupViews() {
        adapter = UpdateDeviceAdapter(deviceList)
        binding?.recyclerView?.adapter = adapter
        // With no item animator, the frequent notifyItemChanged calls from progress callbacks
        // redraw rows without change animations.
        binding?.recyclerView?.itemAnimator = null
        binding?.updateTips?.text = OTAUtil.helper.describeVersion(newVersion)
        binding?.btnUpdate?.text = ThemeUtils.getLocalizedText("devicelist_update_all")

        binding?.btnUpdate?.setOnClickListener { clickUpdate() }
        binding?.feedback?.setOnClickListener {
            startActivity(Intent(this,FeedbackActivity::class.java))
        }
        // Only the retry view inside a row triggers the child-click listener below.
        adapter.addChildClickViewIds(R.id.update_retry)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val device = adapter.getItem(position) as DeviceItem
            // The device is pinged first, and only if it answers is it reset and updated again;
            // otherwise a short toast reports it offline.
            NetworkUtils.isAvailableByPingAsync(device.IP) { isAvailable ->
                if (isAvailable) {
                    onDeviceRetry(device)
                    updateDevice(position, device)
                }
                else ToastUtils.showShort("Device Offline")
            }
        }
    }

    private fun updateDevice(
        index: Int,
        item: DeviceItem,
    ) {
        // Devices with bHasgc4aVer or hardware "A98" use FirmwareUpdatePresenter; all others use
        // ZentaliaOTAA31.
        if (item.devStatus.bHasgc4aVer || item.devStatus.hardware == "A98") {
            // Each branch maps its own callback set onto the three shared handlers, so the rest of
            // the screen does not depend on which OTA path ran.
            FirmwareUpdatePresenter(item, OtaInfo(), object : FirmwareUpdateCallback {
                override fun onUpdateSuccess(status: OtaStatus?, dev: DeviceItem) {
                    onOtaSuccess(item, index)
                }

                override fun onUpdateProgress(status: OtaStatus?) {
                    onOtaStatusUpdated(status, item, index)
                }

                override fun onUpdateFailed(status: OtaStatus?) {
                    onOtaFailed(item, index, status?.toString())
                }
            }).startUpdate()
        } else {
            ZentaliaOTAA31().startUpdate(item, object : ZentaliaOTAA31.OTAListener {
                override fun onFinished(status: OtaStatus?, dev: DeviceItem?) {
                    onOtaSuccess(item, index)
                }

                override fun onProgress(status: OtaStatus?) {
                    onOtaStatusUpdated(status, item, index)
                }

                override fun onError(e: Exception?) {
                    onOtaFailed(item, index, e?.message)
                }

                override fun onStatusError(status: OtaStatus?, e: Exception?) {
                }
            })
        }
    }

    @Synchronized
    private fun onDeviceRetry(device: DeviceItem) {
        // Only failed devices are reset, so currentIndex is lowered only for a device that
        // onDeviceFinished has already counted.
        if (device.updateInfo.state != 3) return
        device.updateInfo.state = 2
        // Undoes the count added by the failure. For example, with three devices and one failed, 3
        // becomes 2, and the retried run's onDeviceFinished brings it back to 3 and Done.
        currentIndex--
        updating = true
        binding?.btnUpdate?.isEnabled = false
        binding?.btnUpdate?.text = ThemeUtils.getLocalizedText("devicelist_Updating")
    }

    @Synchronized
    fun onDeviceFinished() {
        // @Synchronized locks on the activity, so this method and onDeviceRetry never interleave
        // their counter changes.
        currentIndex++
        if (currentIndex >= deviceList.size) {
            updating = false
            binding?.btnUpdate?.isEnabled = true
            binding?.btnUpdate?.text =  ThemeUtils.getLocalizedText("devicelist_Done")
        }
    }
}
