/*
 * Carries out a click on an audio input item for one device. Nothing happens if the device or its
 * devInfoExt is missing, or if a udisk or tfcard item already matches the device's play medium.
 * Otherwise it switches play mode and local medium, then either schedules a rename or posts
 * AudioInputEvent. Next it updates USB and TF state and refreshes the menu bars after a delay,
 * opens the USB library for the USB index item, and finally notifies the listener.
 */
package com.galsaza.view.pagesdevcenter.audioinput.devicesource.ui.adapter

import androidx.fragment.app.Fragment
import com.galsaza.action.DeviceSettingAction
import com.galsaza.model.DeviceItem
import com.galsaza.model.menuslide.MenuSlideManager
import com.galsaza.view.dlg.dlg_options.DlgDevSettingOptions_2
import com.galsaza.view.pagesdevcenter.audioinput.devicesource.data.model.AudioInputItem
import com.galsaza.view.pagesmsccontent.ContainerActivity
import audioinput.AudioInputHelper
import appcore.CoreUtils
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import app.homemusic.UsbClient

/**
 * 输入项点击处理器，负责处理音频输入列表项的点击事件。
 *
 * 该类根据输入类型（USB、TF卡等）执行相应的操作，
 * 包括切换播放模式、设置输入源、处理设备重命名等。
 *
 * 支持两种操作模式：
 * - 浏览模式（[isBrowse] = true）
 * - 设置模式（[isBrowse] = false）
 *
 * @param from 宿主Fragment，用于获取 Activity 及页面跳转
 * @property isBrowse 是否为浏览模式，true表示浏览模式，false表示设置模式
 * @property deviceItem 当前设备信息，用于设备相关的操作
 * @property selectionListener 输入源选择监听器，用于通知UI层输入源变化
 */
@Suppress("MemberVisibilityCanBePrivate")
internal class ItemClickHandler(
    from: Fragment,
    isBrowse: Boolean,
    deviceItem: DeviceItem?,
    selectionListener: AudioInputListAdapter.OnInputSelectedListener?
) {
    private val fragment: Fragment = from
    private val isBrowse: Boolean = isBrowse
    private val deviceItem: DeviceItem? = deviceItem
    private val selectionListener: AudioInputListAdapter.OnInputSelectedListener? = selectionListener

    /**
     * Sent with each play-mode switch: "browse" when isBrowse is true, else "setting".
     */
    private val mode: String = if (isBrowse) "browse" else "setting"

    private fun refreshMenuSlide() {
        MenuSlideManager.getInstance().notifyLocalMusicBars()
    }

    /**
     * Only udisk and tfcard items are handled. On a device in USB mode, tfResult is set to a fixed
     * string. The menu bars are refreshed one second later (1000 ms) whether or not that field was
     * set.
     */
    private fun applyUsbTfState(item: AudioInputItem) {
        val currentDevice = deviceItem ?: return
        if ("plm_udisk" == item.getPlmType() || "plm_tfcard" == item.getPlmType()) {
            if (currentDevice.usbMode) {
                currentDevice.tfResult = "AXX+USB+FFF"
            }
            CoreUtils.runDelayed({ refreshMenuSlide() }, TimeUnit.SECONDS.toMillis(1))
        }
    }

    /**
     * For plm_index_usb, browse mode opens the library from the fragment. Setting mode navigates
     * only when the host activity is a ContainerActivity and otherwise does nothing. Every other
     * type, including bluetooth and HDMI, has no extra action.
     */
    private fun routeByPlmType(item: AudioInputItem) {
        when (item.getPlmType()) {
            "plm_index_usb" -> {
                if (isBrowse) {
                    UsbClient.openUsbLibrary(fragment, deviceItem)
                } else {
                    (fragment.requireActivity() as? ContainerActivity)?.let {
                        UsbClient.navigateToUsbLibrary(it, deviceItem)
                    }
                }
            }

            "plm_bluetooth", "PLM_HDMI" -> {

            }
        }
    }

    /**
     * Does nothing, and posts no event, unless both media types are non-empty. The out medium is
     * upper-cased with the default locale before being stored as the local play medium.
     */
    private fun handleMediaAndRecommend(item: AudioInputItem) {
        val inMedia = item.getInMediaType()
        val outMedia = item.getOutMediaType()
        if (CoreUtils.isNotEmptyObject(inMedia) && CoreUtils.isNotEmptyObject(outMedia)) {
            DeviceSettingAction.switchPlayMode(deviceItem, inMedia, mode)
            deviceItem?.devInfoExt?.setDlnaPlayMediumByLocal(outMedia!!.uppercase(Locale.getDefault()), false)
            // Items with a recommend name send a delayed rename instead of posting
            // AudioInputEvent.
            if (item.hasRecommendName()) {
                AudioInputHelper.sendRenameDelayed(deviceItem, item.getPlmType(), item.getRecommendName())
            } else {
                EventBus.getDefault().post(DlgDevSettingOptions_2.AudioInputEvent())
            }
        }
    }

    /**
     * 处理输入项点击事件的主方法。
     *
     * 执行流程：
     * 1. 验证设备和设备信息的有效性
     * 2. 检查重复点击保护（USB/TF卡已选中状态）
     * 3. 处理媒体类型切换和推荐名称设置
     * 4. 更新USB/TF卡状态
     * 5. 根据PLM类型执行特定操作
     * 6. 通知选择监听器
     *
     * @param inputItem 用户点击的输入项
     */
    fun onItemClick(inputItem: AudioInputItem) {
        // 1. 设备验证
        if (deviceItem == null) return
        // Both checks come before any side effect, so a missing device or devInfoExt also skips
        // the listener.
        if (deviceItem.devInfoExt == null) return

        // 2. 重复点击保护：避免选中同一输入源
        if ("plm_udisk" == inputItem.getPlmType() &&
            "songlist-local".equals(
                deviceItem.devInfoExt.getDlnaPlayMedium(), true
            )
        ) return
        // The comparison ignores case: a tfcard click while the medium is "SONGLIST-LOCAL_TF"
        // returns early with nothing changed and the listener not called.
        if ("plm_tfcard" == inputItem.getPlmType() &&
            "songlist-local_tf".equals(
                deviceItem.devInfoExt.getDlnaPlayMedium(), true
            )
        ) return

        // The listener is notified only after every step has run, and never on an early return.
        AudioInputHelper.logMessage("AudioInputListAdapter.doItemClick")
        // 3. 处理媒体类型和推荐名称
        handleMediaAndRecommend(inputItem)
        // 4. 更新USB/TF卡状态
        applyUsbTfState(inputItem)
        // 5. 根据类型路由到具体操作
        routeByPlmType(inputItem)
        // 6. 通知监听器
        selectionListener?.onInputSelected(inputItem)
    }

}
