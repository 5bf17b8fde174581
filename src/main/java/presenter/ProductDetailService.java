package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.welfare.model.ProductDetailModel;

import io.reactivex.O000Oo0;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ProductDetailService {

    //商品详情页接口
    @GET
    O000Oo0<HttpResult<ProductDetailModel>> getDetail(@Url String url, @Query("id") String skuId);

    //到货通知
    @FormUrlEncoded
    @POST
    O000Oo0<HttpResult<Object>> noticeArrival(@Url String url, @Field("skuId") String brandId);

}
