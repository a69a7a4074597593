/*
 * Full-screen dialog pinned to the bottom of the window, built from the drag-holder layout with
 * its own background. Everything happens in init: the layout is set, views are bound, the back
 * button is wired to dismiss, and the background is applied. The more button, drag holder and
 * header are bound but get no behaviour here.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.galsaza.triangle.R

class DragHolderDialog(context: Context) : Dialog(context, R.style.ShareDialog) {

    private val rootView: View = LayoutInflater.from(context)
        .inflate(R.layout.dlg_device_dragholder, null)

    private var dragHolder: ImageView? = null
    private var moreButton: ImageView? = null
    private var backButton: ImageView? = null
    private var headerLayout: RelativeLayout? = null


    /**
     * initViews must run after setContentView, and bindBackButton after initViews, or backButton
     * would still be null and no listener would be set.
     */
    init {
        setContentView(rootView)
        initViews()
        bindBackButton()
        applyBackground()
    }

    private fun bindBackButton() {
        backButton?.setOnClickListener { v -> onBackClick(v) }
    }

    private fun onBackClick(v: View) {
        dismiss()
    }

    private fun initViews() {
        dragHolder = rootView.findViewById<View>(R.id.vdev_drag_holder) as ImageView
        backButton = rootView.findViewById<View>(R.id.vback) as ImageView
        moreButton = rootView.findViewById<View>(R.id.vmore) as ImageView
        headerLayout = rootView.findViewById<View>(R.id.vheader) as RelativeLayout

        // The window is taken as non-null here, and it is given match-parent width and height with
        // bottom gravity.
        val win = window!!
        val params = win.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.BOTTOM

        win.attributes = params
    }

    private fun applyBackground() {
        rootView.setBackgroundResource(R.drawable.global_backgound_an)
    }
}
