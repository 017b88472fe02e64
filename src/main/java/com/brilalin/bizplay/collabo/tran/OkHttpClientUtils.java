package com.brilalin.bizplay.collabo.tran;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpClientUtils {

    // Cancels queued and running calls whose request carries the given tag
    public static void cancelCalls(OkHttpClient httpClient, Object tag) {
        if (httpClient == null || tag == null) {
            return;
        }

        for (Call call : httpClient.p().j()) {
            if (tag.equals(call.request().j())) {
                call.cancel();
            }
        }

        for (Call call : httpClient.p().k()) {
            if (tag.equals(call.request().j())) {
                call.cancel();
            }
        }

    }

    public static okhttp3.OkHttpClient  createClient(){

        HttpLoggingInterceptor loggingLv = new HttpLoggingInterceptor();
        loggingLv.d(HttpLoggingInterceptor.Level.BODY);


        NetworkInterceptor networkInterceptor = new NetworkInterceptor();
        HeaderInterceptor headerInterceptor = new HeaderInterceptor();

        OkHttpClient.Builder builder = HttpsUtils.createTrustAllBuilder();

        builder.e(120, TimeUnit.SECONDS);
        builder.O(120, TimeUnit.SECONDS);
        builder.M(120, TimeUnit.SECONDS);
        builder.b(networkInterceptor);
        builder.a(headerInterceptor);



        return  builder.c();
    }
}
