/*
 * Looks up a device's DLNA service in DlnaServiceProviderPool by the device uuid and converts the
 * service's map-based gh.ResultCallback answers into the simpler nested ResultCallback. login
 * picks the device itself, while logout uses the one it is given. Either method fails early
 * through the callback when no device or no service is available, and the result map is only
 * logged, never handed on.
 */
package app.account;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaServiceProviderPool;
import logging.Logger;
import player.host.MediaInfoHolder;

import java.util.Map;

/**
 * Sends jalsaLin login and logout to a device through its DLNA service. Outcomes arrive through
 * ResultCallback, which may be null.
 */
public class JalsaLinLoginManager {
    /**
     * Created lazily by getInstance and kept for the life of the process; the class holds no other
     * state.
     */
    private static JalsaLinLoginManager instance;

    private JalsaLinLoginManager() {}

    public static JalsaLinLoginManager getInstance() {
        if (instance == null) {
            instance = new JalsaLinLoginManager();
        }

        return instance;
    }

    /**
     * Uses selectedDevice while MediaInfoHolder.ready is true and currentDevice otherwise, the
     * same choice JalsaLinStore.getCurrentDeviceUuid makes.
     */
    public void login(String userName, String password, String token, final ResultCallback callback) {
        DeviceItem deviceItem = null;
        if (MediaInfoHolder.ready) {
            deviceItem = WAApplication.sInstance.selectedDevice;
        } else {
            deviceItem = WAApplication.sInstance.currentDevice;
        }

        if (deviceItem == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device is null"));
            }
            return;
        }

        DeviceService deviceService = DlnaServiceProviderPool.getInstance().getProvider(deviceItem.uuid);
        if (deviceService == null) {
            if (callback != null) {
                callback.onFailure(new Exception("dlna service is null"));
            }
            return;
        }

        // gh.ResultCallback is written out in full because the nested ResultCallback type shadows
        // the simple name here.
        deviceService.login("jalsaLin", userName, password, token, new gh.ResultCallback() {
            @Override
            public void onSuccess(Map map) {
                Logger.debug("LPMSIHeartRadio", "IHEART_NEW Login Result: " + map.get("Result").toString());
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (callback != null) {
                    Logger.debug("LPMSIHeartRadio", "IHEART_NEW Login error: " + error.getMessage());
                    // The service error is logged but not passed on, so callers only see a generic
                    // exception.
                    callback.onFailure(new Exception("User Login Failed."));
                }
            }
        });
    }

    /**
     * The caller supplies both the device and the user uuid to log out. No stored jalsaLin account
     * or user info is changed here.
     */
    public void logout(DeviceItem currentDevice, String userUuid, final ResultCallback callback) {
        DeviceItem deviceItem = currentDevice;

        if (deviceItem == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device is null"));
            }
            return;
        }

        DeviceService deviceService = DlnaServiceProviderPool.getInstance().getProvider(deviceItem.uuid);
        if (deviceService == null) {
            if (callback != null) {
                callback.onFailure(new Exception("dlna service is null"));
            }
            return;
        }

        deviceService.logout(userUuid, new gh.ResultCallback() {
            @Override
            public void onFailure(Throwable error) {
                Logger.debug("LPMSIHeartRadio", "logout error = " + error.getLocalizedMessage());
                if (callback != null) {
                    // A failed logout reuses the login failure message.
                    callback.onFailure(new Exception("User Login Failed."));
                }
            }

            @Override
            public void onSuccess(Map map) {
                if (callback != null) {
                    Logger.debug("LPMSIHeartRadio", "logout result = " + map.get("Result").toString());
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * Result type for callers of this manager, hiding the service's result map.
     */
    public interface ResultCallback {

        void onSuccess();

        void onFailure(Throwable error);
    }
}
