/*
 * Shows a dialog-style list of speakers for building multiroom groups, adjusting per-device volume
 * and channel, or editing a persistent group, chosen by groupType. Callers set currentDevice,
 * groupType, targetRole and persistentGroup before onCreateView. onCreateView then binds the
 * views, and refreshAll builds itemInfos and inflates one row per entry, so row i in
 * deviceListLayout matches itemInfos[i]. loadPlayQueue snapshots the device queue into
 * playMusicLists, selectedIds and sourceXml. Pressing cancelText turns the checked rows into
 * ungroup and group commands through helper objects, and each path ends in applyGroupChange, which
 * either closes the screen or hands the queue to moveMusic. EventBus handlers on the main thread
 * keep the volume, mute and channel widgets in step with other screens.
 */
package com.galsaza.view.pagesmsccontent.newgroup

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.ToggleButton

import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayHeader
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader
import com.zentalia.lpmstidal.bean.TidalPlayHeader
import com.zentalia.lpmstidal.bean.TidalPlayItem
import com.zentalia.mrm.MrmResultCallback
import com.zentalia.mrm.MrmStatusHelper
import com.zentalia.mrm.newgroup.Group
import com.zentalia.mrm.newgroup.LPDeviceNewGroupManager
import com.zentalia.ixbenix.common.utils.ResourceUtils
import com.zentalia.ixbenix.common.utils.StringUtils2
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils
import com.utils.glide.BitmapLoadingListener
import com.utils.glide.GlideMgtUtil
import com.galsaza.action.DeviceCommands
import com.galsaza.action.DeviceSettingAction
import com.galsaza.action.lpmsdblib.bean.deezer.DeezerPlayItem
import com.galsaza.action.lpmsdblib.bean.jalsalin.LPiHeartPlayItem
import com.galsaza.action.lpmsdblib.bean.veltabex.VeltabexPlayItem
import com.galsaza.action.lpmsdblib.bean.bralavio.VtuenrPlayItem
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.model.group.GROUP_TYPE
import com.galsaza.model.group.GroupItemInfo
import com.galsaza.model.group.ItemInfo
import com.galsaza.model.multidev.GroupVolumeEventItem
import com.galsaza.model.multidev.MultiDeviceEventItem
import com.galsaza.service.SlaveListDeviceManager
import com.galsaza.service.DeviceService
import com.galsaza.service.DlnaServiceProviderPool
import com.galsaza.service.QueuePlaybackHelper
import com.galsaza.service.UpnpDeviceManager
import com.galsaza.triangle.R
import com.galsaza.utils.MultiRoomGroupHelper
import com.galsaza.utils.device.DeviceSettings
import com.galsaza.view.custom_view.MaxHeightScrollView
import com.galsaza.view.pagesmsccontent.RUDY_ViewPagerCompat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.teleal.cling.support.playqueue.callback.browsequeue.current.SourceCurrentQueueItem

import app.favorites2.PlayMusicListFactory
import app.favorites2.ServiceAuthChain

import listener.ConfirmListener
import listener.DeviceOperateListener

import app.net.HttpResult
import app.net.RequestParams

import app.settings.FeatureFlags
import app.settings.ThemeColors
import app.callback3.GroupCallback
import app.ui.UiUtils
import app.lang.ThemeUtils
import seekbar.SeekBarController
import logging.Logger
import upnp.UpnpUuidConverter
import com.zentalia.mrm.newgroup.Slave
import kotlin.jvm.internal.Ref
import app.callback3.RequestCallback
import app.net.NoOpCallback

class FragMRMGroup : FragDeviceGroupBase() {
    /**
     * Row models. After rebuildDeviceRows, child i of deviceListLayout is drawn from entry i, and
     * the refresh methods walk both lists by index. An entry whose deviceItem is null becomes a
     * divider line. When currentDevice is set, both builders put the current device first, and
     * hasCheckedItem and applyGroupChange rely on that position.
     */
    private var itemInfos = ArrayList<ItemInfo>()
    private var deviceListLayout: LinearLayout? = null
    private var scrollView: MaxHeightScrollView? = null
    private var headerLine: View? = null
    private var endLayout: LinearLayout? = null
    private var songTitleView: TextView? = null
    private var descTitleView: TextView? = null
    private var iconView: ImageView? = null
    private var rootLayout: RelativeLayout? = null
    private var headerView: View? = null
    private var backButton: Button? = null
    private var titleView: TextView? = null
    private var subTitleView: TextView? = null
    private var cancelText: TextView? = null
    private var deleteButton: ImageView? = null
    /**
     * The device the screen was opened for. refreshAll reads it during onCreateView, so it has to
     * be set through setCurrentDevice before the view is created.
     */
    private var currentDevice: DeviceItem? = null
    /**
     * Selects the list builder, the row layout, which header and footer views stay visible, and
     * which events are handled.
     */
    private var groupType: GROUP_TYPE? = null
    private var okCallback: ConfirmListener? = null
    private var settingCallback: DeviceOperateListener? = null
    /**
     * Filled by loadPlayQueue with one section per queue track. It is appended to and never
     * cleared here, and it is passed to ServiceAuthChain in moveMusic.
     */
    private val playMusicLists = ArrayList<LPPlayMusicList>()
    /**
     * Set from outside. onGroupDeviceEvent drops "volume type" events that arrive less than 5000
     * ms after this time.
     */
    private var lastUpdateTime: Long = 0
    /**
     * Distinct track source strings from the queue, in first-seen order (see addSelectedId). They
     * are passed to ServiceAuthChain.
     */
    private val selectedIds = ArrayList<String>()
    private var sourceXml: String? = ""
    private var sourceName = ""
    /**
     * Holds the index of the last queue track that matches the track the app's current device is
     * playing. It stays 0 when no track matches.
     */
    private var moveMode = 0
    private var titleLayout: LinearLayout? = null
    /**
     * Compared with MultiRoomGroupHelper.MODE_MANAGE and MODE_CREATE. It controls the cover icon
     * in refreshAll and which loose devices setPersistentGroupDeviceItems lists.
     */
    private var targetRole = 0
    /**
     * devStatus uuids of the devices grouped with currentDevice. onGroupVolumeEvent compares them
     * with the live group to detect members joining or leaving.
     */
    private var checkedUuids = ArrayList<String>()
    /**
     * Copied from FeatureFlags.groupManagementEnabled in refreshAll. While false, applyGroupChange
     * only closes the screen.
     */
    private var volumeGroupEnabled = false
    /**
     * Tab models. Entry i matches child i of groupTabLayout, which refreshGroupChecks relies on.
     */
    private var groupItems = ArrayList<GroupItemInfo>()
    /**
     * The group id that was preselected when the tabs were built. operateGroup compares it with
     * selectedGroupId to skip work when the user kept the same tab.
     */
    private var lastGroupId = ""
    /**
     * Set when a tab is checked. Cleared to "" by refreshGroupChecks(null) whenever a device row
     * is toggled by hand.
     */
    private var selectedGroupId: String? = ""
    /**
     * Supplied through setPersistentGroup. Its slavelist feeds setPersistentGroupDeviceItems, the
     * before/after comparison in operateGroup, and the checks in ungroupOrJoin.
     */
    private var persistentGroup: Group? = null
    private var groupScrollView: HorizontalScrollView? = null
    private var groupTabLayout: LinearLayout? = null
    /**
     * Progress from the user's latest drag on any volume row. It is sent to the device when the
     * finger lifts.
     */
    private var volumeValue = 0
    private var lastVolumeTime: Long = 0
    /**
     * True while a volume thumb is held. onGroupDeviceEvent then skips seek bar refreshes so
     * remote updates do not fight the drag.
     */
    private var suppressVolumeEvent = false
    /**
     * These drawables are created lazily in loadVolumeIcons. While they are null, updateVolumeIcon
     * and the mute click leave the icon unchanged.
     */
    private var muteDrawable: Drawable? = null
    private var volumeDrawable: Drawable? = null
    private var fixedVolumeDrawable: Drawable? = null
    /**
     * Used to post UI work. onBackKeyDown removes every pending message, so posted updates do not
     * run after the screen closes.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Built in initImageConfig and used by updatePlayingIcon for the playing animation icon.
     */
    private var imageLoadConfig: ImageLoadConfig? = null

    /**
     * Builds a square override from the width_60 dimension. The placeholder and the error image
     * are both playing_white, so a failed load still shows an icon.
     */
    private fun initImageConfig() {
        val logoSize = WAApplication.sResources.getDimensionPixelSize(R.dimen.width_60)
        val overrideSize = ImageLoadConfig.OverrideSize(logoSize, logoSize)
        imageLoadConfig = ImageLoadConfig.parseBuilder(ImageLoader.defaultConfig)
            .setSkipMemoryCache(false)
            .setAsBitmap(true)
            .setPlaceHolderResId(R.mipmap.playing_white)
            .setErrorResId(R.mipmap.playing_white)
            .setSize(overrideSize)
            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
            .build()
    }

    /**
     * Checks the first row only, not every row. Both builders put the current device in row 0, so
     * true means the current device is still selected. An empty list gives false.
     */
    fun hasCheckedItem(): Boolean {
        if (itemInfos.size != 0) {
            val info = itemInfos[0]
            return info.bChecked
        }
        return false
    }

    // 0 is set when the view is created; volume events are ignored while it is 1
    private var viewState = 0
    /**
     * Collects the checked rows that carry a device, in row order. Dividers and the Group volume
     * row are never checked, so they are left out. It returns null when there are no rows at all,
     * and an empty list when rows exist but none is checked.
     */
    fun getCheckedDevices(): List<DeviceItem>? {
        if (itemInfos.size != 0) {
            val devices: MutableList<DeviceItem> = ArrayList()
            var item: ItemInfo
            for (i in itemInfos.indices) {
                item = itemInfos.get(i)
                if (item.deviceItem != null && item.bChecked) {
                    devices.add(item.deviceItem)
                }
            }
            return devices
        }
        return null
    }

    fun getDevice(): DeviceItem? {
        return currentDevice
    }

    fun getMuteDrawable(): Drawable? {
        return muteDrawable
    }

    // The drag state of the volume rows, for the rows' slider callback (VolumeSeekListener).

    fun updateSuppressVolumeEvent(suppress: Boolean) {
        suppressVolumeEvent = suppress
    }

    fun getLastVolumeTime(): Long {
        return lastVolumeTime
    }

    fun setLastVolumeTime(time: Long) {
        lastVolumeTime = time
    }

    fun getMainHandler(): Handler {
        return mainHandler
    }

    fun getVolumeValue(): Int {
        return volumeValue
    }

    fun updateVolumeValue(value: Int) {
        volumeValue = value
    }

    fun getVolumeDrawable(): Drawable? {
        return volumeDrawable
    }

    fun setGroupType(type: GROUP_TYPE) {
        groupType = type
    }

    fun setTargetRole(role: Int) {
        targetRole = role
    }

    fun setCurrentDevice(device: DeviceItem?) {
        currentDevice = device
    }

    /**
     * Passing 1 makes onGroupDeviceEvent ignore "volume type" events. onCreateView resets the
     * state to 0.
     */
    fun setViewState(state: Int) {
        viewState = state
    }

    /**
     * Null or empty text keeps the current label. Before initView has run, cancelText is null and
     * the call has no effect.
     */
    fun setCancelText(text: String?) {
        if (!TextUtils.isEmpty(text)) {
            cancelText?.text = text
        }
    }

    /**
     * Wires the header back button, the cancelText action and the close icon. It runs after
     * initView, because the listeners are attached to views found there.
     */
    override fun bindSlots() {
        super.bindSlots()
        backButton?.setOnClickListener { this.onBackKeyDown() }
        cancelText?.setOnClickListener {
            // With group management on, the branch depends on whether currentDevice already has
            // group members (opened from a group) or not (opened from a single device). With it
            // off, every checked device is handed to startGroupInBackground, with the current
            // device as master.
            if (FeatureFlags.groupManagementEnabled) {
                val groupDevices = SlaveListDeviceManager.getInstance()
                    .getGroupDevicesOf(currentDevice?.uuid)
                if (groupDevices != null && groupDevices.size != 0) {
                    // 从组设备进入
                    val devices = getCheckedDevices()
                    // Nothing checked means nothing to change, so the screen closes without
                    // sending commands, and okCallback is not called either.
                    if (devices == null || devices.size == 0) {
                        finishActivity()
                        return@setOnClickListener
                    }
                    if (devices.size == 1) {
                        val device = devices.get(0)
                        // Only the current device is left checked, so its group is broken up.
                        // applyGroupChange then sees that the first checked device equals
                        // currentDevice, and it closes.
                        if (UpnpUuidConverter.getInstance().isSame(device?.uuid, currentDevice?.uuid)) {
                            Logger.e("ZentaliaMRM_PersistentGroup", "组设备进入的 ungroup++")
                            DeviceSettingAction.postDeviceCommand(currentDevice, UngroupDone { applyGroupChange() })
                        } else if (MrmStatusHelper.isSlaveOf(device, currentDevice)) {
                            // 从组进入，点击从设备
                            Logger.e(
                                "ZentaliaMRM_PersistentGroup",
                                "组设备进入,选择的子设备 ungroup++"
                            )
                            DeviceSettingAction.postDeviceCommand(currentDevice, UngroupDone { applyGroupChange() })
                        } else {
                            // 从组进入，点击其他设备
                            val item = devices.get(0)
                            // pushDevice is the device that must leave its old group first. For a
                            // slave that is its master, looked up by Router. For a master that has
                            // group members, it is the device itself. Any other device needs no
                            // ungroup, and applyGroupChange runs directly.
                            var pushDevice: DeviceItem? = null
                            var needLeaveFirst = true
                            if (item.pendSlave == "slave") {
                                pushDevice = UpnpDeviceManager.getInstance().findByUuid(item.Router)
                            } else if (item.pendSlave == "master" && SlaveListDeviceManager.getInstance().hasGroupDevice(item.uuid)) {
                                pushDevice = item
                            } else {
                                needLeaveFirst = false
                            }
                            if (needLeaveFirst) {
                                Logger.e(
                                    "ZentaliaMRM_PersistentGroup", "组设备进入,选择的其他设备 ungroup++"
                                )
                                DeviceSettingAction.postDeviceCommand(pushDevice, UngroupDone { applyGroupChange() })
                            } else {
                                applyGroupChange()
                            }
                        }
                    } else if (devices.size >= 2) {
                        // 两个及以上设备
                        if (!hasCheckedItem()) {
                            val isSlave = devices.any { device ->
                                MrmStatusHelper.isSlaveOf(device, currentDevice)
                            }
                            if (isSlave) {
                                // 从组进入，点击了该组的多个设备
                                val device = devices[0]
                                Logger.e(
                                    "ZentaliaMRM_PersistentGroup",
                                    "组设备进入,选择了多个设备 ungroup++"
                                )
                                DeviceSettingAction.postDeviceCommand(currentDevice, UngroupDone { handleGroupAction(device) })
                            } else {
                                handleGroupAction(devices[0])
                            }
                        } else {
                            // The current device is still checked (row 0), so it stays the
                            // operator of the new group.
                            handleGroupAction(currentDevice)
                        }
                    }
                } else {
                    // 从单设备进入
                    val devices = getCheckedDevices()
                    if (devices == null || devices.size == 0) {
                        finishActivity()
                        return@setOnClickListener
                    }
                    // Opened from a single device with exactly one row checked. If that row is the
                    // current device, nothing changes and the screen closes.
                    if (devices.size == 1) {
                        val uuid = devices.get(0).uuid
                        if (UpnpUuidConverter.getInstance().isSame(
                                uuid,
                                currentDevice?.uuid
                            )
                        ) {
                            finishActivity()
                            return@setOnClickListener
                        }
                        var pushDevice: DeviceItem? = null
                        var needLeaveFirst = true
                        val item = devices.get(0)
                        if (item.pendSlave == "slave") {
                            pushDevice = UpnpDeviceManager.getInstance()
                                .findByUuid(item.Router)
                        } else if (item.pendSlave == "master" && SlaveListDeviceManager.getInstance().hasGroupDevice(item.uuid)) {
                            pushDevice = item
                        } else {
                            needLeaveFirst = false
                        }
                        if (needLeaveFirst) {
                            Logger.e(
                                "ZentaliaMRM_PersistentGroup",
                                "单设备进入的 ungroup++"
                            )
                            DeviceSettingAction.postDeviceCommand(pushDevice, UngroupDone { applyGroupChange() })
                        } else {
                            applyGroupChange()
                        }
                    } else if (devices.size >= 2) {
                        // Two or more checked. The current device leads when it is still checked;
                        // otherwise the first checked row in list order leads.
                        if (hasCheckedItem()) {
                            handleGroupAction(currentDevice)
                        } else {
                            handleGroupAction(devices.get(0))
                        }
                    }
                }
            } else {
                // The helper's result string is not inspected. Any result moves on to
                // applyGroupChange.
                MultiRoomGroupHelper.startGroupInBackground(
                    currentDevice,
                    GROUP_TYPE.DEVICE_JOIN_GROUP_UI2,
                    getDevice(),
                    getCheckedDevices(),
                    object : MrmResultCallback {
                        override fun onResult(result: String) {
                            applyGroupChange()
                        }
                    })
            }
            // Called once the chosen branch has issued its commands, not from inside their
            // callbacks. The early returns above skip it.
            okCallback?.onConfirm("ok")
        }
        // The close icon shown in initView dismisses the screen without grouping.
        deleteButton?.setOnClickListener { this.finishActivity() }
    }

    /**
     * Picks the grouping path from the checked devices. If all of them are wmrm42 capable it goes
     * through operateGroup and the persistent-group calls. If none is a non-MRM device it uses
     * startGroupingAsync. Any mix falls back to ungroupOrJoin. Every path calls applyGroupChange
     * on both success and failure. getCheckedDevices is read again at each call, so it reflects
     * the rows as they are at that moment.
     */
    private fun handleGroupAction(operator: DeviceItem?) {
        if (MultiRoomGroupHelper.isAllWmrm42Capable(
                getCheckedDevices()
            )
        ) {
            operateGroup(operator, object : ResultCallback {
                override fun onFailure(e: Exception?) {
                    applyGroupChange()
                }

                override fun onSuccess(result: Any) {
                    applyGroupChange()
                }
            })
        } else if (!MultiRoomGroupHelper.hasNonMrmDevice(
                getCheckedDevices()
            )
        ) {
            MultiRoomGroupHelper.startGroupingAsync(operator,
                GROUP_TYPE.DEVICE_JOIN_GROUP_UI2,
                operator,
                getCheckedDevices(),
                object : MrmResultCallback {
                    override fun onResult(result: String) {
                        applyGroupChange()
                    }
                })
        } else {
            ungroupOrJoin(operator, object : ResultCallback {
                override fun onFailure(e: Exception?) {
                    applyGroupChange()
                }

                override fun onSuccess(result: Any) {
                    applyGroupChange()
                }
            })
        }
    }

    /**
     * Decides whether playback should move to a new master. That happens only when group
     * management is on, something is checked, the first checked device differs from the current
     * one, and the current device is a master. Example: rows [A unchecked, divider, B checked, C
     * checked] with A a master gives moveMusic(B). Every other case closes the screen.
     */
    private fun applyGroupChange() {
        if (!volumeGroupEnabled) {
            finishActivity()
            return
        }

        val selectedDevices: List<DeviceItem>? = getCheckedDevices()
        if (selectedDevices.isNullOrEmpty()) {
            finishActivity()
            return
        }

        // Rows are in list order and row 0 is the current device, so whenever the current device
        // is still checked this is the current device and the isSame test below closes the screen.
        val newMasterDevice: DeviceItem? = selectedDevices.get(0)
        val currentDeviceUUID = currentDevice?.uuid
        val newDeviceetUUID = newMasterDevice?.uuid

        if (UpnpUuidConverter.getInstance().isSame(currentDeviceUUID, newDeviceetUUID)) {
            finishActivity()
            return
        }

        val isMaster = UpnpUuidConverter.getInstance().isMaster(currentDevice)
        if (!isMaster) {
            finishActivity()
            return
        }

        moveMusic(newMasterDevice)
    }

    /**
     * A blank subtitle hides the view and also removes its minimum height and padding, so it takes
     * no space. A non-blank value shows the text.
     */
    fun setSubTitle(subTitle: String?) {
        if (StringUtils2.isBlank(subTitle)) {
            subTitleView?.let {
                it.visibility = View.GONE
                it.minHeight = 0
                it.setPadding(0, 0, 0, 0)
            }
            return
        }
        subTitleView?.let {
            it.visibility = View.VISIBLE
            it.text = subTitle
        }
    }

    /**
     * The subtitle and the horizontal group tab strip share one spot, and exactly one of them is
     * visible after this call.
     */
    private fun toggleListVisibility(usePlaceholder: Boolean) {
        if (usePlaceholder) {
            // 显示副标题，隐藏分组滚动视图
            subTitleView?.visibility = View.VISIBLE
            groupScrollView?.visibility = View.GONE
        } else {
            // 显示分组滚动视图，隐藏副标题
            subTitleView?.visibility = View.GONE
            groupScrollView?.visibility = View.VISIBLE
        }
    }

    /**
     * Runs after initView in onCreateView, so headerView is already bound when the theme is
     * applied to it.
     */
    override fun initUtils() {
        super.initUtils()
        applyTheme(headerView)
    }

    /**
     * Requires cview to be inflated, since every view is looked up from it. After binding, it sets
     * the default title, subtitle and button text, hides the back button, shows the close icon and
     * prepares the image config used by the playing icon.
     */
    override fun initView() {
        super.initView()
        headerView = cview?.findViewById(R.id.vheader)
        backButton = cview?.findViewById(R.id.vback)
        titleView = headerView?.findViewById(R.id.vtitle)
        rootLayout = cview?.findViewById(R.id.root_layout)
        endLayout = cview?.findViewById(R.id.end_layout)
        headerLine = cview?.findViewById(R.id.v_header_line)
        titleLayout = cview?.findViewById(R.id.title_layout)
        scrollView = cview?.findViewById(R.id.vscrollview1)
        deviceListLayout = cview?.findViewById(R.id.vlinearlayout1)
        groupScrollView = cview?.findViewById(R.id.vscrollview_group)
        groupTabLayout = cview?.findViewById(R.id.vlinearlayout_group)
        songTitleView = cview?.findViewById(R.id.vsong_title)
        descTitleView = cview?.findViewById(R.id.vdesc_title)
        cancelText = cview?.findViewById(R.id.vcancel)
        iconView = cview?.findViewById(R.id.iv_icon)
        subTitleView = cview?.findViewById(R.id.tv_sub_title)
        deleteButton = cview?.findViewById(R.id.iv_delete)
        setTitle(ThemeUtils.getString("NewDeviceList_No_Music_Select"))
        setSubTitle(ThemeUtils.getString("NewDeviceList_Select_device_s__to_play"))
        setCancelText(ThemeUtils.getString("devicelist_Done"))
        backButton?.visibility = View.GONE
        val closeIcon = ThemeUtils.getDrawable("close")
        deleteButton?.let {
            it.visibility = View.VISIBLE
            it.setImageDrawable(closeIcon)
        }
        initImageConfig()
    }

    /**
     * A blank title hides the song title and collapses its height and padding. Otherwise the text
     * is shown.
     */
    fun setTitle(title: String?) {
        if (StringUtils2.isBlank(title)) {
            songTitleView?.let {
                it.visibility = View.GONE
                it.minHeight = 0
                it.setPadding(0, 0, 0, 0)
            }
            return
        }
        songTitleView?.let {
            it.visibility = View.VISIBLE
            it.text = title
        }
    }

    fun setLastUpdateTime(time: Long) {
        lastUpdateTime = time
    }

    /**
     * Rebuilds the whole screen from the current fields. The order matters: the item list is built
     * first, then the tab models, then rebuildDeviceRows inflates the device rows and, at its end,
     * the tabs. That way a preselected tab can apply its membership to device rows that already
     * exist. Section visibility and theme colours are applied last.
     */
    fun refreshAll() {
        volumeGroupEnabled = FeatureFlags.groupManagementEnabled
        if (groupType == GROUP_TYPE.PERSISTENT_GROUP) {
            if (targetRole == MultiRoomGroupHelper.MODE_MANAGE) {
                iconView?.visibility = View.VISIBLE
            } else {
                iconView?.visibility = View.GONE
            }
        } else {
            // Non-persistent types take a snapshot of the group membership and load the volume
            // drawables before any volume row is bound.
            loadCheckedUuids()
            loadVolumeIcons()
        }
        // The now-playing header is filled only for the join types or in manage mode.
        if ((groupType == GROUP_TYPE.DEVICE_LIST_DEVICE_JOIN_GROUP || groupType == GROUP_TYPE.DEVICE_JOIN_GROUP_UI2 || targetRole == MultiRoomGroupHelper.MODE_MANAGE)) {
            updateAlbumInfo()
        }
        if (groupType == GROUP_TYPE.PERSISTENT_GROUP) {
            setPersistentGroupDeviceItems()
        } else {
            buildItemList()
        }

        setGroupTabItems()
        rebuildDeviceRows()
        updateSectionVisibility()
        updateTheme()
    }

    /**
     * Asks the device for its current queue. The callback turns each track into its own
     * LPPlayMusicList, with one header and one play item. The concrete header and item classes
     * depend on the track's source string. If the callback has not run when moveMusic starts,
     * whatever has been collected so far is passed on.
     */
    private fun loadPlayQueue() {
        QueuePlaybackHelper.queryQueueAndReplaceLocalQueue(
            currentDevice,
            false,
            object : DeviceService.QueueCallback {
                override fun onQueueLoaded(item: SourceCurrentQueueItem?) {
                    sourceName = item?.Name ?: ""
                    // The entity is escaped one more level so that it survives another XML decode.
                    // For example, "it&apos;s" becomes "it&amp;apos;s".
                    sourceXml = item?.xml?.replace("&apos;", "&amp;apos;")

                    if (item != null) {
                        val list = item.tracksList
                        if (list != null) {
                            for (index in 0 until list.size) {
                                val track = list.get(index)
                                val singleSection = LPPlayMusicList()
                                var header: LPPlayHeader = LPPlayHeader()
                                val playItems = ArrayList<LPPlayItem>()
                                var playItem = LPPlayItem()
                                val source = track?.source?.trim() ?: ""
                                // UPnPServer tracks are matched on playUri, and other tracks on
                                // their real song id. The comparison is against the album info of
                                // the app-wide current device, not this screen's currentDevice.
                                // The loop keeps going after a match, so the last matching index
                                // wins.
                                if ("UPnPServer" == source) {
                                    if (track?.playUri?.trim() == WAApplication.sInstance?.currentDevice?.devInfoExt?.albumInfo?.playUri?.trim()) {
                                        moveMode = index
                                    }
                                } else {
                                    if (track?.getRealSongId()?.trim() == WAApplication.sInstance?.currentDevice?.devInfoExt?.albumInfo?.getRealSongId()) {
                                        moveMode = index
                                    }
                                }
                                addSelectedId(source)
                                // Unlisted sources keep the base LPPlayHeader and LPPlayItem. Some
                                // sources swap only the item, and their header stays the base
                                // type.
                                when (source) {
                                    "Prime" -> {
                                        header = AmazonPlayHeader()
                                        playItem = AmazonPlayItem()
                                    }

                                    "Veltabex" -> playItem = VeltabexPlayItem()
                                    "jalsaLin" -> playItem = LPiHeartPlayItem()
                                    "bralaVio" -> {
                                        playItem = VtuenrPlayItem()
                                    }

                                    "Tidal" -> {
                                        header = TidalPlayHeader()
                                        playItem = TidalPlayItem()
                                    }

                                    "Deezer" -> {
                                        playItem = DeezerPlayItem()
                                    }

                                    "newTuneIn" -> playItem = TuneInPlayItem()
                                }
                                // Every section gets the same header values: the queue name as
                                // both title and id, and the queue's search URL.
                                header.headType = 5
                                header.mediaType = "CURBOX.controller.mediaInfo.mediaType"
                                header.headTitle = item.Name
                                header.headId = item.Name
                                header.searchUrl = item.SearchUrl
                                playItem.trackName = track?.title
                                playItem.trackId = track?.getRealSongId()
                                playItem.albumName = track?.getAlbum()
                                playItem.trackArtist = track?.getArtist()
                                playItem.trackImage = track?.getAlbumArtURI()
                                playItem.trackDuration = track?.duration ?: 0L
                                playItem.artistId = track?.ArtistId
                                playItem.albumId = track?.AlbumId
                                // Each item also carries the queue's search URL as its track URL,
                                // so later steps can find the source list.
                                playItem.stepType = 2
                                playItem.trackUrl = item.SearchUrl
                                playItems.add(playItem)
                                // The account attached to each section is looked up by source
                                // through PlayMusicListFactory.
                                singleSection.account =
                                    PlayMusicListFactory.getAccountForSource(
                                        source
                                    )
                                singleSection.header = header
                                singleSection.list = playItems
                                playMusicLists.add(singleSection)
                            }
                        }
                    }
                }

                // On failure the queue fields and lists keep their earlier values, which are empty
                // on a fresh screen.
                override fun onFailure(error: Throwable) {}
            })
    }

    /**
     * Rebuilds itemInfos without inflating new views, then walks the existing rows by index to
     * redraw each volume icon. It stops at the first row index that has no matching entry. It does
     * nothing when there are no rows.
     */
    private fun refreshVolumeBars() {
        if (deviceListLayout == null || deviceListLayout!!.childCount == 0) return
        buildItemList()
        val m = deviceListLayout!!.childCount
        for (i in 0 until m) {
            val item = deviceListLayout?.getChildAt(i)
            val bar = item?.findViewById<ImageView>(R.id.vvolume_bar)
            if (i >= itemInfos.size) return
            val d = itemInfos[i].deviceItem
            if (bar != null) {
                updateVolumeIcon(bar, d)
            }
        }
    }

    /**
     * With a device given, it refreshes only that device's row plus the Group volume row, whose
     * value is derived from the whole group. Example: after setDeviceVolume(B, 30), B's bar and
     * the Group volume bar are redrawn. With null, every row with a device is refreshed.
     */
    private fun refreshVolumeSeekBars(device: DeviceItem?) {
        if (deviceListLayout == null || deviceListLayout!!.childCount == 0) return
        buildItemList()
        val m = deviceListLayout!!.childCount
        for (i in 0 until m) {
            val item = deviceListLayout?.getChildAt(i)
            val seekBar = item?.findViewById<SeekBar>(R.id.vseek_vol)
            if (i >= itemInfos.size) return
            val deviceItem = itemInfos[i].deviceItem
            if (seekBar != null) {
                if (device != null) {
                    if (deviceItem != null && deviceItem.pendSlave == "group volume") {
                        updateSeekBar(seekBar, deviceItem)
                    } else if (deviceItem != null && UpnpUuidConverter.getInstance()
                            .isSame(device.uuid, deviceItem.uuid)
                    ) {
                        updateSeekBar(seekBar, deviceItem)
                    }
                } else {
                    if (deviceItem != null) {
                        updateSeekBar(seekBar, deviceItem)
                    }
                }
            }
        }
    }

    /**
     * Same index walk as refreshVolumeBars, applied to the channel icons.
     */
    private fun refreshChannelIcons() {
        if (deviceListLayout == null || deviceListLayout!!.childCount == 0) return
        buildItemList()
        val m = deviceListLayout!!.childCount
        for (i in 0 until m) {
            val item = deviceListLayout?.getChildAt(i)
            val volListIcon = item?.findViewById<ImageView>(R.id.vsong_list)
            if (i >= itemInfos.size) return
            val deviceItem = itemInfos[i].deviceItem
            if (volListIcon != null) {
                updateChannelIcon(volListIcon, deviceItem)
            }
        }
    }

    /**
     * Records the devStatus uuid of each device grouped with currentDevice. The list stays empty
     * when there is no current device or no group.
     */
    private fun loadCheckedUuids() {
        checkedUuids.clear()
        val d = currentDevice ?: return
        val id = d.devStatus?.uuid
        val items = SlaveListDeviceManager.getInstance().getGroupDevicesOf(id)
        if (items == null || items.size == 0) return
        if (checkedUuids.size == 0) {
            for (dv in items) {
                checkedUuids.add(dv.devStatus.uuid)
            }
        }
    }

    /**
     * Each drawable is created at most once per screen. The resource name depends on the coreA
     * flag, and the drawable is tinted with its theme colour.
     */
    private fun loadVolumeIcons() {
        if (muteDrawable == null) {
            val muteRes =
                if (FeatureFlags.coreA) "icon_playview_mute" else "devicemanage_devicelist_008_default_an"
            muteDrawable = ThemeUtils.tint(ThemeUtils.getDrawable(muteRes), ThemeColors.grayLabel)
        }
        if (volumeDrawable == null) {
            val volumeRes =
                if (FeatureFlags.coreA) "icon_playtrl_volume_normal" else "devicemanage_devicelist_008_default_an"
            volumeDrawable = ThemeUtils.tint(ThemeUtils.getDrawable(volumeRes), ThemeColors.whitePlain)
        }
        if (fixedVolumeDrawable == null) {
            fixedVolumeDrawable =
                ThemeUtils.tint(ThemeUtils.getDrawable("icon_playview_fixvolume"), ThemeColors.volumeGray)
        }
    }

    /**
     * Restores horizontal paging, which onCreateView turned off when coreA is not set. It then
     * cancels every posted UI task before closing.
     */
    override fun onBackKeyDown() {
        super.onBackKeyDown()
        RUDY_ViewPagerCompat.bScrollLeftRight = !FeatureFlags.coreA
        mainHandler.removeCallbacksAndMessages(null)
        finishActivity()
    }

    /**
     * The setup order matters. Views must be bound before listeners are attached, and the header
     * must exist before it is themed. refreshAll then needs the bound views and the fields the
     * caller set. The queue request starts last.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewState = 0
        if (!FeatureFlags.coreA) {
            RUDY_ViewPagerCompat.bScrollLeftRight = false
        }
        cview = inflater.inflate(R.layout.frag_mrm_group, null)
        initView()
        bindSlots()
        initUtils()
        refreshAll()
        loadPlayQueue()
        return cview
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Applies the checked devices as a persistent group. If the selected tab is the one that was
     * preselected, it reports success at once. Otherwise it shows a loading indicator with a 15000
     * timeout and asks MultiRoomGroupHelper.createNewGroup for the new layout. Every outcome hides
     * the loading indicator before the callback runs.
     */
    fun operateGroup(device: DeviceItem?, callback: ResultCallback) {
        Logger.e(
            "ZentaliaMRM_PersistentGroup",
            "operation group: lastGroupId=$lastGroupId , selectGroupId=$selectedGroupId"
        )
        if (!StringUtils2.isEmpty(
                selectedGroupId
            ) && StringUtils2.contentEquals(selectedGroupId, lastGroupId)
        ) {
            callback.onSuccess("")
            return
        }

        if (!StringUtils2.isEmpty(
                selectedGroupId
            ) && StringUtils2.contentEquals(selectedGroupId, lastGroupId)
        ) {
            finishActivity()
            return
        }
        UiUtils.showLoading(activity, 15000)
        MultiRoomGroupHelper.createNewGroup(persistentGroup,
            MultiRoomGroupHelper.MODE_MANAGE,
            getCheckedDevices(),
            object : GroupCallback {
                override fun onFailure(e: Exception?) {
                    val eMsg = e?.localizedMessage ?: ""
                    Logger.e(
                        "ZentaliaMRM_PersistentGroup", "选择设备失败:$eMsg"
                    )
                    UiUtils.hideLoading(activity)
                    callback.onFailure(e)
                }

                override fun onSuccess(newGroup: Group?) {
                    // No tab chosen. If the old group had members and the new layout has none, the
                    // old group's name is applied with the inactive flag, which dissolves it.
                    if (StringUtils2.isEmpty(selectedGroupId)) {
                        // 没有选择分组
                        if (persistentGroup != null
                            && persistentGroup?.slavelist != null
                            && persistentGroup?.slavelist?.size!! > 0
                            && newGroup != null && newGroup.slavelist != null && newGroup.slavelist?.size == 0
                        ) {
                            MultiRoomGroupHelper.applyGroupCurrentName(persistentGroup, false, GroupStepDone {
                                UiUtils.hideLoading(activity)
                                callback.onSuccess("")
                            })
                            return
                        }

                        // 旧数据和新数据对比，从设备一致则无需修改
                        val oldSort = persistentGroup?.slavelist
                            ?.sortedWith(compareBy { it.uuid })
                        val newSort = newGroup?.slavelist
                            ?.sortedWith(compareBy { it.uuid })
                        if (newSort != null && oldSort != null && oldSort.size == newSort.size) {
                            var isSame = true
                            for (i in oldSort.indices) {
                                val uuid1 = oldSort[i].uuid
                                val uuid2 = newSort[i].uuid
                                if (!UpnpUuidConverter.getInstance().isSame(uuid1, uuid2)) {
                                    isSame = false
                                    break
                                }
                            }
                            if (isSame) {
                                UiUtils.hideLoading(activity)
                                callback.onSuccess("")
                                return
                            }
                        }
                    } else {
                        // 已选择分组，激活该分组
                        val mrmDevice = LPDeviceNewGroupManager.getDeviceGroup(device?.uuid)
                        var activeGroup: Group? = null
                        if (mrmDevice != null) {
                            for (group in mrmDevice.grouplist!!) {
                                if (StringUtils2.contentEquals(
                                        group?.group_id,
                                        selectedGroupId
                                    )
                                ) {
                                    activeGroup = group
                                    break
                                }
                            }
                        }
                        if (activeGroup != null) {
                            MultiRoomGroupHelper.applyGroupCurrentName(activeGroup, true, GroupStepDone {
                                UiUtils.hideLoading(activity)
                                callback.onSuccess("")
                            })
                            return
                        }
                    }
                    // Reached when no shortcut applied: the edited group is saved for the operator
                    // device.
                    MultiRoomGroupHelper.saveGroupEdit(activity, newGroup, device, GroupStepDone {
                        UiUtils.hideLoading(activity)
                        callback.onSuccess("")
                    })
                }
            })
    }

    /**
     * Clears the rows and inflates one view per itemInfos entry, in the same order, so the index
     * pairing used elsewhere holds. Types not named in the when add no view for device rows.
     */
    private fun rebuildDeviceRows() {
        deviceListLayout?.removeAllViews()
        var hasMasterGroup = false
        var i = 0
        val m = itemInfos.size
        while (i < m) {
            val item = itemInfos.get(i)
            if (item.deviceItem == null) {
                // A divider is a one-unit-high translucent grey line with 16-unit margins on both
                // sides.
                val lineView = View(activity)
                lineView.setBackgroundColor(Color.parseColor("#339B9B9B"))
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    WAApplication.sResources.getDimension(R.dimen.width_1).toInt()
                )
                params.leftMargin =
                    WAApplication.sResources.getDimension(R.dimen.width_16).toInt()
                params.rightMargin =
                    WAApplication.sResources.getDimension(R.dimen.width_16).toInt()
                lineView.layoutParams = params
                deviceListLayout?.addView(lineView)
            } else {
                when (groupType) {
                    GROUP_TYPE.SETTING_GROUP, GROUP_TYPE.DEVICE_LIST_DEVICE_JOIN_GROUP, GROUP_TYPE.DEVICE_JOIN_GROUP_UI2, GROUP_TYPE.PERSISTENT_GROUP -> {
                        val itemView = LayoutInflater.from(activity)
                            .inflate(R.layout.item_operate_device_ui2, null)
                        bindDeviceItem(itemView, item)
                        deviceListLayout?.addView(itemView)
                    }

                    GROUP_TYPE.DEVICE_LIST_VOLUME_GROUP, GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP -> {
                        val itemView = LayoutInflater.from(activity)
                            .inflate(R.layout.item_operate_device_volume, null)
                        bindVolumeItem(itemView, item)
                        deviceListLayout?.addView(itemView)
                        hasMasterGroup = true
                    }

                    else -> {}
                }
            }
            i++
        }
        // On tablets, a list with volume rows caps the scroll height at the width_300 dimension.
        if (TabletUtils.isTablet() && hasMasterGroup) {
            val newHeight = ResourceUtils.getDimensionPixelSize2(R.dimen.width_300)
            scrollView?.setMaxHeight(newHeight)
        }
        // 根据规则决定是否显示Tab
        updateGroupTabs()
    }

    /**
     * Binds one device row. The name falls back to ssidName, then to "". The icon, playing marker
     * and description come from the helper updaters. The check button's look and behaviour depend
     * on groupType.
     */
    private fun bindDeviceItem(itemView: View, item: ItemInfo?) {
        if (item == null) return
        val deviceIcon = itemView.findViewById<ImageView>(R.id.iv_icon)
        val titleText = itemView.findViewById<TextView>(R.id.tv_title)
        val descText = itemView.findViewById<TextView>(R.id.tv_title_2)
        val checkBtn = itemView.findViewById<ToggleButton>(R.id.btn_check)
        val contentLayout = itemView.findViewById<RelativeLayout>(R.id.item_layout)
        val playIcon = itemView.findViewById<ImageView>(R.id.iv_beat)
        if (titleText != null) {
            titleText.visibility = View.VISIBLE
            updateTitleColor(titleText, item)
            var t = item.deviceItem.Name
            if (TextUtils.isEmpty(t)) {
                t = item.deviceItem.ssidName
                if (StringUtils2.isBlank(t)) t = ""
            }
            titleText.text = t
        }
        updateCheckedIcon(deviceIcon, item)
        updatePlayingIcon(playIcon, item)
        updateDescText(descText, item)
        if (checkBtn != null) {
            var drawable = ThemeUtils.wrap(
                ThemeUtils.loadDrawable(WAApplication.sInstance, 0, "select_icon_operate_device_checked")
            )
            val defaultColor = ThemeColors.accentSecondary
            val highlightColor = ThemeColors.primaryColor
            val radioTextColor: Int
            val radioGradientStart: Int
            // A row that cannot be checked gets grey tints. Checkable rows use white text with the
            // primary-colour start, whether checked or not.
            if (!item.canChecked) {
                radioTextColor = ThemeColors.grayLabel
                radioGradientStart = radioTextColor
            } else if (item.bChecked) {
                radioTextColor = ThemeColors.whitePlain
                radioGradientStart = ThemeColors.primaryColor
            } else {
                radioTextColor = ThemeColors.whitePlain
                radioGradientStart = ThemeColors.primaryColor
            }
            val colorStateList = ThemeUtils.checkedColors(
                radioTextColor,
                radioGradientStart
            )
            drawable = ThemeUtils.tintWithList(drawable, colorStateList)
            if (drawable != null) {
                checkBtn.background = drawable
            }
            when (groupType) {
                GROUP_TYPE.DEVICE_LIST_DEVICE_JOIN_GROUP, GROUP_TYPE.DEVICE_JOIN_GROUP_UI2, GROUP_TYPE.PERSISTENT_GROUP -> {
                    checkBtn.isChecked = item.bChecked
                    if (!item.canChecked) {
                        // Uncheckable rows are dimmed to half opacity and disabled, so only
                        // checkable rows react.
                        checkBtn.alpha = 0.5f
                        checkBtn.isEnabled = false
                    } else {
                        checkBtn.isEnabled = true
                    }
                    checkBtn.setOnCheckedChangeListener { buttonView, isChecked ->
                        if (!buttonView.isPressed) return@setOnCheckedChangeListener
                        if (!item.canChecked) {
                            checkBtn.alpha = 0.5f
                            return@setOnCheckedChangeListener
                        }
                        item.bChecked = isChecked
                        updateCheckedIcon(deviceIcon, item)
                        updateTitleColor(titleText, item)
                        updatePlayingIcon(playIcon, item)
                        // A hand edit no longer matches any saved group, so passing null clears
                        // selectedGroupId and unchecks every tab.
                        refreshGroupChecks(null)
                    }
                }
                GROUP_TYPE.SETTING_GROUP -> {
                    // In the settings type the check button shows a settings icon instead, and
                    // tapping the row hands the device to settingCallback.
                    val drawablebac = ThemeUtils.tint(ThemeUtils.getDrawable(
                        "devicelist_settings_more_default"),
                        ThemeColors.whitePlain
                    )
                    if (drawablebac != null) {
                        drawablebac.setBounds(
                            0,
                            0,
                            drawablebac.minimumWidth,
                            drawablebac.minimumHeight
                        )
                        checkBtn.setBackgroundDrawable(drawablebac)
                    }
                }
                else -> {}
            }
        }
        if (contentLayout != null) {
            contentLayout.setOnClickListener {
                when (groupType) {
                    GROUP_TYPE.DEVICE_LIST_DEVICE_JOIN_GROUP, GROUP_TYPE.DEVICE_JOIN_GROUP_UI2, GROUP_TYPE.PERSISTENT_GROUP -> {
                        if (!item.canChecked) {
                            checkBtn?.alpha = 0.5f
                            return@setOnClickListener
                        }
                        // A row tap flips the model and then sets the button in code. Because the
                        // button is not pressed, its own listener returns early.
                        item.bChecked = !item.bChecked
                        checkBtn?.isChecked = item.bChecked
                        updateCheckedIcon(deviceIcon, item)
                        updateTitleColor(titleText, item)
                        updatePlayingIcon(playIcon, item)
                        refreshGroupChecks(null)
                    }

                    GROUP_TYPE.SETTING_GROUP -> {
                        settingCallback?.onDeviceSelected(item.deviceItem)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Binds one volume row. Dragging stores the value and time, and releasing sends it with
     * setDeviceVolume. Tapping the speaker icon toggles mute only when FeatureFlags.dlnaMuteMode
     * is on. The channel icon is shown only in the device-list volume type.
     */
    private fun bindVolumeItem(itemView: View, info: ItemInfo?) {
        if (info == null || info.deviceItem == null) return
        val titleText = itemView.findViewById<TextView>(R.id.tv_title)
        val volumeIcon = itemView.findViewById<ImageView>(R.id.vvolume_bar)!!
        val volumeBar = itemView.findViewById<SeekBar>(R.id.vseek_vol)!!
        val channelIcon = itemView.findViewById<ImageView>(R.id.vsong_list)!!
        if (titleText != null) {
            titleText.visibility = View.VISIBLE
            titleText.text = info.deviceItem.Name
            titleText.setTextColor(ThemeColors.whitePlain)
        }
        val seekListener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (!fromUser) return
                // Only user drags are recorded. Progress set in code by updateSeekBar does not
                // overwrite volumeValue.
                volumeValue = progress
                lastVolumeTime = System.currentTimeMillis()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                suppressVolumeEvent = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                suppressVolumeEvent = false
                // The volume is sent once, when the finger lifts, not on every progress step.
                setDeviceVolume(info.deviceItem, volumeValue)
                updateVolumeIcon(volumeIcon, info.deviceItem)
            }
        }
        volumeBar.setOnSeekBarChangeListener(seekListener)
        volumeIcon.setOnClickListener {
            val muteMode = FeatureFlags.dlnaMuteMode
            val device = info.deviceItem ?: return@setOnClickListener
            if (!muteMode) return@setOnClickListener

            val nextRequiredMute: Boolean
            // For the Group volume row, the next state is the opposite of "every member wants
            // mute". Example: one of three devices muted makes allDlnaMuteDesired false, so all of
            // them get muted. The group device is resolved from the pseudo row's uuid, which is
            // the current device's uuid.
            if (device.pendSlave == "group volume") {
                var groupDevice: DeviceItem? = null
                if (info.deviceItem.uuid != null) {
                    groupDevice = UpnpDeviceManager.getInstance().findByUuid(info.deviceItem.uuid)
                }
                if (groupDevice == null) return@setOnClickListener
                // 组音量：切换整个组的静音状态
                nextRequiredMute = !MultiRoomGroupHelper.allDlnaMuteDesired(groupDevice)

                DlnaServiceProviderPool.getInstance().getProvider(
                    groupDevice.uuid
                )?.setMute(nextRequiredMute)
                // The desired-mute flag is stored as "1" or "0" on each device. updateVolumeIcon
                // reads it back the same way.
                groupDevice.devInfoExt.setDlnaDesireMute(if (nextRequiredMute) "1" else "0")

                val slaveDevices = SlaveListDeviceManager.getInstance().getGroupDevicesOf(groupDevice.devStatus.uuid)
                if (slaveDevices != null && slaveDevices.size > 0) {
                    for (slave in slaveDevices) {
                        // A member without a provider is skipped, and its desired-mute flag stays
                        // as it was.
                        DlnaServiceProviderPool.getInstance().getProvider(slave.uuid)?.let {
                            it.setMute(nextRequiredMute)
                            slave.devInfoExt.setDlnaDesireMute(if (nextRequiredMute) "1" else "0")
                        }
                    }
                }
            } else {
                // A single device flips its own flag: anything other than "1" becomes muted.
                nextRequiredMute = info.deviceItem.devInfoExt.getDlnaDesireMute() != "1"
                DlnaServiceProviderPool.getInstance().getProvider(
                    info.deviceItem.uuid
                )?.setMute(nextRequiredMute)
                info.deviceItem.devInfoExt.setDlnaDesireMute(if (nextRequiredMute) "1" else "0")
            }

            if (nextRequiredMute) {
                muteDrawable?.let { volumeIcon.setImageDrawable(it) }
            } else {
                volumeDrawable?.let { volumeIcon.setImageDrawable(it) }
            }

            // 发送事件以更新其他音量界面的图标
            val event = MultiDeviceEventItem()
            // The posted event reaches onGroupDeviceEvent on every subscribed screen, including
            // this one, where it redraws all the volume icons.
            event.type = "volume icon type"
            EventBus.getDefault().post(event)
        }
        updateSeekBar(volumeBar, info.deviceItem)
        tintSeekBar(volumeBar, info.deviceItem)
        updateVolumeIcon(volumeIcon, info.deviceItem)
        if (groupType == GROUP_TYPE.DEVICE_LIST_VOLUME_GROUP) {
            if (info.deviceItem.pendSlave == "group volume") {
                channelIcon.visibility = View.INVISIBLE
            } else {
                channelIcon.visibility = View.VISIBLE
                updateChannelIcon(channelIcon, info.deviceItem)
            }
            channelIcon.setOnClickListener {
                toggleChannel(info)
                updateChannelIcon(channelIcon, info.deviceItem)
            }
        } else if (groupType == GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP) {
            channelIcon.visibility = View.INVISIBLE
        }
    }

    /**
     * Greys the track and secondary progress, or uses translucent white under coreA. The progress
     * tint is white only when whiteVolumeProgress is set. The row layout's progress drawable has
     * to be a LayerDrawable, because the cast has no fallback.
     */
    private fun tintSeekBar(seekBar: SeekBar?, device: DeviceItem?) {
        if (seekBar == null) return
        if (device == null) return
        var backgroundColor = WAApplication.sResources.getColor(R.color.gray)
        var secondaryColor = WAApplication.sResources.getColor(R.color.gray)
        var progressColor = -1
        if (FeatureFlags.coreA) {
            backgroundColor = WAApplication.sResources.getColor(R.color.color_transwhite)
            secondaryColor = WAApplication.sResources.getColor(R.color.color_transwhite)
        }
        if (FeatureFlags.whiteVolumeProgress) {
            progressColor = WAApplication.sResources.getColor(R.color.white)
        }
        val seekBarStyle = FeatureFlags.seekBarStyle
        val layerDrawable = seekBar.progressDrawable as LayerDrawable
        layerDrawable.findDrawableByLayerId(android.R.id.background)?.setTint(backgroundColor)
        layerDrawable.findDrawableByLayerId(android.R.id.secondaryProgress)?.setTint(secondaryColor)
        layerDrawable.findDrawableByLayerId(android.R.id.progress)?.setTint(progressColor)
    }

    /**
     * Mute comes from the desired-mute flag when dlnaMuteMode is on, otherwise from volume <= 0.
     * Example: volume 0 without mute mode shows the mute icon. An unmuted device shows the
     * fixed-volume icon when volum_control == 1, or, for the Group volume row, when
     * allVolumeControlEnabled holds for the group.
     */
    private fun updateVolumeIcon(volumeIcon: ImageView?, device: DeviceItem?) {
        if (volumeIcon == null) return
        if (device == null) return
        val volume = device.devInfoExt.getDlnaCurrentVolume()
        val fixedVolume = if (device.pendSlave == "group volume") {
            if (device.uuid != null) {
                MultiRoomGroupHelper.allVolumeControlEnabled(UpnpDeviceManager.getInstance().findByUuid(device.uuid))
            } else {
                false
            }
        } else {
            device.devStatus.volum_control == 1
        }
        val muted = if (FeatureFlags.dlnaMuteMode) {
            if (device.pendSlave == "group volume") {
                if (device.uuid != null) {
                    MultiRoomGroupHelper.allDlnaMuteDesired(UpnpDeviceManager.getInstance().findByUuid(device.uuid))
                } else {
                    false
                }
            } else {
                TextUtils.equals("1", device.devInfoExt.getDlnaDesireMute())
            }
        } else {
            volume <= 0
        }
        if (!muted) {
            if (fixedVolume) {
                fixedVolumeDrawable?.let { volumeIcon.setImageDrawable(it) }
            } else {
                volumeDrawable?.let { volumeIcon.setImageDrawable(it) }
            }
        } else {
            muteDrawable?.let { volumeIcon.setImageDrawable(it) }
        }
    }

    /**
     * The Group volume row shows MultiRoomGroupHelper.getGroupVolume(currentDevice) instead of its
     * own cached value. A volume of 0 or less greys the thumb. The progress is not written while
     * the bar is pressed, so a refresh does not jump the thumb under the finger.
     */
    private fun updateSeekBar(seekBar: SeekBar?, device: DeviceItem?) {
        if (device == null) return
        var volume = device.devInfoExt.getDlnaCurrentVolume()
        if (seekBar == null) return
        if (device.pendSlave == "group volume") {
            val current = currentDevice
            if (current != null) {
                volume = MultiRoomGroupHelper.getGroupVolume(current)
            }
        }
        if (volume > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                seekBar.thumbTintList = createThumbColors(false)
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                seekBar.thumbTintList = createThumbColors(true)
            }
            seekBar.invalidate()
        }
        if (seekBar.isPressed) return
        seekBar.progress = volume
    }

    /**
     * A ColorStateList picks the first state set that matches. The pressed entry therefore comes
     * before the empty set, which matches every state. Muted bars are grey in both states;
     * otherwise the thumb is white and turns grey when pressed.
     */
    private fun createThumbColors(muted: Boolean): ColorStateList {
        val pressedColor: Int
        val normalColor: Int
        if (muted) {
            pressedColor = ThemeColors.grayLabel
            normalColor = pressedColor
        } else {
            pressedColor = ThemeColors.grayLabel
            normalColor = ThemeColors.whitePlain
        }
        val colors = intArrayOf(pressedColor, normalColor)
        val states = arrayOf(intArrayOf(android.R.attr.state_pressed), IntArray(0))
        return ColorStateList(states, colors)
    }

    /**
     * Caches the new volume on the device before sending it, so redraws read the new value.
     * Masters, and slaves while online, go through their DLNA provider; nothing is sent or cached
     * if there is no provider. Offline slaves are posted to the main thread and set through their
     * master, found by Router. The copy in SlaveListDeviceManager is updated too. A pendSlave
     * value other than "master" or "slave", such as the Group volume row, sends nothing here. The
     * broadcast and the redraw run for every non-null device.
     */
    fun setDeviceVolume(device: DeviceItem?, volume: Int) {
        if (device == null) return
        val uuid = device.uuid
        if (device.pendSlave == "master") {
            val provider = DlnaServiceProviderPool.getInstance()
                .getProvider(uuid)
            if (provider != null) {
                device.devInfoExt.setDlnaCurrentVolumeByLocal(volume)
                provider.setVolume(volume)
            }
        } else if (device.pendSlave == "slave") {
            if (!WAApplication.sInstance.isOffline) {
                val provider = DlnaServiceProviderPool.getInstance()
                    .getProvider(uuid)
                if (provider != null) {
                    device.devInfoExt.setDlnaCurrentVolumeByLocal(volume)
                    provider.setVolume(volume)
                }
            } else {
                mainHandler.post {
                    val master = UpnpDeviceManager.getInstance().findByUuid(device.Router)
                    if (master != null) {
                        device.devInfoExt.setDlnaCurrentVolumeByLocal(volume)
                        DeviceCommands.setSlaveVolume(master, device, volume)
                    }
                }
            }
            val dv = SlaveListDeviceManager.getInstance()
                .getDeviceByUuid(device.uuid)
            dv?.devInfoExt?.setDlnaCurrentVolumeByLocal(volume)
        }
        WAApplication.sInstance.sendBroadcast(Intent("volume update "))
        mainHandler.post { refreshVolumeSeekBars(device) }
    }

    /**
     * Values outside 0 to 2 are not cycled but are still sent and stored unchanged. As with
     * volume, offline slaves are set through their master, and the SlaveListDeviceManager copy is
     * kept in step.
     */
    private fun toggleChannel(item: ItemInfo?) {
        if (item == null) return
        val d = item.deviceItem ?: return

        // get current channel mode
        var mode = d.devInfoExt.getDlnaChannel()

        // compute next channel: 0 -> 1 -> 2 -> 0
        mode = when (mode) {
            0 -> 1
            1 -> 2
            2 -> 0
            else -> mode
        }

        // apply channel command to device/provider
        when (item.deviceItem.pendSlave) {
            "master" -> {
                DlnaServiceProviderPool.getInstance().getProvider(
                    item.deviceItem.uuid
                )?.setChannel(mode)
            }

            "slave" -> {
                if (!WAApplication.sInstance.isOffline) {
                    DlnaServiceProviderPool.getInstance().getProvider(
                        item.deviceItem.uuid
                    )?.setChannel(mode)
                } else {
                    val master =
                        UpnpDeviceManager.getInstance().findByUuid(item.deviceItem.Router)
                    master?.let { DeviceCommands.setSlaveChannel(it, item.deviceItem, mode) }
                }

                SlaveListDeviceManager.getInstance().getDeviceByUuid(item.deviceItem.uuid)
                    ?.devInfoExt?.setDlnaChannel(mode)
            }
        }

        // persist local channel setting
        item.deviceItem.devInfoExt.setDlnaChannel(mode)
    }

    /**
     * Channel 0, 1 and 2 map to their icons, tinted white.
     */
    private fun updateChannelIcon(volListIcon: ImageView, item: DeviceItem?) {
        if (item == null) return
        val res: Int = when (item.devInfoExt.getDlnaChannel()) {
            0 -> R.drawable.ic_sortview_channel0
            1 -> R.drawable.ic_sortview_channel1
            2 -> R.drawable.ic_sortview_channel2
            else -> 0
        }
        val drawable = WAApplication.sResources.getDrawable(res)
        if (drawable != null) {
            volListIcon.setImageDrawable(ThemeUtils.tint(drawable, ThemeColors.whitePlain))
        }
    }

    /**
     * Only the two volume types react. "volume type" refreshes every seek bar unless viewState is
     * 1, a thumb is held, or fewer than 5000 ms have passed since lastUpdateTime. Example: with
     * lastUpdateTime at t, an event at t+3000 is dropped and one at t+6000 refreshes. The channel
     * and icon events redraw their icons at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupDeviceEvent(event: MultiDeviceEventItem?) {
        if (event == null) return
        if (groupType == GROUP_TYPE.DEVICE_LIST_VOLUME_GROUP || groupType == GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP) {
            if (event.type == "volume type") {
                if (viewState == 1) return
                if (!suppressVolumeEvent) {
                    if (System.currentTimeMillis() - lastUpdateTime < 5000) return
                    refreshVolumeSeekBars(null)
                }
            } else if (event.type == "channel type") {
                refreshChannelIcons()
            } else if (event.type == "volume icon type") {
                refreshVolumeBars()
            }
        }
    }

    /**
     * Keeps the volume list in step with the live group. An empty checkedUuids is first filled
     * from the group, so the first event causes no rebuild. After that, a different count, or a
     * stored uuid that is no longer in the group, resyncs the list and rebuilds the screen.
     * Example: stored [a, b] against the live [a, b, c] gives 2 vs 3, so refreshAll runs. When the
     * group is gone or empty, the group dialog is dismissed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupVolumeEvent(event: GroupVolumeEventItem?) {
        if (currentDevice == null) return
        if (groupType != GROUP_TYPE.DEVICE_LIST_VOLUME_GROUP && groupType != GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP) return

        var items: List<DeviceItem>? = null
        if (currentDevice != null) {
            items = SlaveListDeviceManager.getInstance().getGroupDevicesOf(currentDevice?.devStatus?.uuid)
        }

        if (checkedUuids.size == 0 && items != null) {
            for (deviceX in items) {
                checkedUuids.add(deviceX.devStatus.uuid)
            }
        }

        if (items != null && items.size != 0) {
            if (checkedUuids.size != items.size) {
                checkedUuids.clear()
                for (deviceX in items) {
                    checkedUuids.add(deviceX.devStatus.uuid)
                }
                refreshAll()
                return
            }

            for (str in checkedUuids) {
                var find = false
                for (deviceX in items) {
                    if (UpnpUuidConverter.getInstance().isSame(str, deviceX.devStatus.uuid)) {
                        find = true
                        break
                    }
                }
                if (!find) {
                    checkedUuids.clear()
                    for (deviceX in items) {
                        checkedUuids.add(deviceX.devStatus.uuid)
                    }
                    refreshAll()
                    return
                }
            }
            return
        }
        MultiRoomGroupHelper.dismissGroupDialog(groupType)
    }

    /**
     * A tab that is already checked is applied while it is bound: other tabs are unchecked and
     * device rows are checked by membership. This needs the device rows to exist, which holds
     * because rebuildDeviceRows builds the tabs after the rows.
     */
    private fun bindGroupTab(itemView: View, item: GroupItemInfo) {
        val titleText = itemView.findViewById<TextView>(R.id.tv_title)
        val contentLayout = itemView.findViewById<RelativeLayout>(R.id.item_layout)
        if (titleText != null) {
            titleText.visibility = View.VISIBLE
            titleText.setTextColor(ThemeColors.whitePlain)
            titleText.text = item.group?.group_name
        }
        updateGroupBackground(contentLayout, item)
        if (item.bChecked) {
            refreshGroupChecks(item)
            refreshDeviceChecks(item)
        }
        if (contentLayout != null) {
            contentLayout.setOnClickListener {
                // 一次只能选择一个Tab
                item.bChecked = !item.bChecked
                updateGroupBackground(contentLayout, item)
                if (item.bChecked) {
                    selectedGroupId = item.group?.group_id
                    refreshGroupChecks(item)
                    refreshDeviceChecks(item)
                }
            }
        }
    }

    /**
     * Collects the groups of every known device, sorted by group_id with null treated as "", and
     * skips group_type 1. A tab starts checked when its current_group_id is set, is not "-1",
     * equals its own group_id, and the group's uuid equals the current device's uuid. A
     * preselected tab sets both lastGroupId and selectedGroupId. If several match, the last one
     * wins.
     */
    private fun setGroupTabItems() {
        if (!FeatureFlags.groupManagementEnabled) return
        if (groupType != GROUP_TYPE.DEVICE_JOIN_GROUP_UI2) return
        groupItems.clear()
        val groups = LPDeviceNewGroupManager.getAllDeviceGroups()
        val allGroups = ArrayList<Group>()
        if (groups != null) {
            for (m in groups) {
                if (m.grouplist != null) allGroups.addAll(m.grouplist!!)
            }
        }
        allGroups.sortWith { o1, o2 ->
            (o1.group_id ?: "").compareTo(o2.group_id ?: "")
        }
        // 过滤掉 group_type==1 的组
        for (gx in allGroups) {
            if (gx.group_type == 1) continue
            val item = GroupItemInfo()
            item.group = gx
            val bCheck =
                if (!TextUtils.isEmpty(gx.current_group_id) && !StringUtils2.contentEquals(
                        gx.current_group_id,
                        "-1"
                    ) && TextUtils.equals(gx.group_id, gx.current_group_id)
                ) {
                    // 组有效且 group_id 等于 current_group_id，属于当前设备的组默认选中
                    StringUtils2.contentEquals(gx.uuid, currentDevice?.uuid)
                } else {
                    false
                }
            item.bChecked = bCheck
            if (item.bChecked) {
                lastGroupId = gx.group_id ?: ""
                selectedGroupId = gx.group_id ?: ""
            }
            groupItems.add(item)
        }
    }

    /**
     * Every case without tabs (feature off, another type, no tab layout, or no groups) shows the
     * subtitle instead of the tab strip.
     */
    private fun updateGroupTabs() {
        if (!FeatureFlags.groupManagementEnabled) {
            toggleListVisibility(true)
            return
        }
        if (groupType != GROUP_TYPE.DEVICE_JOIN_GROUP_UI2) {
            toggleListVisibility(true)
            return
        }
        if (groupTabLayout == null) {
            toggleListVisibility(true)
            return
        }
        groupTabLayout?.removeAllViews()
        var i = 0
        val m = groupItems.size
        if (m == 0) {
            toggleListVisibility(true)
            return
        }
        toggleListVisibility(false)
        while (i < m) {
            val item = groupItems.get(i)
            val tabView = LayoutInflater.from(activity)
                .inflate(R.layout.item_operate_device_group_tab_item, null)
            bindGroupTab(tabView, item)
            groupTabLayout?.addView(tabView)
            i++
        }
    }

    /**
     * Passing null unchecks every tab and clears selectedGroupId. Passing a tab unchecks all the
     * others, matched by group_id through UpnpUuidConverter.isSame. It stops at the first child
     * index that has no model.
     */
    private fun refreshGroupChecks(checkedItem: GroupItemInfo?) {
        if (groupTabLayout == null || groupTabLayout?.childCount == 0) return
        if (checkedItem == null) {
            selectedGroupId = ""
        }
        val m = groupTabLayout?.childCount!!
        for (i in 0 until m) {
            val item = groupTabLayout?.getChildAt(i)
            if (i >= groupItems.size) return
            val gItem = groupItems.get(i)
            if (gItem.group == null) continue
            if (checkedItem != null && checkedItem.group != null) {
                val uuid1 = checkedItem.group?.group_id
                val uuid2 = gItem.group?.group_id
                if (UpnpUuidConverter.getInstance().isSame(uuid1, uuid2)) {
                    continue
                }
            }
            gItem.bChecked = false
            val contentLayout = item?.findViewById<RelativeLayout>(R.id.item_layout)
            updateGroupBackground(contentLayout, gItem)
        }
    }

    /**
     * Sets each device row's check to whether that device belongs to the tab's group, and redraws
     * the row. Dividers are skipped. The current device's row is also skipped: always when group
     * management is off, and when it is on only if that device is not MRM capable.
     */
    private fun refreshDeviceChecks(groupInfo: GroupItemInfo?) {
        if (deviceListLayout == null || deviceListLayout?.childCount == 0 || groupInfo == null) return
        val m = deviceListLayout?.childCount!!
        for (i in 0 until m) {
            val child = deviceListLayout?.getChildAt(i)
            if (i >= itemInfos.size) return
            val info = itemInfos.get(i)
            if (info.deviceItem == null) continue
            if (FeatureFlags.groupManagementEnabled) {
                val capable = MrmStatusHelper.isMrmCapable(currentDevice!!)
                if (currentDevice != null && UpnpUuidConverter.getInstance()
                        .isSame(info.deviceItem.uuid, currentDevice?.uuid) && !capable
                ) {
                    continue
                }
            } else if (currentDevice != null && UpnpUuidConverter.getInstance()
                    .isSame(info.deviceItem.uuid, currentDevice?.uuid)
            ) {
                continue
            }
            // Both the model and the toggle are set. The toggle is set in code, so its listener
            // ignores the change.
            info.bChecked = isDeviceInGroup(info, groupInfo)
            val titleText = child?.findViewById<TextView>(R.id.tv_title)
            val checkBtn = child?.findViewById<ToggleButton>(R.id.btn_check)
            val playIcon = child?.findViewById<ImageView>(R.id.iv_beat)
            val deviceIcon = child?.findViewById<ImageView>(R.id.iv_icon)
            checkBtn?.isChecked = info.bChecked
            updateCheckedIcon(deviceIcon, info)
            updateTitleColor(titleText, info)
            updatePlayingIcon(playIcon, info)
        }
    }

    /**
     * A device counts as a member if it is the group's master or one of its slaves. An empty or
     * missing slavelist gives false, even for the master. Example: a group with uuid A and slaves
     * [B] matches A and B, but not C.
     */
    private fun isDeviceInGroup(info: ItemInfo?, groupInfo: GroupItemInfo?): Boolean {
        if (info == null || info.deviceItem == null || groupInfo == null || groupInfo.group == null) return false
        if (groupInfo.group?.slavelist == null) return false
        if (groupInfo.group?.slavelist?.size == 0) return false
        val uuid = info.deviceItem.uuid
        if (StringUtils2.isEmpty(uuid)) return false
        if (UpnpUuidConverter.getInstance().isSame(groupInfo.group?.uuid, uuid)) return true
        val slaves = groupInfo.group?.slavelist ?: return false
        for (slave in slaves) {
            if (UpnpUuidConverter.getInstance().isSame(slave.uuid, uuid)) return true
        }
        return false
    }

    private fun updateGroupBackground(layout: RelativeLayout?, item: GroupItemInfo?) {
        if (item == null) return
        if (layout == null) return
        layout.setBackgroundResource(
            if (item.bChecked) R.drawable.bg_group_tab_item_check else R.drawable.bg_group_tab_item_uncheck
        )
    }

    /**
     * The join and persistent types show the now-playing title block. The play-control volume type
     * also hides the footer, the action button, the subtitle and the header line, leaving only the
     * rows.
     */
    private fun updateSectionVisibility() {
        when (groupType) {
            GROUP_TYPE.DEVICE_LIST_DEVICE_JOIN_GROUP, GROUP_TYPE.DEVICE_JOIN_GROUP_UI2, GROUP_TYPE.PERSISTENT_GROUP -> {
                titleLayout?.visibility = View.VISIBLE
            }
            GROUP_TYPE.SETTING_GROUP -> {
                titleLayout?.visibility = View.GONE
            }
            GROUP_TYPE.DEVICE_LIST_VOLUME_GROUP -> {
                titleLayout?.visibility = View.GONE
            }
            GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP -> {
                titleLayout?.visibility = View.GONE
                endLayout?.visibility = View.GONE
                cancelText?.visibility = View.GONE
                subTitleView?.visibility = View.GONE
                headerLine?.visibility = View.GONE
            }
            else -> {}
        }
    }

    /**
     * Builds the rows in this order: the current device (checked); devices already grouped with it
     * (checked); a divider; other masters that can be chosen (unchecked); then devices grouped
     * elsewhere, listed only when allowGroupedDevices is set. The divider is dropped when nothing
     * follows it, and the volume types append a Group volume row. Example: current A with slave B
     * and a free master C gives [A, B, divider, C].
     */
    private fun buildItemList() {
        if (currentDevice == null) return
        itemInfos.clear()

        val selfInfo = ItemInfo()
        val self = currentDevice
        if (self != null) {
            selfInfo.deviceItem = self
            selfInfo.bChecked = true
            if (FeatureFlags.groupManagementEnabled) {
                // With group management on, the current device can be unchecked only if it is MRM
                // capable. Otherwise its row is fixed.
                selfInfo.canChecked = MrmStatusHelper.isMrmCapable(self)
            } else {
                selfInfo.canChecked = false
            }
            itemInfos.add(selfInfo)
        }

        // Join types consider every known device. The volume and settings types consider only the
        // current device's group, found by the method the feature flags select, and with neither
        // flag there are no grouped devices.
        val groupDevices: List<DeviceItem>? = when (groupType) {
            GROUP_TYPE.DEVICE_LIST_DEVICE_JOIN_GROUP, GROUP_TYPE.DEVICE_JOIN_GROUP_UI2 -> {
                SlaveListDeviceManager.getInstance().getAllDevices()
            }
            GROUP_TYPE.DEVICE_LIST_VOLUME_GROUP, GROUP_TYPE.SETTING_GROUP, GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP -> {
                if (FeatureFlags.mrmGroupMode) {
                    currentDevice?.let { MrmStatusHelper.getGroupDevices(it) }
                } else if (FeatureFlags.useMasterUuid) {
                    if (currentDevice != null) {
                        SlaveListDeviceManager.getInstance().getGroupDevicesOf(currentDevice?.devStatus?.uuid)
                    } else if (currentDevice != null) {
                        SlaveListDeviceManager.getInstance().getSlaveDevices(currentDevice?.uuid)
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
            else -> null
        }

        // devices already grouped with the current device
        if (groupDevices != null) {
            // The same grouped-with-current test is repeated below with the opposite outcome. The
            // first pass keeps the devices that pass it, and the second pass keeps the rest.
            for (device in groupDevices) {
                val info = ItemInfo()
                info.deviceItem = device
                if (FeatureFlags.mrmGroupMode) {
                    val cur = currentDevice
                    if (cur == null || device == null || !MrmStatusHelper.isSlaveOf(device, cur)) continue
                    info.bChecked = true
                    info.canChecked = true
                } else if (FeatureFlags.useMasterUuid) {
                    val byMaster = currentDevice != null && device != null &&
                        UpnpUuidConverter.getInstance().isSame(device.devStatus.master_uuid, currentDevice?.devStatus?.uuid)
                    if (!byMaster && !UpnpUuidConverter.getInstance().isSame(device.Router, currentDevice?.devStatus?.uuid)) continue
                    info.bChecked = true
                    info.canChecked = true
                } else {
                    if (currentDevice == null || device == null) continue
                    if (!UpnpUuidConverter.getInstance().isSame(device.Router, currentDevice?.uuid)) continue
                    info.bChecked = true
                    info.canChecked = true
                }
                if (info.bChecked) {
                    itemInfos.add(info)
                }
            }
        }

        // divider between grouped and other devices
        var lastInfo = ItemInfo()
        lastInfo.deviceItem = null
        lastInfo.bChecked = false
        lastInfo.canChecked = false
        itemInfos.add(lastInfo)

        var hasOthers = false
        if (groupType == GROUP_TYPE.DEVICE_LIST_DEVICE_JOIN_GROUP || groupType == GROUP_TYPE.DEVICE_JOIN_GROUP_UI2) {
            val masters = UpnpDeviceManager.getInstance().getMasterDevices()
            if (masters != null) {
                for (device in masters) {
                    if (currentDevice != null && device != null &&
                        UpnpUuidConverter.getInstance().isSame(device.uuid, currentDevice?.uuid)
                    ) {
                        continue
                    }
                    // A master that already leads its own group can be chosen only when
                    // allowGroupedDevices is set. In useMasterUuid mode every other master can be
                    // chosen.
                    val selectable = if (FeatureFlags.mrmGroupMode) {
                        val grouped = MrmStatusHelper.getGroupDevices(device)
                        grouped == null || grouped.isEmpty() || FeatureFlags.allowGroupedDevices
                    } else if (!FeatureFlags.useMasterUuid) {
                        val slaves = SlaveListDeviceManager.getInstance().getSlaveDevices(device.uuid)
                        if (slaves != null && slaves.size != 0) FeatureFlags.allowGroupedDevices else true
                    } else {
                        true
                    }
                    if (selectable) {
                        lastInfo = ItemInfo()
                        lastInfo.deviceItem = device
                        lastInfo.bChecked = false
                        lastInfo.canChecked = true
                        itemInfos.add(lastInfo)
                        hasOthers = true
                    }
                }
            }
        }

        if (groupDevices != null) {
            for (device in groupDevices) {
                lastInfo = ItemInfo()
                lastInfo.deviceItem = device
                if (FeatureFlags.mrmGroupMode) {
                    val cur = currentDevice
                    if (cur != null && device != null && MrmStatusHelper.isSlaveOf(device, cur)) continue
                } else if (FeatureFlags.useMasterUuid) {
                    if (currentDevice != null && device != null &&
                        UpnpUuidConverter.getInstance().isSame(device.devStatus.master_uuid, currentDevice?.devStatus?.uuid)
                    ) {
                        continue
                    }
                    if (UpnpUuidConverter.getInstance().isSame(device.Router, currentDevice?.devStatus?.uuid)) continue
                } else {
                    if (currentDevice != null && device != null &&
                        UpnpUuidConverter.getInstance().isSame(device.Router, currentDevice?.uuid)
                    ) {
                        continue
                    }
                }
                lastInfo.bChecked = false
                // These devices belong to someone else's group, so they are listed only when
                // allowGroupedDevices is set.
                lastInfo.canChecked = FeatureFlags.allowGroupedDevices
                if (lastInfo.canChecked) {
                    itemInfos.add(lastInfo)
                    hasOthers = true
                }
            }
        }

        // no other devices: drop the divider
        if (!hasOthers) {
            // When hasOthers is false, nothing has been added after the divider, so the last entry
            // is the divider itself.
            itemInfos.removeAt(itemInfos.size - 1)
        }

        if (groupType == GROUP_TYPE.DEVICE_LIST_VOLUME_GROUP || groupType == GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP) {
            val volumeInfo = ItemInfo()
            // The Group volume row is a synthetic DeviceItem marked by pendSlave "group volume".
            // Its uuid is the current device's, which the handlers use to resolve the real group
            // device. It is never checked, so getCheckedDevices leaves it out.
            val groupVolumeDevice = DeviceItem()
            groupVolumeDevice.pendSlave = "group volume"
            groupVolumeDevice.Name = ThemeUtils.getString("NewDeviceList_Group_volume")
            groupVolumeDevice.uuid = if (currentDevice != null) currentDevice?.uuid else ""
            volumeInfo.deviceItem = groupVolumeDevice
            volumeInfo.bChecked = false
            volumeInfo.canChecked = false
            itemInfos.add(volumeInfo)
        }
    }

    /**
     * Keeps the first-seen order without duplicates. For example, "Tidal", "Veltabex", "Tidal" gives
     * [Tidal, Veltabex].
     */
    private fun addSelectedId(id: String) {
        for (s in selectedIds) {
            if (s == id) return
        }
        selectedIds.add(id)
    }

    /**
     * The update is posted to the main handler, so it runs after the current binding finishes. The
     * icon comes from DeviceSettings, looked up by project and module colour. Checked rows use the
     * checked tint, or the _d fallback when no icon is configured.
     */
    private fun updateCheckedIcon(deviceIcon: ImageView?, info: ItemInfo?) {
        if (info == null) return
        if (deviceIcon == null) return
        mainHandler.post {
            val deviceItem = info.deviceItem
            val imageInfo = DeviceSettings.findImage(deviceItem.project, deviceItem.devStatus.ModuleColorNumber)
            val noIcon = imageInfo == null || StringUtils2.isEmpty(imageInfo.multiroom_info?.icon)
            if (info.bChecked) {
                if (noIcon) {
                    deviceIcon.setImageDrawable(WAApplication.sResources.getDrawable(R.drawable.lpms_icon_switch_device_d))
                } else {
                    deviceIcon.setImageDrawable(
                        ThemeUtils.tint(
                            ThemeUtils.getDrawable(imageInfo?.multiroom_info?.icon),
                            WAApplication.sResources.getColor(R.color.color_lpms_checked, null)
                        )
                    )
                }
            } else if (noIcon) {
                deviceIcon.setImageDrawable(WAApplication.sResources.getDrawable(R.drawable.lpms_icon_switch_device))
            } else {
                deviceIcon.setImageDrawable(
                    ThemeUtils.tint(
                        ThemeUtils.getDrawable(imageInfo?.multiroom_info?.icon),
                        WAApplication.sResources.getColor(R.color.color_lpms_icon_tint, null)
                    )
                )
            }
        }
    }

    /**
     * Checked rows get the accent text colour, and unchecked rows white. The change is posted like
     * the icon update.
     */
    private fun updateTitleColor(titleText: TextView?, item: ItemInfo?) {
        if (item == null) return
        if (titleText == null) return
        mainHandler.post {
            if (item.bChecked) {
                titleText.setTextColor(ThemeColors.accentTertiary)
            } else {
                titleText.setTextColor(ThemeColors.whitePlain)
            }
        }
    }

    /**
     * A row counts as playing if it is a master whose status is PLAYING, or a slave whose master
     * (found by Router, then by master_uuid) is PLAYING. When albumInfo is missing, the method
     * returns without changing visibility. A playing row loads the green icon if checked and the
     * white one otherwise.
     */
    private fun updatePlayingIcon(playIcon: ImageView?, info: ItemInfo?) {
        if (info == null) return
        if (playIcon == null) return
        val deviceItem = info.deviceItem ?: return
        val devInfoExt = deviceItem.devInfoExt ?: return
        if (devInfoExt.albumInfo == null) return
        val playStatus = devInfoExt.getDlnaPlayStatus()
        var playing = true
        if (!(info.deviceItem.pendSlave == "master" && playStatus == "PLAYING")) {
            if (info.deviceItem.pendSlave == "slave") {
                val master = UpnpDeviceManager.getInstance().findByUuid(info.deviceItem.Router)
                    ?: UpnpDeviceManager.getInstance().findByUuid(info.deviceItem.devStatus.master_uuid)
                if (master == null || master.devInfoExt.getDlnaPlayStatus() != "PLAYING") {
                    playing = false
                }
            } else {
                playing = false
            }
        }
        if (playing) {
            playIcon.visibility = View.VISIBLE
            val res = if (info.bChecked) R.mipmap.playing_green else R.mipmap.playing_white
            ImageLoader.loadImageRes(WAApplication.sInstance, playIcon, res, imageLoadConfig, null)
        } else {
            playIcon.visibility = View.GONE
        }
    }

    /**
     * Shows what another device is playing, so the user can see what would be interrupted. It is
     * hidden for the current device and for its own slaves. A slave reads its master's album info.
     * The text is "title • artist", or whichever of the two is present; for example a title with
     * no artist shows just the title. If a slave's master cannot be found, the method returns
     * without touching visibility.
     */
    private fun updateDescText(descTitle: TextView?, item: ItemInfo?) {
        if (descTitle == null) return
        val d = item?.deviceItem
        if (d == null) {
            descTitle.visibility = View.GONE
            return
        }

        // 检查是否启用新组功能
        if (!FeatureFlags.groupManagementEnabled) {
            descTitle.visibility = View.GONE
            return
        }

        // 当前设备不显示曲名
        if (UpnpUuidConverter.getInstance().isSame(d.uuid, currentDevice?.uuid)) {
            descTitle.visibility = View.GONE
            return
        }

        // 当前设备的从设备不显示曲名
        if (UpnpUuidConverter.getInstance().isSame(d.Router, currentDevice?.uuid)
            || UpnpUuidConverter.getInstance().isSame(d.devStatus?.master_uuid, currentDevice?.uuid)) {
            descTitle.visibility = View.GONE
            return
        }

        // 从设备从其主设备获取播放信息
        val deviceExt = if (d.pendSlave == "slave") {
            val mDevice = UpnpDeviceManager.getInstance().findByUuid(d.Router)
                ?: UpnpDeviceManager.getInstance().findByUuid(d.devStatus?.master_uuid)
                ?: return
            mDevice.devInfoExt
        } else {
            d.devInfoExt
        }

        if (deviceExt == null) {
            descTitle.visibility = View.GONE
            return
        }

        // 从 devInfoExt.albumInfo 获取 title 和 artist
        val albumInfo = deviceExt.albumInfo
        if (albumInfo == null) {
            descTitle.visibility = View.GONE
            return
        }

        descTitle.setTextColor(ThemeColors.grayLabel)
        val title = albumInfo.title
        val artist = albumInfo.artist
        val text: String? = when {
            !TextUtils.isEmpty(title) && !TextUtils.isEmpty(artist) -> "$title • $artist"
            !TextUtils.isEmpty(title) -> title
            !TextUtils.isEmpty(artist) -> artist.toString()
            else -> ""
        }

        if (!TextUtils.isEmpty(text)) {
            descTitle.visibility = View.VISIBLE
            descTitle.text = text.toString()
            descTitle.visibility = View.VISIBLE
        } else {
            descTitle.visibility = View.GONE
        }
    }

    /**
     * Colours the header texts and gives cancelText a background whose tint changes while pressed.
     */
    private fun updateTheme() {
        subTitleView?.setTextColor(ThemeColors.primaryColor)
        songTitleView?.setTextColor(ThemeColors.whitePlain)
        descTitleView?.setTextColor(ThemeColors.grayLabel)
        if (cancelText != null) {
            val radioBgDrawable =
                ThemeUtils.findDrawable("btn_background")
            val drawable = ThemeUtils.wrap(radioBgDrawable)
            val colorStateList = ThemeUtils.pressedColors(
                ThemeColors.accentSecondary,
                ThemeColors.greenMuted
            )
            val bgDrawable = ThemeUtils.tintWithList(drawable, colorStateList)
            if (bgDrawable != null) {
                cancelText?.background = bgDrawable
            }
            cancelText?.setTextColor(ThemeColors.accentTertiary)
        }
    }

    /**
     * The title is changed only when album info has one, so the default "no music" title otherwise
     * stays. A missing artist hides the artist line. The cover is loaded last.
     */
    private fun updateAlbumInfo() {
        if (currentDevice == null) return
        val devInfoExt = currentDevice?.devInfoExt ?: return
        val albumInfo = devInfoExt.albumInfo ?: return
        if (songTitleView != null && !TextUtils.isEmpty(albumInfo.title)) {
            songTitleView?.visibility = View.VISIBLE
            songTitleView?.text = albumInfo.title
        }
        if (descTitleView != null) {
            val artist = albumInfo.artist
            if (!TextUtils.isEmpty(artist)) {
                descTitleView?.visibility = View.VISIBLE
                descTitleView?.text = artist
            } else {
                descTitleView?.visibility = View.GONE
            }
        }
        loadAlbumCover(albumInfo.albumArtURI)
    }

    /**
     * An empty URL shows the default cover. For play media other than AIRPLAY and ROON, the cover
     * loads through Glide with a 60-unit square override and the default image as placeholder. For
     * AIRPLAY and ROON, the bytes are fetched through the device with loadCoverUrl.
     */
    private fun loadAlbumCover(coverUrl: String) {
        val coreA = FeatureFlags.coreA
        if (TextUtils.isEmpty(coverUrl)) {
            iconView?.setImageResource(R.drawable.global_images)
            return
        }
        if (currentDevice == null) return
        val devInfoExt = currentDevice?.devInfoExt ?: return
        if (!devInfoExt.getDlnaPlayMedium().equals("AIRPLAY", ignoreCase = true)
            && !devInfoExt.getDlnaPlayMedium().equals("ROON", ignoreCase = true)
        ) {
            val logoSize = WAApplication.sInstance.resources.getDimensionPixelSize(R.dimen.width_60)
            val size = com.utils.glide.ImageLoadConfig.OverrideSize(logoSize, logoSize)
            val config = com.utils.glide.ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(R.drawable.global_images)
                .setErrorResId(R.drawable.global_images)
                .setDiskCacheStrategy(com.utils.glide.ImageLoadConfig.DiskCache.SOURCE)
                .setSize(size)
                .build()
            // legacy Rhapsody/Torraria cover hosts are served by api.torraria.com
            val url = if (coverUrl.contains("direct.rhapsody.com")
                || coverUrl.contains("direct.torraria.com")
                || coverUrl.contains("direct-ns.rhapsody.com")
            ) {
                coverUrl.replace("direct.rhapsody.com", "api.torraria.com")
                    .replace("direct.torraria.com", "api.torraria.com")
                    .replace("direct-ns.rhapsody.com", "api.torraria.com")
            } else {
                coverUrl
            }
            GlideMgtUtil.loadBitmap(
                WAApplication.sInstance.applicationContext,
                url,
                config,
                object : BitmapLoadingListener {
                    // A load error shows the default cover only while both the app-wide and the
                    // screen's current device have a uuid. UI work goes through runOnUiThread,
                    // which is skipped once the activity is gone.
                    override fun onError() {
                        val device = WAApplication.sInstance.currentDevice ?: return
                        if (TextUtils.isEmpty(device.uuid)) return
                        if (currentDevice == null) return
                        if (TextUtils.isEmpty(currentDevice?.uuid)) return
                        activity?.runOnUiThread {
                            iconView?.setImageResource(R.drawable.global_images)
                        }
                    }

                    override fun onSuccess(bitmap: Bitmap) {
                        val device = WAApplication.sInstance.currentDevice
                        if (currentDevice != null && device != null) {
                            activity?.runOnUiThread {
                                iconView?.setImageBitmap(bitmap)
                            }
                        }
                    }
                })
            return
        }
        val act = activity
        if (act != null) {
            loadCoverUrl(act, currentDevice, devInfoExt.albumInfo.albumArtURI, iconView, R.drawable.global_images)
        }
    }

    /**
     * Posts to the main handler and shows the decoded bitmap, or the error image when decoding
     * gave null. Nothing happens without a view or a context.
     */
    private fun postCoverBitmap(
        ctx: Context?,
        bitmap: Bitmap?,
        imageView: ImageView?,
        resErrIcon: Int
    ) {
        if (imageView != null && ctx != null) {
            mainHandler.post {
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap)
                } else {
                    ui.blur.ImageLoader.setDefaultImage(imageView, ctx, resErrIcon)
                }
            }
        }
    }

    /**
     * Only URLs that start with "http" are requested, through the device's request parameters. A
     * response that is not an HttpResult, or has no body, goes to onFailure. Any other URL shows
     * the error image at once.
     */
    private fun loadCoverUrl(
        ctx: Context,
        device: DeviceItem?,
        coverUrl: String,
        imageView: ImageView?,
        resErrIcon: Int
    ) {
        if (device != null && !TextUtils.isEmpty(coverUrl) && coverUrl.startsWith("http")) {
            RequestParams.forDevice(device)
                .request(coverUrl, object : RequestParams.ResponseCallback<Any>() {
                    override fun onResponse(result: Any?) {
                        if (result is HttpResult) {
                            val body = result.body
                            if (body != null) {
                                postCoverBitmap(ctx, BitmapFactory.decodeByteArray(body, 0, body.size), imageView, resErrIcon)
                                return
                            }
                        }
                        onFailure(Exception("null result"))
                    }

                    override fun onFailure(e: Exception) {
                        // 加载失败时显示占位图
                        ui.blur.ImageLoader.setDefaultImage(imageView, ctx, resErrIcon)
                    }
                })
            return
        }
        ui.blur.ImageLoader.setDefaultImage(imageView, ctx, resErrIcon)
    }

    /**
     * Used when the checked devices mix MRM and non-MRM kinds. If the persistent group has slaves,
     * and the operator and every slave (as known to SlaveListDeviceManager) report
     * wmrm_sub_version, the operator is ungrouped first and then regrouped. In every other case
     * grouping starts directly. The helper's result is forwarded as success in all cases.
     */
    private fun ungroupOrJoin(device: DeviceItem?, callback: ResultCallback) {
        val group = persistentGroup
        if (group != null && group.slavelist != null && group.slavelist?.size != 0) {
            if (!StringUtils2.isEmpty(device?.devStatus?.wmrm_sub_version)) {
                // all slaves of the persistent group must report wmrm_sub_version
                var allSupport = true
                for (slave in persistentGroup?.slavelist!!) {
                    val slaveDevice = SlaveListDeviceManager.getInstance().getDeviceByUuid(slave.uuid)
                    if (slaveDevice != null && !StringUtils2.isEmpty(slaveDevice.devStatus?.wmrm_sub_version)) {
                        continue
                    }
                    allSupport = false
                    break
                }
                if (allSupport) {
                    Logger.e("ZentaliaMRM_PersistentGroup", "new group ungroup++")
                    DeviceSettingAction.postDeviceCommand(device, UngroupDone {
                        MultiRoomGroupHelper.startGroupInBackground(
                            device,
                            GROUP_TYPE.DEVICE_JOIN_GROUP_UI2,
                            device,
                            getCheckedDevices(),
                            object : MrmResultCallback {
                                override fun onResult(result: String) {
                                    callback.onSuccess(result)
                                }
                            })
                    })
                    return
                }
                MultiRoomGroupHelper.startGroupInBackground(
                    device,
                    GROUP_TYPE.DEVICE_JOIN_GROUP_UI2,
                    device,
                    getCheckedDevices(),
                    object : MrmResultCallback {
                        override fun onResult(result: String) {
                            callback.onSuccess(result)
                        }
                    })
                return
            }
        }
        MultiRoomGroupHelper.startGroupInBackground(
            device,
            GROUP_TYPE.DEVICE_JOIN_GROUP_UI2,
            device,
            getCheckedDevices(),
            object : MrmResultCallback {
                override fun onResult(result: String) {
                    callback.onSuccess(result)
                }
            })
    }

    /**
     * Hands the captured queue, sources and matched index to ServiceAuthChain so playback
     * continues on the new master. Whether it succeeds or fails, the screen closes 1500 ms after
     * the answer.
     */
    private fun moveMusic(newMasterDevice: DeviceItem?) {
        Logger.e(
            "ZentaliaMRM_PersistentGroup",
            "${currentDevice?.Name} Move music to ${newMasterDevice?.Name}"
        )
        ServiceAuthChain(
            this,
            currentDevice,
            newMasterDevice,
            selectedIds,
            playMusicLists,
            sourceName,
            sourceXml,
            moveMode
        )
            .start(object : ResultCallback {
                override fun onFailure(e: Exception?) {
                    Logger.e(
                        "ZentaliaMRM_PersistentGroup",
                        "Move music failed over:" + e?.localizedMessage
                    )
                    mainHandler.postDelayed({ finishActivity() }, 1500)
                }

                override fun onSuccess(result: Any) {
                    Logger.e(
                        "ZentaliaMRM_PersistentGroup",
                        "Move music success over"
                    )
                    mainHandler.postDelayed({ finishActivity() }, 1500)
                }
            })
    }

    // region persistent-group
    fun setPersistentGroup(group: Group?) {
        this.persistentGroup = group
    }

    /**
     * Builds the persistent-group rows in two blocks. The first holds the current device, the
     * group's slaves and the current device's live slaves, all checked. The second holds the other
     * masters and loose devices, unchecked. The group's slavelist is sorted in place by uuid,
     * ignoring case, so later reads of persistentGroup see that order too.
     */
    private fun setPersistentGroupDeviceItems() {
        if (!FeatureFlags.groupManagementEnabled) return
        itemInfos.clear()
        val groups = ArrayList<ItemInfo>()
        val masters = ArrayList<ItemInfo>()

        val cd = ItemInfo()
        val curD = currentDevice
        if (curD != null) {
            cd.deviceItem = curD
            cd.bChecked = true
            if (FeatureFlags.groupManagementEnabled) {
                cd.canChecked = MrmStatusHelper.isMrmCapable(curD)
            } else {
                cd.canChecked = false
            }
            groups.add(cd)
        }

        val group = persistentGroup
        if (group != null) {
            val slaveList = group.slavelist
            if (slaveList != null) {
                slaveList.sortWith { o1, o2 ->
                    val uuid1 = o1.uuid ?: ""
                    val uuid2 = o2.uuid ?: ""
                    uuid1.compareTo(uuid2, ignoreCase = true)
                }
                for (s in slaveList) {
                    // Slaves are shown from the group record, not from live devices. Each one gets
                    // a new DeviceItem whose UPnP uuid is converted from the group's uuid.
                    val deviceItem = DeviceItem()
                    deviceItem.uuid = UpnpUuidConverter.getInstance().toUpnpUuid(s.uuid)
                    deviceItem.devStatus.uuid = s.uuid
                    deviceItem.Name = s.name
                    deviceItem.devStatus.DeviceName = s.name
                    deviceItem.devStatus.upnp_uuid = deviceItem.uuid
                    val info = ItemInfo()
                    info.deviceItem = deviceItem
                    info.bChecked = true
                    info.canChecked = true
                    groups.add(info)
                }
            }
        }

        val devices = UpnpDeviceManager.getInstance().getMasterDevices()
        if (devices != null) {
            for (device in devices) {
                if (currentDevice != null && UpnpUuidConverter.getInstance()
                        .isSame(device.uuid, currentDevice?.uuid)
                ) {
                    continue
                }
                val slaves = persistentGroup?.slavelist
                // Masters already listed as group slaves are skipped, so no device appears twice.
                val inList = slaves != null && slaves.any { s ->
                    UpnpUuidConverter.getInstance().isSame(device.uuid, s.uuid)
                }
                if (inList) continue
                val mi = ItemInfo()
                mi.deviceItem = device
                mi.bChecked = false
                mi.canChecked = true
                masters.add(mi)
            }
        }

        val dlnaSlaves = SlaveListDeviceManager.getInstance().getAllDevices()
        if (dlnaSlaves != null) {
            for (slave in dlnaSlaves) {
                if (currentDevice != null && UpnpUuidConverter.getInstance()
                        .isSame(slave.uuid, currentDevice?.uuid)
                ) {
                    continue
                }
                // With a persistent group, loose devices outside the group are sorted into the
                // checked block when their Router is the current device, and into the unchecked
                // block otherwise. Members of the group were already added from the slavelist.
                val current = persistentGroup
                if (current != null) {
                    val slaves = current.slavelist
                    val isChecked = slaves != null && slaves.any { s ->
                        UpnpUuidConverter.getInstance().isSame(slave.uuid, s.uuid)
                    }

                    if (!isChecked) {
                        val mi = ItemInfo()
                        mi.deviceItem = slave
                        if (currentDevice != null) {
                            if (UpnpUuidConverter.getInstance().isSame(slave.Router, currentDevice?.uuid)) {
                                mi.bChecked = true
                                mi.canChecked = true
                                groups.add(mi)
                                continue
                            }
                        }
                        mi.bChecked = false
                        mi.canChecked = true
                        masters.add(mi)
                    }
                    continue
                }
                // Without a persistent group, loose devices are listed only in manage or create
                // mode.
                if (targetRole != MultiRoomGroupHelper.MODE_MANAGE && targetRole != MultiRoomGroupHelper.MODE_CREATE) {
                    continue
                }
                val mi = ItemInfo()
                mi.deviceItem = slave
                if (currentDevice != null) {
                    if (UpnpUuidConverter.getInstance().isSame(slave.Router, currentDevice?.uuid)) {
                        mi.bChecked = true
                        mi.canChecked = true
                        groups.add(mi)
                        continue
                    }
                }
                mi.bChecked = false
                mi.canChecked = true
                masters.add(mi)
            }
        }
        itemInfos.addAll(groups)
        itemInfos.addAll(masters)
    }

    // endregion

    /** Shows the bitmap, or the default image when there is no bitmap. */
    private class BitmapOrDefaultImageRunnable(
        private val bitmap: Bitmap?,
        private val view: ImageView,
        private val context: Context,
        private val resId: Int
    ) : Runnable {

        override fun run() {
            if (bitmap == null) {
                ui.blur.ImageLoader.setDefaultImage(view, context, resId)
            } else {
                view.setImageBitmap(bitmap)
            }
        }
    }

    /**
     * Turns any grouping result string into onSuccess(""). A null callback is ignored.
     */
    private class GroupOperateForwardCallback(private val callback: ResultCallback?) : MrmResultCallback {

        override fun onResult(result: String) {
            if (callback != null) {
                callback.onSuccess("")
            }
        }
    }

    /**
     * Follows an ungroup of the item. On failure it still starts grouping with the checked
     * devices. On success it first drops the cached group members of the item.
     */
    private class NewGroupUngroupCallback(
        private val item: DeviceItem?,
        private val group: FragMRMGroup,
        private val callback: ResultCallback?
    ) : NoOpCallback() {

        override fun onError2(e: Exception?) {
            super.onError2(e)
            Logger.e("ZentaliaMRM_PersistentGroup", "new group ungroup failed "
                    + e?.localizedMessage)

            MultiRoomGroupHelper.startGroupInBackground(item, GROUP_TYPE.DEVICE_JOIN_GROUP_UI2,
                    item, group.getCheckedDevices(),
                    NewGroupUngroupRetryCallback(callback))
        }

        override fun onSuccess2(o: Any?) {
            super.onSuccess2(o)
            Logger.e("ZentaliaMRM_PersistentGroup", "new group ungroup success")
            SlaveListDeviceManager.getInstance().removeGroupDevices(item?.uuid)

            MultiRoomGroupHelper.startGroupInBackground(item, GROUP_TYPE.DEVICE_JOIN_GROUP_UI2,
                    item, group.getCheckedDevices(), NewGroupUngroupSuccessCallback(callback))
        }
    }

    /**
     * Reports success for any grouping result after a successful ungroup.
     */
    private class NewGroupUngroupSuccessCallback(private val callback: ResultCallback?) : MrmResultCallback {

        override fun onResult(result: String) {
            if (callback != null) {
                callback.onSuccess("")
            }
        }
    }

    /**
     * Reports success for any grouping result after a failed ungroup.
     */
    private class NewGroupUngroupRetryCallback(private val callback: ResultCallback?) : MrmResultCallback {

        override fun onResult(result: String) {
            if (callback != null) {
                callback.onSuccess("")
            }
        }
    }

    /**
     * Forwards any grouping result as success to the wrapped callback.
     */
    private class GroupOperateResultCallback(
        private val deviceOperateGroupResultCallback: ResultCallback?
    ) : MrmResultCallback {

        override fun onResult(result: String) {
            if (deviceOperateGroupResultCallback != null) {
                deviceOperateGroupResultCallback.onSuccess("")
            }
        }
    }

    /**
     * Hides the fragment's loading indicator, then forwards success or failure.
     */
    private class OperateGroupCallback(
        private val group: FragMRMGroup,
        private val callback: ResultCallback?
    ) : RequestCallback {

        override fun onFailure(e: Exception?) {
            Logger.e("ZentaliaMRM_PersistentGroup", "operateGroup.failed: " + e)
            UiUtils.hideLoading(group.activity)
            if (callback != null) {
                callback.onFailure(e)
            }
        }

        override fun onSuccess(o: Any) {
            Logger.e("ZentaliaMRM_PersistentGroup", "operateGroup.success: " + o)
            UiUtils.hideLoading(group.activity)
            if (callback != null) {
                callback.onSuccess("")
            }
        }
    }

    /**
     * Both outcomes are reported as success, so the caller goes on to applyGroupChange either way.
     */
    private class ActiveOperateCallback(
        private val group: FragMRMGroup,
        private val callback: ResultCallback?
    ) : RequestCallback {

        override fun onFailure(e: Exception?) {
            Logger.e("ZentaliaMRM_PersistentGroup", "operateGroup.Active.failed: " + e)

            UiUtils.hideLoading(group.activity)
            if (callback != null) {
                callback.onSuccess("")
            }
        }

        override fun onSuccess(o: Any) {
            Logger.e("ZentaliaMRM_PersistentGroup", "operateGroup.Active.success: " + o)
            UiUtils.hideLoading(group.activity)
            if (callback != null) {
                callback.onSuccess("")
            }
        }
    }

    /**
     * Like ActiveOperateCallback, a failure is passed on as success after the loading indicator is
     * hidden.
     */
    private class NoActiveOperateCallback(
        private val group: FragMRMGroup,
        private val callback: ResultCallback?
    ) : RequestCallback {

        override fun onFailure(e: Exception?) {
            Logger.e("ZentaliaMRM_PersistentGroup", "operateGroup.noActive.failed: " + e)

            UiUtils.hideLoading(group.activity)
            if (callback != null) {
                callback.onSuccess("")
            }
        }

        override fun onSuccess(o: Any) {
            Logger.e("ZentaliaMRM_PersistentGroup", "operateGroup.noActive.success: " + o)

            UiUtils.hideLoading(group.activity)
            if (callback != null) {
                callback.onSuccess("")
            }
        }
    }

    /**
     * compareValues places a null uuid before any non-null one, and compares the rest in natural
     * string order.
     */
    private class SlaveUuidOrderComparator : Comparator<Slave> {

        override fun compare(lhs: Slave, rhs: Slave): Int {
            return compareValues(lhs.uuid, rhs.uuid)
        }

    }

    /**
     * Same ordering as SlaveUuidOrderComparator.
     */
    private class SlaveUuidComparator : Comparator<Slave> {

        override fun compare(lhs: Slave, rhs: Slave): Int {
            return compareValues(lhs.uuid, rhs.uuid)
        }

    }

    /**
     * Calls applyGroupChange for any result string.
     */
    private class GroupRefreshCallback(private val group: FragMRMGroup) : MrmResultCallback {

        override fun onResult(result: String) {
            group.applyGroupChange()
        }

    }


    /**
     * Follows the ungroup of the current device when several devices were chosen. On success the
     * cached members of the current device are dropped. Both outcomes continue with the device
     * held in itemRef as the operator.
     */
    private class MultiDeviceUngroupCallback(
        private val group: FragMRMGroup,
        private val itemRef: Ref.ObjectRef<DeviceItem?>
    ) : NoOpCallback() {

        override fun onError2(e: Exception?) {
            super.onError2(e)
            Logger.e("ZentaliaMRM_PersistentGroup", "组设备进入,选择了多个设备 ungroup failed " + e
                    ?.localizedMessage)
            group.handleGroupAction(itemRef.element)
        }

        override fun onSuccess2(o: Any?) {
            super.onSuccess2(o)
            Logger.e("ZentaliaMRM_PersistentGroup", "组设备进入,选择了多个设备 ungroup success")

            SlaveListDeviceManager.getInstance().removeGroupDevices(group.currentDevice?.uuid)
            group.handleGroupAction(itemRef.element)
        }
    }


    /**
     * Follows the ungroup of another device's group. On success that device's cached members are
     * dropped, and both outcomes go on to applyGroupChange.
     */
    private class OtherDeviceUngroupCallback(
        private val itemRef: Ref.ObjectRef<DeviceItem?>,
        private val group: FragMRMGroup
    ) : NoOpCallback() {

        override fun onError2(e: Exception?) {
            super.onError2(e)
            Logger.e("ZentaliaMRM_PersistentGroup", "组设备进入,选择的其他设备 ungroup failed " + e?.localizedMessage)
            group.applyGroupChange()
        }

        override fun onSuccess2(o: Any?) {
            super.onSuccess2(o)
            Logger.e("ZentaliaMRM_PersistentGroup", "组设备进入,选择的其他设备 ungroup success")

            SlaveListDeviceManager.getInstance().removeGroupDevices(itemRef.element?.uuid)
            group.applyGroupChange()

        }
    }


    /**
     * Follows the ungroup started when one of the current device's slaves was chosen. On success
     * the current device's cached members are dropped.
     */
    private class SubDeviceUngroupCallback(private val group: FragMRMGroup) : NoOpCallback() {

        override fun onError2(e: Exception?) {
            super.onError2(e)
            Logger.e("ZentaliaMRM_PersistentGroup", "组设备进入,选择的子设备 ungroup failed " + e?.localizedMessage)
            group.applyGroupChange()
        }

        override fun onSuccess2(o: Any?) {
            super.onSuccess2(o)
            Logger.e("ZentaliaMRM_PersistentGroup", "组设备进入,选择的子设备 ungroup success")

            SlaveListDeviceManager.getInstance().removeGroupDevices(group.currentDevice?.uuid)
            group.applyGroupChange()
        }
    }

    /**
     * Follows the ungroup started when the current device itself was chosen. On success the
     * current device's cached members are dropped.
     */
    private class GroupDeviceUngroupCallback(private val group: FragMRMGroup) : NoOpCallback() {

        override fun onError2(e: Exception?) {
            super.onError2(e)
            Logger.e("ZentaliaMRM_PersistentGroup", "组设备进入的 ungroup failed " + e?.localizedMessage)
            group.applyGroupChange()
        }

        override fun onSuccess2(o: Any?) {
            super.onSuccess2(o)
            Logger.e("ZentaliaMRM_PersistentGroup", "组设备进入的 ungroup success")

            SlaveListDeviceManager.getInstance().removeGroupDevices(group.currentDevice?.uuid)
            group.applyGroupChange()
        }
    }

    /**
     * Follows the ungroup of the chosen device's old group when the screen was opened from a
     * single device. On success the cached members of the device in itemRef are dropped.
     */
    private class SingleDeviceUngroupCallback(
        private val itemRef: Ref.ObjectRef<DeviceItem?>,
        private val group: FragMRMGroup
    ) : NoOpCallback() {

        override fun onError2(e: Exception?) {
            super.onError2(e)
            Logger.e("ZentaliaMRM_PersistentGroup", "单设备进入的 ungroup failed " + e?.localizedMessage)
            group.applyGroupChange()
        }

        override fun onSuccess2(o: Any?) {
            super.onSuccess2(o)
            Logger.e("ZentaliaMRM_PersistentGroup", "单设备进入的 ungroup success")
            SlaveListDeviceManager.getInstance().removeGroupDevices(itemRef.element?.uuid)
            group.applyGroupChange()
        }
    }
}

/** Runs the next grouping step once the ungroup command has been answered, success or failure. */
private class UngroupDone(private val next: () -> Unit) : NoOpCallback() {
    override fun onSuccess2(t: Any?) = next()
    override fun onError2(e: Exception?) = next()
}

/** Runs the next step once the group helper has finished, whatever its outcome. */
private class GroupStepDone(private val next: () -> Unit) : app.callback3.ResultCallback {
    override fun onSuccess(result: Any?) = next()
    override fun onFailure(e: Exception?) = next()
}
