package com.brilalin.bizplay.collabo.tran;

import com.brilalin.bizplay.collabo.comm.conf.Conf;

import okhttp3.Interceptor;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response a(Chain chain) {
        return chain.a(chain.request().i().a("User-Agent", Conf.userAgent).b());
    }
}
