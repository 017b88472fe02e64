/*
 * Network-level interceptor that passes each request through and returns the response untouched.
 */
package com.brilalin.bizplay.collabo.tran;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class NetworkInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());

        return response;
    }
}
