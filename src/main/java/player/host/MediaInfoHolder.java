/*
 * Keeps the player's current media state in static fields shared by the whole process, and
 * notifies LPDeviceObserverManager's media-info observers when one of the observed strings
 * changes. init must run before getResourceString can fall back on the stored resources, and
 * getResourceString prefers the host's live Context when it has one. Each setter compares with
 * TextUtils.equals, so setting the same value again, or null over null, sends no notification.
 * Notifications carry only a type, so observers read the new value back from these fields.
 */
package player.host;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.zentalia.lpmdpkit.observer.LPDeviceObserverManager;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;

public class MediaInfoHolder {
    public static String title;
    public static String trackSource;
    public static String transportState;
    public static String currentQueue;
    public static String metadata;
    /**
     * These flags have no setters here, so writing them directly notifies nobody.
     */
    public static boolean shuffleEnabled;
    public static boolean repeatEnabled;
    public static boolean ready;
    public static boolean loginRequired;
    public static Context appContext;
    public static Resources resources;
    public static PlayerHost host;

    public static void init(Context context, PlayerHost host) {
        MediaInfoHolder.appContext = context;
        MediaInfoHolder.resources = context.getResources();
        MediaInfoHolder.host = host;
    }

    /**
     * Falls back from the host's context to the resources captured at init, then to "" when
     * neither exists; an unknown resId still makes getString throw.
     */
    public static String getResourceString(int resId) {
        if (host != null && host.getContext()!=null){
            return host.getContext().getResources().getString(resId);
        }
        if (resources != null) {
            return resources.getString(resId);
        }
        return "";
    }

    public static void setTransportState(String state) {
        if (!TextUtils.equals(state, transportState)) {
            transportState = state;
            LPDeviceObserverManager.getInstance().notifyMediaInfoObserver(new LPNotification.NotifiyBuilder().setType(LPNotificationType.TRANSPORT_STATE_CHANGED).build());
        }
    }
    public static void setCurrentQueue(String value){
        if (!TextUtils.equals(value, currentQueue)){
            currentQueue = value;
            LPDeviceObserverManager.getInstance().notifyMediaInfoObserver(new LPNotification.NotifiyBuilder().setType(LPNotificationType.CURRENT_QUEUE_CHANGED).build());
        }
    }
    public static void setMetaData(String value){
        if (!TextUtils.equals(value, metadata)){
            metadata = value;
            LPDeviceObserverManager.getInstance().notifyMediaInfoObserver(new LPNotification.NotifiyBuilder().setType(LPNotificationType.META_DATA_CHANGED).build());
        }
    }
    /**
     * Sends META_DATA_CHANGED, the same type as setMetaData, so observers of that type cannot tell
     * a title change from a metadata change.
     */
    public static void setTitle(String title){
        if (!TextUtils.equals(title, MediaInfoHolder.title)){
            MediaInfoHolder.title = title;
            LPDeviceObserverManager.getInstance().notifyMediaInfoObserver(new LPNotification.NotifiyBuilder().setType(LPNotificationType.META_DATA_CHANGED).build());
        }
    }

    public static void setTrackSource(String value){
        if (!TextUtils.equals(value, trackSource)){
            trackSource = value;
            LPDeviceObserverManager.getInstance().notifyMediaInfoObserver(new LPNotification.NotifiyBuilder().setType(LPNotificationType.TRACK_SOURCE_CHANGED).build());
        }
    }
}
