/*
 * Shows the offered sort types in a dialog, marks the current one, and reports the user's pick.
 * Setup runs through XDialog's onInitView and onInitListener hooks. onInitView loads an optional
 * background, fills the adapter from items and wires the tap handler. A tap closes the dialog,
 * saves the choice for the server in IndexSettings, logs it and then calls the listener.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.dialog

import android.content.Context
import appcore.CoreUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zentalia.ixbenix.common.utils.loadBackgroundImage
import com.zentalia.ixbenix.common.utils.RecyclerViewUtils
import com.zentalia.ixbenix.common.widget.dialog.XDialog
import com.galsaza.databinding.DialogIndexSortSelectBinding
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils.IndexSettings

class SelectSortTypeDialog(
    context: Context,
    private val server: NasServer?,
    private val backgroundUrl:String,
    private val listener: OnSortSelectListener?,
    private val items: List<SortType>?,
    private val selectType: SortType,
) : XDialog<DialogIndexSortSelectBinding>(context) {

    /**
     * Each row shows the type's title. The check icon is visible only on the row equal to
     * selectType, which is fixed when the dialog is built, so it does not move while the dialog is
     * open.
     */
    inner class Adapter : BaseQuickAdapter<SortType, BaseViewHolder>(R.layout.item_index_sort_select) {
        override fun convert(holder: BaseViewHolder, item: SortType) {
            holder.setText(com.galsaza.triangle.R.id.title, item.title);
            holder.setVisible(R.id.selectIcon, selectType == item)
        }
    }

    override fun onInitListener(viewBinding: DialogIndexSortSelectBinding) {
        super.onInitListener(viewBinding)
        // Cancel only closes the dialog; nothing is stored and the listener is not called.
        viewBinding.cancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onInitView(viewBinding: DialogIndexSortSelectBinding) {
        super.onInitView(viewBinding)

        // The background image is loaded only when backgroundUrl passes
        // CoreUtils.isNotEmptyObject.
        if (CoreUtils.isNotEmptyObject(backgroundUrl)) {
            loadBackgroundImage(viewBinding.root, backgroundUrl)
        }

        val adapter = Adapter()
        adapter.setList(items)
        adapter.setOnItemClickListener { _, _, position ->
            val sortType = adapter.getItem(position)
            // Dismissal comes first, so the save, the log and the listener all run while the
            // dialog is already closing.
            dismiss()
            // Remember the chosen sort type for this server before notifying the listener
            IndexSettings.setSortType(server, sortType)
            SortType.logSortType("setSortType.sortType = ${sortType.title}")
            listener?.onSelect(sortType)
        }
        RecyclerViewUtils.attach(viewBinding.rv, adapter)
    }

    /**
     * Receives the chosen type after it has been saved. Because listener is nullable, a dialog
     * without one still stores the choice.
     */
    interface OnSortSelectListener {

        fun onSelect(sortType: SortType)

    }


}
