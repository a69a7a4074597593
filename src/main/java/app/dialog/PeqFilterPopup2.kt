/*
 * Shows a small list of PEQ filter types for one filter and reports the user's choice. The
 * constructor inflates the layout, stores the filter info and listener, and then builds the list
 * in setupList. A row tap writes the picked type into the WPEQInfo object the caller passed in,
 * notifies the listener with that object and type, and closes the popup.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lang.ThemeUtils
import com.galsaza.triangle.R
import com.galsaza.view.pagesdevcenter.equalizersettings.adapter.PEQFilterAdapter
import com.galsaza.view.pagesdevcenter.equalizersettings.model.WPEQInfo

/**
 * PEQ Popup Window
 *
 * 用于实现弹窗的显示与管理。
 */
class PeqFilterPopup2(
    context: Context,
    wpeqInfo: WPEQInfo,
    listener: Listener
) : PopupWindow() {

    private val eqInfo: WPEQInfo
    private val listener: Listener

    private var contentView: View? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: PEQFilterAdapter? = null
    /**
     * Fixed set and order of the rows shown; each row's text is the value stored into eqInfo.type
     * when it is picked.
     */
    private val filterTypes = listOf("LS", "PK", "HS", "OFF")
    private var contentHeight = 0

    init {

        val view = LayoutInflater.from(context).inflate(R.layout.dlg_peq_filter_setting, null)
        this.contentView = view
        contentView?.let { setContentView(it) }
        // eqInfo and listener must be assigned before setupList, which reads eqInfo.type and
        // captures the listener in the click handler.
        this.eqInfo = wpeqInfo
        this.listener = listener

        setupList()

        // The popup wraps its content; tapping outside dismisses it.
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        isFocusable = true
    }

    fun setupList() {
        // The adapter receives the current type so the list can reflect it.
        adapter = PEQFilterAdapter(eqInfo.type).apply {
            setList(filterTypes)
            setOnItemClickListener { adapter, view, position ->
                eqInfo.type = getItem(position)
                listener.onTypeSelected(eqInfo, getItem(position))
                dismiss()
            }
        }

        recyclerView = contentView?.findViewById(R.id.rv_peq_filter_setting)
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@PeqFilterPopup2.adapter
            if (layoutManager != null) {
                // Measures the list at its current width with unconstrained height and stores the
                // resulting measured height in contentHeight.
                measure(
                    View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                contentHeight = measuredHeight
            }

            background = ThemeUtils.getDrawableWithAlpha("alarm_item_bg", Color.parseColor("#404040"))

        }

        adapter?.notifyDataSetChanged()
    }

    interface Listener {
        fun onTypeSelected(info: WPEQInfo, type: String)
    }
}
