package support

import androidx.fragment.app.Fragment
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.FragmentNavigator

/**
 * Opens a page from another: the page goes into the activity's page container (R.id.vfrag) on
 * the back stack, so back returns to the page it was opened from.
 */
object FragmentRouter {
    @JvmStatic
    fun open(from: Fragment, page: Fragment) {
        val activity = from.activity ?: return
        FragmentNavigator.addFragment(activity, R.id.vfrag, page, true)
    }
}
