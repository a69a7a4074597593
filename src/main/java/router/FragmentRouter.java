/*
 * Routes ARouter postcards that resolve to fragments. If the target page is the container
 * currently registered, the fragment is handed straight to that container. Otherwise the container
 * page is opened with the fragment's path and extras in its bundle, and that page can later
 * rebuild the postcard with buildPostcard. Shared state lives in one RouterConfig: the container
 * object, set with setContainer and cleared with clearFragment, and the default container path,
 * which navigateTo requires to be set first.
 */
package router;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.zentalia.ixbenix.common.app.internal.FragmentContainer;
import com.zentalia.ixbenix.common.utils.ObjectUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;

import appcore.AppFacade;
import appcore.CoreUtils;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * desc   : 配置fragment容器路由工具类
 */
public final class FragmentRouter {

    /**
     * Appends the key's hash code to the key, so "a" becomes "a97".
     */
    private static String makeKey(String key) {
        return key + key.hashCode();
    }

    private static final String pagePathKey = makeKey("key_route_page_path:");

    private static final String fragmentPathKey = makeKey("key_route_fragment_path:");

    private static final String tagKey = makeKey("tag_router_fragment:");

    /**
     * 配置内嵌fragment的容器对象
     */
    public static void setContainer(FragmentContainer container) {
        RouterConfig.instance().setContainerObject(container);
    }

    /**
     * 设置承载fragment容器的页面路由路径
     */
    public static void setContainerPath(String viewId) {
        RouterConfig.instance().withContainerPath(viewId);
    }

    public static void clearFragment() {
        RouterConfig.instance().setContainerObject(null);
    }

    public static void routeTo(Postcard postcard, String containerPath) {
        // Compares against the path reported by the registered container object, not the path
        // stored by setContainerPath.
        if (isSameContainer(containerPath)) {
            navigateWithCallback(postcard, RouterConfig.instance().getContainer());
        } else {
            openPage(postcard, containerPath);
        }
    }

    /**
     * Uses the path from setContainerPath; requireContainerPath runs it through requireNonNull
     * before routing.
     */
    public static void navigateTo(Postcard postcard) {
        routeTo(postcard,
                RouterConfig.instance().requireContainerPath());
    }

    public static void navigateFromBundle(Bundle bundle, FragmentContainer container) {
        performNavigate(buildPostcard(bundle), container, false);
    }

    public static void navigateWithCallback(Postcard postcard, FragmentContainer container) {
        performNavigate(postcard, container, true);
    }

    public static Postcard tagPostcard(Postcard postcard) {
        return RouterConfig.instance().tagPostcard(postcard);
    }

    public static boolean isTagged(Postcard postcard) {
        return RouterConfig.instance().hasRouterTag(postcard);
    }

    // 跳转到容器页面，并带上目标fragment的路由路径
    private static void openPage(Postcard postcard, String path) {
        // getFragment runs navigation once only to check that the target is a fragment; the page
        // itself is opened by a second, separate route.
        if (postcard == null || CoreUtils.isNullOrEmptyObject(path)) {
            return;
        }
        Fragment fragment = getFragment(postcard);
        if (fragment == null) {
            CoreUtils.showToast(String.format("Fragment is needed, %s is not, please check it ~", postcard.getPath()));
            return;
        }
        // The extras are copied into the page's bundle next to two keyed paths, which getPagePath
        // and getFragmentPath read back. buildPostcard then rebuilds a postcard for the fragment
        // path with that same bundle.
        AppFacade.route(path)
                 .with(postcard.getExtras())
                 .withString(pagePathKey, path)
                 .withString(fragmentPathKey, postcard.getPath())
                 .navigation();
    }

    private static void performNavigate(Postcard postcard, FragmentContainer container, boolean hasCallback) {
        if (postcard == null || container == null) {
            return;
        }
        Fragment fragment = getFragment(postcard);
        if (fragment == null) {
            CoreUtils.showToast(String.format("Fragment is needed, %s is not, please check it ~", postcard.getPath()));
            return;
        }
        // hasCallback is true from navigateWithCallback and false from navigateFromBundle; what
        // the flag changes is decided by the container.
        container.navigate(fragment, hasCallback);
    }

    private static boolean isSameContainer(String path) {
        return StringUtils2.contentEquals(path, RouterConfig.instance().getContainerPath());
    }

    private static Fragment getFragment(Postcard postcard) {
        Object navigation = postcard.navigation();
        return navigation instanceof Fragment ? (Fragment) navigation : null;
    }

    public static Postcard buildPostcard(Bundle bundle) {
        return ARouter.getInstance().build(getFragmentPath(bundle)).with(bundle);
    }

    public static String getPagePath(Bundle bundle) {
        return bundle != null ? bundle.getString(pagePathKey, "") : "";
    }

    public static String getFragmentPath(Bundle bundle) {
        return bundle != null ? bundle.getString(fragmentPathKey, "") : "";
    }

    private static class RouterConfig {

        private FragmentContainer container;

        public static RouterConfig instance() {
            return SingletonHolder.INSTANCE;
        }

        static class SingletonHolder {
            /**
             * Created once, when SingletonHolder is first loaded.
             */
            static RouterConfig INSTANCE = new RouterConfig();
        }

        /**
         * The container object and the container path are set separately, so they can differ:
         * routeTo checks against the object's path, while navigateTo passes this stored one.
         */
        private String containerPath;

        public FragmentContainer getContainer() {
            return container;
        }

        public String getContainerPath() {
            // Gives the empty string when there is no container or it reports null, so
            // isSameContainer never receives null from this side.
            return container != null ? ObjectUtils.getOrDefault(container.getContainerPath(), "") : "";
        }

        public String requireContainerPath() {
            ObjectUtils.requireNonNull(containerPath, "u need set fragment containerPath first.");
            return containerPath;
        }

        public boolean hasRouterTag(Postcard postcard) {
            // == compares identity, so only a postcard whose tag is the very string object
            // tagPostcard stored counts, not an equal string from elsewhere.
            return postcard != null && postcard.getTag() == tagKey;
        }

        public void setContainerObject(FragmentContainer container) {
            this.container = container;
        }

        public RouterConfig withContainerPath(String path) {
            this.containerPath = path;
            return this;
        }

        public Postcard tagPostcard(Postcard postcard) {
            if (postcard != null) postcard.setTag(tagKey);
            return postcard;
        }
    }
}
