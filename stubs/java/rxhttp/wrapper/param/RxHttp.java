// Stand-in for RxHttp 2.x (not served by any registry): the RxHttp class that rxhttp-compiler
// generates in the app (static request starters, per-request settings, domains), on OkHttp.
package rxhttp.wrapper.param;

import java.util.concurrent.TimeUnit;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import rxhttp.BaseRxHttp;
import rxhttp.RxHttpPlugins;

public class RxHttp<P extends Param<P>, R extends RxHttp<P, R>> extends BaseRxHttp {
    /**
     * The app's default domain and its "OTAUrl" domain. The generated class takes them from
     * annotated app fields that the tree lacks, so here they are settings (empty: a URL without
     * a domain fails when sent). A relative URL gets the OTA domain by setDomainToOTAUrlIfAbsent(),
     * else the default one.
     */
    public static volatile String defaultDomain = "";
    public static volatile String otaUrl = "";

    protected final P param;
    private long connectTimeoutMillis, readTimeoutMillis, writeTimeoutMillis;

    protected RxHttp(P param) {
        this.param = param;
    }

    public static RxHttpNoBodyParam get(String url) {
        return new RxHttpNoBodyParam(new NoBodyParam(url, "GET"));
    }

    public static RxHttpFormParam postForm(String url) {
        return new RxHttpFormParam(new FormParam(url, "POST"));
    }

    public static RxHttpJsonParam postJson(String url) {
        return new RxHttpJsonParam(new JsonParam(url, "POST"));
    }

    public static RxHttpJsonParam putJson(String url) {
        return new RxHttpJsonParam(new JsonParam(url, "PUT"));
    }

    public P getParam() {
        return param;
    }

    public R addHeader(String key, String value) {
        param.addHeader(key, value);
        return self();
    }

    public R connectTimeout(long millis) {
        connectTimeoutMillis = millis;
        return self();
    }

    public R readTimeout(long millis) {
        readTimeoutMillis = millis;
        return self();
    }

    public R writeTimeout(long millis) {
        writeTimeoutMillis = millis;
        return self();
    }

    public R setDomainToOTAUrlIfAbsent() {
        param.setDomainIfAbsent(otaUrl);
        return self();
    }

    /** Adds the default domain if still needed, runs RxHttpPlugins' assembly hook, builds the request. */
    public Request buildRequest() {
        param.setDomainIfAbsent(defaultDomain);
        try {
            return RxHttpPlugins.onParamAssembly(param).buildRequest();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Call newCall() {
        Request request = buildRequest();
        OkHttpClient client = RxHttpPlugins.getOkHttpClient();
        if (connectTimeoutMillis > 0 || readTimeoutMillis > 0 || writeTimeoutMillis > 0) {
            OkHttpClient.Builder b = client.newBuilder();
            if (connectTimeoutMillis > 0) b.connectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS);
            if (readTimeoutMillis > 0) b.readTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS);
            if (writeTimeoutMillis > 0) b.writeTimeout(writeTimeoutMillis, TimeUnit.MILLISECONDS);
            client = b.build();
        }
        return client.newCall(request);
    }

    @SuppressWarnings("unchecked")
    protected final R self() {
        return (R) this;
    }
}
