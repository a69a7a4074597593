package service.deezer

import com.zentalia.lpmsdeezer.bean.DeezerUserInfo

/** The Deezer user a speaker (by its uuid) reported last, as AppContextHolder saved it. */
object DeezerServiceStore {
    @JvmStatic
    fun getUserInfo(uuid: String?): DeezerUserInfo? = AppContextHolder.getUserInfo(uuid)
}
