package rhapsody;

/** The outcome of a catalogue request that answers one item (an artist, a track, a bio ...). */
public interface ArtistResultCallback<T> {

    void onSuccess(T result);

    void onFailure(Throwable error);
}
