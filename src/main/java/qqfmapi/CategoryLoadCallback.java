package qqfmapi;

import com.galsaza.view.pagesmsccontent.qqfm.model.QQFMBaseItem;

import java.util.List;

/** The answer of a list request of the FM service; onSuccess passes the list on to onLoaded. */
public abstract class CategoryLoadCallback {
    public void onSuccess(List<? extends QQFMBaseItem> items) {
        onLoaded(items);
    }

    public void onLoaded(List<? extends QQFMBaseItem> items) {
    }

    public abstract void onError(Throwable error);
}
