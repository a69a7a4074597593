package auth;

/** The access token of the Qingting FM service, as kept in the app's preferences. */
public class AccessToken {
    public String accessToken = "";
}
