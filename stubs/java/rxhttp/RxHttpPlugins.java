// Stand-in for RxHttp 2.x (not served by any registry): RxHttpPlugins, the global OkHttpClient,
// the debug flag and the hook that every Param passes through before its request is built.
package rxhttp;

import io.reactivex.functions.Function;
import java.util.logging.Logger;
import okhttp3.OkHttpClient;
import rxhttp.wrapper.param.Param;

public final class RxHttpPlugins {
    private static final RxHttpPlugins INSTANCE = new RxHttpPlugins();
    private static final Logger LOG = Logger.getLogger("RxHttp");

    private OkHttpClient client;
    private boolean debug;
    private Function<? super Param<?>, ? extends Param<?>> onParamAssembly;

    private RxHttpPlugins() {
    }

    public static RxHttpPlugins init(OkHttpClient okHttpClient) {
        INSTANCE.client = okHttpClient;
        return INSTANCE;
    }

    public RxHttpPlugins setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public RxHttpPlugins setOnParamAssembly(Function<? super Param<?>, ? extends Param<?>> onParamAssembly) {
        this.onParamAssembly = onParamAssembly;
        return this;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (INSTANCE.client == null) INSTANCE.client = new OkHttpClient();
        return INSTANCE.client;
    }

    /** Runs the assembly hook on a param (RxHttp calls it once per request, before building it). */
    public static Param<?> onParamAssembly(Param<?> param) throws Exception {
        Function<? super Param<?>, ? extends Param<?>> f = INSTANCE.onParamAssembly;
        Param<?> p = f == null ? param : f.apply(param);
        if (INSTANCE.debug) LOG.info(p.getMethod() + " " + p.getUrl());
        return p;
    }
}
