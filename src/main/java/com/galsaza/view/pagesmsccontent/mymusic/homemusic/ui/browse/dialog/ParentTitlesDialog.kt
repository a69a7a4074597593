/*
 * Shows a top dialog that lists the container path from the browse stack and lets the user jump
 * back to any level of it. Each path entry becomes a row, and the row whose title matches the
 * current container's title is highlighted. Tapping a row closes the dialog and pops the matching
 * number of fragments from the launching fragment's back stack.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.dialog

import androidx.fragment.app.Fragment
import appcore.CoreUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zentalia.ixbenix.common.utils.RecyclerViewUtils
import com.zentalia.ixbenix.common.widget.dialog.TopDialog
import com.galsaza.databinding.LayoutParentTitlesContentViewBinding
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem

class ParentTitlesDialog(

    private var from: Fragment,
    private var parent: ContainerItem
) : TopDialog<LayoutParentTitlesContentViewBinding>(from.requireContext()) {

    /**
     * The number of path levels, computed once when the dialog is built. The click handler uses it
     * to turn a row position into a pop count.
     */
    private val depth = parent.toPathArray().size

    class Adapter(list: MutableList<ContainerItem>?, private val mCurrentTitle: String) :
        BaseQuickAdapter<ContainerItem, BaseViewHolder>(R.layout.item_container_list_parent_title_in_dialog, list) {
        override fun convert(holder: BaseViewHolder, item: ContainerItem) {
            holder.setText(R.id.title, item.title)
            // Highlights by title text, so when several entries in the path share the current
            // title, all of them are highlighted.
            holder.setTextColorRes(R.id.title, if (CoreUtils.isEqualText(mCurrentTitle, item.title)) R.color.text_color_highlight else R.color.text_color_primary)
        }
    }

    override fun onInitListener(viewBinding: LayoutParentTitlesContentViewBinding) {
        super.onInitListener(viewBinding)

    }

    override fun onInitView(viewBinding: LayoutParentTitlesContentViewBinding) {
        super.onInitView(viewBinding)
        setCancelable(true)
        val currentTitle = parent.title
        val adapter = Adapter(parent.toPathArray(), currentTitle).apply {
            setOnItemClickListener { _, _, position ->
                dismiss()
                // Pops depth - position - 1 entries. With a path of 3 entries, tapping position 0
                // pops 2 and tapping position 2 pops 0, which stays on the current container.
                FragmentNavigator.popBackStack(from, (depth - position - 1))
            }
        }
        RecyclerViewUtils.bindAdapter(viewBinding.rv, adapter)
    }
}
