package presenter;

import com.ralvadex.libcommon.net.ApiHost;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * The OkHttp client of the activation statistics (ActiveStatistics), with the interceptor given to
 * init and the API setting (ApiHost) last.
 */
public final class HttpUtil {

    private static OkHttpClient client;

    private HttpUtil() {
    }

    public static synchronized void init(Interceptor interceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS);
        if (interceptor != null) {
            builder.addInterceptor(interceptor);
        }
        builder.addInterceptor(ApiHost.interceptor());
        client = builder.build();
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            init(null);
        }
        return client;
    }
}
