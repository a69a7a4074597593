/*
 * Wraps a MenuSlideAdapter and, when FeatureFlags.presetSupported is on, puts one extra row at
 * position 0. That row holds a horizontal RecyclerView of presets backed by a PresetAdapter, and
 * every other position is shifted by presetCount and passed to the wrapped adapter.
 * fetchKeyMapping loads the queue items and hands them to refreshPresets, which trims the list and
 * pushes it to the inner adapter on the UI thread. browseQueue reads what the current device is
 * playing so the inner adapter can mark the matching preset. A preset click checks expiry and
 * login, then asks the device to play it.
 */
package com.galsaza.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.PresetDialog
import app.favorites2.PlayMusicListFactory
import app.lang.ThemeUtils
import app.settings.FeatureFlags
import app.settings.ThemeColors
import com.zentalia.ixbenix.common.utils.StringUtils2
import com.zentalia.ixbenix.common.utils.ToastUtils
import com.galsaza.action.DeviceSettingAction
import com.galsaza.app.WAApplication
import com.galsaza.service.QueuePlaybackHelper
import com.galsaza.triangle.R
import com.galsaza.utils.ResponseParser
import com.galsaza.view.pagesmsccontent.PresetSourceChecker
import logging.Logger
import player.host.MediaInfoHolder
import upnp.keymapping.KeyMappingItem
import graphics.GradientBuilder

/**
 * @ClassName BrowsePresetAdapter
 * @Description: 浏览Preset列表的适配器
 */
class BrowsePresetAdapter(
    private val activity: FragmentActivity,
    private val wrappedAdapter: MenuSlideAdapter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The trimmed list last passed to presetAdapter, rebuilt on each refreshPresets call.
     */
    private var presetList: List<KeyMappingItem>? = null
    private var listName: String? = null
    private var seeAllListener: SeeAllListener? = null
    /**
     * View type of the preset header row. onCreateViewHolder tests it before delegating, so the
     * wrapped adapter must never return 5 for its own rows.
     */
    private val presetViewType = 5
    /**
     * Either 1 or 0, reset in refreshPresets from the feature flag. It is the offset between this
     * adapter's positions and the wrapped adapter's positions.
     */
    private var presetCount = 1
    private var presetAdapter: PresetAdapter
    /**
     * -1 means no preset chosen yet. It is set on a preset click and used by browseQueue to redraw
     * that preset's title.
     */
    private var selectedIndex = -1
    private val queueName = "CurrentQueue"

    /**
     * Runs refreshPresets before any fetch, so presetCount follows the feature flag and the inner
     * adapter gets a list right away.
     */
    init {
        presetAdapter = PresetAdapter(MediaInfoHolder.appContext)
        refreshPresets(null)
    }

    /**
     * True only for the first row, and only while the header is enabled.
     */
    private fun isPresetPosition(position: Int): Boolean {
        return position == 0 && presetCount == 1
    }

    override fun getItemCount(): Int {
        // For example, 10 wrapped items with presets on gives 11 rows.
        return wrappedAdapter!!.itemCount + presetCount
    }

    /**
     * With the header on, position 3 maps to wrapped position 2 and its view type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isPresetPosition(position)) presetViewType else wrappedAdapter!!.getItemViewType(
            position - presetCount
        )
    }

    fun browseQueue(preL: PresetLoadListener?) {
        val currentDevice = WAApplication.sInstance.currentDevice ?: return
        if (null != currentDevice.devInfoExt) {
            // For Spotify, the playing name comes straight from the device's albumInfo.subid. No
            // queue query runs, and preL is not called on this path.
            if ("SPOTIFY".equals(
                    currentDevice.devInfoExt.dlnaPlayMedium,
                    ignoreCase = true
                ) || "SPOTIFY".equals(
                    currentDevice.devInfoExt.dlnaTrackSource,
                    ignoreCase = true
                )
            ) {
                val albumInfo = currentDevice.devInfoExt.albumInfo
                presetAdapter.setPlayingName(albumInfo.subid)
                presetAdapter.setCurrentSourceId("SPOTIFY")
                // Redraws both the preset chosen last in this adapter and the one PresetAdapter
                // marked active last, so the playing state moves from one to the other.
                if (selectedIndex != -1) presetAdapter.refreshTitleAt(selectedIndex)
                presetAdapter.refreshTitleAt(PresetAdapter.lastActivePosition)
                return
            }
        }
        // Other sources are resolved by asking the device for the context of the queue named
        // "CurrentQueue".
        QueuePlaybackHelper.queryQueueContext(
            currentDevice,
            this.queueName,
            object : QueuePlaybackHelper.QueueContextCallback {
                override fun onSuccess(cmd: String) {
                    if (!StringUtils2.isBlank(cmd)) {
                        val name = ResponseParser.parseResponse(cmd, "ListName")["ListName"]
                        // The list name is split on "_" and only the first part is kept. For
                        // example, "Jazz_3" gives "Jazz".
                        val result = name!!.split("_".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                        listName = result[0]
                        val str = ResponseParser.parseResponse(cmd, "Source")["Source"]
                        presetAdapter.setCurrentSourceId(str)
                        presetAdapter.setPlayingName(listName)
                        // The listener fires only after a non-blank reply has been applied to the
                        // adapter.
                        if (null != preL) preL.onLoaded(presetAdapter)
                    }
                }

                override fun onFailure(t: Throwable) {
                    // On failure the error is only logged. preL is not called and the adapter
                    // keeps its old playing state.
                    t.printStackTrace()
                    Logger.e("MUZO-UI", "queueName browseQueue onFailed  " + queueName + ", e: " + t.message)
                }
            })
    }

    fun fetchKeyMapping() {
        Logger.e("ZentaliaPRESET", "Browse preset loading")
        QueuePlaybackHelper.queryCurrentQueueItems(object : QueuePlaybackHelper.QueueItemsCallback {
            override fun onSuccess(list: List<KeyMappingItem>?) {
                Logger.e("ZentaliaPRESET", "Browse preset getKeyMapping success")
                // The fetched list goes through the same trimming path as the initial load.
                refreshPresets(list)
            }

            override fun onFailure(e: Throwable?) {
                Logger.e("ZentaliaPRESET", "Browse preset getKeyMapping fail e:$e")
                // A failed fetch refreshes with null instead of keeping the old list.
                refreshPresets(null)
            }
        })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (isPresetPosition(position) && holder is PresetViewHolder) {
            val layout = holder.layout
            if (layout != null) {
                // Draws the header background as white at 4% alpha over the themed drawable.
                layout.setBackground(
                    ThemeUtils.getDrawableWithAlpha(
                        "browse_device_source_bg",
                        ThemeUtils.withAlpha(0.04f, ThemeColors.whitePlain)
                    )
                )
            }

            val titleView = holder.titleView
            if (titleView != null) {
                titleView.setTextColor(ThemeColors.whitePlain)
                var text: String =
                    ThemeUtils.getLocalizedText("content_Preset")
                // Uses the "NewPreset_Presets" text when that key exists, otherwise falls back to
                // "content_Preset".
                if (ThemeUtils.hasString("NewPreset_Presets")) {
                    text = ThemeUtils.getLocalizedText("NewPreset_Presets")
                }

                titleView.setText(text)
            }

            val seeAllView = holder.seeAllView
            if (seeAllView != null) {
                // Builds the See All background from the width_1 and width_12 dimensions and white
                // at 30% alpha.
                val drawable = GradientBuilder().build(
                    WAApplication.sResources.getDimension(R.dimen.width_1)
                        .toInt(),
                    ThemeUtils.withAlpha(0.3f, ThemeColors.whitePlain),
                    WAApplication.sResources
                        .getDimension(R.dimen.width_12).toInt(),
                    false,
                    -0x1,
                    255
                )
                seeAllView.setTextColor(ThemeColors.whitePlain)
                seeAllView.setText(ThemeUtils.getLocalizedText("search_See_All"))
                seeAllView.setBackground(drawable)
                seeAllView.setVisibility(View.VISIBLE)
                // The listener is read at click time, so a listener set after binding still works.
                seeAllView.setOnClickListener(View.OnClickListener { v: View? ->
                    if (null != seeAllListener) {
                        seeAllListener!!.onClick()
                    }
                })
            }

            presetAdapter.setUseSubDevice(true)

            val recyclerView = holder.recyclerView
            if (recyclerView != null) recyclerView.setAdapter(presetAdapter)
            // The click handler is set again on every bind of the header row.
            presetAdapter.setItemClickListener { pos, item ->
                val dname = item.name
                // An empty slot, with a blank name and no picture URL, is ignored.
                if (dname
                        .trim().isEmpty() && (item.picUrl == null || item.picUrl
                        .trim().isEmpty())
                ) {
                    return@setItemClickListener
                }
                val currentDevice = WAApplication.sInstance.currentDevice ?: return@setItemClickListener
                // The device counts presets from 1, so list index 0 plays preset 1.
                val position1 = pos + 1
                val source = item.source
                // Expiry is checked before login. Each failed check shows a toast and stops the
                // click. The expiry message puts the source's display name into both placeholders.
                if (PresetSourceChecker.isPresetExpired(currentDevice, source)) {
                    val msg = String.format(
                        (ThemeUtils
                            .getLocalizedText("NewPreset_Your____preset_is_expired_after_the____upgrade__Please_preset_it_again__")),
                        PlayMusicListFactory.getSourceDisplayName(source),
                        PlayMusicListFactory.getSourceDisplayName(source)
                    )
                    ToastUtils.show(msg)
                    return@setItemClickListener
                } else if (!PresetSourceChecker.isLoggedIn(source)) {
                    val msg = String.format(
                        ThemeUtils
                            .getLocalizedText("NewPreset_Your____account_has_been_logged_out_on_your_device_"), PlayMusicListFactory.getSourceDisplayName(source)
                    )
                    ToastUtils.show(msg)
                    return@setItemClickListener
                }
                DeviceSettingAction.playPreset(currentDevice, position1, source)
                // The active position is saved before lastActivePosition moves to this click, so
                // browseQueue can redraw both titles.
                selectedIndex = PresetAdapter.activePosition
                PresetAdapter.lastActivePosition = pos
            }
        } else wrappedAdapter?.onBindViewHolder(holder as MenuSlideAdapter.MenuSlideViewHolder, position - presetCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == presetViewType) {
            return PresetViewHolder(
                LayoutInflater.from(activity)
                    .inflate(R.layout.item_browse_preset_list, parent, false)
            )
        }
        // Any view type other than presetViewType is built by the wrapped adapter.
        return wrappedAdapter!!.onCreateViewHolder(parent, viewType)
    }

    fun setSeeAllListener(listener: SeeAllListener?) {
        seeAllListener = listener
    }

    /**
     * The limit is the device's preset_key, capped at FeatureFlags.sampleRate, and it defaults to
     * 11 when there is no device status. For example, preset_key 12 with a cap of 10 gives 10.
     */
    private fun refreshPresets(keys: List<KeyMappingItem>?) {
        presetCount = if (FeatureFlags.presetSupported) 1 else 0
        val currentDevice = WAApplication.sInstance.currentDevice
        val devStatus = currentDevice?.devStatus
        val presetKey = if (devStatus != null) devStatus.preset_key else 11
        val maxPresets = FeatureFlags.sampleRate
        presetList = PresetDialog.limitPresets(
            keys, if (presetKey > maxPresets) maxPresets else presetKey
        )

        Logger.e("ZentaliaPRESET", "Browse preset load")
        // Posted to the UI thread because this runs from network callbacks as well as from init.
        activity?.runOnUiThread {
            presetAdapter.setPresets(this.presetList)
            presetAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Notified when the header's See All button is tapped.
     */
    interface SeeAllListener {
        fun onClick()
    }

    /**
     * Receives the inner adapter after browseQueue has applied a queue reply.
     */
    interface PresetLoadListener {
        fun onLoaded(adapter: PresetAdapter?)
    }

    /**
     * Holds the header row's views. Each one is nullable and checked before use in
     * onBindViewHolder.
     */
    class PresetViewHolder : RecyclerView.ViewHolder {
        val recyclerView: RecyclerView?
        val layout: LinearLayout?
        val titleView: TextView?
        val seeAllView: TextView?

        constructor(itemView: View) : super(itemView) {
            recyclerView =
                itemView.findViewById<RecyclerView?>(R.id.rv_preset)
            layout = itemView.findViewById<LinearLayout?>(R.id.rl_preset)
            titleView = itemView.findViewById<TextView?>(R.id.vtitle)
            seeAllView = itemView.findViewById<TextView?>(R.id.tv_seeall)
            val linearLayoutManager = LinearLayoutManager(
                MediaInfoHolder.appContext
            )
            // The horizontal layout manager is attached once, when the holder is created, not on
            // each bind.
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL)
            if (null != recyclerView) recyclerView.setLayoutManager(linearLayoutManager)
        }
    }
}
