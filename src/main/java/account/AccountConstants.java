package account;

/**
 * The radio directory's login states as the main and My Radio pages compare them (the same
 * values as constants.AccountConstants). Logged out is the state "continue without registration"
 * and sign-out leave, the one that skips the login page.
 */
public final class AccountConstants {
    public static final String STATE_LOGGED_IN = constants.AccountConstants.stateSignedIn;
    public static final String STATE_REMEMBERED = constants.AccountConstants.stateRemembered;
    public static final String STATE_LOGGED_OUT = config.AccountConstants.ACCOUNT_SKIPPED;

    private AccountConstants() {
    }
}
