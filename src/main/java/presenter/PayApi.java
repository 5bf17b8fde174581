package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.welfare.model.PayResult;
import com.ralvadex.carservice.bean.WxpayInfo;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 支付接口
 */
public interface PayApi {

    /**
     * 支付
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<PayResult>> submitPay(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 微信支付下单
     */
    @POST
    io.reactivex.Observable<HttpResult<WxpayInfo>> createWxpayOrder(@Url String url, @Body okhttp3.RequestBody body);
}
