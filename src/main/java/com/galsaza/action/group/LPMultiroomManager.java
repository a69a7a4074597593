package com.galsaza.action.group;

import com.galsaza.model.DeviceItem;
import com.zentalia.mrm.CompatibleMultiRoomManager;
import com.zentalia.mrm.MrmResultCallback;
import com.zentalia.mrm.MrmStatusHelper;

import java.util.List;

/**
 * Groups a list of speakers in one go: the first becomes (or stays) the master and the others
 * join it; members of its group that are not in the list leave. The callback gets the run's
 * result string on success, or an exception carrying it on failure.
 */
public class LPMultiroomManager {

    private static final LPMultiroomManager INSTANCE = new LPMultiroomManager();

    private LPMultiroomManager() {
    }

    public static LPMultiroomManager getInstance() {
        return INSTANCE;
    }

    public void deviceMultiroomWithDeviceList(List<DeviceItem> devices, final SysLogCallback callback) {
        if (devices == null || devices.isEmpty() || devices.get(0) == null) {
            if (callback != null) {
                callback.onError(new Exception("no device to group"));
            }
            return;
        }
        DeviceItem master = devices.get(0);
        CompatibleMultiRoomManager.INSTANCE.multilRoomMRM4Protocol(master, devices, new MrmResultCallback() {
            @Override
            public void onResult(String result) {
                if (callback == null) {
                    return;
                }
                if (MrmStatusHelper.getSuccessTag().equals(result)) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(new Exception(result));
                }
            }
        });
    }
}
