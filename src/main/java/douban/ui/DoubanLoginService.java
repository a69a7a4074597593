/*
 * Asks the application's active device service to log in with an account and password, and reports
 * the outcome through LoginCallback. With no active service it fails at once. Otherwise the
 * service's success or failure is relayed one-to-one, and a null callback drops the result.
 */
package douban.ui;

import org.teleal.cling.model.action.ActionInvocation;

import com.galsaza.app.WAApplication;
import com.galsaza.service.DeviceService;

/**
 * 服务登录
 */
public class DoubanLoginService {
    public interface LoginCallback {
        void onSuccess();

        void onFailure(Throwable error);
    }

    /**
     * 豆瓣登录
     */
    public void verifyLogin(String account, String password, LoginCallback callback) {
        DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
        if (service == null) {
            if (callback != null) callback.onFailure(new Exception("dlna service is null"));
            return;
        }

        service.login(account, password, new DeviceService.ActionCallback() {
            @Override
            public void onSuccess(ActionInvocation invocation) {
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onFailure(Throwable error) {
                if (callback != null) callback.onFailure(error);
            }
        });
    }
}
