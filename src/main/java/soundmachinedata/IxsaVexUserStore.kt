package soundmachinedata

import com.zentalia.lpmssoundmachine.bean.IxsaVexUserInfo
import userinfo.UserInfoStore

/** The IxsaVex user a speaker (by its uuid) reported last. */
object IxsaVexUserStore {
    @JvmStatic
    fun getUserInfo(uuid: String?): IxsaVexUserInfo? = UserInfoStore.getUserInfo(uuid)
}
