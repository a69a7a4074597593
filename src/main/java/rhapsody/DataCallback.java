package rhapsody;

import java.util.List;

/** The outcome of a catalogue request that answers a list: the items, or the failure. */
public interface DataCallback<T> {

    void onSuccess(List<T> data);

    void onFailure(Throwable error);
}
