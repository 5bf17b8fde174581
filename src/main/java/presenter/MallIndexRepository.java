/*
 * Supplies the mall home page with categories, category products, subjects, pre-sale items and
 * topics through one MallApi instance. Each method pairs a fixed endpoint with its arguments and
 * returns the api stream for the caller to subscribe to. None of them caches or combines results.
 */
package presenter;

import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.welfare.model.MallTopicModel;
import com.ralvadex.welfare.model.MallTopicPageModel;
import com.ralvadex.welfare.model.PreProductModel;
import com.ralvadex.welfare.model.ProductCategory;
import com.ralvadex.welfare.model.ProductItem;
import com.ralvadex.welfare.model.SubjectItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public class MallIndexRepository {

    /**
     * Package-private, so classes in this package can reach it, and set once in the constructor.
     */
    MallApi api;

    public MallIndexRepository() {

        api = ApiClient.create(MallApi.class);
    }

    /**
     * Every method returns the api stream after SchedulerUtils.applySchedulers(); only this one builds
     * its parameters locally.
     */
    public Observable<HttpResult<List<ProductItem>>> getCategoryProducts(int pageIndex, int pageSize, int byPrice, String lastId) {

        // A new HashMap is built for each call, so parameters from one request never carry into
        // the next.
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageIndex);
        params.put("size", 20);
        params.put("byprice", byPrice);
        params.put("catid", pageSize);
        // lastid is added only when StringUtils.isEmpty(lastId) is false. For example, a call with
        // lastId "981" sends five entries, while an empty lastId sends four: page, size, byprice
        // and catid.
        if(!StringUtils.isEmpty(lastId)){
            params.put("lastid", lastId);
        }

        return api.getProducts("https://mapi.mall.example/app_mall/api/v1/product/category/products", params)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<List<ProductCategory>>> getCategories() {

        return api.getCategories("https://mapi.mall.example/app_mall/api/v1/product/category/")
                .compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<List<SubjectItem>>> getSubjects() {

        // The fixed 5 is passed to getSubjects beside the endpoint, and callers cannot change it.
        return api.getSubjects("https://mapi.mall.example/app_mall/api/v1/product/subject/", 5)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<List<PreProductModel>>> getPreSellList(String beginTime, int cityId){
        return api.getPreProducts("https://mapi.mall.example/app_mall/api/v1/product/get_pre_sell_list", beginTime, cityId)
                .compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<List<MallTopicModel>>> getTopicList() {
        return api.getTopics("https://mapi.mall.example/app_mall/api/v1/topic/get_topic_list")
                .compose(SchedulerUtils.applySchedulers());
    }

    public Observable<HttpResult<MallTopicPageModel>> getTopicPage(int pageIndex,int pageSize) {
        // Goes to a different host from the other methods here, and passes page index and size
        // straight through.
        return api.getTopicPage("https://mallapi.mall.example/api/product/v2/topic/list",pageIndex,pageSize)
                .compose(SchedulerUtils.applySchedulers());
    }

}
