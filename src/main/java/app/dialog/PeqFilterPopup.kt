/*
 * Shows a wrap-content popup listing two channel options, "Stereo" and "L/R". Tapping a row passes
 * that row's string to the listener and closes the popup. The given type is normalized before it
 * reaches the adapter, so any value other than "Stereo" is treated as "L/R".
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

import com.galsaza.triangle.R
import com.galsaza.view.pagesdevcenter.equalizersettings.adapter.PEQFilterAdapter

import app.lang.ThemeUtils

/**
 * Description：PEQ的通道设置
 */
class PeqFilterPopup(context: Context, type: String, private val listener: OnFilterSelectedListener) : PopupWindow() {
    private val rootView: View? = LayoutInflater.from(context).inflate(R.layout.dlg_peq_filter_setting, null)
    private var filterList: RecyclerView? = null
    private var filterAdapter: PEQFilterAdapter? = null
    /**
     * Set by setupList from a measure pass over the list.
     */
    private var measuredHeight = 0
    private val options = arrayListOf("Stereo","L/R")
    private val filterType: String
    interface OnFilterSelectedListener {
        fun onSelected(filter: String)
    }

    init {
        if (rootView != null) {
            // The content view is assigned only when inflation produced a view.
            contentView = rootView
        }
        // Must be assigned before setupList runs, because setupList reads filterType.
        filterType = type;
        setupList()
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        isFocusable = true
    }


    fun setupList() {
        // Any type other than the exact string "Stereo", including an empty one, is passed to the
        // adapter as "L/R".
        filterAdapter = PEQFilterAdapter(if (filterType == "Stereo") "Stereo" else "L/R")
        filterAdapter?.setList(options)
        filterAdapter?.let { adapter ->
            adapter.setOnItemClickListener { _, _, position ->
                listener.onSelected(adapter.getItem(position))
                dismiss()
            }
        }
        filterList = rootView?.findViewById(R.id.rv_peq_filter_setting)
        filterList?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = filterAdapter
            //测量RecyclerView高度
            if (it.layoutManager != null){
                // The list is measured with its current width fixed and its height unconstrained,
                // so measuredHeight is the height its rows ask for.
                it.measure(View.MeasureSpec.makeMeasureSpec(it.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                measuredHeight = it.measuredHeight;
            }
            it.background = ThemeUtils.getDrawableWithAlpha("alarm_item_bg", Color.parseColor("#404040"))
        }
        filterAdapter?.notifyDataSetChanged()
    }

}
