package pandora

import androidx.fragment.app.Fragment
import app.pandora.PandoraPlayPopup
import com.zentalia.lpmspandora.bean.LPPandoraPlayItem
import history.PlaylistManager

/**
 * Opens a personal radio (Pandora2) entry tapped outside its own pages (favourites, search):
 * the sheet that plays it or its related list. It becomes the first of the recent entries.
 */
object PandoraNavigator {

    @JvmStatic
    fun openItem(item: LPPandoraPlayItem?, fragment: Fragment?) {
        if (item == null) return
        PlaylistManager.add(item)
        PandoraPlayPopup.show(fragment, item)
    }
}
