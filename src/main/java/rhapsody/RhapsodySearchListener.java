package rhapsody;

import java.util.List;

/**
 * The outcome of a catalogue search of one kind (type: "artist", "track", "album", "playlist"):
 * the hits with the kind and the keyword as it was sent, or the failure with the kind.
 */
public interface RhapsodySearchListener {

    void onSuccess(List results, String type, String keyword);

    void onError(Throwable error, String type);
}
