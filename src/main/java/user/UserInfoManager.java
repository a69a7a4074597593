package user;

import com.zentalia.linkplayamazonmusicsdk.model.AmazonMusicUserInfo;
import com.zentalia.lpmdpkit.bean.LPMSBaseUserInfo;

import account.AmazonAccountManager;

/**
 * The Amazon Music ("Prime") user the app keeps from the speaker's last answer, as a music
 * service user; null before there was one.
 */
public class UserInfoManager {

    private UserInfoManager() {
    }

    public static LPMSBaseUserInfo getCurrentUser() {
        AmazonMusicUserInfo info = AmazonAccountManager.getUserInfo();
        if (info == null) {
            return null;
        }
        LPMSBaseUserInfo user = new LPMSBaseUserInfo();
        user.setUserId(info.getUserId());
        user.setUserName(info.getShowName());
        user.setAccessToken(info.getAccessToken());
        user.setRefreshToken(info.getRefreshToken());
        return user;
    }
}
