/*
 * Shows the page that follows a failed automatic subwoofer delay measurement: a message chosen by
 * the error type, and two buttons. Callers set the error type with setErrorType before the view is
 * first created, because the message is read only then. "Start Measurement" opens a new
 * FragMeasurement. "Manual" opens FragOutputLatency, starting from the delay given to setDelay.
 * The view is built in code once and reused.
 */
package com.galsaza.view.pagesdevcenter.subwoofer

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.lang.ThemeUtils
import com.galsaza.triangle.R
import com.galsaza.view.pagesdevcenter.FragDevCenterBase
import com.galsaza.view.pagesmsccontent.FragmentNavigator

/**
 * The automatic subwoofer measurement failed: says why (volume too low, or else) and offers to
 * measure again or to set the delay by hand, starting from the delay given.
 */
class FragAutoFailed : FragDevCenterBase() {
    /**
     * Defaults to the general failure, so a page shown without setErrorType gives the generic
     * message.
     */
    private var errorType: ErrorType = ErrorType.OTHER_ERROR
    /**
     * This is the delay the manual page starts from; it stays 0 unless setDelay was called.
     */
    private var delayMs: Int = 0

    fun setErrorType(type: ErrorType) {
        errorType = type
    }

    fun setDelay(delay: Int) {
        delayMs = delay
    }

    /**
     * Only VOLUME_LOW gets the volume message. If the localizer returns null, the elvis operator
     * turns it into "".
     */
    fun message(): String = if (errorType == ErrorType.VOLUME_LOW) {
        ThemeUtils.getLocalizedText("The volume was too low to measure. Turn the volume up and try again.")
    } else {
        ThemeUtils.getLocalizedText("The measurement failed. Try again, or set the delay by hand.")
    } ?: ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Built once, so a setErrorType call after the first creation does not change the text
        // already shown.
        if (rootView == null) {
            val root = LinearLayout(inflater.context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
            }
            root.addView(TextView(inflater.context).apply { text = message() })
            root.addView(Button(inflater.context).apply {
                text = ThemeUtils.getLocalizedText("NewDeviceList_Start_Measurement")
                setOnClickListener { show(FragMeasurement()) }
            })
            root.addView(Button(inflater.context).apply {
                text = ThemeUtils.getLocalizedText("Manual")
                setOnClickListener {
                    val fragment = FragOutputLatency()
                    // The delay is read at click time, so a setDelay call made after the view
                    // exists still counts.
                    fragment.setDelayMs(delayMs)
                    show(fragment)
                }
            })
            rootView = root
        }
        return rootView
    }

    private fun show(fragment: androidx.fragment.app.Fragment) {
        // Does nothing when the fragment has no activity or is not added.
        val activity = activity ?: return
        if (isAdded) {
            FragmentNavigator.addFragmentAnimated(activity, R.id.activity_container, fragment, false, true)
        }
    }
}
