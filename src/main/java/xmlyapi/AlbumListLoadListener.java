package xmlyapi;

import com.galsaza.model.ximalaya_new.XmlyNewAlbumListItem;
import com.galsaza.model.ximalaya_new.XmlyNewBaseItem;

import java.util.List;

/** The answer of a paged list request of the audio platform: the page's counts and its entries. */
public interface AlbumListLoadListener {
    void onSuccess(XmlyNewAlbumListItem page, List<XmlyNewBaseItem> items);

    void onFailure(Throwable error);
}
