/*
 * Playback callbacks: start, an error message, an item being played, and the current item
 * changing.
 */
package spotify2;

import com.zentalia.lpmsspotify.bean.SpotifyPlayItem;

public interface SpotifyPlayListener {
    void onStart();

    void onError(String errMsg);

    // 播放一个item
    void onItemPlayed(SpotifyPlayItem playItem);

    // 播放Item发生变化
    void onItemChanged(SpotifyPlayItem playItem);
}
