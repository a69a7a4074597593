/*
 * Single shared CertHttpClient that loads the keystore file certificate_new with a password from
 * the native securityPwd1(); the first getInstance() call does the keystore file work and builds
 * both clients.
 */
package app.net;

import com.galsaza.ndk.IxbenixNDK;

public class NewCertClient extends CertHttpClient {
    private static NewCertClient instance = null;
    
    private NewCertClient() {}
    
    public static synchronized NewCertClient getInstance() {
        if (instance == null) instance = new NewCertClient();
        return instance;
    }
    
    @Override protected String certificatePassword() {
        return new IxbenixNDK().securityPwd1();
    }
    
    @Override protected String certificateFileName() { return "certificate_new"; }
}
