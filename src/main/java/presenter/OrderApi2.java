package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.welfare.model.OrderDetailModel;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 订单相关接口
 */
public interface OrderApi2 {

    /**
     * 订单详情
     */
    @GET
    io.reactivex.Observable<HttpResult<OrderDetailModel>> getOrderDetail(@Url String url, @Query("id") long orderId);

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<Object>> cancelOrder(@Url String url, @Field("id") long orderId);
}
