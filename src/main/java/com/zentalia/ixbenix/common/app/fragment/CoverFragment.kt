package com.zentalia.ixbenix.common.app.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zentalia.ixbenix.common.app.XFragment
import com.zentalia.ixbenix.common.databinding.CommonFragmentCoverBinding
import com.zentalia.ixbenix.common.widget.CoverInfo
import com.zentalia.ixbenix.common.widget.titlebar.TitleBar
import ui.titlebar.ActionHandle

/**
 * A common-kit page with a cover (see CoverPageView): the cover's title bar carries the page's
 * actions, its search row the search and sort buttons, and its list the page's rows.
 */
open class CoverFragment : XFragment<CommonFragmentCoverBinding>(CommonFragmentCoverBinding::class.java) {

    /** The page's title, shown on the cover's title bar. */
    open val pageTitle: String = ""

    /** How many cover images the cover shows at most. */
    open val coverMaxSize: Int = 9

    /** The cover page's own title bar. */
    override fun getTitleBar(): TitleBar = viewBinding.coverPageView.titleBar

    override fun onInitView(viewBinding: CommonFragmentCoverBinding) {
        super.onInitView(viewBinding)
        viewBinding.coverPageView.setTitle(pageTitle)
    }

    fun setBackListener(listener: View.OnClickListener) {
        getTitleBar().setBackListener(listener)
    }

    fun addLeftAction(iconRes: Int, listener: View.OnClickListener): ActionHandle =
        getTitleBar().addAction(iconRes, TitleBar.APosition.LEFT, listener)

    /** A right-hand action; a primary one is the page's main button and is shown larger. */
    fun addRightAction(iconRes: Int, primary: Boolean, listener: View.OnClickListener): ActionHandle {
        val action = getTitleBar().newAction(iconRes, TitleBar.APosition.RIGHT)
        if (primary) {
            val size = (48 * resources.displayMetrics.density).toInt()
            action.setSize(size, size)
        }
        action.setClickListener(listener)
        action.attach()
        return action
    }

    fun setCoverInfo(info: CoverInfo?) {
        viewBinding.coverPageView.setCoverInfo(info, coverMaxSize)
    }

    /** Shows the search row with the hint: a tap on it calls onSearch, its sort button onSort. */
    fun setSearchListener(hint: String, onSearch: View.OnClickListener, onSort: View.OnClickListener) {
        val searchBar = viewBinding.coverPageView.searchBar
        searchBar.visibility = View.VISIBLE
        searchBar.setKeyHint(hint)
        searchBar.keyInput.isFocusable = false
        searchBar.keyInput.setOnClickListener(onSearch)
        searchBar.setBackVisible(false)
        searchBar.setSortListener(onSort)
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        viewBinding.coverPageView.setAdapter(adapter)
    }
}
