/*
 * Shows one device's audio inputs as a list and marks as selected the first item whose plm value
 * equals AudioInputHelper.getInputCount. Clicks go to an ItemClickHandler. The companion
 * AdapterBinder picks a layout manager and an adapter with the same isSourceSupported test. It
 * keeps the last adapter so the previous AudioInputListAdapter leaves EventBus before being
 * replaced, and it watches the fragment so that adapter also leaves on destroy. EventModel events
 * update recommended names on the main thread, except in the five seconds after a click, when
 * selection syncing and event updates are skipped.
 */
package com.galsaza.view.pagesdevcenter.audioinput.devicesource.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zentalia.ixbenix.common.utils.ThreadUtils
import com.galsaza.adapter.MenuSlideAdapter
import com.galsaza.adapter.MenuSourceAdapter
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.model.DeviceProperty
import com.galsaza.model.MenuSlidePLMItem
import com.galsaza.triangle.R
import com.galsaza.view.pagesdevcenter.audioOutput.data.api.AudioSoundCardApi
import com.galsaza.view.pagesdevcenter.audioinput.devicesource.data.AudioInputClient.Event.EventModel
import com.galsaza.view.pagesdevcenter.audioinput.devicesource.data.model.AudioInputItem
import com.galsaza.view.pagesdevcenter.audioinput.devicesource.data.model.AudioInputItemList
import com.galsaza.view.pagesdevcenter.audioinput.powercontrol.AbsPowerControlItemDelegate2
import com.galsaza.view.pagesmsccontent.FragMenuContentLT
import audioinput.AudioInputHelper
import appcore.AppFacade
import appcore.CoreUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import xa.ResultCallback

/**
 * The base adapter starts with no data; items come from setPlmList in init. When built through
 * AdapterBinder only the fragment and list are passed, so powerDelegate and listener are null on
 * that path.
 */
class AudioInputListAdapter(
    fromFragment: Fragment,
    list: List<MenuSlidePLMItem>?,
    powerDelegate: AbsPowerControlItemDelegate2? = null,
    listener: OnInputSelectedListener? = null
) : BaseQuickAdapter<AudioInputItem, BaseViewHolder>(R.layout.item_device_source_menu, null) {
    /**
     * Receives the new selection from setSelectedItem, which may pass null, and from
     * ItemClickHandler after a click has been handled.
     */
    interface OnInputSelectedListener {
        fun onInputSelected(item: AudioInputItem?)
    }

    /**
     * 适配器绑定器，负责：
     * 1. 创建适配器（AudioInputListAdapter 或 MenuSourceAdapter）
     * 2. 创建布局管理器（LinearLayoutManager 或 GridLayoutManager）
     * 3. 从旧的 RecyclerView 适配器中解绑 EventBus
     *
     *
     * 使用方式：
     * ```
     * AudioInputListAdapter.AdapterBinder.bindTo(
     *     fragment, deviceItem, recyclerView, menuList, listener
     * )
     * ```
     */
    companion object AdapterBinder {

        /**
         * 保存当前绑定的适配器引用，用于在切换适配器时解绑 EventBus
         */
        private var currentAdapter: RecyclerView.Adapter<*>? = null

        /** Watches the last bind's fragment and releases currentAdapter when that fragment is destroyed. */
        private var releaseObserver: DefaultLifecycleObserver? = null

        /**
         * 绑定适配器到 RecyclerView
         *
         * @param from           绑定的 Fragment
         * @param deviceItem     当前设备
         * @param recyclerView   目标 RecyclerView
         * @param list           菜单列表
         * @param sourceListener 源列表点击监听器
         */
        fun bindTo(
            from: Fragment,
            deviceItem: DeviceItem?,
            recyclerView: RecyclerView?,
            list: List<MenuSlidePLMItem>?,
            sourceListener: MenuSlideAdapter.OnDeviceSourceListener?
        ) {
            // A null RecyclerView makes the call a no-op: no adapter is created and the stored
            // current adapter is left as it was.
            if (recyclerView == null) return

            // 1. 创建并设置布局管理器
            val layoutManager = createLayoutManager(recyclerView.context, deviceItem)
            recyclerView.setLayoutManager(layoutManager)

            // 2. 创建并设置适配器
            val adapter = createAdapter(from, deviceItem, list, sourceListener)
            recyclerView.setAdapter(adapter)
        }

        /**
         * 创建布局管理器
         *
         */
        private fun createLayoutManager(context: Context, deviceItem: DeviceItem?): RecyclerView.LayoutManager {
            // Both the layout manager and the adapter use this test, so a vertical list always
            // gets AudioInputListAdapter and a four-column grid always gets MenuSourceAdapter.
            return if (AudioInputHelper.isSourceSupported(deviceItem)) {
                LinearLayoutManager(context)
            } else {
                GridLayoutManager(context, 4)
            }
        }

        /**
         * 创建适配器并解绑旧适配器的 EventBus
         *
         */
        private fun createAdapter(
            fragment: Fragment,
            deviceItem: DeviceItem?,
            list: List<MenuSlidePLMItem>?,
            sourceListener: MenuSlideAdapter.OnDeviceSourceListener?
        ): RecyclerView.Adapter<*> {
            // 1. 创建新适配器
            val newAdapter: RecyclerView.Adapter<*> = if (AudioInputHelper.isSourceSupported(deviceItem)) {
                if (sourceListener == null) {
                    AudioInputListAdapter(fragment, list)
                } else {
                    AudioInputListAdapter(fragment, list)
                }
            } else {
                // A grid click only forwards the plm type to sourceListener; with a null listener
                // the click has no effect.
                MenuSourceAdapter(fragment.requireContext()).apply {
                    setItems(list)
                    setOnMenuItemClickListener { plmType ->
                        sourceListener?.onSourceSelected(plmType)
                    }
                }
            }

            // 2. 解绑旧适配器的 EventBus
            val oldAdapter = currentAdapter as? AudioInputListAdapter
            // The old adapter must leave EventBus before its reference is overwritten, or it keeps
            // receiving EventModel events. The cast gives null for MenuSourceAdapter, which never
            // registered.
            oldAdapter?.unregisterEventBus()

            // 3. 更新当前适配器引用
            currentAdapter = newAdapter
            // Only one release observer is kept at a time: the previous one is removed before a
            // new one is added to this fragment's lifecycle.
            releaseObserver?.let { fragment.lifecycle.removeObserver(it) }
            releaseObserver = object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    // The identity check stops a destroyed fragment from unregistering or clearing
                    // an adapter that a later bindTo has already made current.
                    if (currentAdapter === newAdapter) {
                        (newAdapter as? AudioInputListAdapter)?.unregisterEventBus()
                        currentAdapter = null
                        releaseObserver = null
                    }
                }
            }.also { fragment.lifecycle.addObserver(it) }

            return newAdapter
        }

        /**
         * The lock length in milliseconds used by lockSelectionTemporarily: 5000 ms, i.e. five
         * seconds.
         */
        private const val MAX_DELAY_TIME = 5000L
    }

    private val fragment: Fragment = fromFragment
    private val powerControlDelegate: AbsPowerControlItemDelegate2? = powerDelegate
    private val selectionListener: OnInputSelectedListener? = listener
    /**
     * This flag chooses which application device is used, which icon and check mark are shown, and
     * the mode passed to ItemClickHandler.
     */
    private val isMenuContentLT: Boolean = fragment is FragMenuContentLT
    /**
     * The device is read once at construction, so later changes to the application's current or
     * selected device do not reach this adapter.
     */
    private val deviceItem: DeviceItem? =
        if (isMenuContentLT) WAApplication.sInstance.currentDevice else WAApplication.sInstance.selectedDevice

    /**
     * Renames the getter generated for the lazy property so it does not clash with the JVM
     * signature of getClickHandler(). The handler is only built on the first click.
     */
    @get:JvmName("lazyClickHandler")
    private val clickHandler: ItemClickHandler by lazy {
        ItemClickHandler(fragment, isMenuContentLT, deviceItem, selectionListener)
    }

    /**
     * isSelected compares this item by plm value, while setSelectedItem compares by identity.
     */
    private var selectedItem: AudioInputItem? = null

    // 为 true 时暂停同步选中状态
    private var selectionLocked: Boolean = false

    init {
        // Registration happens once per instance and has to be balanced by unregisterEventBus.
        // AdapterBinder does this when it replaces the adapter or when the fragment is destroyed.
        EventBus.getDefault().register(this)
        // This runs after the fields above are initialized, which setList and syncSelectedItem
        // rely on. unlockRunnable is initialized later but is only used after a click.
        setPlmList(list)
        if (isMenuContentLT) {
            AudioInputHelper.getRenameModelInternal(deviceItem, true)
        }
    }

    /**
     * Returns the index of the first item the model names as the recommended one for this device,
     * and writes the recommended name into that item. Example: with three items and a match at
     * index 1, only item 1 is renamed and 1 is returned. Null, empty or unmatched input gives -1.
     */
    private fun indexOfRecommendedItem(list: List<AudioInputItem>?, model: EventModel?): Int {
        if (model == null || list == null || CoreUtils.isNullOrEmptyObject(list)) {
            return -1
        }
        list.forEachIndexed { index, item ->
            if (model.isTheRecommendName(deviceItem, item.getPlmType())) {
                item.setRecommendName(model.recommendName)
                return index
            }
        }
        return -1
    }

    /**
     * The list returned here goes straight to setList, and onSuccess calls setList again with the
     * callback's list, so data can be replaced both at once and later. A failure leaves the
     * current data untouched.
     */
    private fun requestInputList(list: List<MenuSlidePLMItem>?): AudioInputItemList? {
        return AudioInputHelper.fetchAudioInputList(deviceItem, isMenuContentLT, list, object : ResultCallback<AudioInputItemList> {
            override fun onSuccess(menuList: AudioInputItemList) {
                setList(menuList)
            }

            override fun onFailure(failure: Throwable) {

            }
        })
    }

    private fun getClickHandler(): ItemClickHandler {
        return clickHandler
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun bindClickListeners(holder: BaseViewHolder, item: AudioInputItem) {
        val leftContainer = holder.getView<View>(R.id.leftContainer)
        // The order matters: mark the item selected (listener plus redraw), run the handler,
        // redraw, then lock for five seconds. The lock keeps events and list reloads from
        // overwriting the new choice before the device reports it.
        leftContainer.setOnClickListener { v ->
            setSelectedItem(item)
            getClickHandler().onItemClick(item)
            notifyDataSetChanged()
            lockSelectionTemporarily()
        }

        if (!isMenuContentLT && item.renamable()) {
            val renameView = holder.getView<View>(R.id.rename)
            // Opens the recommended-name page, passing the item and the device as serializable
            // extras.
            renameView.setOnClickListener { v ->
                AppFacade.newRequest("/fragment/audio/input/device/recommend/name")
                    .putSerializable("mMenuItem", item)
                    .putSerializable("mDeviceItem", deviceItem)
                    .navigate()
            }
        }
    }

    private fun bindItemViews(helper: BaseViewHolder, menuItem: AudioInputItem) {
        // With a recommended name, the title shows that name and the subtitle shows the original
        // name. Example: "Living" over "Line In". Without one, the title is "Line In" and the
        // subtitle is hidden.
        val hasRecommendName = CoreUtils.isNotEmptyObject(menuItem.getRecommendName())
        val selected = isSelected(menuItem)
        val checkColor = if (selected) menuItem.getCheckColor() else menuItem.getUnCheckColor()
        val isHideLeft = isLeftChooseHidden(menuItem, selected)
        val isHideRight = isRightChooseHidden(menuItem, selected)

        helper.setGone(com.galsaza.triangle.R.id.icon, !isMenuContentLT)
        if (isMenuContentLT) {
            helper.setImageResource(com.galsaza.triangle.R.id.icon, menuItem.getIcon())
        }

        helper.setText(R.id.menuTitle, if (hasRecommendName) menuItem.getRecommendName() else menuItem.getName())
        helper.setTextColor(R.id.menuTitle, checkColor)
        helper.getView<TextView>(R.id.menuTitle).setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)

        helper.setText(R.id.menuSubTitle, if (hasRecommendName) menuItem.getName() else "")
        helper.setGone(R.id.menuSubTitle, !hasRecommendName)

        // The rename button is hidden in menu-content mode or when the item does not show info.
        helper.setGone(R.id.rename, if (isMenuContentLT || !menuItem.isShowInfo()) true else false)

        // At most one check mark is visible: the left one outside menu-content mode, the right one
        // inside it. Either is shown only for the selected item and never for plm_index_usb.
        helper.setGone(R.id.leftChoose, isHideLeft)
        helper.setGone(R.id.rightChoose, isHideRight)
        // Only the visible mark is tinted with the checked color.
        if (!isHideLeft) {
            helper.getView<ImageView>(R.id.leftChoose).setColorFilter(checkColor)
        } else if (!isHideRight) {
            helper.getView<ImageView>(R.id.rightChoose).setColorFilter(checkColor)
        }
    }

    private fun isSelected(item: AudioInputItem): Boolean {
        // Matching by plm value keeps a freshly fetched item highlighted if it equals the current
        // selection. With no selection, nothing is selected.
        return selectedItem?.let { item.getPlmValue() == it.getPlmValue() } ?: false
    }

    private fun isLeftChooseHidden(item: AudioInputItem, selected: Boolean): Boolean {
        return if (isMenuContentLT) true else !selected || "plm_index_usb" == item.getPlmType()
    }

    private fun isRightChooseHidden(item: AudioInputItem, selected: Boolean): Boolean {
        return if (!isMenuContentLT) true else !selected || "plm_index_usb" == item.getPlmType()
    }

    // 暂时锁定选择状态，防止正在更改的设备状态被其他的异步任务覆盖
    private fun lockSelectionTemporarily() {
        selectionLocked = true
        val handler = ThreadUtils.getMainHandler()
        // 防止重复触发
        handler.removeCallbacks(unlockRunnable)
        // Removing the pending unlock first means repeated clicks restart the five-second window,
        // instead of an earlier unlock ending it early.
        handler.postDelayed(unlockRunnable, MAX_DELAY_TIME)
    }

    /**
     * Posted to the main handler, so selectionLocked is written on the same thread that
     * onEventModel reads it on.
     */
    private val unlockRunnable = Runnable {
        selectionLocked = false
    }

    fun unregisterEventBus() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread. The event is dropped while the lock is on or when it names
     * another device. Otherwise only the matched row is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventModel(model: EventModel) {
        if (selectionLocked) {
            // 如果选择状态被锁定，则不更新列表
            return
        }
        if (!model.isTheDevice(deviceItem)) {
            return
        }
        val index = indexOfRecommendedItem(data, model)
        if (index != -1) {
            notifyItemChanged(index)
        }
    }

    /**
     * Views and click listeners are rebound every time a row is bound, so each recycled holder
     * gets the current item.
     */
    override fun convert(vh: BaseViewHolder, menuItem: AudioInputItem) {
        bindItemViews(vh, menuItem)
        bindClickListeners(vh, menuItem)
    }

    /**
     * super.setList must replace data before syncSelectedItem reads it. The power delegate is
     * refreshed afterwards, and only when the delegate is present.
     */
    override fun setList(collection: Collection<AudioInputItem>?) {
        super.setList(collection)
        syncSelectedItem()
        if (needsPowerControl()) {
            powerControlDelegate?.refresh()
        }
    }

    /**
     * If no item matches the input count, the selection becomes null, and the listener is told so
     * if something was selected before. Nothing changes while the lock is on.
     */
    fun syncSelectedItem() {
        if (selectionLocked) return
        val inputCount: Int = AudioInputHelper.getInputCount(deviceItem)
        val selectedItem = data.firstOrNull { it.getPlmValue() == inputCount }
        setSelectedItem(selectedItem)
    }

    private fun setSelectedItem(item: AudioInputItem?) {
        // An item that is a different object but has the same plm value still counts as a change,
        // so it notifies the listener and redraws.
        if (selectedItem !== item) {
            selectedItem = item
            selectionListener?.onInputSelected(item)
            notifyDataSetChanged()
        }
    }

    fun setPlmList(list: List<MenuSlidePLMItem>?) {
        // Public, so the list can be reloaded. Each call fetches again and re-syncs the selection.
        val inputItemList = requestInputList(list)
        setList(inputItemList)
    }

    /**
     * On input-mode devices, power control is needed only when the list holds a PLM_HDMI item.
     * Otherwise it is needed unless the device's project matches isWiiMCIMODS; a null device
     * passes an empty project.
     */
    private fun needsPowerControl(): Boolean {
        val isINMode: Boolean = AudioSoundCardApi.isInputModeSupported(deviceItem)
        if (isINMode) {
            return data.any { "PLM_HDMI" == it.getPlmType() }
        } else {
            val project = deviceItem?.project ?: ""
            return !DeviceProperty.isWiiMCIMODS(project)
        }
    }
}
