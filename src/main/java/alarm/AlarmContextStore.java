package alarm;

import com.galsaza.model.albuminfo.MessageAlbumType;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

import message.AlbumMessage;

/**
 * The app-wide notice board of the current device's playback and of the alarm being edited. The
 * play views, lock screen and notification observe it and get one AlbumMessage per change; the
 * alarm screens get the music context chosen for the alarm (TYPE_ALARM_CONTEXT_CHANGED) and list
 * reloads (TYPE_ALARM_MAIN_CHANGED). It also keeps the last cover of each device.
 */
public class AlarmContextStore extends Observable {

    private static final AlarmContextStore INSTANCE = new AlarmContextStore();

    private final Map<String, Object[]> coverCache = new HashMap<>();
    private Object contextItem;
    private String selectedStationId = "";

    protected AlarmContextStore() {
    }

    public static AlarmContextStore getInstance() {
        return INSTANCE;
    }

    public static AlarmContextStore instance() {
        return INSTANCE;
    }

    private void post(MessageAlbumType type, Object data) {
        setChanged();
        notifyObservers(new AlbumMessage(type, data));
    }

    // --- playback of the current device ---

    public void updatePlayStatus(String uuid, String value) {
        post(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS, uuid);
    }

    public void updateTickTime(String value) {
        post(MessageAlbumType.TYPE_UPDATE_SEEKTIME, value);
    }

    public void updateVolume(String value) {
        post(MessageAlbumType.TYPE_UPDATE_VOLUME, value);
    }

    public void updatePlayMode(String value) {
        post(MessageAlbumType.TYPE_UPDATE_PLAYMODE, value);
    }

    public void updateAlbumInfo(String value) {
        post(MessageAlbumType.TYPE_UPDATE_ALBUMINFO, value);
    }

    public void updateChannel(String value) {
        post(MessageAlbumType.TYPE_UPDATE_CHANNEL, value);
    }

    public void updateDefault(String value) {
        post(MessageAlbumType.TYPE_UPDATE_DEFAULT, value);
    }

    // --- covers ---

    /** Keeps the cover of a device (data = {bitmap}) and tells the observers. */
    public synchronized void storeAlbumArt(String uuid, Object[] data) {
        if (uuid != null) {
            coverCache.put(uuid, data);
        }
        post(MessageAlbumType.TYPE_UPDATE_COVER, data);
    }

    /** The last cover kept for a device, null when none. */
    public synchronized Object[] getAlbumArt(String uuid) {
        return uuid == null ? null : coverCache.get(uuid);
    }

    /** Tells the observers about the blurred background cover of a device (data = {bitmap or null}). */
    public void notifyCoverBitmap(String uuid, Object[] data) {
        post(MessageAlbumType.TYPE_UPDATE_COVER_COMMON_BLURBG, data);
    }

    /** Forgets the cover of one device, or of all devices when uuid is null. */
    public synchronized void clearCache(String uuid) {
        if (uuid == null) {
            coverCache.clear();
        } else {
            coverCache.remove(uuid);
        }
    }

    // --- alarm being edited ---

    public void setAlarmContext(Object item) {
        save(item);
    }

    public void setContextItem(Object item) {
        save(item);
    }

    public void setSelectedItem(Object item) {
        save(item);
    }

    /** Keeps the music chosen for the alarm and tells the alarm screens. */
    public void save(Object item) {
        synchronized (this) {
            contextItem = item;
        }
        post(MessageAlbumType.TYPE_ALARM_CONTEXT_CHANGED, item);
    }

    public synchronized Object getContextItem() {
        return contextItem;
    }

    public synchronized void setSelectedStationId(String stationId) {
        selectedStationId = stationId == null ? "" : stationId;
    }

    public synchronized String getSelectedStationId() {
        return selectedStationId;
    }

    /** The alarm list or the sleep timer changed on the device: the screens reload them. */
    public void refresh() {
        post(MessageAlbumType.TYPE_ALARM_MAIN_CHANGED, null);
        post(MessageAlbumType.TYPE_SLEEPTIMER_CHANGE, null);
    }

    /** The shutdown (sleep) timer was set or cancelled. */
    public void reset() {
        post(MessageAlbumType.TYPE_SLEEPTIMER_CHANGE, null);
    }

    /**
     * Forgets the alarm context, the station and the covers; called once an alarm was saved or
     * deleted, so the alarm screens reload the list.
     */
    public void clear() {
        synchronized (this) {
            contextItem = null;
            selectedStationId = "";
            coverCache.clear();
        }
        post(MessageAlbumType.TYPE_ALARM_MAIN_CHANGED, null);
    }
}
