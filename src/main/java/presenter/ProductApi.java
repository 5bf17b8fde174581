package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.welfare.model.ProductInfoItemModel;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 商品相关接口
 */
public interface ProductApi {

    /**
     * 商品列表（有分页）
     */
    @GET
    io.reactivex.Observable<HttpResult<List<ProductInfoItemModel>>> getProductListFrom(@Url String url, @Query("maxId") long maxId);

    /**
     * 商品列表
     */
    @GET
    io.reactivex.Observable<HttpResult<List<ProductInfoItemModel>>> getProductList(@Url String url);

    /**
     * 收藏商品
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<ProductInfoItemModel>> collectProduct(@Url String url, @Field("id") long productId);

    /**
     * 商品状态
     */
    @GET
    io.reactivex.Observable<HttpResult<Object>> getProductStatus(@Url String url, @Query("id") long productId);

    /**
     * 取消收藏商品
     */
    @FormUrlEncoded
    @POST
    io.reactivex.Observable<HttpResult<ProductInfoItemModel>> uncollectProduct(@Url String url, @Field("id") long productId);
}
