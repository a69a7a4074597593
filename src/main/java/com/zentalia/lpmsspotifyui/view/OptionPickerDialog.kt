/*
 * Shows a bottom-anchored dialog with nine choices and a close entry, and stores the chosen index
 * under settingKey through SpotifyHelper. Construction shows the dialog, puts the inflated layout
 * into its window, binds the views (applying any VisibilityConfig), registers this object as the
 * click listener, and adds a check icon to the current choice. Stored indices do not follow field
 * order: 0 to 4 map to the first, fourth, second, fifth and third option, and 5 to 8 map to the
 * sixth through ninth. markSelectedOption and onClick must keep this mapping identical. Any click
 * that is not close saves an index and calls callback.onStart, and every click then dismisses the
 * dialog through a main-thread post.
 */
package com.zentalia.lpmsspotifyui.view

import android.app.AlertDialog
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import helper.SpotifyHelper
import helper.VisibilityConfig
import player.host.MediaInfoHolder
import spotify2.SpotifyPlayListener
import com.galsaza.triangle.R

/**
 * Shown just by constructing it; the companion show discards the instance.
 */
class OptionPickerDialog(
    fragment: Fragment?,
    private val settingKey: String?,
    private val visibilityConfig: VisibilityConfig?,
    private val callback: SpotifyPlayListener?
                        ) : View.OnClickListener {
    private val handler = Handler(Looper.getMainLooper())

    private var dialog: AlertDialog? = null
    private var contentView: View? = null

    private var firstOption: TextView? = null
    private var secondOption: TextView? = null
    private var thirdOption: TextView? = null
    private var fourthOption: TextView? = null
    private var fifthOption: TextView? = null
    private var sixthOption: TextView? = null
    private var seventhOption: TextView? = null
    private var eighthOption: TextView? = null
    private var ninthOption: TextView? = null
    private var closeOption: TextView? = null

    init {
        // With no fragment or activity the dialog is null, so nothing is shown, though the views
        // are still inflated and bound.
        dialog = fragment?.activity?.let { AlertDialog.Builder(it).create() }
        // The dialog is shown before its window content is replaced, because AlertDialog builds
        // its own content when first shown and would otherwise overwrite the custom layout.
        dialog?.show()
        contentView = LayoutInflater.from(MediaInfoHolder.appContext).inflate(R.layout.option_picker_dialog, null)
        val window = dialog?.window
        if (window != null) {
            window.setContentView(contentView)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.pickerAnimation)
            // Full width and content height, so the options sit as a strip across the bottom of
            // the screen.
            window.setLayout(-1, -2)
        }
        bindViews()
        bindClickListeners()
        markSelectedOption()
    }

    private fun bindClickListeners() {
        firstOption?.setOnClickListener(this)
        secondOption?.setOnClickListener(this)
        thirdOption?.setOnClickListener(this)
        fourthOption?.setOnClickListener(this)
        fifthOption?.setOnClickListener(this)
        sixthOption?.setOnClickListener(this)
        seventhOption?.setOnClickListener(this)
        eighthOption?.setOnClickListener(this)
        ninthOption?.setOnClickListener(this)
        closeOption?.setOnClickListener(this)
    }

    private fun loadCheckIcon(): Drawable? {
        return ContextCompat.getDrawable(MediaInfoHolder.appContext, R.drawable.check)
    }

    /**
     * A stored value outside 0 to 8 matches no branch, so no option gets a check mark.
     */
    private fun markSelectedOption() {
        var targetView: TextView? = null
        when (SpotifyHelper.getSelectedOption(settingKey)) {
            0 -> targetView = firstOption
            1 -> targetView = fourthOption
            2 -> targetView = secondOption
            3 -> targetView = fifthOption
            4 -> targetView = thirdOption
            5 -> targetView = sixthOption
            6 -> targetView = seventhOption
            7 -> targetView = eighthOption
            8 -> targetView = ninthOption
        }

        // The check icon goes in the right-hand compound drawable slot of the selected option
        // only; other options keep whatever their layout defines.
        targetView?.setCompoundDrawablesWithIntrinsicBounds(null, null, loadCheckIcon(), null)
    }

    private fun bindViews() {
        firstOption = contentView?.findViewById(R.id.firstOption)
        secondOption = contentView?.findViewById(R.id.secondOption)
        thirdOption = contentView?.findViewById(R.id.thirdOption)
        fourthOption = contentView?.findViewById(R.id.fourthOption)
        fifthOption = contentView?.findViewById(R.id.fifthOption)
        sixthOption = contentView?.findViewById(R.id.sixthOption)
        seventhOption = contentView?.findViewById(R.id.seventhOption)
        eighthOption = contentView?.findViewById(R.id.eighthOption)
        ninthOption = contentView?.findViewById(R.id.ninthOption)
        closeOption = contentView?.findViewById(R.id.closeOption)

        // Visibility is applied only when a config is given; the close entry is never changed, so
        // it always keeps its layout visibility.
        if (visibilityConfig != null) {
            firstOption?.visibility = visibilityConfig.firstVisibility
            secondOption?.visibility = visibilityConfig.secondVisibility
            thirdOption?.visibility = visibilityConfig.thirdVisibility
            fourthOption?.visibility = visibilityConfig.fourthVisibility
            fifthOption?.visibility = visibilityConfig.fifthVisibility
            sixthOption?.visibility = visibilityConfig.sixthVisibility
            seventhOption?.visibility = visibilityConfig.seventhVisibility
            eighthOption?.visibility = visibilityConfig.eighthVisibility
            ninthOption?.visibility = visibilityConfig.ninthVisibility
        }
    }

    /**
     * Posted to the main thread so the dialog is dismissed after the click handling has finished.
     */
    private fun dismissLater() {
        handler.post {
            dialog?.dismiss()
        }
    }

    /**
     * Example: tapping fourthOption stores index 1, then calls onStart so the caller can reload
     * with the new choice.
     */
    override fun onClick(v: View?) {
        // The close entry only dismisses; any other click stores the chosen index
        if (v == null || v.id != R.id.closeOption) {
            val selectedIndex = when (v?.id) {
                R.id.firstOption -> 0
                R.id.fourthOption -> 1
                R.id.secondOption -> 2
                R.id.fifthOption -> 3
                R.id.thirdOption -> 4
                R.id.sixthOption -> 5
                R.id.seventhOption -> 6
                R.id.eighthOption -> 7
                R.id.ninthOption -> 8
                else -> SpotifyHelper.getSelectedOption(settingKey)
            }

            SpotifyHelper.setSelectedOption(settingKey, selectedIndex)
            callback?.onStart()
        }
        dismissLater()
    }

    companion object {
        fun show(
            fragment: Fragment?,
            settingKey: String?,
            visibilityConfig: VisibilityConfig?,
            callback: SpotifyPlayListener?
        ) {
            OptionPickerDialog(fragment, settingKey, visibilityConfig, callback)
        }
    }
}
