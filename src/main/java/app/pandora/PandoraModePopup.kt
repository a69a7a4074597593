/*
 * Shows a full-screen popup anchored at the bottom of the fragment's view with three options: two
 * pick a mode that CryptoKeys stores, and the third only closes it. The constructor does all the
 * work: it inflates, configures, finds views, binds clicks, marks the current mode and shows. It
 * does this only when the fragment is non-null and added; otherwise the object stays empty and
 * nothing appears. Picking a mode stores it, asks the fragment to reload its list if it is a
 * FragmentPandoraIndex, and then queues the dismiss on the main-thread handler.
 */
package app.pandora

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.ui.UiUtils
import com.zentalia.baseui.LoadingPopupWindow
import com.zentalia.lpmspandoraui.page.FragmentPandoraIndex
import pandora.CryptoKeys
import pandoraui.PandoraDrawables
import pandoraui.PandoraIds
import pandoraui.PandoraLayouts
import pandoraui.PopupDimens
import pandoraui.PopupStyles
import player.host.MediaInfoHolder

@SuppressLint("DiscouragedPrivateApi")
class PandoraModePopup(private val fragment: Fragment?) :
    LoadingPopupWindow(MediaInfoHolder.appContext), View.OnClickListener {

    private var optionOne: TextView? = null
    private var optionTwo: TextView? = null
    private var optionThree: TextView? = null
    /**
     * Bound to the main looper, so a posted dismiss always runs on the UI thread after the click
     * handler returns.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var contentView: View? = null

    init {
        // If the fragment is null or detached, contentView stays null, getLoadingHost returns null
        // and the popup is never shown.
        if (fragment != null && fragment.isAdded) {
            this.contentView =
                LayoutInflater.from(MediaInfoHolder.appContext).inflate(PandoraLayouts.mode_popup, null)
            // Bottom padding is added only when a navigation bar is present, so the bottom of the
            // content is not covered by it.
            if (UiUtils.hasNavigationBar(fragment.activity)) {
                this.contentView?.setPadding(
                    0, 0, 0, MediaInfoHolder.resources.getDimensionPixelSize(
                        PopupDimens.pnd_popup_padding_bottom
                    )
                )
            }
            setContentView(this.contentView)
            setBackgroundDrawable(null)
            // -1 is MATCH_PARENT, so the popup fills the window in both directions.
            setWidth(-1)
            setHeight(-1)
            setClippingEnabled(false)
            setOutsideTouchable(false)
            setFocusable(true)
            animationStyle = PopupStyles.pop_music_choice
            // findViews must run before bindClicks and updateCheckIcon, because both read the
            // option fields. Those fields stay null until findViews fills them, and the safe calls
            // would then silently do nothing.
            findViews()
            bindClicks()
            updateCheckIcon()
            // 80 is Gravity.BOTTOM, which anchors the popup to the bottom of the fragment's view.
            this.showAtLocation(fragment.view, 80, 0, 0)
        }
    }

    override fun getLoadingHost(): View? {
        return this.contentView
    }

    private fun findViews() {
        optionOne = this.contentView?.findViewById<TextView>(PandoraIds.pnd_mode_one_tv)
        optionTwo = this.contentView?.findViewById<TextView>(PandoraIds.pnd_mode_two_tv)
        optionThree = this.contentView?.findViewById<TextView>(PandoraIds.pnd_mode_three_tv)
    }

    private fun bindClicks() {
        optionOne?.setOnClickListener(this)
        optionTwo?.setOnClickListener(this)
        optionThree?.setOnClickListener(this)
    }

    /**
     * Mode 1 puts the check on option two, and any other mode, 0 included, puts it on option one.
     * Option three never gets the check. The icon goes in the right-hand compound drawable slot.
     */
    private fun updateCheckIcon() {
        var checkedView: TextView?

        if (CryptoKeys.getMode() == 1) {
            checkedView = optionTwo
        } else {
            checkedView = optionOne
        }

        checkedView?.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(MediaInfoHolder.appContext, PandoraDrawables.pnd_select),
                null
            )
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.getId()) {
                PandoraIds.pnd_mode_one_tv -> {
                    // The mode is stored before the reload so that the reloaded list can read the
                    // new value. The reload is skipped when the fragment is any other Fragment
                    // type.
                    CryptoKeys.setMode(0)
                    (fragment as? FragmentPandoraIndex)?.reloadLoadedList()
                    this.postDismiss()
                    return
                }

                PandoraIds.pnd_mode_two_tv -> {
                    CryptoKeys.setMode(1)
                    (fragment as? FragmentPandoraIndex)?.reloadLoadedList()
                    this.postDismiss()
                    return
                }

                // The third option closes the popup without changing the mode.
                PandoraIds.pnd_mode_three_tv -> this.postDismiss()
            }
        }
    }

    private fun postDismiss() {
        handler.post { this.dismiss() }
    }

    companion object {
        /**
         * The constructor shows the popup itself, so no reference needs to be kept.
         */
        fun show(fragment: Fragment?) {
            PandoraModePopup(fragment)
        }
    }
}
