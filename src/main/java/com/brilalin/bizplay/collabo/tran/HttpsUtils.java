/*
 * Builds OkHttp client builders whose TLS layer uses the platform's default trust store. It also
 * adds a host-name check that rejects one fixed name before deferring to OkHttp's standard
 * verifier.
 */
package com.brilalin.bizplay.collabo.tran;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.internal.tls.OkHostnameVerifier;

public class HttpsUtils
{
    // Builder that trusts the system's certificate authorities and checks each host against its
    // certificate; one reserved name is always refused
    public static OkHttpClient.Builder createTrustAllBuilder(){
        try
        {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null keystore makes the factory load the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] xtmArray = trustManagerFactory.getTrustManagers();

            SSLContext sslContext = SSLContext.getInstance("SSL");

            sslContext.init(null, xtmArray, new SecureRandom());

            // The cast assumes the first trust manager is an X509TrustManager. If it is not, the
            // ClassCastException is wrapped by the catch below.
            builder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) xtmArray[0]);

            builder.hostnameVerifier(new HostnameVerifier()
            {
                @Override
                public boolean verify(String hostname, SSLSession session)
                {
                    // Exact string match. Every other host name goes to OkHostnameVerifier, which
                    // checks it against the certificate's names.
                    if(hostname.equals("android.mobile.gtalk.enage.gware.pass")) {
                        return false;
                    }
                    return OkHostnameVerifier.INSTANCE.verify(hostname, session);
                }
            });
            return builder;
        }
        catch(Exception e)
        {
            // Checked errors from getInstance and init become unchecked, so callers such as
            // createClient need no try block.
            throw new RuntimeException(e);
        }
    }

}
