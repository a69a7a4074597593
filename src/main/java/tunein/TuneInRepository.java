package tunein;

import android.content.Context;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import playback.PlaybackSession;

/**
 * The radio directory's (TuneIn, newer pages) state in the app: the context its pages load with
 * (the app's, in the chosen language), the account the speaker signed in with, and the sleep
 * radio lists last loaded.
 */
public class TuneInRepository implements Observer {

    public static final String SOURCE = "TuneIn";
    private static final String PREFS = "tunein_account";

    private static TuneInRepository instance;

    private Context context;
    private List<LPPlayMusicList> sleepRadioLists = new ArrayList<>();

    private TuneInRepository() {
    }

    public static synchronized TuneInRepository getInstance() {
        if (instance == null) {
            instance = new TuneInRepository();
        }
        return instance;
    }

    /** Keeps the application's context and forgets the account when the session's changes. */
    public void init(Context context, Observable session) {
        this.context = context;
        if (session != null) {
            session.addObserver(this);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof PlaybackSession.AccountChange && SOURCE.equals(((PlaybackSession.AccountChange) arg).source)) {
            clearAccount();
        }
    }

    public Context getContext() {
        return context;
    }

    /** The context in the app's chosen language, once that changes. */
    public void setContext(Context context) {
        this.context = context;
    }

    // ---- the account ----

    /** Keeps the account the speaker signed in with (user name, id and token). */
    public void saveAccount(LPAccount account) {
        if (context == null || account == null) return;
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("userName", account.getUserName())
                .putString("userId", account.getUserId())
                .putString("token", account.getToken())
                .apply();
    }

    public void clearAccount() {
        if (context == null) return;
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
    }

    /** The account the queues carry: the source, and the user once signed in. */
    public LPAccount getAccount() {
        LPAccount account = new LPAccount();
        account.setSource(SOURCE);
        if (context != null) {
            android.content.SharedPreferences p = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            account.setUserName(p.getString("userName", ""));
            account.setUserId(p.getString("userId", ""));
            account.setToken(p.getString("token", ""));
        }
        return account;
    }

    public LPAccount getAccountInfo() {
        return getAccount();
    }

    // ---- sleep radio ----

    public void setSleepRadioLists(List<LPPlayMusicList> lists) {
        sleepRadioLists = lists == null ? new ArrayList<LPPlayMusicList>() : lists;
    }
}
