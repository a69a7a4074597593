package callback;

/** The channel ids a Calm Radio request answered with, or why it failed. */
public interface CalmRadioCallback extends FavoritesCallback {
}
