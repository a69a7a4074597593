package callback;

import java.util.List;

/** The ids of the user's favourite channels, or why loading them failed. */
public interface FavoritesCallback {
    default void onSuccess(List<Integer> ids) {
    }

    default void onError(Exception e) {
    }
}
