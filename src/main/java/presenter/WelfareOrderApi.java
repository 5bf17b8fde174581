package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 车币订单相关接口
 */
public interface WelfareOrderApi {

    /**
     * 下单
     */
    @POST
    io.reactivex.Observable<HttpResult<Object>> submitOrder(@Url String url, @Body okhttp3.RequestBody body);

    /**
     * 下单
     */
    @POST
    io.reactivex.Observable<HttpResult<String>> submitOrderForResult(@Url String url, @Body okhttp3.RequestBody body);
}
