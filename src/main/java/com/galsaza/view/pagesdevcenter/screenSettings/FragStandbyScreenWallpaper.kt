/*
 * Shows the standby wallpaper choices for the speaker's screen and lets the user apply one.
 * onCreateView inflates the layout once. initView finds the speaker by uuid and sets up the list,
 * and updateTheme colours the header. Each row compares its value with uiConfig's
 * behavior.standby_wallpaper to decide whether it shows the check mark or the Apply button. Apply
 * writes the new value into uiConfig, and refreshUi then saves all the settings and redraws the
 * rows. uiConfig must already be filled by the base's fetchUiConfig or by setUiConfigInfo; without
 * it no row is checked and Apply does nothing.
 */
package com.galsaza.view.pagesdevcenter.screenSettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lang.ThemeUtils
import app.settings.ThemeColors
import com.galsaza.service.SlaveListDeviceManager
import com.galsaza.service.UpnpDeviceManager
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.FragmentNavigator

/**
 * The wallpaper the speaker's screen shows in standby: each choice with its preview, the one in
 * use checked; Apply stores it in the screen settings (behavior.standby_wallpaper) and saves them.
 */
class FragStandbyScreenWallpaper : FragScreenSettingsBase() {

    private var recyclerView: RecyclerView? = null
    private var deviceId: String = ""

    /** The wallpapers: preview drawable and the value the speaker knows it by. */
    private val wallpapers = listOf("bg_standby_wallpaper1" to 0, "bg_standby_wallpaper2" to 1, "bg_standby_wallpaper3" to 2)

    fun setDeviceId(uuid: String?) {
        // A null uuid becomes "", so initView's lookups always get a string.
        this.deviceId = uuid ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated only once, so coming back to the page keeps the same view; assigning
        // contentView also sets the base's cview.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.frag_default_play_screen, null)
        }
        // initView must find titleView and backButton before bindSlots attaches the back listener
        // and updateTheme tints them.
        initView()
        bindSlots()
        initUtils()
        updateTheme()
        return contentView
    }

    override fun initView() {
        super.initView()
        // The UPnP manager is asked only for a non-empty id. If it finds nothing, or the id is
        // empty and no device was set before, the slave list is tried with the same id, and device
        // may still end up null.
        if (deviceId.isNotEmpty()) {
            device = UpnpDeviceManager.getInstance().findByUuid(deviceId)
        }
        if (device == null) {
            device = SlaveListDeviceManager.getInstance().getDeviceByUuid(deviceId)
        }
        titleView?.text = ThemeUtils.getLocalizedText("NewDeviceList_Standby_Screen_Wallpaper")
        recyclerView = contentView?.findViewById(R.id.rv_default_play_screen)
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        // The adapter reads uiConfig each time it binds, so no row is checked until the settings
        // are present.
        recyclerView?.adapter = WallpaperAdapter()
    }

    override fun bindSlots() {
        backButton?.setOnClickListener { FragmentNavigator.popBack(activity) }
    }

    override fun syncSwitchStates() {
        // The whole list is rebound because both the check mark and the Apply button of every row
        // depend on the current value.
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    private fun apply(value: Int) {
        // With no settings loaded or no behavior object, the tap is ignored and nothing is sent.
        val behavior = uiConfig?.behavior ?: return
        behavior.standby_wallpaper = value
        // The value changes locally before the speaker answers; refreshUi sends the entire
        // uiConfig, and a failed save is only logged by the base.
        refreshUi()
    }

    private inner class WallpaperAdapter : RecyclerView.Adapter<WallpaperHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallpaperHolder =
            WallpaperHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_standby_screen_wallpaper, parent, false))

        override fun getItemCount(): Int = wallpapers.size

        override fun onBindViewHolder(holder: WallpaperHolder, position: Int) {
            // Each pair is the preview drawable name and the wallpaper value. For example,
            // position 1 gives "bg_standby_wallpaper2" and value 1, and its title ends in " 2".
            val (image, value) = wallpapers[position]
            holder.image.setImageDrawable(ThemeUtils.getDrawable(image))
            holder.title.text = ThemeUtils.getLocalizedText("NewDeviceList_Standby_Screen_Wallpaper") + " " + (position + 1)
            holder.title.setTextColor(ThemeColors.whitePlain)
            holder.desc.text = ""
            // A stored value outside 0..2, or no settings at all, leaves every row unchecked with
            // Apply visible.
            val inUse = uiConfig?.behavior?.standby_wallpaper == value
            holder.checked.visibility = if (inUse) View.VISIBLE else View.GONE
            holder.apply.visibility = if (inUse) View.GONE else View.VISIBLE
            // The listener is set again on each bind because holders are reused for other
            // positions.
            holder.apply.setOnClickListener { apply(value) }
        }
    }

    private class WallpaperHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Because of !!, the item layout must contain all five views, or creating a holder throws.
         */
        val image: ImageView = view.findViewById<ImageView>(R.id.iv_wallpaper)!!
        val title: TextView = view.findViewById<TextView>(R.id.tv_wallpaper_title)!!
        val desc: TextView = view.findViewById<TextView>(R.id.tv_wallpaper_desc)!!
        val checked: View = view.findViewById<View>(R.id.rl_wallpaper_checked)!!
        val apply: View = view.findViewById<View>(R.id.btn_wallpaper_apply)!!
    }
}
