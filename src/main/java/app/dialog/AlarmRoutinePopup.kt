/*
 * Shows a full-width bottom popup for picking an alarm or a bedtime routine for the current
 * device. Its header shows cover art, the track title, and a subtitle built from album, artist and
 * a quality label. The constructor inflates the layout and fills views in initViews, then wires
 * clicks, sizes the window and applies colors. Binding must follow initViews because it sets
 * listeners on the adapter and button that initViews creates. An item click dismisses the popup
 * and, when a current device exists, opens ContainerActivity with a screen tag and the play-more
 * queue.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.settings.FeatureFlags
import app.settings.ThemeColors
import app.lang.ThemeUtils
import com.galsaza.adapter.alarmLight.DlgChosseAdapter
import com.galsaza.app.WAApplication
import com.galsaza.model.AlbumInfo
import com.galsaza.model.DeviceInfoExt
import com.galsaza.model.alarmlight.DlgChooseitem
import com.galsaza.triangle.R
import com.galsaza.utils.UserPhoneInfo
import com.galsaza.view.pagesmsccenter.AllPlayViewFragment
import com.galsaza.view.pagesmsccenter.BasePlayView
import com.galsaza.view.pagesmsccontent.ContainerActivity
import playmore.PlayMoreHelper
import source.MediaSourceClassifier

class AlarmRoutinePopup(context: Context) : PopupWindow() {

    /**
     * Used to build intents and cast to Activity after each start, so item clicks need this popup
     * to be built with an Activity context.
     */
    private val context: Context

    /**
     * Inflated once in init before initViews runs, so the !! lookups there find it set.
     */
    private var contentView: View?

    private var cancelButton: TextView? = null

    private var adapter: DlgChosseAdapter? = null

    private var itemList: RecyclerView? = null

    private var bottomLayout: LinearLayout? = null

    private var backgroundImage: ImageView? = null

    private var splitLine: View? = null

    private var chooseSplitLine: View? = null

    private var topIcon: ImageView? = null

    private var titleText: TextView? = null

    private var subtitleText: TextView? = null

    private var chooseTitleText: TextView? = null

    init {
        this.context = context
        contentView = LayoutInflater.from(context).inflate(R.layout.dlg_alarm_routine_choose, null)
        this.setContentView(contentView)
        initViews()
        bindListeners()
        this.width = WindowManager.LayoutParams.MATCH_PARENT
        this.height = WindowManager.LayoutParams.WRAP_CONTENT
        this.isOutsideTouchable = false
        this.isFocusable = true
        this.animationStyle = R.style.dlg_favorite_anim_style
        applyTheme()
    }

    private fun bindListeners() {
        // Each branch dismisses before checking the device, so with no current device the popup
        // closes and nothing opens. Types other than "Alarm" and "BedtimeRoutine" match no branch
        // and leave the popup open.
        adapter?.setOnItemClickListener { _, _, i ->
            when ((adapter!!.getItem(i) as DlgChooseitem).type) {
                "Alarm" ->  {
                    dismiss()
                    if (WAApplication.sInstance.currentDevice == null) {
                        return@setOnItemClickListener
                    }
                    // The play-more queue as it stands at click time travels under
                    // "CurrentQueueInfo", and "FRAGMENT_TAG" carries the screen key for
                    // ContainerActivity.
                    val info = PlayMoreHelper.getInstance().playMoreQueue
                    val intent =  Intent(context, ContainerActivity::class.java)
                    intent.putExtra("FRAGMENT_TAG", "LIGHT_ALARM_LIST")
                    intent.putExtra("CurrentQueueInfo", info)
                    context.startActivity(intent)
                    (context as Activity).overridePendingTransition(R.anim.dlg_bottom_in, 0)
                }
                "BedtimeRoutine" ->  {
                    // Same flow as the alarm branch with the "ROUTINE_ACTIONS" key; building the
                    // intent before reading the queue does not change the extras.
                    dismiss()
                    if (WAApplication.sInstance.currentDevice == null) {
                        return@setOnItemClickListener
                    }
                    val intent =  Intent(context, ContainerActivity::class.java)
                    val info = PlayMoreHelper.getInstance().playMoreQueue
                    intent.putExtra("FRAGMENT_TAG", "ROUTINE_ACTIONS")
                    intent.putExtra("CurrentQueueInfo", info)
                    context.startActivity(intent)
                    (context as Activity).overridePendingTransition(R.anim.dlg_bottom_in, 0)
                }
            }
        }
        cancelButton?.setOnClickListener {
            onCancelClick()
        }
    }

    private fun  onCancelClick() {
        dismiss()
    }

    /**
     * Must run before bindListeners and applyTheme, which only act on the adapter and views
     * assigned here. It ends with refreshContent, so the header reflects the device at
     * construction time.
     */
    private fun initViews() {
        cancelButton = contentView!!.findViewById(R.id.btn_cancel)
        adapter = DlgChosseAdapter()
        itemList = contentView!!.findViewById(R.id.vlist)
        bottomLayout = contentView!!.findViewById(R.id.vbottom)
        backgroundImage = contentView!!.findViewById(R.id.iv_background_pop)
        splitLine = contentView!!.findViewById(R.id.vspilt)
        topIcon = contentView?.findViewById(R.id.iv_top_icon)
        titleText = contentView?.findViewById(R.id.tv_title)
        subtitleText = contentView?.findViewById(R.id.tv_sub_title)
        chooseTitleText = contentView?.findViewById(R.id.tv_choose_title)
        chooseSplitLine = contentView?.findViewById(R.id.v_choose_spilt)
        val mLayoutManager = LinearLayoutManager(this.context)
        itemList?.layoutManager = mLayoutManager
        itemList?.adapter = adapter
        cancelButton?.text = ThemeUtils.getLocalizedText("setting_Cancel")
        chooseTitleText?.text = ThemeUtils.getLocalizedText("Use_as_a_source")
        refreshContent()
    }

    /**
     * Adds a quality label only when the track source contains "Veltabex", matched case-sensitively.
     * Any other source gives "". Quality 0 is read as 1. Values 1 to 4 map to labels, for example
     * 3 gives ", Hi-RES / 96.0 kHz". Any other value gives "". This never returns null.
     */
    fun getQualitySuffix(deviceInfoExt: DeviceInfoExt): String? {
        val deviceSource = deviceInfoExt.dlnaTrackSource
        var suffix = ""

        if (deviceSource.contains("Veltabex")) {
            var quality = (deviceInfoExt.albumInfo as AlbumInfo).quality
            quality = if (quality == 0) 1 else quality
            when (quality) {
                1 -> suffix = ", MP3 QUALITY"
                2 -> suffix = ", CD QUALITY"
                3 -> suffix = ", Hi-RES / 96.0 kHz"
                4 -> suffix = ", Hi-RES / 192.0 kHz"
                else -> {}
            }
        } else {
            return ""
        }
        return suffix
    }

    fun refreshContent() {
        // The cover comes from BasePlayView.backgroundBitmap unless the album-art flag is on, in
        // which case the fragment cover replaces it even when that is null. A null result shows
        // the default drawable.
        topIcon?.let { icon ->
            var bm: Bitmap? = BasePlayView.backgroundBitmap
            if(FeatureFlags.albumArtEnabled){
                bm = AllPlayViewFragment.Companion.getCoverBitmap()
            }
            if(bm != null){
                icon.setImageBitmap(bm)
            }else{
                icon.setImageResource(R.drawable.global_images)
            }
        }

        // With no current device the cover is still set, but title and subtitle keep their
        // previous text.
        val device = WAApplication.sInstance.currentDevice ?: return
        val trackName = (device.devInfoExt.albumInfo as AlbumInfo).title
        titleText?.text = trackName

        var albumName = device.devInfoExt.albumInfo.album
        val deviceSource: String = device.devInfoExt.dlnaTrackSource
        var artistName = device.devInfoExt.albumInfo.artist
        // For a TuneIn source, the artist is replaced by a localized label only when
        // isLanguageZH() is true.
        if (MediaSourceClassifier.isTuneInSource(deviceSource)) {
            if (UserPhoneInfo.isLanguageZH()) {
                artistName = ThemeUtils.getLocalizedText("playview_tunein")
            }
        }
        // Album "A" and artist "B" give "A, B". A blank album uses the artist alone, and a blank
        // artist leaves the album alone. Trimming only decides blankness; the untrimmed text is
        // what gets shown.
        if (!TextUtils.isEmpty(albumName.trim { it <= ' ' })) {
            if (!TextUtils.isEmpty(artistName.trim { it <= ' ' })) {
                albumName = "$albumName, $artistName"
            }
        } else {
            albumName = artistName
        }
        if (TextUtils.isEmpty(albumName)) {
            albumName = ""
        }

        val suffix: String? = getQualitySuffix(
            deviceInfoExt = device.devInfoExt
        )
        // For a Veltabex track with quality 2, "Album, Artist" becomes "Album, Artist, CD QUALITY".
        albumName = if (suffix != null) {
            albumName + suffix
        } else {
            albumName
        }
        // GONE removes the subtitle's space when the result is empty, for example blank album and
        // artist with a source that gets no quality label.
        if (!TextUtils.isEmpty(albumName)) {
            subtitleText?.visibility = View.VISIBLE
            subtitleText?.text = albumName
        } else {
            subtitleText?.visibility = View.GONE
        }
    }

    /**
     * Runs last in init so the ?. calls reach the views found in initViews. Secondary text uses
     * 0.55 alpha and split lines use 0.2.
     */
    private fun applyTheme() {
        backgroundImage?.setImageDrawable(ThemeUtils.getDrawable3("bg_light_dlg"))
        cancelButton?.setTextColor(ThemeColors.whitePlain)
        splitLine?.setBackgroundColor(ThemeUtils.withAlpha(0.2f, ThemeColors.whitePlain))
        chooseSplitLine?.setBackgroundColor(ThemeUtils.withAlpha(0.2f, ThemeColors.whitePlain))
        chooseTitleText?.setTextColor(ThemeUtils.withAlpha(0.55f, ThemeColors.whitePlain))
        subtitleText?.setTextColor(ThemeUtils.withAlpha(0.55f, ThemeColors.whitePlain))
        titleText?.setTextColor(ThemeColors.whitePlain)
    }
}
