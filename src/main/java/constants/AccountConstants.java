package constants;

/** The radio directory account's kinds and login states, as stored and compared. */
public final class AccountConstants {
    public static final String ACCOUNT_TYPE = "radionet";
    public static final String USER_LOGIN = "user_login";
    public static final String stateSignedIn = "signed_in";
    public static final String stateRemembered = "remembered";
    public static final String stateAnonymous = "anonymous";
    public static final String stateOffline = "offline";

    private AccountConstants() {
    }
}
