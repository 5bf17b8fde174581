package com.ralvadex.libcommon;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Puts the channel the app was installed from on every request (header "channel").
 */
public class ChannelInterceptor implements Interceptor {

    private final String channel;

    public ChannelInterceptor(String channel) {
        this.channel = channel;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (channel == null || channel.isEmpty()) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().header("channel", channel).build());
    }
}
