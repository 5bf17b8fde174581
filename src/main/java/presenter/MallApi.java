package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.welfare.model.MallTopicModel;
import com.ralvadex.welfare.model.MallTopicPageModel;
import com.ralvadex.welfare.model.PreProductModel;
import com.ralvadex.welfare.model.ProductCategory;
import com.ralvadex.welfare.model.ProductItem;
import com.ralvadex.welfare.model.SubjectItem;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 车币商城相关接口
 */
public interface MallApi {

    /**
     * 商品类目
     */
    @GET
    io.reactivex.Observable<HttpResult<List<ProductCategory>>> getCategories(@Url String url);

    /**
     * 专题列表
     */
    @GET
    io.reactivex.Observable<HttpResult<List<SubjectItem>>> getSubjects(@Url String url, @Query("size") int size);

    /**
     * 专题页
     */
    @GET
    io.reactivex.Observable<HttpResult<MallTopicPageModel>> getTopicPage(@Url String url, @Query("pageNo") int offset, @Query("pageSize") int limit);

    /**
     * 专题商品
     */
    @GET
    io.reactivex.Observable<HttpResult<List<PreProductModel>>> getPreProducts(@Url String url, @Query("id") String subjectId, @Query("ps") int size);

    /**
     * 商品列表
     */
    @GET
    io.reactivex.Observable<HttpResult<List<ProductItem>>> getProducts(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * 获取专题信息
     */
    @GET
    io.reactivex.Observable<HttpResult<List<MallTopicModel>>> getTopics(@Url String url);
}
