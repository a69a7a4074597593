/*
 * Shows a list of menu sections in a bottom sheet and reports the tapped item to a listener. The
 * sections and the listener come in through the secondary constructor. onViewCreated flattens the
 * sections into one list of ListEntry rows, each either a header or an item, and hands that list
 * to ItemListAdapter. The adapter picks a header or cell holder for each row by whether the row
 * carries a section header, and a tap on a cell calls the listener held in the companion object.
 * The cancel button only dismisses the sheet.
 */
package com.galsaza.view.pagesmsccenter

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galsaza.model.ListEntry
import com.galsaza.model.MenuItem2
import com.galsaza.model.MenuSection
import com.galsaza.model.SectionHeader
import com.galsaza.triangle.R

/**
 * The no-argument constructor leaves items empty, so an instance built this way, such as one the
 * system recreates, shows an empty list.
 */
class ItemListDialogFragment() : BottomSheetDialogFragment() {
    private var items = ArrayList<MenuSection>()

    /**
     * Sets the shared listener below as well as the list; passing null clears the listener for
     * every instance.
     */
    constructor(items: ArrayList<MenuSection>, listener: OnItemClickListener?) : this() {
        this.items = items
        clickListener = listener
    }

    interface OnItemClickListener {
        fun onItemSelected(item: MenuItem2?)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    @SuppressLint("ResourceType")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The cast relies on BottomSheetDialogFragment having created its BottomSheetDialog before
        // the view is inflated. State 3 is the behavior's expanded state, so the sheet opens fully
        // instead of at its peek height.
        val d = dialog as BottomSheetDialog
        d.behavior.setState(3)
        d.behavior.setPeekHeight(3000)

        val view = inflater.inflate(R.layout.fragment_item_list_dialog_list_dialog_muzo2_new, container, false)
        return view
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        val recyclerView = view.findViewById<RecyclerView?>(R.id.play_control_menu_list)
        val cancelButton = view.findViewById<View>(R.id.play_contol_dialog_cancel_button) as Button
        cancelButton.setOnClickListener { view: View? ->
            this@ItemListDialogFragment.onCancelClick(
                view
            )
        }
        recyclerView?.setLayoutManager(LinearLayoutManager(getContext()))
        // Flattens the sections in order. Section A with two items and section B with one give
        // five rows: header A, two item rows, header B and one item row, with headers at positions
        // 0 and 3. A section with no items still gets its header row.
        val allEntries = ArrayList<ListEntry>()
        for (section in this@ItemListDialogFragment.items) {
            allEntries.add(ListEntry(SectionHeader(section.title), null))
            for (item in section.items) {
                allEntries.add(ListEntry(null, item))
            }
        }
        recyclerView?.setAdapter(ItemListAdapter(allEntries))
    }

    private inner class CellViewHolder internal constructor(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(
            inflater.inflate(
                R.layout.fragment_play_control_more_menu_cell_muzo2_new,
                parent, false
            )
        ) {
        /**
         * Each lookup uses !!, so a cell layout without one of these views throws when the holder
         * is built.
         */
        val titleView: TextView = itemView.findViewById<TextView>(R.id.play_contol_dialog_cell_title)!!
        val subtitleView: TextView = itemView.findViewById<TextView>(R.id.play_contol_dialog_cell_sub_title)!!
        val iconView: ImageView = itemView.findViewById<ImageView>(R.id.play_contol_dialog_cell_icon)!!
        private val rightIconView: ImageView = itemView.findViewById<ImageView>(R.id.play_contol_dialog_cell_right_icon)!!
    }

    private inner class HeaderViewHolder internal constructor(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(
            inflater.inflate(
                R.layout.fragment_play_control_more_menu_header_muzo2_new,
                parent, false
            )
        ) {
        val titleView: TextView = itemView.findViewById<TextView>(R.id.play_contol_dialog_header_text)!!
    }

    private inner class ItemListAdapter(private val items: ArrayList<ListEntry>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {


        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // View type 0 is a header row and any other type is a cell; the type comes from
            // getItemViewType.
            if (viewType == 0) return HeaderViewHolder(
                LayoutInflater.from(parent.context),
                parent
            )
            else return CellViewHolder(
                LayoutInflater.from(parent.context), parent
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val entry = items[position]
            val sectionHeader = entry.sectionHeader
            // Repeats the rule in getItemViewType, so the holder cast below matches the holder
            // created for this row.
            val viewType = if (sectionHeader != null) 0 else 1
            if (viewType == 0) (holder as HeaderViewHolder).titleView.setText(
                sectionHeader!!.title
            )
            else {
                val cellViewHolder = holder as CellViewHolder
                val item = entry.menuItem
                cellViewHolder.titleView.setText(item?.title)
                cellViewHolder.subtitleView.setText(item?.subtitle)
                cellViewHolder.iconView.setImageDrawable(item?.icon)
                // Tapping a cell only reports the item, and the sheet stays open unless the
                // listener closes it.
                holder.itemView.setOnClickListener { v: View? -> this.onItemClick(entry, v) }
            }
        }

        private fun onItemClick(entry: ListEntry, v: View?) {
            // Does nothing when no listener has been set.
            clickListener?.onItemSelected(entry.menuItem)
        }

        override fun getItemCount(): Int {
            return items.size
        }
        override fun getItemViewType(position: Int): Int {
            val entry = items[position]
            val sectionHeader = entry.sectionHeader
            return if (sectionHeader != null) 0 else 1
        }
    }

    private fun onCancelClick(view: View?) {
        this.dismiss()
    }

    companion object {
        /**
         * Because it lives in the companion object, the listener outlives any one fragment and is
         * replaced by each new instance made with the secondary constructor.
         */
        private var clickListener: OnItemClickListener? = null
    }
}
