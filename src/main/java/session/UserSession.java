package session;

import com.zentalia.linkplaytuneinsdk.bean.TuneInUserInfo;

import callback.AccountCallback;
import tunein.TuneInRepository;

/** The radio directory's signed-in user, as its settings panel shows it. */
public class UserSession {

    /** The user, or null when none is signed in. */
    public static TuneInUserInfo getUserInfo() {
        return TuneInRepository.getInstance().getUserInfo();
    }

    /** Reads the user's profile again (its name) into userInfo. */
    public static void refreshUserInfo(TuneInUserInfo userInfo, AccountCallback callback) {
        TuneInRepository.getInstance().refreshUserInfo(userInfo, callback);
    }
}
