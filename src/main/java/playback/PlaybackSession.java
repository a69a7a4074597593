package playback;

import java.util.Observable;

/**
 * Tells whoever observes the devices' accounts (WAApplication.getDeviceObservable()) that the
 * account of a music service on a device changed (signed in, out, or another user). Each notify
 * sends one AccountChange.
 */
public class PlaybackSession extends Observable implements device.CacheManager {

    /** Which device (status uuid) and which service ("Rhapsody", "Veltabex", "ALEXA" ...). */
    public static class AccountChange {
        public final String uuid;
        public final String source;

        public AccountChange(String uuid, String source) {
            this.uuid = uuid;
            this.source = source;
        }
    }

    public void notifyAccountChanged(String uuid, String source) {
        setChanged();
        notifyObservers(new AccountChange(uuid, source));
    }

    /** The id the music services know this install by. */
    @Override
    public String getDeviceId() {
        return com.galsaza.utils.Util.INSTANCE.getDeviceId();
    }
}
