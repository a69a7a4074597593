package xmlyapi;

import com.galsaza.model.ximalaya_new.XmlyNewBaseItem;

import java.util.List;

/**
 * The answer of a request for a plain list of the audio platform (categories, provinces, host
 * categories, tags). onFailure passes the error on to onError; a page overrides either.
 */
public abstract class XmlyCallback {
    public abstract void onSuccess(List<XmlyNewBaseItem> items);

    public void onFailure(Throwable error) {
        onError(error);
    }

    public void onError(Throwable error) {
    }
}
