package com.brilalin.bizplay.collabo.tran;

import okhttp3.Interceptor;
import okhttp3.Response;

public class NetworkInterceptor implements Interceptor {

    @Override
    public Response a(Chain chain) {
        Response response = chain.a(chain.request());

        return response;
    }
}
