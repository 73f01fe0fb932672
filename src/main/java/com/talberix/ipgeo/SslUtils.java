/*
 * Builds TLS settings for OkHttp clients. createSslConfig turns optional X.509 certificate streams
 * and an optional BKS key store into an SSLContext. Supplied certificates are wrapped in
 * FallbackTrustManager, so the system store is tried first and they are tried second; with no
 * usable certificates the system trust manager is used alone. applySslSettings either takes that
 * path with no inputs or builds a default context wrapped in Tls12SocketFactory. It leaves the
 * builder unchanged when no factory or trust manager can be obtained.
 */
package com.talberix.ipgeo;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

class SslUtils {

    /**
     * Builds a TLS socket factory and trust manager from optional trusted certificates
     * and an optional BKS client key store.
     *
     * @param certificates trusted certificates, closed after reading
     * @param bksFile BKS key store holding the client key
     * @param password password of the key store
     */
    public static SslConfig createSslConfig(InputStream[] certificates, InputStream bksFile, String password){
        SslConfig config = new SslConfig();
        TrustManager[] trustManagers;
        KeyManager[] keyManagers;
        try {
            // Both helpers swallow their own errors and return null, so unreadable certificates
            // mean system trust only and an unreadable key store means no key managers.
            trustManagers = createTrustManagers(certificates);
            keyManagers = createKeyManagers(bksFile, password);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            X509TrustManager trustManager;
            // Null means no certificates were given or reading them failed.
            if (trustManagers != null) {
                trustManager = new FallbackTrustManager(findX509TrustManager(trustManagers));
            }else {
                trustManager = systemTrustManager();
            }
            // Null key managers or random source leave the choice to the installed security
            // providers.
            sslContext.init(keyManagers,new TrustManager[]{trustManager},null);
            config.socketFactory = sslContext.getSocketFactory();
            config.trustManager = trustManager;
            return config;
        }catch (Exception e){
            // Failures at this stage, such as TLS being unavailable, surface as an unchecked
            // AssertionError.
            throw new AssertionError(e);
        }
    }

    @NonNull
    public static OkHttpClient.Builder applySslSettings(boolean useOldSslConfig, @NonNull OkHttpClient.Builder builder){
        SSLSocketFactory sslSocketFactory;
        X509TrustManager trustManager;
        if (useOldSslConfig){
            // With no inputs this yields the system trust manager and a socket factory from a
            // context built on it.
            SslConfig config = createSslConfig(null,null,null);
            if ((sslSocketFactory = config.socketFactory) == null){
                return builder;
            }else if ((trustManager = config.trustManager) == null){
                return builder;
            }
        }else {
            try {
                SSLContext ctx = SSLContext.getInstance("TLS");
                // Null arguments take the provider defaults for keys, trust and randomness.
                ctx.init(null,null,null);
                // The wrapper switches each SSLSocket it creates to TLS 1.1 and 1.2.
                sslSocketFactory = new Tls12SocketFactory(ctx.getSocketFactory());
                trustManager = systemTrustManager();
            }catch (Exception e){
                // Any failure leaves the builder exactly as it was passed in.
                return builder;
            }
            // systemTrustManager returns null when the platform offers no X509TrustManager.
            if (trustManager == null){
                return builder;
            }

        }
        // Reached only when both a factory and a non-null trust manager were obtained.
        builder.sslSocketFactory(sslSocketFactory,trustManager);
        return builder;
    }

    private static KeyManager[] createKeyManagers(InputStream bksFile, String password){
        KeyManager[] keyManagers =  null;
        try {
            // Both the stream and the password are needed; if either is missing, the result is
            // null.
            if (bksFile != null && password != null){
                KeyStore store = KeyStore.getInstance("BKS");
                // The same password unlocks the store and its private keys.
                store.load(bksFile,password.toCharArray());
                KeyManagerFactory fac = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                fac.init(store, password.toCharArray());
                keyManagers = fac.getKeyManagers();
            }
        }catch (Exception e){
        }
        return  keyManagers;
    }

    private static TrustManager[] createTrustManagers(InputStream[] certificates){
        TrustManager[] trustManagers = null;
        try {
            // An empty array is treated like null.
            if (certificates == null || certificates.length == 0){
                return null;
            }
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty in-memory store that holds only the supplied
            // certificates.
            store.load(null);
            for (int i=0;i<certificates.length;i++){
                // Aliases are the array indices, for example 0, 1 and 2, so each certificate gets
                // its own entry.
                String certName = String.valueOf(i);
                InputStream certificate = certificates[i];
                store.setCertificateEntry(certName,cf.generateCertificate(certificate));
                try {
                    // Each stream is closed once it has been parsed; a failure to close is
                    // ignored.
                    certificate.close();
                }catch (IOException ioe){
                }
            }
            TrustManagerFactory tf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tf.init(store);
            trustManagers = tf.getTrustManagers();
        }catch (Exception e){
        }
        return trustManagers;
    }

    /**
     * Returns the first X509TrustManager in the array, or null if there is none.
     */
    private static X509TrustManager findX509TrustManager(TrustManager[] trustManagers){
        for (TrustManager trustManager:trustManagers){
            if (trustManager instanceof X509TrustManager){
                return  (X509TrustManager) trustManager;
            }
        }
        return null;
    }

    // Platform trust manager backed by the system certificate store
    private static X509TrustManager systemTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory tf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null key store makes the factory use the platform's default certificates.
        tf.init((KeyStore)null);
        return findX509TrustManager(tf.getTrustManagers());
    }

    /**
     * Filled as a pair by createSslConfig.
     */
    public static class SslConfig {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }
    /**
     * Accepts any client chain without checks, verifies server chains through the system trust
     * manager, and reports no accepted issuers.
     */
    public static class TrustAllManager implements X509TrustManager {
        private final X509TrustManager delegate;
        public TrustAllManager(){
            try {
                delegate = systemTrustManager();
            }catch (NoSuchAlgorithmException | KeyStoreException e){
                throw new AssertionError(e);
            }
        }
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {}
        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // Rejects every server chain when the platform supplied no X509TrustManager.
            if (delegate == null){
                throw new CertificateException("No system trust manager");
            }
            delegate.checkServerTrusted(chain,authType);
        }
        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return  new X509Certificate[]{};
        }
    }
    private static class FallbackTrustManager implements X509TrustManager{
        private final X509TrustManager delegate;
        private final X509TrustManager defaultTrustManager;
        /**
         * The system trust manager is looked up once, at construction.
         */
        FallbackTrustManager(X509TrustManager delegate) throws NoSuchAlgorithmException, KeyStoreException {
            this.delegate = delegate;
            TrustManagerFactory tf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tf.init((KeyStore)null);
            defaultTrustManager =  findX509TrustManager(tf.getTrustManagers());
        }
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {}
        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // System trust first, then the supplied certificates
            try {
                // A chain the system accepts returns at once; only when it is rejected are the
                // supplied certificates tried, and their rejection propagates.
                defaultTrustManager.checkServerTrusted(chain,authType);
            }catch (CertificateException e){
                delegate.checkServerTrusted(chain,authType);
                return;
            }
        }
        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // Returns an empty list rather than the issuers of either manager.
            return new X509Certificate[0];
        }
    }
}
