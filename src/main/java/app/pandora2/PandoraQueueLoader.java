/*
 * Fetches the device's current play queue through the active DeviceService and hands it to a
 * QueueLoadCallback, failing at once when no service is active.
 */
package app.pandora2;

import com.galsaza.app.WAApplication;
import com.galsaza.service.DeviceService;

import queue.DoubanGroup;

public class PandoraQueueLoader {
    public interface QueueLoadCallback {
        void onQueueLoaded(String metaJson, DoubanGroup items);

        void onFailure(Throwable error);
    }

    public void loadQueue(final QueueLoadCallback callback) {
        DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
        if (service == null) {
            if (callback != null) {
                callback.onFailure(new Exception("dlna service is null"));
            }
            return;
        }

        service.browseQueue(new DeviceService.QueueCallback() {
            @Override
            public void onQueueResult(DoubanGroup result) {
                if (callback != null) {
                    // metaJson is always an empty string here; only the DoubanGroup carries data.
                    callback.onQueueLoaded("", result);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (callback != null) {
                    // The service's own error is replaced by a fixed getQueueOnlineExpired
                    // exception.
                    callback.onFailure(new Exception("getQueueOnlineExpired"));
                }
            }
        });
    }
}
