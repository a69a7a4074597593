package calmradiodata

import calmradio.AccountStore
import com.zentalia.lpmscalmradio.bean.CalmRadioUserInfo

/** The Calm Radio user the speaker (by its uuid) reported last; null when that speaker has none. */
object CalmRadioUserStore {
    @JvmStatic
    fun getUserInfo(uuid: String?): CalmRadioUserInfo? {
        val info = AccountStore.getUserInfo() ?: return null
        return if (uuid == null || info.uuid == null || info.uuid == uuid) info else null
    }
}
