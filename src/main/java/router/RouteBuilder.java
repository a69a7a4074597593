/*
 * Wraps one tagged postcard so callers can add extras fluently and then route it through
 * FragmentRouter.navigateTo, which needs a container path set beforehand.
 */
package router;

import com.alibaba.android.arouter.facade.Postcard;

import java.io.Serializable;

import com.alibaba.android.arouter.launcher.ARouter;

public final class RouteBuilder {
    private Postcard postcard;

    public RouteBuilder(String routerPath) {
        // Tagging at build time lets FragmentRouter.isTagged recognise postcards made here.
        postcard = FragmentRouter.tagPostcard(ARouter.getInstance().build(routerPath));
    }

    public void navigate() {
        FragmentRouter.navigateTo(postcard);
    }

    public RouteBuilder putBoolean(String key, boolean value) {
        postcard.withBoolean(key, value);
        return this;
    }

    public RouteBuilder putSerializable(String key, Serializable serializable) {
        postcard.withSerializable(key, serializable);
        return this;
    }

    public RouteBuilder putString(String key, String value) {
        postcard.withString(key, value);
        return this;
    }
}
