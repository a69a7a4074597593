/*
 * Provides the settings screen for one persistent multiroom group of a device, picked out by
 * groupId. onCreateView inflates the layout, then initView loads the device's group list and
 * builds the device rows, bindSlots wires the rename, choose-devices and delete actions, and
 * initUtils applies theming. Each edit changes deviceGroup or currentGroup in memory and then
 * sends the whole deviceGroup through PersistentGroupManager.saveNameGroupList. Removing the group
 * posts a PersistentGroup event on EventBus and finishes the activity. groupId must be set before
 * the view is created, because every lookup matches on it.
 */
package com.galsaza.view.pagesmsccontent.newgroup

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentalia.mrm.newgroup.DeviceNewGroup
import com.zentalia.mrm.newgroup.Group
import com.zentalia.mrm.newgroup.LPDeviceNewGroupManager
import com.zentalia.ixbenix.common.utils.StringUtils2
import com.galsaza.action.DeviceSettingAction
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceUpdateEventMsgItem
import com.galsaza.service.OnlineDeviceListManager
import com.galsaza.triangle.R
import com.galsaza.utils.MultiRoomGroupHelper
import com.galsaza.utils.device.DeviceSettings
import com.galsaza.view.dlg.msgdlg.MessageDlgItem
import com.galsaza.view.pagesmsccontent.menu_settings.ContentSettingItem
import com.galsaza.view.pagesmsccontent.menu_settings.SETTING_ITEM_TYPE
import app.callback3.GroupCallback
import app.dialog.MessageDialog
import app.dialog.MessageDialogHelper
import app.lang.ThemeUtils
import logging.Logger
import app.settings.ThemeColors
import org.greenrobot.eventbus.EventBus

class FragGroupSetting : FragDeviceGroupBase() {
    private var headerView: View? = null
    private var backButton: Button? = null
    private var titleView: TextView? = null
    private var generalLabel: TextView? = null
    private var nameLabel: TextView? = null
    private var nameEdit: EditText? = null
    private var clearNameIcon: ImageView? = null
    private var nameLayout: RelativeLayout? = null
    private var devicesLabel: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var deleteGroupButton: Button? = null
    private var settingAdapter: GroupSettingAdapter? = null
    /**
     * The device's full group container as returned by LPDeviceNewGroupManager; every save sends
     * this whole object, so any edit must be applied to it before saving.
     */
    private var deviceGroup: DeviceNewGroup? = null
    /**
     * Set by loadDeviceGroup to the grouplist element itself, so renaming through it also changes
     * the entry that deviceGroup saves; chooseDevices can replace it with the group its dialog
     * returns. Stays null when no entry matches groupId.
     */
    private var currentGroup: Group? = null
    /**
     * Rebuilt in place by loadSettingItems and handed to the adapter, so the adapter and this
     * fragment share one list.
     */
    private var settingItems: ArrayList<ContentSettingItem>? = ArrayList()
    /**
     * Matched with TextUtils.equals against group_id in loadDeviceGroup, deleteGroup and
     * saveGroup.
     */
    var groupId = ""

    /**
     * Clears focus first, then hides the input method for the view's window, but only while the
     * input method manager reports itself active.
     */
    private fun hideSoftKeyboard(view: View?) {
        view?.clearFocus()
        val inputMethodManager = view?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (inputMethodManager.isActive) {
            inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
        }
    }

    /**
     * Removes the group matching groupId from deviceGroup and saves the whole list. On success it
     * calls notifyGroupChanged, which closes the screen; the failure path restores the earlier
     * state.
     */
    private fun deleteGroup() {
        showLoadingView()
        var removedGroup: Group? = null
        var removedIndex = -1
        // Captured before anything is changed, so onFailure can put back the previous current
        // group id even after it was cleared below.
        val previousCurrentGroupId = deviceGroup?.current_group_id
        deviceGroup?.grouplist?.firstOrNull { TextUtils.equals(it.group_id, groupId) }?.let { group ->
            removedGroup = group
            // The position is kept so a failed save can reinsert the group where it was; for
            // example, a group removed from index 2 of 4 goes back to index 2.
            removedIndex = deviceGroup?.grouplist?.indexOf(group) ?: -1
            // The current group id is cleared only when both ids are non-blank and equal, so
            // deleting some other group leaves the current selection untouched.
            if (!StringUtils2.isBlank(group.group_id) && !StringUtils2.isBlank(deviceGroup?.current_group_id) && TextUtils.equals(group.group_id, deviceGroup?.current_group_id)) {
                deviceGroup?.current_group_id = ""
            }
            deviceGroup?.grouplist?.remove(group)
        }
        Logger.e("VendorMRM_PersistentGroup", "deleteGroup.")
        dataFragInfo?.deviceItem?.let {
            PersistentGroupManager.instance.saveNameGroupList(it, deviceGroup, object : DeviceSettingAction.StringCallback {
                override fun onSuccess(result: String?) {
                    Logger.e("VendorMRM_PersistentGroup", "deleteGroup.Success:$result")
                    dismissLoadingView()
                    notifyGroupChanged()
                }

                // On failure the in-memory removal is undone, the user is told and the screen stays open.
                override fun onFailure(cause: Throwable?) {
                    Logger.e("VendorMRM_PersistentGroup", "deleteGroup.Failed:${cause?.localizedMessage}")
                    dismissLoadingView()
                    removedGroup?.let { g ->
                        if (removedIndex >= 0) deviceGroup?.grouplist?.add(removedIndex, g) else deviceGroup?.grouplist?.add(g)
                    }
                    deviceGroup?.current_group_id = previousCurrentGroupId
                    WAApplication.sInstance.showToast(activity, true, ThemeUtils.getLocalizedText("NewDeviceList_Unable_to_connect"))
                }
            })
        }
    }

    /**
     * Opens the group edit dialog in choose mode, seeded with currentGroup. On success the list
     * rebuild is queued, then saveGroup runs at once; if the chosen group has no slaves, saveGroup
     * deletes it and closes the screen.
     */
    private fun chooseDevices(contentSettingItem: ContentSettingItem) {
        MultiRoomGroupHelper.showGroupEditDialog(context, dataFragInfo?.deviceItem, currentGroup, MultiRoomGroupHelper.MODE_CHOOSE, object : GroupCallback {
            override fun onSuccess(group: Group?) {
                Logger.e("VendorMRM_PersistentGroup", "doChooseDevices.success:${group?.group_name}")
                // A null result leaves currentGroup as it was, but the list is still refreshed and
                // the group still saved.
                group?.let {
                    currentGroup = it
                }
                refreshSettingsAsync()
                saveGroup()
            }

            override fun onFailure(cause: Exception?) {
                Logger.e("VendorMRM_PersistentGroup", "doChooseDevices.failed:${cause?.localizedMessage}")
            }
        })
    }

    /**
     * Asks for confirmation with a themed dialog. Confirm dismisses the dialog and then calls
     * deleteGroup; cancel only dismisses it.
     */
    private fun showDeleteDialog() {
        val dlg = MessageDlgItem().apply {
            activity = getActivity()
            btnCancelText = ThemeUtils.getLocalizedText("playview_No")
            title = ThemeUtils.getLocalizedText("")
            btnConfimText = ThemeUtils.getLocalizedText("devicelist_Yes")
            message = ThemeUtils.getLocalizedText("NewDeviceList_Are_you_sure_you_want_to_delete_this_group_")
            btnCancelColor = ThemeColors.accentTertiary
            btnConfimColor = ThemeColors.accentTertiary
            message_gravity = Gravity.CENTER
            isDlgBGCustom = true
            dlg_bg = R.drawable.shape_update_bg
            isBtnsCustomBG = true
            btnConfirmBG = R.drawable.shape_update_bg
            btnCancelBG = R.drawable.shape_update_bg
            isTitleCustomColor = true
            titleColor = ThemeColors.whitePlain
            isMessageCustomColor = true
            messageColor = ThemeColors.whitePlain
            titleTxtCustomSize = WAApplication.sResources.getDimensionPixelSize(R.dimen.font_15)
            messageTxtCustomSize = WAApplication.sResources.getDimensionPixelSize(R.dimen.font_15)
        }
        MessageDialogHelper.showWithListener(dlg, object : MessageDialog.OnMessageButtonListener {
            override fun onOption() {
                MessageDialogHelper.dismissCurrent()
                deleteGroup()
            }

            override fun onCancel() {
                MessageDialogHelper.dismissCurrent()
            }
        })
    }

    /**
     * Renames the group from the text field. Nothing happens when the text is empty or equals the
     * current name.
     */
    private fun editGroupName() {
        val groupName = nameEdit?.text.toString()
        if (TextUtils.equals(groupName, currentGroup?.group_name) || TextUtils.isEmpty(groupName)) {
            return
        }
        // The limit counts bytes, and Kotlin's toByteArray encodes as UTF-8: 31 ASCII letters
        // pass, while 11 three-byte characters (33 bytes) are rejected.
        if (groupName.toByteArray().size > 31) {
            WAApplication.sInstance.showToast(activity, true, ThemeUtils.getLocalizedText("adddevice_The_length_of_name_is_too_long"))
            return
        }
        // The title and model change before the save result is known, and neither is reverted if
        // saving fails.
        titleView?.text = groupName
        currentGroup?.group_name = groupName
        Logger.e("VendorMRM_PersistentGroup", "editNewGroupName.")
        saveGroup()
    }

    /**
     * Rebuilds settingItems: one row for the host device, one per slave in currentGroup, sorted by
     * title, and finally the choose-devices row.
     */
    private fun loadSettingItems() {
        settingItems?.let {
            it
        } ?: run {
            settingItems = ArrayList()
            settingItems
        }
        settingItems?.clear()
        val masterContent = ContentSettingItem().apply {
            val deviceItem = dataFragInfo?.deviceItem
            title = deviceItem?.Name
            uuid = deviceItem?.uuid
            item_type = SETTING_ITEM_TYPE.OPTION_1
            val deviceConfig = DeviceSettings.findImage(deviceItem?.project, deviceItem?.devStatus?.ModuleColorNumber)
            val deviceIconName = deviceConfig?.multiroom_info?.icon
            icon_name = if (StringUtils2.isEmpty(deviceIconName)) "lpms_icon_switch_device" else deviceIconName
            sub_desc = ThemeUtils.getLocalizedText("NewDeviceList_Unable_to_connect")
            // The rows are tagged "-1" for the host device, "0" for a slave and "1" for the
            // choose-devices row.
            strBGName = "-1"
        }
        settingItems?.add(masterContent)
        if (currentGroup != null) {
            // When currentGroup is set, its slavelist must be non-null, because !! throws
            // otherwise.
            currentGroup?.slavelist!!.forEach { slave ->
                val slaveContent = ContentSettingItem()
                slaveContent.title = slave.name
                slaveContent.uuid = slave.uuid
                slaveContent.item_type = SETTING_ITEM_TYPE.OPTION_1
                // Slaves are looked up among online devices; when no config icon is found, the
                // generic switch-device icon is used.
                val deviceItem = OnlineDeviceListManager.getInstance().getDeviceItem(slave.uuid)
                val deviceConfig = DeviceSettings.findImage(deviceItem?.project, deviceItem?.devStatus?.ModuleColorNumber)
                slaveContent.icon_name = if ((deviceConfig != null) && !StringUtils2.isEmpty(deviceConfig.multiroom_info?.icon)) deviceConfig.multiroom_info?.icon else "lpms_icon_switch_device"
                slaveContent.sub_desc = ThemeUtils.getLocalizedText("NewDeviceList_Unable_to_connect")
                slaveContent.strBGName = "0"
                settingItems?.add(slaveContent)
            }
        }
        // Sorts ascending by title, so the host row is sorted in with the slaves and need not come
        // first; if either title is null, the pair compares as equal.
        settingItems?.sortWith { o1, o2 -> o2.title?.let { title -> o1.title?.compareTo(title) } ?: 0 }
        val chooseGroupItem = ContentSettingItem()
        chooseGroupItem.title = ThemeUtils.getLocalizedText("NewDeviceList_Choose_Devices")
        chooseGroupItem.uuid = ""
        chooseGroupItem.item_type = SETTING_ITEM_TYPE.OPTION_2
        chooseGroupItem.icon_name = "icon_persistent_create_group"
        chooseGroupItem.sub_desc = ""
        chooseGroupItem.strBGName = "1"
        // Added after sorting, so the choose-devices row is always the last row.
        settingItems?.add(chooseGroupItem)
    }

    /**
     * If no entry matches groupId, currentGroup keeps its earlier value, which is null on first
     * load.
     */
    private fun loadDeviceGroup() {
        deviceGroup = LPDeviceNewGroupManager.getDeviceGroup(dataFragInfo?.deviceItem?.uuid)
        deviceGroup?.grouplist?.firstOrNull { TextUtils.equals(it.group_id, groupId) }?.let {
            currentGroup = it
        }
    }

    /**
     * Saves the whole deviceGroup. When currentGroup has no slaves, the group is first removed
     * from the list, and the screen is then closed whether the save succeeds or fails.
     */
    private fun saveGroup() {
        var isDeleted = false
        showLoadingView()
        // A group left without slaves is removed from the device's group list
        if (currentGroup?.slavelist == null || currentGroup?.slavelist?.size == 0) {
            deviceGroup?.grouplist?.firstOrNull { TextUtils.equals(it.group_id, groupId) }?.let { group ->
                if (!StringUtils2.isBlank(group.group_id) && !StringUtils2.isBlank(deviceGroup?.current_group_id) && TextUtils.equals(group.group_id, deviceGroup?.current_group_id)) {
                    deviceGroup?.current_group_id = ""
                }
                deviceGroup?.grouplist?.remove(group)
                isDeleted = true
            }
        }
        dataFragInfo?.deviceItem?.let {
            PersistentGroupManager.instance.saveNameGroupList(it, deviceGroup, object : DeviceSettingAction.StringCallback {
                override fun onSuccess(result: String?) {
                    Logger.e("VendorMRM_PersistentGroup", "saveGroup.Success:$result")
                    dismissLoadingView()
                    if (isDeleted) {
                        notifyGroupChanged()
                    }
                }

                override fun onFailure(cause: Throwable?) {
                    Logger.e("VendorMRM_PersistentGroup", "saveGroup.Failed:${cause?.localizedMessage}")
                    dismissLoadingView()
                    if (isDeleted) {
                        notifyGroupChanged()
                    }
                }
            })
        }
    }

    /**
     * Posts the rebuild to the uihd handler, so loading the items and notifying the adapter happen
     * together on that handler's queue and not inside the caller's callback.
     */
    fun refreshSettingsAsync() {
        uihd?.post {
            loadSettingItems()
            settingAdapter?.setItems(settingItems)
            settingAdapter?.notifyDataSetChanged()
        }
    }

    override fun bindSlots() {
        super.bindSlots()
        backButton?.setOnClickListener {
            onBackKeyDown()
        }
        // Only the choose-devices row (OPTION_2) reacts to taps; device rows are ignored.
        settingAdapter?.setOnItemClickListener(object : GroupSettingAdapter.ItemClickListener {
            override fun onItemClick(contentSettingItem: ContentSettingItem?, i: Int) {
                when (contentSettingItem?.item_type) {
                    SETTING_ITEM_TYPE.OPTION_2 -> contentSettingItem?.let { chooseDevices(it) }
                    else -> {
                    }
                }
            }
        })
        clearNameIcon?.setOnClickListener {
            nameEdit?.setText("")
        }
        nameEdit?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // The Done action renames the group, hides the keyboard and consumes the event;
                // other actions return false so default handling runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    editGroupName()
                    hideSoftKeyboard(nameEdit)
                    return true
                }
                return false
            }
        })
        deleteGroupButton?.setOnClickListener { showDeleteDialog() }
    }

    override fun initUtils() {
        super.initUtils()
        applyTheme(headerView)
        clearNameIcon?.setImageDrawable(ThemeUtils.getDrawable("icon_search_del_f"))
        // Tints the name field background to white at 10% alpha.
        nameLayout?.let { it.background.setTint(ThemeUtils.withAlpha(0.1f, ThemeColors.whitePlain)) }
    }

    /**
     * Finds the views, then loads the group and the rows before creating the adapter, so the
     * adapter starts with a full list. The title and name field show currentGroup's name, which is
     * null if no group matched.
     */
    override fun initView() {
        super.initView()
        headerView = cview?.findViewById(R.id.vheader)
        backButton = cview?.findViewById(R.id.vback)
        titleView = cview?.findViewById(R.id.vtitle)
        generalLabel = cview?.findViewById(R.id.tv_general_label)
        nameLabel = cview?.findViewById(R.id.tv_name_label)
        nameEdit = cview?.findViewById(R.id.et_name)
        nameLayout = cview?.findViewById(R.id.name_layout)
        clearNameIcon = cview?.findViewById(R.id.iv_del_name)
        devicesLabel = cview?.findViewById(R.id.tv_devices_label)
        deleteGroupButton = cview?.findViewById(R.id.btn_del_group)
        recyclerView = cview?.findViewById(R.id.recycle_view)
        loadDeviceGroup()
        loadSettingItems()
        titleView?.text = currentGroup?.group_name
        nameEdit?.setText(currentGroup?.group_name)
        generalLabel?.text = ThemeUtils.getLocalizedText("NewDeviceList_General")
        generalLabel?.setTextColor(ThemeColors.whitePlain)
        nameLabel?.text = ThemeUtils.getLocalizedText("NewDeviceList_Name")
        nameLabel?.setTextColor(ThemeColors.grayLabel)
        devicesLabel?.text = ThemeUtils.getLocalizedText("devicelist_DEVICE_LIST")
        // The adapter is null when the fragment has no activity, and then the list stays empty.
        settingAdapter = activity?.let { GroupSettingAdapter(it) }
        settingAdapter?.setItems(settingItems)
        recyclerView?.adapter = settingAdapter
        onListReady()
        settingAdapter?.notifyDataSetChanged()
    }

    /**
     * Runs the base handling, hides the keyboard from the name field and finishes the hosting
     * activity.
     */
    override fun onBackKeyDown() {
        super.onBackKeyDown()
        hideSoftKeyboard(nameEdit)
        finishActivity()
    }

    /**
     * Inflates without a parent, then runs initView, bindSlots and initUtils in that order,
     * because bindSlots and initUtils use the views and the adapter that initView creates.
     */
    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        cview = layoutInflater.inflate(R.layout.frag_group_item_setting, null)
        initView()
        bindSlots()
        initUtils()
        return cview
    }

    /**
     * Posts a PersistentGroup update event with an empty uuid to the default EventBus, then
     * finishes the activity.
     */
    fun notifyGroupChanged() {
        val msgItem = DeviceUpdateEventMsgItem()
        msgItem.type = DeviceUpdateEventMsgItem.EventType.PersistentGroup
        msgItem.uuid = ""
        EventBus.getDefault().post(msgItem)
        finishActivity()
    }

    /**
     * Empty hook, called by initView after the adapter is attached and before the first notify.
     */
    fun onListReady() {
    }
}
