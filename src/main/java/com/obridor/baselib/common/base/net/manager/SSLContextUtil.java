package com.obridor.baselib.common.base.net.manager;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * The TLS set-up HttpManager gives its client: every certificate and every host name is accepted.
 */
public class SSLContextUtil {

    public static final HostnameVerifier HOSTNAME_VERIFIER = (hostname, session) -> true;

    /**
     * A TLS context trusting any certificate, or null when the platform has no TLS.
     */
    public static SSLContext getDefaultSLLContext() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }}, new SecureRandom());
            return context;
        } catch (Exception e) {
            return null;
        }
    }
}
