/*
 * Builds, once per process, a TLS socket factory that checks servers against the platform's
 * default trust store, and hands it out together with the X509 trust manager it uses, so a client
 * can be given both.
 */
package network;

import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/** The TLS setup of the app's web client: the system's trusted certificates. */
public class TlsConfig {

    /** A socket factory and the trust manager it checks servers with. */
    public static class TlsParams {
        public final SSLSocketFactory sslSocketFactory;
        public final X509TrustManager trustManager;

        public TlsParams(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
            this.sslSocketFactory = sslSocketFactory;
            this.trustManager = trustManager;
        }
    }

    /**
     * Built on the first getConfig call and reused after that; guarded by the class lock that
     * getConfig holds.
     */
    private static TlsParams config;

    public static synchronized TlsParams getConfig() {
        if (config == null) {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory load the platform's default trusted
                // certificates.
                factory.init((KeyStore) null);
                X509TrustManager trustManager = null;
                // Keeps the first X509TrustManager the factory returns.
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        trustManager = (X509TrustManager) manager;
                        break;
                    }
                }
                SSLContext context = SSLContext.getInstance("TLS");
                // No key managers, so no client certificate is offered; null randomness uses the
                // default source.
                context.init(null, new TrustManager[]{trustManager}, null);
                config = new TlsParams(context.getSocketFactory(), trustManager);
            } catch (Exception e) {
                // config stays null, so a later call tries again.
                throw new IllegalStateException("no TLS", e);
            }
        }
        return config;
    }
}
