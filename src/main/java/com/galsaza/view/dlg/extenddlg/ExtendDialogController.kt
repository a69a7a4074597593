/*
 * Manages the lifecycle of one ExtendDialog. Subclasses call showDialog to build it, onResume to
 * show it and subscribe to EventBus, and release to tear both down. The built dialog reports back
 * through one DialogEventListener: a key press or a cancel notifies the outer ExtendDialogListener
 * and then releases, while showing runs the onDialogShown hook and restyles the container
 * background. The dialog, the listener and the EventBus registration are the shared state, and
 * release resets all three, so a later showDialog builds a new dialog. Two helpers slide a view
 * along X.
 */
package com.galsaza.view.dlg.extenddlg

import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.service.UpnpDeviceManager
import com.galsaza.triangle.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.settings.ThemeColors

open class ExtendDialogController(private val activity: FragmentActivity?) {
    private var cancelable = false;
    private var listener: ExtendDialogListener? = null

    private var dialog: ExtendDialog? = null

    private var deviceId: String = ""
    private var deviceItem: DeviceItem? = null

    init {
        if (deviceItem == null && !TextUtils.isEmpty(deviceId)) {
            deviceItem = UpnpDeviceManager.getInstance().findByUuid(deviceId)
        }
    }


    /**
     * The isRegistered check lets release run more than once, for example from a callback and then
     * from the owner.
     */
    open fun release() {
        listener = null
        if (dialog != null) {
            dialog!!.release()
            dialog = null
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    fun getActivity(): FragmentActivity? {
        return activity
    }

    fun getDeviceItem(): DeviceItem? {
        return deviceItem
    }

    fun getListener(): ExtendDialogListener? {
        return listener
    }

    fun slideOutToLeft(v: View?, list: AnimatorListenerAdapter?) {
        // Animates translationX from 0 to -1000 px over 300 ms, moving the view left from its
        // laid-out position.
        var animator: ObjectAnimator? = ObjectAnimator.ofFloat(v, View.TRANSLATION_X, 0f, -1000f);
        if (animator != null) {
            animator.duration = 300;
            animator.start();
            if (list != null) {
                animator.addListener(list)
            }
        }
    }

    open fun hide() {
        if (dialog != null) {
            // Only hides the soft keyboard; the dialog itself stays up.
            dialog!!.hideKeyboard()
        }
    }


    open fun showDialog(resId: Int) {
        // Builds the dialog once without showing it, since onResume shows it. A second call before
        // release keeps the first layout.
        if (dialog == null) {
            dialog =
                ExtendDialog(activity).setLayout(resId).setCancelable(true)
                    .setCanceledOnTouchOutside(false).setBackKeyEnabled(cancelable)
                    .setListener(object : DialogEventListener {
                        override fun onKey(type: Int, keyCode: Int, event: KeyEvent) {
                            // The listener is notified before release, because release sets it to
                            // null.
                            getListener()?.onCancel()
                            release()
                        }

                        override fun onCancel() {
                            getListener()?.onCancel()
                            release()
                        }

                        override fun onShow(dialogView: View) {
                            // The subclass hook runs before the background is restyled.
                            onDialogShown(dialogView)
                            applyBackground(dialogView)
                        }
                    })

        }
    }

    open fun onDialogShown(dialogView: View?) {

    }

    open fun isShowing(): Boolean? {
        return if (dialog != null) {
            dialog!!.isShowing
        } else false
    }


    open fun onResume() {
        // Skips showing and EventBus registration while the activity is missing or its decor view
        // is not visible.
        var hasActiveWindowView = ((activity != null)
                && (activity.window != null) && (activity.window.decorView != null)
                && activity.window.decorView.visibility == View.VISIBLE)
        if (!hasActiveWindowView) return

        if (dialog != null) {
            dialog!!.show()
        }
        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun slideInFromRight(v: View?, list: AnimatorListenerAdapter?) {
        // Mirrors slideOutToLeft: translationX goes from 1000 px to 0, ending at the laid-out
        // position.
        var animator: ObjectAnimator? = ObjectAnimator.ofFloat(v, View.TRANSLATION_X, 1000f, 0f);
        if (animator != null) {
            animator.duration = 300;
            animator.start();
            if (list != null) {
                animator.addListener(list)
            }
        }
    }

    /**
     * Read only when showDialog builds the dialog, so this must be called before showDialog to
     * take effect.
     */
    fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    fun setDeviceItem(device: DeviceItem?) {
        this.deviceItem = device
    }

    open fun setListener(listener: ExtendDialogListener) {
        this.listener = listener
    }

    // No-op by default; subclasses override to react to events.
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onCustomEvent(item: ExtendDlgEventItem) {

    }

    open fun refresh() {
        if (dialog != null) {
            dialog!!.setSoftInputAdjust()
        }
    }

    open fun applyBackground(dialogView: View?) {
        if (dialogView == null) return
        var container = dialogView.findViewById<View>(R.id.container)
        // Styling applies only when the container is a RelativeLayout with a GradientDrawable
        // background; otherwise the view is left as it is.
        if (container != null && container is RelativeLayout) {
            var layout = container
            var shape = layout.background as GradientDrawable?
            if (shape == null) return

            var bgColor = ThemeColors.panelDark4

            var bgColor2 = ThemeColors.panelDark5
            var bgColor3 = ThemeColors.panelDark6

            // Three colors form a gradient from panelDark4 through panelDark5 to panelDark6 along
            // the drawable's orientation.
            shape.setColors(
                intArrayOf(
                    bgColor,
                    bgColor2,
                    bgColor3
                )
            )

            val radius: Float =
                WAApplication.sResources.getDimension(R.dimen.width_15)
            // The eight values are x,y pairs for the top-left, top-right, bottom-right and
            // bottom-left corners. If width_15 resolves to r, both top corners get radius r and
            // both bottom corners stay square.
            shape.cornerRadii =
                floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
            layout.background = shape
        }
    }
}
