/*
 * Callbacks that report one device at a time as it is added to, updated in or removed from a Plex
 * device list.
 */
package plex2;

import com.galsaza.service.online_service.plex.LPPlexDevice;

public interface PlexDeviceListener {
    void onDeviceAdded(LPPlexDevice device);

    void onDeviceUpdated(LPPlexDevice device);

    void onDeviceRemoved(LPPlexDevice device);
}
