package search;

import com.zentalia.lpmssoundmachine.bean.IxsaVexPlayItem;

/**
 * Addresses of the sound machine's web API. apiBase is the service's host by default; a test
 * points it at a stand-in on this machine.
 */
public class SoundMachineUrlBuilder {
    private static final SoundMachineUrlBuilder instance = new SoundMachineUrlBuilder();

    public static String apiBase = "https://api.ixsavex.com/v1";

    public static SoundMachineUrlBuilder getInstance() {
        return instance;
    }

    /** The address the speaker plays the entry from: the API base followed by the entry's path. */
    public String buildSearchUrl(IxsaVexPlayItem item) {
        String path = item == null || item.getPath() == null ? "" : item.getPath();
        return apiBase + (path.startsWith("/") ? path : "/" + path);
    }

    public String favoritesUrl() {
        return apiBase + "/favorites";
    }

    public String favoriteUrl(String trackId) {
        return apiBase + "/favorites/" + trackId;
    }
}
