/*
 * Shows a list of PeqData filters in a RecyclerView as one header row followed by one detail row
 * per filter. setItems replaces the whole list and redraws every row. getItemCount and
 * getItemViewType reserve adapter position 0 for the header, so each detail position is one past
 * its index in the list. Both row kinds use FilterDetailViewHolder, whose nullable TextViews let
 * the same holder serve layouts that lack some of the fields.
 */
package com.galsaza.view.pagesdevcenter.roomcorrection.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galsaza.triangle.R
import com.galsaza.view.pagesdevcenter.roomcorrection.model.PeqData
import java.util.ArrayList

class FilterDetailAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts as an empty list rather than null, so the header row shows even before setItems is
     * called.
     */
    private var items: List<PeqData>? = ArrayList()
    private var headerViewType = 0;
    private var detailViewType = 1

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(peqData: List<PeqData>) {
        this.items = peqData
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // One extra slot is added for the header: three filters give 4 rows, an empty list gives 1
        // (header only), and a null list gives 0.
        return items?.size?.plus(1) ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) headerViewType else detailViewType
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header row gets its content from its layout, so nothing is bound. Detail rows read
        // index position - 1, so position 3 shows the third filter and its number column reads 3.
        if (position == 0) return
        val peqData = items?.get(position - 1)
        val filterDetailViewHolder = holder as FilterDetailViewHolder
        filterDetailViewHolder.getNoView()?.let { noView ->
            noView.text = "$position"
        }

        filterDetailViewHolder.getTypeView()?.let { modeView ->
            modeView.text = modeLabel(peqData?.mode!!)
        }
        filterDetailViewHolder.getFreqView()?.let { freqView ->
            freqView.text = "${peqData?.freq}"
        }
        filterDetailViewHolder.getGainView()?.let { gainView ->
            gainView.text = "${peqData?.gain}"
        }
        filterDetailViewHolder.getQView()?.let { qView ->
            qView.text = "${peqData?.q}"
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return (if (viewType == headerViewType) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_peq_filter_detail_header,
                parent,
                false
            )
            FilterDetailViewHolder(view)
        } else if (viewType == detailViewType) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_peq_filter_detail,
                parent,
                false
            )
            FilterDetailViewHolder(view)
        } else null) as FilterDetailViewHolder

    }

    /**
     * Turns the numeric mode into the short label shown in the type column. Any value other than
     * -1, 0, 1 or 2 shows as empty text.
     */
    private fun modeLabel(mode: Int): String {
        return when(mode) {
            -1 -> "OFF"
            0 -> "LS"
            1 -> "PK"
            2 -> "HS"
            else -> ""
        }
    }

    class FilterDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var rootView: View = itemView
        /**
         * findViewById returns null when the inflated layout has no view with that id. That is why
         * each view here is nullable and every bind in onBindViewHolder goes through let.
         */
        private var noView: TextView? = itemView.findViewById(R.id.tv_no)
        private var typeView: TextView? = itemView.findViewById(R.id.tv_type)
        private var freqView: TextView? = itemView.findViewById(R.id.tv_freq)
        private var gainView: TextView? = itemView.findViewById(R.id.tv_gain)
        private var qView: TextView? = itemView.findViewById(R.id.tv_q)


        fun getNoView(): TextView? {
            return noView
        }

        fun getTypeView(): TextView? {
            return typeView
        }

        fun getFreqView(): TextView? {
            return freqView
        }

        fun getGainView(): TextView? {
            return gainView
        }
        fun getQView(): TextView? {
            return qView
        }

    }

}
