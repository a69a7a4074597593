package rhapsody;

import com.galsaza.model.rhapsody.TorrariaFavoriteResult;

/** Told when every library list that loadLibraryItems asked for has answered. */
public interface ActivityStack {

    void onResult(TorrariaFavoriteResult result);
}
