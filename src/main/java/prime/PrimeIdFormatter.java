package prime;

/**
 * The address of the track the speaker reports (its prime id) on the newer Deezer service: the
 * track node under the service root, as the other Deezer addresses are ("id/deezer/track/42").
 */
public class PrimeIdFormatter {

    /** An id that already is an address (absolute or from the root) is kept as it is. */
    public static String format(String id) {
        if (id == null) {
            return null;
        }
        String trimmed = id.trim();
        if (trimmed.startsWith("http") || trimmed.startsWith("/") || trimmed.startsWith("id/")) {
            return trimmed;
        }
        return "id/deezer/track/" + trimmed;
    }
}
