package localvideo;

import java.util.HashMap;

/**
 * The relaxation radio's background videos kept on the phone, by video id, each with whether it
 * is the one chosen to play behind the player.
 */
public class LocalVideoHolder {

    private static final LocalVideoHolder instance = new LocalVideoHolder();

    private final HashMap<Integer, Boolean> localVideoMap = new HashMap<>();

    private LocalVideoHolder() {
    }

    public static LocalVideoHolder getInstance() {
        return instance;
    }

    public HashMap<Integer, Boolean> getLocalVideoMap() {
        return localVideoMap;
    }

    /** Keeps a video as local; a selected one becomes the only selected one. */
    public synchronized void putLocalVideo(int id, boolean selected) {
        if (selected) {
            for (Integer key : localVideoMap.keySet()) {
                localVideoMap.put(key, false);
            }
        }
        localVideoMap.put(id, selected);
    }

    public synchronized void removeLocalVideo(int id) {
        localVideoMap.remove(id);
    }
}
