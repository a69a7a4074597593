package config;

/** The kinds of radio directory account the main page tells apart. */
public final class AccountConstants {
    public static final String ACCOUNT_SIGNED_IN = constants.AccountConstants.stateSignedIn;
    public static final String ACCOUNT_GUEST = "guest";
    public static final String ACCOUNT_SKIPPED = "skipped";

    private AccountConstants() {
    }
}
