/*
 * Asks the speaker's playback service to log the user out of the music service. It then drops the
 * stored user info for that device and reports to an optional callback. The device is the selected
 * one when MediaInfoHolder.ready is true and the current one otherwise. The instance is built
 * eagerly and holds no state.
 */
package rhapsody;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaServiceProviderPool;

import gh.ResultCallback;
import logging.Logger;
import player.host.MediaInfoHolder;

import java.util.Map;

public class RhapsodyLogout {

    public interface LogoutCallback {
        void onSuccess();
        void onFailure(Throwable e);
    }

    private final static RhapsodyLogout instance = new RhapsodyLogout();
    private RhapsodyLogout(){}

    public static RhapsodyLogout getInstance() {
        return instance;
    }

    public void logout(final String accessToken, final LogoutCallback callback) {
        final DeviceItem device;
        if (MediaInfoHolder.ready)
            device = WAApplication.sInstance.selectedDevice;
        else
            device = WAApplication.sInstance.currentDevice;
        // A missing device or service is reported through the callback at once, and no request is
        // sent.
        if (device == null) {
            if (callback != null)
                callback.onFailure(new Exception("device is null"));
            return;
        }

        DeviceService dlnaService = DlnaServiceProviderPool.getInstance().getProvider(device.uuid);
        if (dlnaService == null) {
            if (callback != null)
                callback.onFailure(new Exception("dlna service is null"));
            return;
        }
        dlnaService.rhapsodyLogout(accessToken, new ResultCallback() {
            @Override
            public void onSuccess(Map obj) {
                Logger.log("LPMSRhapsody", "logout result = " + obj.get("Result"));
                // The stored info is keyed by device.devStatus.uuid, while the service above was
                // found by device.uuid.
                RhapsodyUserInfoStore.removeUserInfo(device.devStatus.uuid);
                if(callback != null){
                    callback.onSuccess();
                }
            }
            
            @Override
            public void onFailure(Throwable t) {
                // The error passed on is a new one with a fixed message, and the cause t is not
                // attached.
                if(callback != null){
                    callback.onFailure(new Exception("User Login Failed."));
                }
            }
        });
    }
}
