package router;

import android.app.Activity;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;

/** Opens the page an app link (a route path as URI, with its query as extras) names, through ARouter. */
public final class UriRouter {

    public static final class Builder {
        public UriRouter build() {
            return new UriRouter();
        }
    }

    private UriRouter() {
    }

    public void route(Activity activity, Uri uri) {
        if (activity == null || uri == null) {
            return;
        }
        ARouter.getInstance().build(uri).navigation(activity);
    }
}
