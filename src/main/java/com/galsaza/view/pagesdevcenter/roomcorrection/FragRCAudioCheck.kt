/*
 * Runs the audio-check step of room correction, in which the user plays a test sound on the
 * selected device and then confirms whether it was heard. Play-status changes reach `update`
 * through the observer registered on `AlarmContextStore` between `onResume` and `onPause`.
 * `update` compares each status with `lastPlayStatus`, and `hasPlayed` records that playback
 * really started. `stopAndShowFeedback` stops the device, drops pending handler work and posts
 * `showFeedbackPrompt`. It is reached either by a STOPPED status after PLAYING, or by a ten-second
 * timeout when PLAYING never arrives. Next then picks stereo or per-channel measurement, directly
 * or through `RCTypeDialog`, and pushes the matching measurement fragment.
 */
package com.galsaza.view.pagesdevcenter.roomcorrection

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.galsaza.app.WAApplication
import com.galsaza.model.albuminfo.MessageAlbumType
import com.galsaza.triangle.R
import com.galsaza.utils.ClickableTextBuilder
import com.galsaza.utils.ImageUtils
import com.galsaza.view.pagesdevcenter.FragDevCenterBase
import com.galsaza.view.pagesdevcenter.roomcorrection.model.RCTypeItem
import com.galsaza.view.pagesdevcenter.roomcorrection.service.DataController
import com.galsaza.view.pagesdevcenter.roomcorrection.service.RoomCorrectionService
import com.galsaza.view.pagesdevcenter.roomcorrection.type.ChannelMode
import com.galsaza.view.pagesdevcenter.roomcorrection.type.MeasureType
import com.galsaza.view.pagesdevcenter.roomcorrection.view.RCTypeDialog
import com.galsaza.view.pagesdevcenter.roomcorrection.view.StepBar
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import app.settings.ThemeColors
import app.ui.UiUtils
import app.equalizer.EqHelper
import app.lang.ResourceLookup
import app.lang.ThemeUtils
import player.host.MediaInfoHolder
import alarm.AlarmContextStore
import message.AlbumMessage
import upnp.UpnpUuidConverter
import adapt.AdaptRootHost
import logging.Logger
import java.util.ArrayList
import java.util.Observable
import java.util.Observer

class FragRCAudioCheck : FragDevCenterBase(), Observer, AdaptRootHost {

    private var stepBar: StepBar? = null
    private var backButton: Button? = null
    private var headerView: View? = null
    private var checkTitle: TextView? = null
    private var tipText: TextView? = null
    private var playIcon: ImageView? = null
    private var playButton: Button? = null
    private var checkLayout: LinearLayout? = null
    private var confirmButton: Button? = null
    private var optionText: TextView? = null

    /**
     * Last play status read from the device. Repeated equal statuses are dropped by comparing
     * against it, and Next is refused while it equals "PLAYING".
     */
    private var lastPlayStatus: String? = null
    /**
     * Becomes true only when PLAYING is reported and false again only in `onPlayAgainClicked`. It
     * gates both the STOPPED transition in `update` and the timeout in `onPlayTimeout`.
     */
    private var hasPlayed = false
    /**
     * Carries the playback timeout and the posted prompt on the main thread. `stopAndShowFeedback`
     * and `onDestroy` clear everything queued on it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Rebuilt by `buildTypeItems` before each dialog. Its order must match the indices handled in
     * `TypeSelectionListener`.
     */
    private val typeItems: MutableList<RCTypeItem> = ArrayList<RCTypeItem>(2)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // An existing root view is reused, but `initView`, `bindSlots` and `initUtils` still run
        // on every call, so views are re-found and listeners and texts are re-applied.
        if (rootView == null) {
            rootView = (inflater.inflate(R.layout.frag_room_correction_audio_check, null))
        }
        initView()
        bindSlots()
        initUtils()
        return rootView
    }

    override fun initView() {
        super.initView()
        headerView = rootView?.findViewById<View?>(R.id.vheader)
        stepBar = rootView?.findViewById<StepBar?>(R.id.v_stepbar)
        backButton = rootView?.findViewById<Button?>(R.id.vback)
        checkTitle = rootView?.findViewById<TextView?>(R.id.tv_check)
        tipText = rootView?.findViewById<TextView?>(R.id.tv_tip)
        playIcon = rootView?.findViewById<ImageView?>(R.id.iv_play)
        playButton = rootView?.findViewById<Button?>(R.id.btn_play)
        checkLayout = rootView?.findViewById<LinearLayout?>(R.id.ll_check)
        confirmButton = rootView?.findViewById<Button?>(R.id.btn_confirm)
        optionText = rootView?.findViewById<TextView?>(R.id.tv_option)
    }

    override fun bindSlots() {
        super.bindSlots()
        backButton?.setOnClickListener(View.OnClickListener { v: View? ->
            this.onBackClicked(
                v
            )
        })
        playButton?.setOnClickListener(View.OnClickListener { v: View? ->
            this.onPlayClicked(
                v
            )
        })
        confirmButton?.setOnClickListener(View.OnClickListener { v: View? ->
            this.onConfirmClicked(
                v
            )
        })
        optionText?.setOnClickListener(View.OnClickListener { v: View? ->
            this.onPlayAgainClicked(
                v
            )
        })
    }

    override fun getAdaptRootView(): View? {
        return rootView?.findViewById<View?>(R.id.contentContainer)
    }

    override fun initUtils() {
        super.initUtils()

        setHeaderBackground()

        // Builds the progress indicator from resource dimensions, three drawables and two colors.
        // With a null `stepBar` the whole chain is skipped.
        stepBar?.StepBarBuilder()?.steps(6, 3)?.size(MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_34), MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_1))?.labels(
            ResourceLookup.getDrawableId("devicemanage_roomcorrection_current"),
            ResourceLookup.getDrawableId("devicemanage_roomcorrection_passed"),
            ResourceLookup.getDrawableId("devicemanage_roomcorrection_normal")
        )?.padding(
            MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_16),
            MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_10)
        )?.margin(
            MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_6),
            MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_9)
        )?.colors(
            MediaInfoHolder.resources.getColor(R.color.color_01B28E, null),
            MediaInfoHolder.resources.getColor(R.color.color_5501B28E, null)
        )?.build()?.init()

        playIcon?.setImageResource(ResourceLookup.getDrawableId("devicemanage_roomcorrection_measure"))
        checkTitle?.text = ThemeUtils.getLocalizedText("NewDeviceList_Audio_Check")
        playButton?.setTextColor(ThemeColors.whitePlain)
        playButton?.text = ThemeUtils.getLocalizedText("NewDeviceList_Play_Sound")
        val playBg = ThemeUtils.getLayeredDrawable(
            "devicemanage_roomcorrection_next",
            ThemeColors.accentSecondary,
            "devicemanage_roomcorrection_next",
            ThemeColors.greenMuted
        )
        playButton?.setBackground(playBg)
        tipText?.text = ThemeUtils.getLocalizedText("NewDeviceList_To_ensure_the_accuracy_of_room_correction__first_make_sure_you_can_clearly_hear_the_natural_audio_fr")
        confirmButton?.setTextColor(ThemeColors.whitePlain)
        confirmButton?.text = ThemeUtils.getLocalizedText("newadddevice_Next")
        val pressedColors =
            ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted)
        // The Next background is tinted with a pressed-state color list only when one could be
        // created; otherwise the plain drawable is used.
        var btnBg: Drawable = ThemeUtils.getDrawable3("devicemanage_roomcorrection_next")
        if (pressedColors != null) {
            btnBg = ThemeUtils.tintDrawable(btnBg, pressedColors)
        }
        confirmButton?.setBackground(btnBg)
        optionText?.text = ThemeUtils.getLocalizedText("NewDeviceList_Play_Again")
        optionText?.setTextColor(ThemeColors.accentTertiary)
    }

    private fun setHeaderBackground() {
        if (headerView != null) {
            headerView!!.setBackgroundColor(ThemeColors.accentQuaternary)
        }
    }

    override fun onResume() {
        // Registered before `super.onResume` and removed after `super.onPause`, so status changes
        // are handled only while the fragment is resumed; a change that happens while paused is
        // never seen here.
        AlarmContextStore.getInstance().addObserver(this)
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        AlarmContextStore.getInstance().deleteObserver(this)
    }

    override fun onDestroy() {
        // Clears a pending timeout or prompt so neither touches views after destruction.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Only `AlbumMessage`s of type `TYPE_UPDATE_PLAYSTATUS` are handled. A null argument and every
     * other message are ignored.
     */
    override fun update(observable: Observable?, o: Any?) {
        if (o == null) return

        if (o is AlbumMessage) {
            if (o.getType() == MessageAlbumType.TYPE_UPDATE_PLAYSTATUS) {
                // Ignore play status updates that belong to another device
                if (!TextUtils.isEmpty((o.getData() as? String))) {
                    // A payload that is empty or not a String skips this uuid check, so such
                    // updates are treated as belonging to the selected device.
                    if (!UpnpUuidConverter.getInstance()
                            .matchesUuid((o.getData() as? String), WAApplication.sInstance.selectedDevice?.uuid)
                    ) {
                        return
                    }
                }
                // The status comes from the selected device's extended info, not from the message.
                // It stays null when there is no device or no `devInfoExt`.
                val device = WAApplication.sInstance.selectedDevice
                var playStatus: String? = null
                if (device != null) {
                    val devInfoExt = device.devInfoExt
                    if (devInfoExt != null) {
                        playStatus = devInfoExt.getDlnaPlayStatus()
                    }
                }
                // Example: PLAYING, PLAYING, STOPPED arrive in turn. The second PLAYING is dropped
                // here, and the STOPPED then shows the prompt because `hasPlayed` is true. Two
                // null statuses in a row are likewise dropped.
                if (playStatus == lastPlayStatus) {
                    Logger.debug("RoomCorrection", "check play status same:$playStatus")
                    return
                }
                lastPlayStatus = playStatus
                if (playStatus == "PLAYING") {
                    hasPlayed = true
                }
                // A STOPPED that arrives before any PLAYING is ignored; that case is left to the
                // timeout in `onPlayTimeout`.
                if (playStatus == "STOPPED" && hasPlayed) {
                    stopAndShowFeedback()
                }
            }
        }
    }

    private fun onBackClicked(v: View?) {
        FragmentNavigator.popTopFragment(getActivity())
    }

    private fun onPlayClicked(v: View?) {
        // Taps within 1000 ms of the previous one are ignored.
        if (UiUtils.isRapidClick(1000L)) return

        playButton?.setEnabled(false)
        playButton?.text = ThemeUtils.getLocalizedText("NewDeviceList_Playing___")

        val iconId = ResourceLookup.getDrawableId("devicemanage_roomcorrection_measure")
        ImageUtils.applyTint(iconId, iconId, iconId, playIcon)

        // Playback starts here, and the timeout posted below runs 10000 ms (ten seconds) later
        // unless `stopAndShowFeedback` or `onDestroy` removes it first.
        DataController.getInstance().startPlayback()
        // Fall back to the feedback prompt if playback was never reported
        mainHandler.postDelayed({ this.onPlayTimeout() }, 10000L)
    }

    /**
     * Once PLAYING has been reported, the timeout does nothing and the prompt waits for STOPPED in
     * `update` instead.
     */
    private fun onPlayTimeout() {
        if (!hasPlayed) {
            stopAndShowFeedback()
        }
    }

    private fun onConfirmClicked(v: View?) {
        if (UiUtils.isRapidClick(1000L)) return
        // Next is refused while the device is still reported as playing.
        if (lastPlayStatus == "PLAYING") return

        // Order matters: if stereo is ready, stereo measurement starts even on devices that could
        // offer the dialog. The dialog appears only when stereo is not ready and
        // `EqHelper.isEq42AndRcSupported()` holds; otherwise stereo is used.
        if (DataController.getInstance().isStereoReady()) {
            startMeasure(MeasureType.STEREO_FIRST)
        } else if (EqHelper.isEq42AndRcSupported()) {
            buildTypeItems()
            RCTypeDialog(
                this.requireContext(),
                typeItems,
                TypeSelectionListener(this)
            ).show()
        } else {
            startMeasure(MeasureType.STEREO_FIRST)
        }
    }

    /**
     * Restores the play button and resets `hasPlayed`, so the next prompt needs a fresh PLAYING
     * then STOPPED, or a new timeout. `performClick` runs `onPlayClicked`, including its
     * rapid-click guard.
     */
    private fun onPlayAgainClicked(v: View?) {
        checkLayout?.visibility = View.GONE
        playButton?.visibility = View.VISIBLE
        hasPlayed = false
        playButton?.performClick()
    }

    /**
     * Swaps the play button for the check layout, then rewrites the tip text into the question "Do
     * you hear…" followed by two bullet lines.
     */
    private fun showFeedbackPrompt() {
        checkLayout?.visibility = View.VISIBLE
        playButton?.visibility = View.GONE

        // Without a tip view, the layout swap still happens but no text is set.
        val tipText = this.tipText ?: return

        val line0 = ThemeUtils.getLocalizedText("NewDeviceList_Do_you_hear_the_natural_audio_") + "\n\n"
        // Fills the placeholder in the localized "If yes" text with the localized Next label; the
        // next line does the same with the Play Again label for "If no".
        val line1 = String.format(
            ThemeUtils.getLocalizedText("NewDeviceList_If_yes__tap________"),
            ThemeUtils.getLocalizedText("newadddevice_Next")
        )
        // Each bullet is prefixed with a middle dot (U+00B7), and blank lines separate the three
        // parts.
        val bullet1 = "\u00B7 $line1\n\n"
        val line2 = String.format(
            ThemeUtils.getLocalizedText("NewDeviceList_If_no__check_power_and_volume__then_tap________"),
            ThemeUtils.getLocalizedText("NewDeviceList_Play_Again")
        )
        val bullet2 = "\u00B7 $line2"

        val builder = ClickableTextBuilder()
        builder.setPlainText(line0 + bullet1 + bullet2)
        // Only the question part is given `whitePlain` here; the view's own text color set below
        // is `whitePlain` at 0.75 alpha.
        builder.addColored(line0, ThemeColors.whitePlain)
        builder.setTextSize(
            WAApplication.sInstance.resources.getDimension(R.dimen.font_14)
        )
        builder.setUnderline(false)
        builder.setClickListener(null)
        tipText.text = builder.build()
        // A highlight color of 0 is fully transparent.
        tipText.setHighlightColor(0)
        tipText.setTextColor(ThemeUtils.withAlpha(0.75f, ThemeColors.whitePlain))
    }

    /**
     * Index 0 is stereo, preselected, and index 1 is per-channel, unselected.
     * `TypeSelectionListener` maps those same indices to measure types.
     */
    private fun buildTypeItems() {
        typeItems.clear()

        val stereo = RCTypeItem()
        stereo.title = ThemeUtils.getLocalizedText("NewDeviceList_Stereo_Room_Correction")
        stereo.subTitle = ThemeUtils.getLocalizedText("NewDeviceList_Synchronizes_audio_across_both_channels_to_effectively_perform_room_correction__refining_the_overall")
        stereo.setSelected(true)
        typeItems.add(stereo)

        val perChannel = RCTypeItem()
        perChannel.title = ThemeUtils.getLocalizedText("NewDeviceList_Individual_Channel_Room_Correction")
        perChannel.subTitle = ThemeUtils.getLocalizedText("NewDeviceList_Allows_precise_adjustments_of_each_audio_channel_to_tailor_sound_to_unique_room_characteristics__ide")
        perChannel.setSelected(false)
        typeItems.add(perChannel)
    }

    private fun startMeasure(type: MeasureType) {
        // Does nothing once the fragment is detached, for example when a dialog callback arrives
        // late.
        if (!isAdded || getActivity() == null) return

        // Only `STEREO_FIRST` and `LEFT_MEASURE` are handled; any other `MeasureType` does
        // nothing. The channel mode is set before the measurement fragment is pushed.
        if (type == MeasureType.STEREO_FIRST) {
            RoomCorrectionService.setChannelMode(ChannelMode.STEREO)
            FragmentNavigator.addFragmentAnimated(
                getActivity(),
                R.id.activity_container,
                FragRCStepMeasureStereo(),
                true,
                false
            )
        } else if (type == MeasureType.LEFT_MEASURE) {
            RoomCorrectionService.setChannelMode(ChannelMode.PER_CHANNEL)
            FragmentNavigator.addFragmentAnimated(
                getActivity(),
                R.id.activity_container,
                FragRCStepMeasureLeft(),
                true,
                false
            )
        }
    }

    /**
     * The device is stopped only when both a selected device and its service provider exist.
     * Clearing the handler cancels the timeout, and posting keeps the view change on the main
     * thread whichever thread called in.
     */
    private fun stopAndShowFeedback() {
        val application = WAApplication.sInstance
        val selectedDevice = application.selectedDevice
        if (selectedDevice != null) {
            val provider = application.getServiceProvider(selectedDevice)
            if (provider != null) {
                provider.stop()
            }
        }
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.post { showFeedbackPrompt() }
    }

    /**
     * Holds the fragment and forwards the dialog's choice: 0 starts stereo, 1 starts left-channel
     * measurement, and any other index is ignored.
     */
    private class TypeSelectionListener(private val parent: FragRCAudioCheck) :
        RCTypeDialog.OnTypeSelectedListener {

        override fun onTypeSelected(index: Int) {
            when (index) {
                0 -> {
                    parent.startMeasure(MeasureType.STEREO_FIRST)
                }

                1 -> {
                    parent.startMeasure(MeasureType.LEFT_MEASURE)
                }
            }
        }
    }
}
