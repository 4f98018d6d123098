/*
 * Certificate and hostname checks that accept everything. The two check methods return without
 * inspecting the chain, so no chain is ever rejected, and TrustAllHostnameVerifier answers true
 * for every host. createSSLSocketFactory wraps the trust manager in a TLS context; RetrofitHelper
 * installs both pieces when setIgoreHttps(true) is set.
 */
package com.ag.http;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Desc: 忽略https证书校验时使用的信任管理器(信任所有证书和主机)
 */
public class HttpsTrustManager implements X509TrustManager {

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

    public static SSLSocketFactory createSSLSocketFactory() {
        try {
            // Any setup failure is rethrown as an unchecked IllegalStateException, so build() in
            // RetrofitHelper needs no checked-exception handling.
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{new HttpsTrustManager()}, new SecureRandom());
            return sc.getSocketFactory();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static class TrustAllHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    }
}
