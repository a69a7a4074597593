/*
 * Builds, once per process, a TLS socket factory whose trust manager accepts any server
 * certificate chain, and returns it paired with that trust manager; getConfig creates it lazily
 * under the class lock and reuses it.
 */
package network;

import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * The TLS setup for the speakers' own HTTPS API, whose certificates are self-signed and name no
 * host: every certificate is taken (HttpClientFactory.createUnverifiedClient).
 */
public class UnverifiedTlsConfig {

    public static class UnverifiedSocketFactory {
        public final SSLSocketFactory sslSocketFactory;
        public final X509TrustManager trustManager;

        /**
         * Package-private, so only getConfig in this package creates one.
         */
        UnverifiedSocketFactory(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
            this.sslSocketFactory = sslSocketFactory;
            this.trustManager = trustManager;
        }
    }

    private static UnverifiedSocketFactory config;

    public static synchronized UnverifiedSocketFactory getConfig() {
        if (config == null) {
            // Both check methods return without throwing, which is how a chain is accepted; every
            // chain passes.
            X509TrustManager any = new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    // An empty array: no issuer is listed.
                    return new X509Certificate[0];
                }
            };
            try {
                SSLContext context = SSLContext.getInstance("TLS");
                // The accept-any manager is the only trust manager; there are no key managers, so
                // no client certificate is offered.
                context.init(null, new TrustManager[]{any}, null);
                config = new UnverifiedSocketFactory(context.getSocketFactory(), any);
            } catch (Exception e) {
                // config stays null, so the next call tries again.
                throw new IllegalStateException("no TLS", e);
            }
        }
        return config;
    }
}
