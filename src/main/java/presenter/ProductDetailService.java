/*
 * Retrofit interface whose methods take a full endpoint through @Url: a GET for product detail
 * with an id query, and a form-encoded POST for an arrival notice with a skuId field.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.welfare.model.ProductDetailModel;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ProductDetailService {

    //商品详情页接口
    @GET
    Observable<HttpResult<ProductDetailModel>> getDetail(@Url String url, @Query("id") String skuId);

    //到货通知
    @FormUrlEncoded
    @POST
    Observable<HttpResult<Object>> noticeArrival(@Url String url, @Field("skuId") String brandId);

}
