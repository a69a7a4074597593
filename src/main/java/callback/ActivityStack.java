package callback;

import com.zentalia.linkplayamazonmusicsdk.model.AmazonMusicGenreSearchResult;

/** The answer of an Amazon Music catalogue search (albums, stations, ... by kind), or why it failed. */
public interface ActivityStack {
    void onSuccess(AmazonMusicGenreSearchResult result);

    void onError(Exception e);
}
