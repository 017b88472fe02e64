/*
 * Builds the shared OkHttp client and cancels its calls by tag. createClient starts from the TLS
 * builder in HttpsUtils and then sets timeouts and both interceptors. cancelCalls looks through
 * the client's dispatcher.
 */
package com.brilalin.bizplay.collabo.tran;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpClientUtils {

    // Cancels queued and running calls whose request carries the given tag
    public static void cancelCalls(OkHttpClient httpClient, Object tag) {
        // A null client or tag makes this a no-op, so no call is cancelled.
        if (httpClient == null || tag == null) {
            return;
        }

        // Queued calls are checked before running ones. Tags are compared with equals, so every
        // call whose tag is equal is cancelled, not just one.
        for (Call call : httpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }

        for (Call call : httpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }

    }

    public static okhttp3.OkHttpClient  createClient(){

        HttpLoggingInterceptor loggingLv = new HttpLoggingInterceptor();
        // BODY level logs request and response lines, headers and bodies. This logger is not added
        // to the builder below.
        loggingLv.setLevel(HttpLoggingInterceptor.Level.BODY);


        NetworkInterceptor networkInterceptor = new NetworkInterceptor();
        HeaderInterceptor headerInterceptor = new HeaderInterceptor();

        OkHttpClient.Builder builder = HttpsUtils.createTrustAllBuilder();

        // Connect, write and read each allow 120 seconds before the call fails.
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.writeTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);
        // The header interceptor is added as an application interceptor and runs once per call.
        // The network interceptor runs for each network request that is sent.
        builder.addNetworkInterceptor(networkInterceptor);
        builder.addInterceptor(headerInterceptor);



        return  builder.build();
    }
}
