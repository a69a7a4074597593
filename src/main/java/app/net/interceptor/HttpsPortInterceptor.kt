/*
 * Moves every request to the HTTPS port while HTTPS auth is on, keeping scheme, host and path
 * unchanged; for example, port 80 becomes 8443.
 */
package app.net.interceptor

import app.settings.FeatureFlags
import okhttp3.Interceptor
import okhttp3.Response

class HttpsPortInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // The flag is read on each request, so a change takes effect from the next call.
        if (FeatureFlags.isHttpsAuthEnabled) {
            val builder = request.url.newBuilder()
                .port(httpsPort)
                .build()
            request = request.newBuilder()
                .url(builder)
                .build()
        }
        return chain.proceed(request)
    }

    companion object {
        // Port that requests are redirected to while secure mode is on
        private var httpsPort = 8443

    }
}
