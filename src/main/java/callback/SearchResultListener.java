package callback;

import com.zentalia.lpmdpkit.bean.LPPlayItem;

import java.util.List;

/** The tracks a media-server search found, or why it failed. */
public interface SearchResultListener {
    default void onSuccess(List<LPPlayItem> items) {
    }

    default void onError(Exception e) {
    }
}
