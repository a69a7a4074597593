/*
 * Thin entry point over ARouter: init must run with the Application before route or newRequest are
 * used, and it stores the base route as FragmentRouter's container path.
 */
package appcore;

import android.app.Application;

import com.alibaba.android.arouter.facade.Postcard;
import com.zentalia.ixbenix.common.utils.AppUtils;

import router.FragmentRouter;
import router.RouteBuilder;
import com.alibaba.android.arouter.launcher.ARouter;

public class AppFacade {
    public AppFacade() {
    }

    public static Postcard route(String router) {
        return ARouter.getInstance().build(router);
    }

    public static RouteBuilder newRequest(String router) {
        return new RouteBuilder(router);
    }

    public static void init(Application application, String baseRouter) {
        // In debug builds, logging and debug mode are switched on before ARouter.init.
        if (AppUtils.isAppDebug(application)) {
            ARouter.openLog();
            ARouter.openDebug();
        }

        ARouter.init(application);
        FragmentRouter.setContainerPath(baseRouter);
    }
}
