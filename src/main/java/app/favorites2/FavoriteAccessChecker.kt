package app.favorites2

import com.galsaza.view.pagesmsccontent.PresetSourceChecker

/**
 * Whether a saved item of source, saved under userId, can be opened now: the service is signed in
 * on the speaker and, when the item names a user, it is the signed-in one.
 */
class FavoriteAccessChecker private constructor() {
    fun isAccessible(source: String?, userId: String?): Boolean {
        if (source.isNullOrEmpty() || !PresetSourceChecker.isLoggedIn(source)) return false
        if (userId.isNullOrEmpty()) return true
        val current = PlayMusicListFactory.getAccountForSource(source).userId
        return current.isNullOrEmpty() || current == userId
    }

    companion object {
        @JvmField
        val instance = FavoriteAccessChecker()
    }
}
