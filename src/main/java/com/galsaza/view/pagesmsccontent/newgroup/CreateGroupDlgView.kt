/*
 * Runs a multi-step dialog that creates a named group. It asks for a name, shows a progress page
 * while the group is saved, then shows a success or failure page. Each page object is built from
 * the activity and given the device item and the shared group. Its view is inflated, adapted for
 * tablets, added to the content layout and slid in from the right. The page then gets a
 * DeviceRepairCallback that picks the next page. onDialogShown looks up the views and starts the
 * flow; every exit goes through finishDialog.
 */
package com.galsaza.view.pagesmsccontent.newgroup

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.settings.ThemeColors
import com.zentalia.mrm.newgroup.Group
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils
import com.galsaza.app.WAApplication
import com.galsaza.triangle.R
import com.galsaza.utils.TouchUtils
import com.galsaza.view.dlg.extenddlg.ExtendDialogController
import com.galsaza.view.pagesmsccontent.devicerepair.DeviceRepairCallback
import app.lang.ThemeUtils
import logging.Logger

class CreateGroupDlgView(
    activity: FragmentActivity
) : ExtendDialogController(activity) {

    private var headerView: View? = null
    /**
     * Holds one page at a time. Each show method clears it before adding its own page, and each
     * callback removes the page before moving on.
     */
    private var contentLayout: RelativeLayout? = null
    private var titleView: TextView? = null

    /**
     * Shared by every page. The name page's result is written into its group_name before the
     * creating page saves it, so a retry from the failure page shows the last entered name.
     */
    var group: Group? = null

    /**
     * Failure page. A result sends the user back to the name page to try again; a cancel closes
     * the dialog as not successful.
     */
    private fun showCreateFailedView() {
        Logger.log("APP-UI", "$TAG:goCreateGroupFailedView.")
        contentLayout?.removeAllViews()
        var firstView: View? = null
        var firstPageView: CreateGroupFailedView? = null
        getActivity()?.let {
            firstPageView = CreateGroupFailedView(it)
        }

        firstPageView?.let {
            it.setDeviceItem(getDeviceItem())
            it.setGroup(group)
            firstView = it.createView()
            firstView?.let { view -> TabletUtils.adaptForTablet(view) }

        }
        contentLayout?.addView(firstView)
        slideInFromRight(firstView, null)
        // Binding happens after the view is attached and the slide-in has started, so the page
        // works on a view already in the layout.
        firstPageView?.bindView(firstView)
        firstPageView?.setListener(object : DeviceRepairCallback {
            override fun onResult(result: Any?) {
                contentLayout?.removeView(firstView)
                showGroupNameView()
            }

            override fun onCancel() {
                finishDialog(false)
            }
        })
    }

    /**
     * Success page. A result closes the dialog as successful, which calls the listener's
     * onConfirm; a cancel closes it as not successful.
     */
    private fun showCreateSuccessView() {
        Logger.log("APP-UI", "$TAG:goCreateGroupSuccessView.")
        contentLayout?.removeAllViews()
        var firstView: View? = null
        var firstPageView: CreateGroupSuccessView? = null
        getActivity()?.let {
            firstPageView = CreateGroupSuccessView(it)
        }

        firstPageView?.let {
            it.setDeviceItem(getDeviceItem())
            it.setGroup(group)
            firstView = it.createView()
            firstView?.let { view -> TabletUtils.adaptForTablet(view) }

        }
        contentLayout?.addView(firstView)
        slideInFromRight(firstView, null)
        firstPageView?.bindView(firstView)
        firstPageView?.setListener(object : DeviceRepairCallback {
            override fun onResult(result: Any?) {
                contentLayout?.removeView(firstView)
                finishDialog(true)
            }

            override fun onCancel() {
                finishDialog(false)
            }
        })
    }

    /**
     * Progress page. Its result is the Int code that GroupCreatingView relays from its handler.
     * successCode (1) leads to the success page and failedCode (-1) to the failure page; a non-Int
     * result closes the dialog as not successful.
     */
    private fun showCreatingGroupView() {
        Logger.log("APP-UI", "$TAG:goGroupNameView.")
        contentLayout?.removeAllViews()
        var firstView: View? = null
        var firstPageView: GroupCreatingView? = null
        getActivity()?.let {
            firstPageView = GroupCreatingView(it)
        }

        firstPageView?.let {
            it.deviceItem = getDeviceItem()
            it.group = group
            firstView = it.createView()
            firstView?.let { view -> TabletUtils.adaptForTablet(view) }

        }
        contentLayout?.addView(firstView)
        slideInFromRight(firstView, null)
        firstPageView?.bindView(firstView)
        firstPageView?.callback = object : DeviceRepairCallback {
            override fun onResult(result: Any?) {
                contentLayout?.removeView(firstView)
                if (result is Int) {
                    if (result == successCode) {
                        showCreateSuccessView()
                    } else if (result == failedCode) {
                        showCreateFailedView()
                    }
                } else {
                    finishDialog(false)
                }
            }

            override fun onCancel() {
                finishDialog(false)
            }
        }
    }

    /**
     * Name page. It is both the first page and the retry target from the failure page, and it sets
     * the title text each time.
     */
    private fun showGroupNameView() {
        Logger.log("APP-UI", "$TAG:goGroupNameView.")
        titleView?.text = ThemeUtils.getLocalizedText("NewDeviceList_New_Group")
        contentLayout?.removeAllViews()
        var firstView: View? = null
        var firstPageView: GroupNameView? = null
        getActivity()?.let {
            firstPageView = GroupNameView(it)
        }

        firstPageView?.let {
            it.deviceItem = getDeviceItem()
            it.group = group
            firstView = it.createView()
            firstView?.let { view -> TabletUtils.adaptForTablet(view) }

        }
        contentLayout?.addView(firstView)

        refresh()
        slideInFromRight(firstView, null)
        firstPageView?.bindView(firstView)
        firstPageView?.callback = object : DeviceRepairCallback {
            override fun onResult(result: Any?) {
                // A non-String result leaves name empty, so group_name becomes an empty string
                // before the creating page runs.
                var name = ""
                if (result is String) {
                    name = result
                }
                group?.group_name = name
                contentLayout?.removeView(firstView)
                showCreatingGroupView()
            }

            override fun onCancel() {
                finishDialog(false)
            }
        }
    }

    /**
     * All exits end here. Success reports onConfirm with an empty string and anything else reports
     * onCancel. Then the dialog is hidden and released, in that order.
     */
    private fun finishDialog(isSuccess: Boolean) {
        if (isSuccess) {
            getListener()?.onConfirm("")
        } else {
            getListener()?.onCancel()
        }
        hide()
        release()
    }

    /**
     * Resizes the view with id container and turns its gradient background into a flat colour with
     * rounded top corners.
     */
    override fun applyBackground(rootView: View?) {
        if (rootView == null) {
            return
        }
        val titleBar = rootView.findViewById<RelativeLayout>(R.id.container)
            ?: return
        var lp = titleBar.layoutParams
        val density: Int = WAApplication.sInstance.menuBottomOffset
        // The height is 60% of menuBottomOffset truncated to an Int; for example, 205 gives 123.
        val h = (density * 0.6).toInt()
        lp?.height = h

        titleBar.layoutParams = lp
        // A null background ends the method before any colour or radius is applied.
        val bgGradient = titleBar.background as GradientDrawable?

        bgGradient?:return
        // Three identical colour stops make the gradient a solid fill.
        bgGradient.setColors(IntArray(3){Color.parseColor("#1A1B1D")})

        // Only the top corners are rounded
        val radius: Float = WAApplication.sResources.getDimension(R.dimen.width_15)
        // cornerRadii takes x/y pairs in the order top-left, top-right, bottom-right, bottom-left.
        bgGradient!!.cornerRadii =floatArrayOf(radius, radius, radius, radius, 0F, 0F, 0F, 0F)
        titleBar.background = bgGradient
    }

    /**
     * Looks up and styles the title and the close button, then starts the flow. The lookups must
     * come first, because showGroupNameView uses contentLayout and titleView.
     */
    override fun onDialogShown(rootView: View?) {
        super.onDialogShown(rootView)

        headerView = rootView?.findViewById(R.id.vheader)
        contentLayout = rootView?.findViewById(R.id.content_layout)
        titleView = rootView?.findViewById(R.id.ble_title)
        val cancelView = rootView?.findViewById<ImageView>(R.id.iv_close)

        titleView?.let {
            // The title starts hidden; the name page shows its own title inside its layout.
            it.visibility = View.GONE
            it.setTextColor(ThemeColors.whitePlain)
            it.setTypeface(it.typeface, Typeface.BOLD)
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.sResources.getDimension(R.dimen.font_20))
        }

        cancelView?.let {
            it.setImageDrawable(ThemeUtils.getMipmapDrawable("close"))
            TouchUtils.setPressAlpha(it)
            it.setOnClickListener {
                // Closing with the X reports a cancel, the same as cancelling any page.
                finishDialog(false)
            }
        }
        showGroupNameView()
    }

    /**
     * These codes are shared with GroupCreatingView. There they serve both as Message.what values
     * and as the callback result this dialog compares against.
     */
    companion object {
        private const val TAG: String = "GroupBaseDlgView"
        private val successCode: Int = 1
        private val failedCode: Int = -1
        fun getFailedCode(): Int{
            return failedCode
        }
        fun getSuccessCode(): Int{
            return successCode
        }
    }

}
