/*
 * Callback receiving either a TuneInFavoriteResult or the Exception that occurred.
 */
package tunein.callback;

import com.zentalia.linkplaytuneinsdk.bean.TuneInFavoriteResult;

public interface TuneInFavoriteCallback {
    void onResult(TuneInFavoriteResult result);
    void onError(Exception e);
}
