package linkplayradio;

import com.zentalia.lpmdpkit.bean.LPAccount;

/** The app's own radio ("Zentalia Radio"): it needs no sign-in, so its account names only the source. */
public class AppEnv {
    private static final AppEnv INSTANCE = new AppEnv();

    public static AppEnv getInstance() {
        return INSTANCE;
    }

    public LPAccount getAccount() {
        LPAccount account = new LPAccount();
        account.setSource("Zentalia Radio");
        return account;
    }
}
