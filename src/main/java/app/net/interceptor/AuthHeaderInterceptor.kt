/*
 * Adds an Authorization header to outgoing requests while HTTPS auth is on, using the token for
 * the device whose IP matches the request host.
 */
package app.net.interceptor

import com.galsaza.model.DeviceItem
import com.galsaza.service.UpnpDeviceManager
import com.galsaza.utils.AuthTokenUtils
import app.settings.FeatureFlags
import okhttp3.Interceptor
import okhttp3.Response

class AuthHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        if (FeatureFlags.isHttpsAuthEnabled) {
            val host = request.url.host
            val currentDeviceItem: DeviceItem? =
                UpnpDeviceManager.getInstance().findByIp(host)
            val authorization =
                AuthTokenUtils.getAuthorization(
                    currentDeviceItem?.devStatus?.uuid ?: ""
                )
            // With no matching device the lookup uses an empty uuid; in any case an empty token
            // leaves the request unchanged.
            if (authorization.isNotEmpty()) {
                request = request.newBuilder()
                    .addHeader("Authorization", authorization)
                    .build()
            }
        }
        return chain.proceed(request)
    }
}
