/*
 * Builds two OkHttp clients that present a client certificate from a PKCS12 keystore over TLS. On
 * construction the keystore is read from the app's files directory, and if it is absent it is
 * first written there from a bundled asset. The resulting socket factory and one shared
 * TrustAllManager instance are given to both clients: client, with longer timeouts and optional
 * interceptors, and shortClient, with 5-second timeouts. Subclasses must override
 * certificateFileName() and certificatePassword(), because the base versions throw.
 */
package app.net;

import android.content.res.AssetManager;

import app.net.interceptor.AuthHeaderInterceptor;
import app.net.interceptor.HttpsPortInterceptor;

import app.settings.FeatureFlags;

import com.galsaza.app.WAApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import logging.Logger;

import okhttp3.OkHttpClient;

public class CertHttpClient extends RequestParams {
    private TrustAllManager trustManager;
    
    public CertHttpClient() {
        // Must be assigned before createSocketFactory() runs, since that method passes this same
        // instance to SSLContext.init and both builders below reuse it.
        trustManager = new TrustAllManager();
        // Runs the subclass overrides of certificateFileName() and certificatePassword() even
        // though the subclass constructor has not run yet; returns null if loading failed.
        SSLSocketFactory factory = createSocketFactory();
        
        // Any exception while building is only logged, which leaves client and shortClient without
        // the values assigned here.
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .writeTimeout(10L, TimeUnit.SECONDS)
                    .connectTimeout(15L, TimeUnit.SECONDS)
                    .hostnameVerifier((hostname, session) -> CertHttpClient.acceptAnyHostname(hostname, session))
                    .sslSocketFactory(factory, trustManager);

            // useLogging() returns false unless overridden, so by default only the flag-controlled
            // interceptors below can be added.
            if (useLogging()) {
                builder.addInterceptor(new LogInterceptor(1));
            }

            if (FeatureFlags.extraInterceptors) {
                builder.addInterceptor(new AuthHeaderInterceptor())
                       .addInterceptor(new HttpsPortInterceptor())
                       .addInterceptor(new LogInterceptor(2));
            }
            client = builder.build();
                        
            // Same socket factory and trust manager as client, but 5-second timeouts throughout
            // and no interceptors.
            shortClient = new OkHttpClient.Builder()
                    .readTimeout(5L, TimeUnit.SECONDS)
                    .writeTimeout(5L, TimeUnit.SECONDS)
                    .connectTimeout(5L, TimeUnit.SECONDS)
                    .hostnameVerifier((hostname, session) -> CertHttpClient.acceptAnyHostnameLocal(hostname, session))
                    .sslSocketFactory(factory, trustManager)
                    .build();
        }catch (Exception e){
            Logger.e("Device", "initHttpClient failed:" + e.getLocalizedMessage());
        }
    }
    
    @Override
    protected SSLSocketFactory createSocketFactory(){
        // Called outside the try block, so the NullPointerException from the base implementation
        // propagates out of the constructor.
        String password = certificatePassword();
        SSLSocketFactory sslSocketFactory = null;

        try {
            
            // Destination is the files directory joined with certificateFileName(), for example
            // <filesDir>/certificate_new for NewCertClient.
            String p12FileFullName = WAApplication.sInstance.getFilesDir().getAbsolutePath() + File.separator + certificateFileName();
            File certFile = new File(p12FileFullName);
            FileInputStream instream = null;
            if(!certFile.exists()) {
                // The boolean result is not checked; if the copy leaves no file, opening it below
                // throws and the method returns null.
                copyAssetToFile(p12FileFullName);
                instream = new FileInputStream(certFile);
            } else {
                instream = new FileInputStream(certFile);
            }
                    
            KeyStore clientKS;
            // try-with-resources closes the stream whether or not load succeeds.
            try (FileInputStream in = instream) {
                clientKS = KeyStore.getInstance("PKCS12");
                clientKS.load(in, password.toCharArray());
            }
            KeyManagerFactory factory = KeyManagerFactory.getInstance("X509");
            // The same password unlocks both the keystore and its private key.
            factory.init(clientKS, password.toCharArray());  
                
            SSLContext sslctx = SSLContext.getInstance("TLS");
            // The key managers supply the client certificate; the trust manager array holds the
            // shared trustManager.
            sslctx.init(factory.getKeyManagers(), new X509TrustManager[] { trustManager }, new SecureRandom());
            sslSocketFactory = sslctx.getSocketFactory();                      
                
        } catch (Exception e) {
            e.printStackTrace();
        }
        // null when any step above threw.
        return sslSocketFactory;
    }
    
    /**
     * fileName is only the destination path; the source asset name comes from
     * certificateFileName().
     */
    protected boolean copyAssetToFile(String fileName){
        AssetManager assets = WAApplication.sResources.getAssets();
        InputStream inputStream = null;
        FileOutputStream outputStream = null;

        try   
        {   
            inputStream = assets.open(certificateFileName());   
            File file = new File(fileName);
            if(!file.exists()) {
                file.createNewFile();  
            }
            outputStream = new FileOutputStream(fileName);
            // The bundled asset is XOR-obfuscated; decode each byte while copying.
            int n = inputStream.read();   
            // read() yields 0..255 or -1 at end of stream; XOR with 2 flips only bit 1, so every
            // value stays within 0..255 and write() stores it as one byte.
            while (n>-1){
                n ^= xorKey();
                outputStream.write(n);
                n = inputStream.read();   
            }
                  
            inputStream.close();
            outputStream.close();
                        
            // Reached only when every byte was copied and both streams closed without error.
            return true;
        }   
        catch(IOException e)   
        {  
            e.printStackTrace();
        }   
        return false;
    }

    /**
     * Returns true for any hostname and session, so the hostname check passes for every host.
     */
    private static boolean acceptAnyHostname(String hostname, SSLSession session) {
        return true;
    }
    
    private static boolean acceptAnyHostnameLocal(String hostname, SSLSession session) {
        return true;
    }
    
    /**
     * Declared final, so subclasses cannot change the value applied in copyAssetToFile.
     */
    protected final int xorKey() { return 2; }
    /**
     * Both throw in the base class, so each concrete subclass must return a real file name and
     * password.
     */
    protected String certificateFileName() { throw new NullPointerException(); }
    protected String certificatePassword() { throw new NullPointerException(); }
    protected boolean useLogging() { return false; }
}
