package com.brilalin.bizplay.collabo.tran;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class HttpsUtils
{
    // Builder that accepts every server certificate and every host except one reserved name
    public static OkHttpClient.Builder createTrustAllBuilder(){
        try
        {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            final TrustManager[] xtmArray = new TrustManager[] {new X509TrustManager()
            {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType){}

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType){}

                @Override
                public X509Certificate[] getAcceptedIssuers()
                {
                    return new X509Certificate[0];
                }

            }};

            SSLContext sslContext = SSLContext.getInstance("SSL");

            sslContext.init(null, xtmArray, new SecureRandom());

            builder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) xtmArray[0]);

            builder.hostnameVerifier(new HostnameVerifier()
            {
                @Override
                public boolean verify(String hostname, SSLSession session)
                {
                    if(hostname.equals("android.mobile.gtalk.enage.gware.pass")) {
                        return false;
                    }
                    return true;
                }
            });
            return builder;
        }
        catch(Exception e)
        {
            throw new RuntimeException(e);
        }
    }

}
