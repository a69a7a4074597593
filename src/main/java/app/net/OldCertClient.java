/*
 * Single shared CertHttpClient that loads the keystore file certificate_old with a password from
 * the native securityPwd(); the first getInstance() call does the keystore file work and builds
 * both clients.
 */
package app.net;

import com.galsaza.ndk.IxbenixNDK;

public class OldCertClient extends CertHttpClient {
    private static OldCertClient instance = null;
    
    private OldCertClient() {}
    
    public static synchronized OldCertClient getInstance() {
        if (instance == null) instance = new OldCertClient();
        return instance;
    }

    @Override protected String certificatePassword() {
        return new IxbenixNDK().securityPwd();
    }
    
    @Override protected String certificateFileName() { return "certificate_old"; }
}
