package account;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaServiceProviderPool;
import com.zentalia.lpmdpkit.bean.LPDeviceLoginData;

import java.util.Map;

import app.ui.UiUtils;
import callback.AuthCallback;
import gh.ResultCallback;
import player.host.MediaInfoHolder;

/**
 * The web view client of the music service's sign-in page: pages open inside the web view. The
 * page's return with a code ("code" in its address) is kept out of the web view: the speaker
 * signs in to the service ("Prime") with the code, and the callback hears how that went (on the
 * main thread).
 */
public class AmazonWebViewClient extends WebViewClient {
    private final AuthCallback authCallback;

    public AmazonWebViewClient(AuthCallback authCallback) {
        this.authCallback = authCallback;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String code = Uri.parse(url).getQueryParameter("code");
        if (TextUtils.isEmpty(code)) {
            view.loadUrl(url);
            return true;
        }
        DeviceItem device = MediaInfoHolder.ready ? WAApplication.sInstance.selectedDevice : WAApplication.sInstance.currentDevice;
        DeviceService service = device == null ? null : DlnaServiceProviderPool.getInstance().getProvider(device.uuid);
        if (service == null) {
            authCallback.onError();
            return true;
        }
        LPDeviceLoginData data = new LPDeviceLoginData();
        data.setSource("Prime");
        data.setAuthCode(code);
        service.deviceLogin(data, new ResultCallback() {
            @Override
            public void onSuccess(Map result) {
                UiUtils.postToMainThread(authCallback::onSuccess);
            }

            @Override
            public void onFailure(Throwable error) {
                UiUtils.postToMainThread(authCallback::onError);
            }
        });
        return true;
    }
}
