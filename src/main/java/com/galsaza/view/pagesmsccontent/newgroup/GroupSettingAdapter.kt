/*
 * Binds a list of ContentSettingItem rows into a RecyclerView, each showing a title, icon,
 * sub-description and trailing image on a background chosen by the row's strBGName. For OPTION_1
 * rows, the state of the row's device decides the title color, whether the sub-description shows,
 * and whether the trailing image is a repair icon or a channel icon; findDevice looks that device
 * up. Callers supply rows with setItems and a handler with setOnItemClickListener, and taps on a
 * row body reach that handler.
 */
package com.galsaza.view.pagesmsccontent.newgroup

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.service.SlaveListDeviceManager
import com.galsaza.service.UpnpDeviceManager
import com.galsaza.service.errordevice.ErrorDeviceManager
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.menu_settings.ContentSettingItem
import com.galsaza.view.pagesmsccontent.menu_settings.SETTING_ITEM_TYPE
import app.settings.ThemeColors
import app.lang.ThemeUtils

class GroupSettingAdapter(private val context: Context) : RecyclerView.Adapter<GroupSettingAdapter.GroupViewHolder>() {
    /**
     * Kept by reference and may be null, in which case getItemCount reports 0 and no rows are
     * bound.
     */
    private var items: ArrayList<ContentSettingItem>? = null
    private var listener: ItemClickListener? = null

    init {
        items = ArrayList()
    }

    /**
     * Replaces the list reference without copying it and sends no change notification from here.
     */
    fun setItems(items: ArrayList<ContentSettingItem>?) {
        this.items = items
    }

    fun setOnItemClickListener(listener: ItemClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val rootView = LayoutInflater.from(context).inflate(R.layout.item_persistent_group_setting, null)
        return GroupViewHolder(rootView)
    }

    /**
     * Searches the UPnP device list, then the slave list, then the error-device list, and returns
     * the first match, or null when none knows the uuid.
     */
    fun findDevice(uuid: String?): DeviceItem? {
        var deviceItem = UpnpDeviceManager.getInstance().findByUuid(uuid)
        if (deviceItem == null) {
            deviceItem = SlaveListDeviceManager.getInstance().getDeviceByUuid(uuid)
        }
        if (deviceItem == null) {
            deviceItem = ErrorDeviceManager.getInstance().getDevice(uuid)
        }
        return deviceItem
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val item = items?.get(position)
        holder.getTitleView()?.let { v ->
            v.text = item?.title
            // OPTION_1 titles are gray when the device is offline or not found and plain white
            // when it is online; OPTION_2 uses the tertiary accent; other types leave the text
            // color unchanged.
            if (item?.item_type === SETTING_ITEM_TYPE.OPTION_1) {
                val device = findDevice(item.uuid)
                device?.let {
                    if (it.bOfflineDevice) {
                        v.setTextColor(ThemeColors.grayLabel)
                    } else {
                        v.setTextColor(ThemeColors.whitePlain)
                    }
                } ?: v.setTextColor(ThemeColors.grayLabel)
            } else if (item?.item_type === SETTING_ITEM_TYPE.OPTION_2) {
                v.setTextColor(ThemeColors.accentTertiary)
            }
        }
        holder.getIconView()?.let {
            // A drawable of that name is preferred over a mipmap; when neither exists, the view
            // keeps its current image.
            if (ThemeUtils.hasDrawable(item?.icon_name)) {
                it.setImageDrawable(ThemeUtils.getDrawable(item?.icon_name))
            } else if (ThemeUtils.hasMipmap(item?.icon_name)) {
                it.setImageDrawable(ThemeUtils.getMipmapDrawable(item?.icon_name))
            }
        }
        holder.getSubView()?.let {
            it.text = item?.sub_desc
            it.setTextColor(ThemeColors.grayLabel)
            // Shown only for OPTION_1 rows whose device is missing or offline; every other row
            // hides it.
            it.visibility = if (item?.item_type === SETTING_ITEM_TYPE.OPTION_1) {
                val device = findDevice(item.uuid)
                if (device == null || device.bOfflineDevice) View.VISIBLE else View.GONE
            } else {
                View.GONE
            }
        }
        holder.getMoreView()?.let {
            // A missing or offline device gets the white-tinted repair icon; an online one gets a
            // channel image for dlnaChannel 0, 1 or 2, so channel 2 selects ic_sortview_channel2.
            if (item?.item_type === SETTING_ITEM_TYPE.OPTION_1) {
                val device = findDevice(item.uuid)
                device?.let { deviceItem ->
                    if (deviceItem.bOfflineDevice) {
                        it.setImageDrawable(ThemeUtils.getTintedDrawable("icon_device_repair", ThemeColors.whitePlain))
                    } else {
                        var imageName = ""
                        val channel = deviceItem.devInfoExt.dlnaChannel
                        when (channel) {
                            0 ->  imageName = "ic_sortview_channel0"
                            1 ->  imageName = "ic_sortview_channel1"
                            2 ->  imageName = "ic_sortview_channel2"
                        }
                        // Any other channel leaves imageName empty, and the previous image stays.
                        if (!TextUtils.isEmpty(imageName)) {
                            it.setImageDrawable(ThemeUtils.getDrawable(imageName))
                        }
                    }
                } ?: it.setImageDrawable(ThemeUtils.getTintedDrawable("icon_device_repair", ThemeColors.whitePlain))
            } else if (item?.item_type === SETTING_ITEM_TYPE.OPTION_2) {
                it.setImageDrawable(null)
            }
        }
        holder.getBodyLayout()?.let { layout ->
            var bg: GradientDrawable? = null

            // "-1" gives a top-rounded background, "0" a square one and "1" a bottom-rounded one,
            // so rows tagged -1, 0, 0, 1 form one card with a divider under all rows but the last.
            // Any other value sets no background and no divider.
            if (TextUtils.equals(item?.strBGName, "-1"))// 顶部背景
            {
                holder.getDivider()?.visibility = View.VISIBLE
                bg = topRoundBackground()
            } else if (TextUtils.equals(item?.strBGName, "0"))// 中间背景
            {
                holder.getDivider()?.visibility = View.VISIBLE
                bg = flatBackground()
            } else if (TextUtils.equals(item?.strBGName, "1"))// 底部背景
            {
                holder.getDivider()?.visibility = View.GONE
                bg = bottomRoundBackground()
            } else {
                holder.getDivider()?.visibility = View.GONE
            }
            layout.background = bg

            // The listener gets the item and position captured at bind time.
            layout.setOnClickListener {
                listener?.onItemClick(item, position)
            }
        }
    }

    /**
     * All three backgrounds share a white fill at 4% alpha and differ only in cornerRadii.
     */
    private fun flatBackground(): GradientDrawable? {
        val roundRect = GradientDrawable()
        roundRect.shape = GradientDrawable.RECTANGLE
        roundRect.setColor(ThemeUtils.withAlpha(0.04f, ThemeColors.whitePlain))
        roundRect.cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
        return roundRect
    }

    private fun bottomRoundBackground(): GradientDrawable? {
        val roundRect = GradientDrawable()
        roundRect.shape = GradientDrawable.RECTANGLE
        roundRect.setColor(ThemeUtils.withAlpha(0.04f, ThemeColors.whitePlain))
        val width10 = WAApplication.sResources.getDimension(R.dimen.width_10)
        // cornerRadii holds x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the bottom two corners get the width_10 radius, read in pixels.
        roundRect.cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, width10, width10, width10, width10)
        return roundRect
    }

    private fun topRoundBackground(): GradientDrawable? {
        val roundRect = GradientDrawable()
        roundRect.shape = GradientDrawable.RECTANGLE
        roundRect.setColor(ThemeUtils.withAlpha(0.04f, ThemeColors.whitePlain))
        val width10 = WAApplication.sResources.getDimension(R.dimen.width_10)
        // Only the first two pairs are set, so only the top-left and top-right corners are
        // rounded.
        roundRect.cornerRadii = floatArrayOf(width10, width10, width10, width10, 0f, 0f, 0f, 0f)
        return roundRect
    }

    /**
     * Finds the six child views once, when the holder is created. Each may be null if the layout
     * lacks that id, which is why every getter is nullable.
     */
    class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val bodyLayout: RelativeLayout?
        private val iconView: ImageView?
        private val titleView: TextView?
        private val subView: TextView?
        private val divider: View?
        private val moreView: ImageView?

        fun getBodyLayout(): RelativeLayout? {
            return bodyLayout
        }

        fun getIconView(): ImageView? {
            return iconView
        }

        fun getMoreView(): ImageView? {
            return moreView
        }

        fun getSubView(): TextView? {
            return subView
        }

        fun getTitleView(): TextView? {
            return titleView
        }

        fun getDivider(): View? {
            return divider
        }

        init {
            bodyLayout = itemView.findViewById(R.id.body_layout)
            iconView = itemView.findViewById(R.id.iv_icon)
            titleView = itemView.findViewById(R.id.tv_title)
            subView = itemView.findViewById(R.id.tv_sub)
            divider = itemView.findViewById(R.id.vline)
            moreView = itemView.findViewById(R.id.iv_more)
        }
    }

    /**
     * Receives the bound item, possibly null, and its position.
     */
    interface ItemClickListener {
        fun onItemClick(item: ContentSettingItem?, position: Int)
    }
}
