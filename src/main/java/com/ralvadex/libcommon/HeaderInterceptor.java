package com.ralvadex.libcommon;

import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.AppUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Puts the app's version and the device id on every request (appver, devid), as the web pages
 * get them too.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        if (AppGlobals.getApplication() != null) {
            addHeader(builder, "appver", AppUtils.getVersionName(AppGlobals.getApplication()));
        }
        addHeader(builder, "devid", AppInfo2.getInstance().getDeviceId());
        return chain.proceed(builder.build());
    }

    private static void addHeader(Request.Builder builder, String name, String value) {
        if (value != null && !value.isEmpty()) {
            builder.header(name, value);
        }
    }
}
