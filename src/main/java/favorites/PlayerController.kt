package favorites

import app.favorites2.PlayMusicListFactory
import com.zentalia.lpmsdbkit.bean.ContentBean
import com.galsaza.view.pagesmsccontent.PresetSourceChecker

/**
 * Whether saved content (search history, recently played, favorites) can be played now: its
 * service's account must be signed in on the speaker, and when the content was saved under a
 * user it must be that same user. Sources without an account are always playable.
 */
object PlayerController {

    @JvmStatic
    fun isPlayable(content: ContentBean?): Boolean {
        val source = content?.source ?: return false
        if (!PresetSourceChecker.isLoggedIn(source)) return false
        val savedUser = PlayMusicListFactory.parseBaseList(content)?.toLPPLayMusicList()?.account?.userId
        if (savedUser.isNullOrEmpty()) return true
        val currentUser = PlayMusicListFactory.getAccountForSource(source).userId
        return currentUser.isNullOrEmpty() || savedUser == currentUser
    }
}
