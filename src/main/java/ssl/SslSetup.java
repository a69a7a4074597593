package ssl;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The TLS settings of the cloud client: a socket factory and the trust manager it checks servers
 * with (the platform's trusted certificates).
 */
public final class SslSetup {

    public static final class SslParams {
        public SSLSocketFactory sslSocketFactory;
        public X509TrustManager trustManager;
    }

    private SslSetup() {
    }

    /** sslSocketFactory stays null when TLS can't be set up on this platform. */
    public static SslParams getSslSocketFactory() {
        SslParams params = new SslParams();
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    params.trustManager = (X509TrustManager) tm;
                    break;
                }
            }
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{params.trustManager}, new SecureRandom());
            params.sslSocketFactory = context.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }
}
