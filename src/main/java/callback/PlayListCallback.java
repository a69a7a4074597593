package callback;

/** A play list that was loaded or filled in. */
public interface PlayListCallback extends GenreProvider {
}
