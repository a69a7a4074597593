/*
 * Final page of the cast flow, listing four resource links that each open a configured URL outside
 * the app. buildItems fills `items`, initView gives them to a new ExploreAudioAdapter, and
 * bindSlots then attaches the item click listener to that adapter, so initView must run before
 * bindSlots. Done, the header back button and the back key all call closePage, which finishes the
 * host activity (after starting AlexaActivity in the setup flow when allowed) instead of returning
 * to the previous page.
 */
package com.galsaza.view.pagesmsccontent.chromecast

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import adapt.AdaptRootHost
import com.galsaza.app.WAApplication
import com.galsaza.triangle.R
import com.galsaza.utils.ConfigManager
import app.lang.ThemeUtils
import app.settings.ThemeColors

class FragChromecastExploreAudio : FragChromecastBase(), AdaptRootHost {

    private var header: View? = null
    private var backButton: Button? = null
    private var label: TextView? = null
    private var logoView: ImageView? = null
    private var titleLabel: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var doneButton: Button? = null

    /**
     * Null when initView ran without an activity; the list then shows nothing and no item click
     * listener is attached.
     */
    private var adapter: ExploreAudioAdapter? = null
    private var items: ArrayList<ExploreAudioItem>? = ArrayList()

    /**
     * Empty URLs and a missing activity are ignored, and any exception from startActivity, such as
     * no app handling the intent, is caught and printed so the tap cannot crash the page.
     */
    private fun openUrl(url: String?) {
        if (TextUtils.isEmpty(url)) return
        try {
            if (getActivity() != null) {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(url)
                startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears first so a repeated call does not duplicate rows. The four entries are added in fixed
     * order, which sets their positions. All four share one icon, and each link comes from its own
     * ConfigManager key; a key with no value gives a link that openUrl ignores.
     */
    private fun buildItems() {
        if (items == null) items = ArrayList<ExploreAudioItem>()
        items?.clear()
        run {
            val item = ExploreAudioItem()
            item.title = ThemeUtils.getLocalizedText(
                    "NewDeviceList_Chromecast_Audio_Features")
            item.icon_more = "icon_chromecast_explore_audio_link"
            item.link = ConfigManager.getInstance().getString("chromecast_audio_features_url")
            items?.add(item)
        }
        run {
            val item = ExploreAudioItem()
            item.title = ThemeUtils.getLocalizedText(
                    "NewDeviceList_Supported_Audio_Apps")
            item.icon_more = "icon_chromecast_explore_audio_link"
            item.link = ConfigManager.getInstance().getString("chromecast_supported_audio_apps_url")
            items?.add(item)
        }
        run {
            val item = ExploreAudioItem()
            item.title = ThemeUtils.getLocalizedText(
                    "NewDeviceList_Chromecast_Audio_Tutorials")
            item.icon_more = "icon_chromecast_explore_audio_link"
            item.link = ConfigManager.getInstance().getString("chromecast_audio_tutorials_url")
            items?.add(item)
        }
        run {
            val item = ExploreAudioItem()
            item.title = ThemeUtils.getLocalizedText(
                    "NewDeviceList_Chromecast_Audio_Help_Center")
            item.icon_more = "icon_chromecast_explore_audio_link"
            item.link = ConfigManager.getInstance().getString("chromecast_audio_help_center_url")
            items?.add(item)
        }
    }

    override fun initView() {
        super.initView()
        header = cview?.findViewById(R.id.vheader)
        backButton = cview?.findViewById(R.id.vback)
        logoView = cview?.findViewById(R.id.iv_logo)
        titleLabel = cview?.findViewById(R.id.tv_label_1)
        label = cview?.findViewById(R.id.tv_label)
        recyclerView = cview?.findViewById(R.id.recycle_view)
        doneButton = cview?.findViewById(R.id.btn_done)

        // Explore Chromecast Audio
        label?.let { tv ->
            tv.text = ThemeUtils.getLocalizedText(
                    "NewDeviceList_Explore_Chromecast_Audio")
            tv.setTextColor(ThemeColors.whitePlain)
        }

        // Chromecast logo
        logoView?.setImageDrawable(ThemeUtils.getMipmapDrawable(
                "icon_chromecast_built_in_logo"))

        // Title
        titleLabel?.let { tv ->
            tv.text = ThemeUtils.getLocalizedText(
                    "NewDeviceList_Explore_a_world_of_possibilities_with_Chromecast_Audio__Dive_into_our_curated_resources_below")
            tv.setTextColor(ThemeColors.whitePlain)
        }

        // Recycler view
        buildItems()
        // The adapter needs an activity, so it is created only while the fragment is attached.
        adapter = getActivity()?.let { ExploreAudioAdapter(it) }
        adapter?.setItems(items)
        recyclerView?.adapter = adapter
        adapter?.notifyDataSetChanged()
    }

    /**
     * The list tint, at 4% alpha over whitePlain, applies only when the layout gives the
     * RecyclerView a background.
     */
    override fun initUtils() {
        super.initUtils()

        applyTheme(header)

        // Tint the list background if it has one
        recyclerView?.let { rv ->
            if (rv.background != null) {
                rv.background?.setTint(
                        ThemeUtils.withAlpha(0.04f, ThemeColors.whitePlain))
            }
        }

        // Done button: accent CTA
        doneButton?.let { btn ->
            val bgDrawable = ThemeUtils.mutateDrawable(
                    WAApplication.sInstance.resources.getDrawable(
                            R.drawable.btn_background))
            btn.background = ThemeUtils.tintDrawable(bgDrawable,
                    ThemeUtils.createPressedColorList(
                            ThemeColors.accentSecondary,
                            ThemeColors.greenMuted))
            btn.setTextColor(ThemeColors.whiteDivider)
        }
    }

    override fun bindSlots() {
        super.bindSlots()

        // Depends on the adapter created in initView; if bindSlots ran first this call would hit
        // null and rows would not respond.
        adapter?.setOnItemClickListener(object : ExploreAudioAdapter.OnItemClickListener {
            override fun onItemClick(item: ExploreAudioItem?, position: Int) {
                openUrl(item?.link)
            }
        })

        doneButton?.setOnClickListener {
            onBackKeyDown()
        }

        backButton?.setOnClickListener {
            onBackKeyDown()
        }
    }

    /**
     * Always ends the whole activity through closePage rather than popping back to the previous
     * page.
     */
    override fun onBackKeyDown() {
        super.onBackKeyDown()
        closePage()
    }

    override fun getAdaptRootView(): View? {
        return cview?.findViewById(R.id.contentContainer)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // A single layout serves all screen sizes. The call order matters because initView creates
        // the adapter that bindSlots attaches its listener to.
        cview = inflater.inflate(R.layout.frag_chromecast_explore_audio, null)
        initView()
        bindSlots()
        initUtils()
        return cview
    }
}
