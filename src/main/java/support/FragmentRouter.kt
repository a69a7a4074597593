package support

import androidx.fragment.app.Fragment
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.FragmentNavigator

/**
 * Opens a page from another, on the back stack so that back returns to the page it was opened
 * from: inside the enclosing root fragment when there is one, else in the activity's page
 * container (R.id.vfrag).
 */
object FragmentRouter {
    @JvmStatic
    fun open(from: Fragment, page: Fragment) {
        if (from.activity == null) return
        FragmentNavigator.showChildFragment(from, page, R.id.vfrag, true)
    }
}
