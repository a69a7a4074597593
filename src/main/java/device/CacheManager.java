package device;

/** What keeps the app's device identity (the id the music services see this app by). */
public interface CacheManager {
    String getDeviceId();
}
