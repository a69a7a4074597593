/*
 * Defines what the player module needs from its embedding app: data requests for music lists,
 * playlists, search and accounts; login state; fragment and activity navigation; playlist,
 * favorite and queue operations; UI feedback such as toasts and loading state; and the current
 * Context and device. Results of the request methods come back through the callback passed in.
 * MediaInfoHolder keeps one implementation and reads getContext from it for resource strings.
 */
package player.host;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galsaza.model.DeviceItem;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import login.LoginResultCallback;

import login.PrimeRequestCallback;

import request.RequestCallback;

public interface PlayerHost {
    // ---- Data API ----
    void requestMusicList(String source, RequestCallback callback);
    /**
     * Unlike the other data requests, this one reports through a PrimeRequestCallback and
     * identifies the playlist by both name and id.
     */
    void requestPlaylist(String playlistName, int playlistId, PrimeRequestCallback callback);
    void requestSearch(String keyword, boolean isCN, RequestCallback callback);
    void requestAccountInfo(String userName, LoginResultCallback callback);

    // ---- Auth ----
    void loginAccount(LPAccount account, String password, LoginResultCallback callback);
    boolean isLoggedIn();
    void onLogout();
    void clearSession();

    // ---- Navigation ----
    void pushFragment(FragmentManager fragmentManager);
    void showPlayerFragment(Fragment fragment);
    void removeFragment(Fragment fragment);
    boolean isPlayerVisible();

    // ---- Navigation targets ----
    void navigateToLogin(Fragment target, String userType, LPAccount account);
    void navigateToRegister(Fragment target, String userType, LPAccount account);
    void navigateToAccount(Fragment target, LPAccount account);
    void navigatePlaylist(Fragment target, LPPlayMusicList platList);

    // ---- Playlist operations ----
    void openPlaylistActivity(Activity activity, LPPlayMusicList platList);
    void openPlaylist(Activity activity, LPPlayMusicList platList, String source);
    /**
     * Whether the item is already among the favorites, which addFavorite adds it to and
     * removeFavorite removes it from.
     */
    boolean isFavorite(LPPlayMusicList item);
    void addFavorite(LPPlayMusicList item);
    void removeFavorite(LPPlayMusicList item);
    void showAddToPlaylist(Fragment fragment, LPPlayMusicList item);
    boolean canAddToQueue(String unionKey);

    // ---- UI ----
    void showToast(String msg);
    /**
     * The message and the flag are passed together, so one call can both show and update the
     * loading text.
     */
    void setLoading(String msg, boolean isLoading);
    void setOnlineStatus(String msg, boolean isOnline);
    void startPlayerActivity(Activity activity, LPPlayMusicList platlist);
    void setAutoPlay(boolean auto);

    // ---- Context ----
    Context getContext();
    /** The speaker the player controls. */
    DeviceItem getCurrentDevice();
}
