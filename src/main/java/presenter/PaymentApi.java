package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.ych.bean.CityBean;
import com.ralvadex.ych.bean.CouponBean;
import com.ralvadex.ych.bean.DealerBean;
import com.ralvadex.ych.bean.DetailBean;
import com.ralvadex.ych.bean.OrderBean;
import com.ralvadex.ych.bean.PayInfo;
import com.ralvadex.ych.bean.PayStatus;
import com.ralvadex.ych.bean.YchDetailBean;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface PaymentApi {

    /**
     * 获取商品信息
     *
     * @param url
     * @param headers
     * @return
     */
    @GET
    Observable<HttpResult<YchDetailBean>> fetchProductInfo(
            @Url String url,
            @QueryMap Map<String, String> headers
    );

    /**
     * 获取所有城市列表
     *
     * @param url
     * @param headers
     * @return
     */
    @GET
    Observable<HttpResult<CityBean>> fetchCityList(
            @Url String url,
            @QueryMap Map<String, String> headers
    );

    /**
     * 创建订单
     *
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<OrderBean>> createOrder(
            @Url String url,
            @FieldMap Map<String, String> params);

    /**
     * 获取经销商列表
     *
     * @param url
     * @param headers
     * @return
     */
    @GET
    Observable<HttpResult<DealerBean>> fetchDealerList(
            @Url String url,
            @QueryMap Map<String, String> headers
    );

    /**
     * 支付接口
     *
     * @param url
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<PayInfo>> payOrder(
            @Url String url,
            @FieldMap Map<String, String> params
    );

    /**
     * 获取优惠券列表
     *
     * @param url
     * @param headers
     * @return
     */
    @GET
    Observable<HttpResult<CouponBean>> fetchCouponList(
            @Url String url,
            @QueryMap Map<String, String> headers
    );

    /**
     * 获取商品详情参数
     *
     * @param url
     * @param headers
     * @return
     */
    @GET
    Observable<HttpResult<DetailBean>> fetchProductDetail(
            @Url String url,
            @QueryMap Map<String, String> headers
    );

    /**
     * 查看是否支付成功接口
     *
     * @param url
     * @param headers
     * @return
     */
    @GET
    Observable<HttpResult<PayStatus>> fetchPayStatus(@Url String url, @QueryMap Map<String, String> headers);
}
