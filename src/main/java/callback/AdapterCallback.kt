package callback

import android.view.View
import androidx.fragment.app.Fragment
import app.list.factory.ListHolderFactory
import viewfactory.ViewFactory
import viewholder.BaseViewHolder2

/**
 * The rows of the favourites pages: "Mix List" sections as a horizontal strip (the home-list
 * layout), every other layout as the music-service lists make it.
 */
class AdapterCallback(fragment: Fragment) : ViewFactory {
    private val lists = ListHolderFactory(fragment)

    override fun createViewHolder(itemView: View, viewType: Int): BaseViewHolder2 = lists.createViewHolder(itemView, viewType)

    override fun getTypeForLayout(layout: String?): Int =
        lists.getTypeForLayout(if ("Mix List".equals(layout, ignoreCase = true)) "Home List" else layout)
}
