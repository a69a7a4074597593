/*
 * Callback receiving either a TuneInGenreSearchResult or the Exception that occurred.
 */
package tunein.callback;

import com.zentalia.linkplaytuneinsdk.bean.TuneInGenreSearchResult;

public interface TuneInGenreCallback {
    void onResult(TuneInGenreSearchResult result);
    void onError(Exception e);
}
