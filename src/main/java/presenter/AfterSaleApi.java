package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.welfare.model.AfterSaleOrderDetailModel;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 售后相关接口
 */
public interface AfterSaleApi {

    /**
     * 申请退款/申请售后
     */
    @POST
    io.reactivex.Observable<HttpResult<Object>> submitAfterSale(@Url String url, @Body okhttp3.RequestBody body);

    /**
     * 申请退款/申请售后
     */
    @POST
    io.reactivex.Observable<HttpResult<String>> submitAfterSaleForResult(@Url String url, @Body okhttp3.RequestBody body);

    /**
     * 售后详情
     */
    @GET
    io.reactivex.Observable<HttpResult<AfterSaleOrderDetailModel>> getAfterSaleDetail(@Url String url, @Query("id") long orderId);
}
