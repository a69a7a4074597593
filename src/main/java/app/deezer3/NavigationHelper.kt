package app.deezer3

import android.app.AlertDialog
import androidx.fragment.app.Fragment
import com.zentalia.lpmsdeezer.bean.DeezerPlayItem
import com.zentalia.lpmsdeezerui.page.FragDeezerIndex

/**
 * The sort button of a Deezer list with sort options: offers the item's orders and reloads the
 * list in the chosen one (kept per item for the page's later reads, PrimeIdFormatter).
 */
class NavigationHelper private constructor() {

    private val orders = HashMap<String, String>()

    /** The order chosen for the item, null when none was. */
    fun getOrder(item: DeezerPlayItem?): String? {
        return item?.trackId?.let { synchronized(orders) { orders[it] } }
    }

    fun openItem(fragment: Fragment?, item: DeezerPlayItem?) {
        val context = fragment?.context ?: return
        val sortList = item?.getSortList()
        if (sortList.isNullOrEmpty()) {
            return
        }
        val names = sortList.map { it.name ?: it.id }.toTypedArray()
        AlertDialog.Builder(context)
            .setItems(names) { dialog, which ->
                synchronized(orders) { orders[item.trackId ?: ""] = sortList[which].id }
                dialog.dismiss()
                (fragment as? FragDeezerIndex)?.reload()
            }
            .show()
    }

    companion object {
        @JvmStatic
        val instance: NavigationHelper by lazy { NavigationHelper() }
    }
}
