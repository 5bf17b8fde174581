/* Stand-in for the teststatistics reporting SDK (not served): its interceptor passes each request through unchanged; records nothing. */
package com.github.teststatistics;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class TestReporter {

    private static final TestReporter INSTANCE = new TestReporter();

    private final Interceptor interceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            return chain.proceed(chain.request());
        }
    };

    public static TestReporter getInstance() {
        return INSTANCE;
    }

    public void init(Context context, OkHttpClient client) {
    }

    public Interceptor getInterceptor() {
        return interceptor;
    }
}
