/*
 * Builds a TLS context and a host check for an HTTP client. getDefaultSLLContext wraps the
 * platform's default X509 trust manager: server chains are passed to the platform's check, and
 * client checks do nothing. The host name verifier is OkHttp's standard one. A failure while
 * building gives null instead of an exception.
 */
package com.obridor.baselib.common.base.net.manager;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * The TLS set-up HttpManager gives its client: certificates and host names are checked by the platform.
 */
public class SSLContextUtil {

    public static final HostnameVerifier HOSTNAME_VERIFIER = OkHostnameVerifier.INSTANCE;

    /**
     * A TLS context trusting the platform's certificates, or null when the platform has no TLS.
     */
    public static SSLContext getDefaultSLLContext() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's installed CA certificates.
            factory.init((KeyStore) null);
            // The first trust manager is cast to X509. If it is not one, the cast throws and the
            // catch below returns null.
            X509TrustManager platformTrust = (X509TrustManager) factory.getTrustManagers()[0];
            context.init(null, new TrustManager[]{new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    // A chain the platform rejects throws CertificateException, which fails the
                    // handshake.
                    platformTrust.checkServerTrusted(chain, authType);
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }}, new SecureRandom());
            return context;
        } catch (Exception e) {
            // Any failure, e.g. no TLS provider, ends here, so callers have to handle a null
            // context.
            return null;
        }
    }
}
