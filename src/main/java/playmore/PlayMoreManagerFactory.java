/*
 * Picks the play-more manager for the current playback by matching substrings of the track source.
 * When the current device has extended info, its DLNA track source and play medium replace the
 * source argument. An empty source or Tidal Connect playback falls back to
 * DefaultPlayMoreManager2, and tracks go to DefaultPlayMoreManager. Otherwise the first branch
 * whose substring matches wins, so the order of the branches matters.
 */
package playmore;

import android.text.TextUtils;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;

public class PlayMoreManagerFactory {

    public static PlayMoreManager getManager(String source, boolean isTrack) {
        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        String playMedium = "";
        // The source argument is used only when there is no current device or it has no extended
        // info.
        if (deviceItem != null && deviceItem.devInfoExt != null) {
            source = deviceItem.devInfoExt.getDlnaTrackSource();
            playMedium = deviceItem.devInfoExt.getDlnaPlayMedium();
        }

        // Tidal Connect playback is checked on the play medium, so it overrides any source name.
        if (TextUtils.isEmpty(source) || "TIDAL_CONNECT".equals(playMedium)) {
            return DefaultPlayMoreManager2.getInstance();
        }

        // isTrack is tested after the fallback, so a track with an empty source still gets
        // DefaultPlayMoreManager2.
        if (isTrack) {
            return DefaultPlayMoreManager.getInstance();
        }
        if(source.contains("Tidal")) {
            return TidalPlayMoreManager.getInstance();
        }
        else if (source.contains("Veltabex")) {
            return VeltabexPlayMoreManager.getInstance();
        }
        else if (source.contains("Rhapsody")) {
            return TorrariaPlayMoreManager.getInstance();
        }
        else if (source.contains("Deezer2")) {
            return DeezerMoreActions.INSTANCE;
        }
        else if (source.contains("Plex")) {
            return PlexMoreAction.INSTANCE;
        }
        else if (source.contains("Deezer")) {
            return DeezerPlayMoreManager.getInstance();
        }
        else if (source.contains("_RemoteLocal") || source.contains("UPnPServer")) {
            return LocalPlayMoreManager.getInstance();
        }
        else if (source.contains("bralaVio")) {
            return BralaVioPlayMoreManager.getInstance();
        }
        else if (source.contains("jalsaLin")) {
            return JalsaLinPlayMoreManager.getInstance();
        }
        else if (source.contains("Prime")) {
            return AmazonMusicPlayMoreManager.getInstance();
        }
        else if (source.contains("Zentalia Radio")) {
            return ZentaliaRadioPlayMoreManager.getInstance();
        }
        else if (source.contains("RadioParadise")) {
            return RadioParadisePlayMoreManager.getInstance();
        }
        else if (source.contains("CustomRadio")) {
            return CustomRadioPlayMoreManager.getInstance();
        }
        else if (source.contains("CalmRadio")) {
            return CalmRadioPlayMoreManager.getInstance();
        } else if (source.contains("IxsaVex")) {
            return ZentaliaRadioPlayMoreManager2.getInstance();
        } else if (source.contains("SoundCloud")) {
            return SoundCloudPlayMoreManager.getInstance();
        }
        else if (source.contains("Pandora2")) {
            return Pandora2PlayMoreManager.getInstance();
        }
        else if (source.contains("Pandora")) {
            return PandoraPlayMoreManager.getInstance();
        }
        else {
            // Any source that matches no branch gets the default manager.
            return DefaultPlayMoreManager2.getInstance();
        }
    }
}
