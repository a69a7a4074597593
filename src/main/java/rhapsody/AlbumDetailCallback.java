package rhapsody;

import com.galsaza.model.rhapsody.Album;

import java.util.List;

/**
 * Hands the album a catalogue list request (API version 1.1) answered on to a caller that asked
 * for one album by id: the first album with the id asked for, or the failure with that id.
 */
class AlbumDetailCallback implements DataCallback<Album> {
    private final String albumId;
    private final RequestCallback<Album, String> callback;

    AlbumDetailCallback(String albumId, RequestCallback<Album, String> callback) {
        this.albumId = albumId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<Album> data) {
        if (callback == null) {
            return;
        }
        if (data == null || data.isEmpty() || data.get(0) == null) {
            callback.onError(new Exception("no album " + albumId), albumId);
            return;
        }
        callback.onSuccess(data.get(0), albumId);
    }

    @Override
    public void onFailure(Throwable error) {
        if (callback != null) {
            callback.onError(error, albumId);
        }
    }
}
