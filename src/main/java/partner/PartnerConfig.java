package partner;

/**
 * The app's partner settings for outside radio services. partnerId goes with each Radio.net play
 * log; the app has none configured, so it is empty until a build sets one.
 */
public class PartnerConfig {

    public static String partnerId = "";

    private PartnerConfig() {
    }
}
