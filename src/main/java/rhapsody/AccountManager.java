package rhapsody;

import android.content.Context;
import android.content.SharedPreferences;

import com.galsaza.app.WAApplication;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.utils.DebugLog;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.lpmdpkit.utils.PrefsUtils;

/**
 * The user name and password last entered on the sign-in page, kept per brand of the service
 * (source) so the page can fill them in again; the password is stored encrypted.
 */
public class AccountManager {

    private static final AccountManager instance = new AccountManager();

    public static AccountManager getInstance() {
        return instance;
    }

    private static SharedPreferences prefs() {
        return WAApplication.sInstance.getSharedPreferences("rhapsody_data", Context.MODE_PRIVATE);
    }

    /** The account kept for source with its password decrypted, null when none is kept. */
    public LPAccount getAccount(String source) {
        LPAccount account = JsonUtils.fromJson(PrefsUtils.getPrefString(prefs(), "rhapsody_account" + source), LPAccount.class);
        if (account != null) {
            account.setUserPassword(DebugLog.decrypt(WAApplication.sInstance, account.getUserPassword()));
        }
        return account;
    }

    public synchronized void saveAccount(String userName, String password, String source) {
        LPAccount account = new LPAccount();
        account.setSource(source);
        account.setUserName(userName);
        account.setUserPassword(DebugLog.encrypt(WAApplication.sInstance, password));
        PrefsUtils.putPrefString(prefs(), "rhapsody_account" + source, JsonUtils.toJson(account));
    }
}
