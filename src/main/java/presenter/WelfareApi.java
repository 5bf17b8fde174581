package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.personalcenter.model.CarCoinInfo;
import com.ralvadex.welfare.model.CreateOrderResultModel;
import com.ralvadex.welfare.model.IdentityCheckModel;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 车币相关接口
 */
public interface WelfareApi {

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<Object>> sendVerifyCode(@Url String url, @Field("mobile") String mobile);

    /**
     * 校验身份信息
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<IdentityCheckModel>> checkIdentity(@Url String url,
                                                                       @Field("idCardNo") String idCardNo,
                                                                       @Field("userName") String userName);

    /**
     * 兑换车币
     */
    @GET
    io.reactivex.Observable<HttpResult<String>> redeemCoins(@Url String url, @Query("id") String id,
                                                         @Query("coins") String coins,
                                                         @Query("coinAmount") String coinAmount);

    /**
     * 车币信息
     */
    @GET
    io.reactivex.Observable<HttpResult<CarCoinInfo>> getCarCoinInfo(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * 生成订单
     */
    @POST
    io.reactivex.Observable<HttpResult<CreateOrderResultModel>> createOrder(@Url String url, @Body okhttp3.RequestBody body);

    /**
     * 转入车币
     */
    @GET
    io.reactivex.Observable<HttpResult<String>> transferCoins(@Url String url, @Query("amount") String amount,
                                                           @Query("userid") String useriId);
}
