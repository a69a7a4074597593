package tuneconfig;

/**
 * Where the first radio directory pages (OPML) are reached: the root of its browse tree and its
 * search, with the partner id every request carries (the partner's id is not part of these
 * sources). setBaseUrl points them elsewhere (tests: the stand-in on this machine).
 */
public class TuneInSource {
    public static String partnerId = "";
    public static String rootSource;
    /** The search address up to the query, which the caller appends. */
    public static String searchBaseUrl;

    static {
        setBaseUrl("http://opml.radiotime.com");
    }

    public static void setBaseUrl(String baseUrl) {
        String base = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
        rootSource = base + "/Browse.ashx?partnerId=" + partnerId;
        searchBaseUrl = base + "/Search.ashx?query=";
    }
}
