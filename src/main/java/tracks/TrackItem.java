package tracks;

/**
 * A track of the list the Application keeps (WAApplication.trackItems); nothing reads its fields
 * yet.
 */
public class TrackItem {
}
