/*
 * OkHttp interceptor that stamps every outgoing request with the app's configured User-Agent.
 */
package com.brilalin.bizplay.collabo.tran;

import com.brilalin.bizplay.collabo.comm.conf.Conf;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // newBuilder leaves the original request unchanged. addHeader appends a value instead of
        // replacing one.
        return chain.proceed(chain.request().newBuilder().addHeader("User-Agent", Conf.userAgent).build());
    }
}
