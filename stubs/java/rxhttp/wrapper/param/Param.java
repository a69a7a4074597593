// Stand-in for RxHttp 2.x (not served by any registry): a request's method, URL, headers and body.
package rxhttp.wrapper.param;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class Param<P extends Param<P>> {
    private final String method;
    private String url;
    private final Headers.Builder headers = new Headers.Builder();

    protected Param(String url, String method) {
        this.url = url;
        this.method = method;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    /** The URL parsed; IllegalArgumentException while it has no http(s) domain. */
    public HttpUrl getHttpUrl() {
        return HttpUrl.get(url);
    }

    /** Puts domain in front of a URL that has none (one that doesn't start with http). */
    public P setDomainIfAbsent(String domain) {
        if (!url.startsWith("http") && domain != null && !domain.isEmpty()) {
            boolean slash = domain.endsWith("/"), lead = url.startsWith("/");
            url = slash && lead ? domain + url.substring(1) : slash || lead ? domain + url : domain + "/" + url;
        }
        return self();
    }

    public P addHeader(String key, String value) {
        headers.add(key, value);
        return self();
    }

    public Headers getHeaders() {
        return headers.build();
    }

    /** The body, or null for a request without one. */
    public abstract RequestBody getRequestBody();

    public Request buildRequest() {
        return new Request.Builder().url(getHttpUrl()).headers(getHeaders()).method(method, getRequestBody()).build();
    }

    @SuppressWarnings("unchecked")
    protected final P self() {
        return (P) this;
    }
}
