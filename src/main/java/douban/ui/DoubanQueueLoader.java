/*
 * Fetches the online play queue from the device with the given uuid and hands it to QueueCallback
 * as a DoubanGroup. A missing service and a failed query both end in onFailure, where the
 * service's own error is replaced by a fixed message. onLoaded always gets an empty item id.
 */
package douban.ui;

import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaServiceProviderPool;

import queue.DoubanGroup;

/**
 * 豆瓣频道加载器
 */
public class DoubanQueueLoader {
    public interface QueueCallback {
        void onLoaded(String itemId, DoubanGroup group);

        void onFailure(Throwable error);
    }

    public void queryQueue(String uuid, final QueueCallback callback) {
        DeviceService service = DlnaServiceProviderPool.getInstance().getProvider(uuid);
        if (service == null) {
            if (callback != null) callback.onFailure(new Exception("dlna service is null"));
            return;
        }
        service.getQueueOnline(new DeviceService.QueueOnlineCallback() {
            @Override
            public void onSuccess(DoubanGroup group) {
                if (callback != null) callback.onLoaded("", group);
            }

            @Override
            public void onFailure(Throwable error) {
                if (callback != null) callback.onFailure(new Exception("getQueueOnlineExpired"));
            }
        });
    }
}
