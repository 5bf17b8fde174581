/*
 * Gives the search screens one shared entry point to the SearchApi service: hot words,
 * suggestions, results, forum search, ads, follow, subscribe and feedback requests. Most methods
 * pack their arguments with ParamsBuilder and hand the service Observable to HttpClient.request.
 * They then attach the caller's tag, subscribe the caller's wrapper and return the Disposable so
 * the caller can cancel. fetchHotWord, getHotCarWord and feedback instead return the bare
 * Observable for the caller to subscribe. apiService is set once in the private constructor, so
 * every method depends on getsInstance having created the instance first.
 */
package com.ralvadex.search.model;

import io.reactivex.functions.BiFunction;

import presenter.CityHelper;
import presenter.RequestCallback;
import presenter.ResultCallback;
import presenter.SearchApi;
import presenter.SearchUrls;
import presenter.CachePolicy;

import android.text.TextUtils;

import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.search.bean.ForumMoreBean;
import com.ralvadex.search.bean.PriceLoanBean;
import com.ralvadex.carmodel.bean.ReduceNotifyBean;
import com.ralvadex.carmodel.bean.ReduceSubscribeBean;
import com.ralvadex.search.bean.SaleRankBean;
import com.ralvadex.search.bean.SearchForumBean;
import com.ralvadex.search.bean.SearchHotBean;
import com.ralvadex.search.bean.SearchPeopleBean;
import com.ralvadex.search.bean.SearchResltGZBean;
import com.ralvadex.search.bean.SearchResultBean;
import com.ralvadex.search.bean.SearchThinkBean;
import com.ralvadex.search.bean.SerialMinPrice;
import com.ralvadex.search.bean.TopicTopBean;
import com.ralvadex.search.bean.UsedCarThinkBean;
import com.ralvadex.search.utils.ParamsBuilder;
import com.ralvadex.search.utils.AdLoader;
import com.ralvadex.search.utils.CallbackObserverWrapper;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class HotSearchModel extends BaseSearchModel<SearchApi> {
    /**
     * Called from BaseSearchModel.initialize during construction, so it must not depend on any
     * HotSearchModel field, because none are set yet.
     */
    @Override
    protected Class<SearchApi> setService() {
        return SearchApi.class;
    }


    /**
     * Holds the single lazily created instance; volatile so that a thread reading it sees the
     * fully constructed object.
     */
    private static volatile HotSearchModel sInstance;

    /**
     * Private, so instances come only from getsInstance; initialize() fills apiService here before
     * any request method can run.
     */
    private HotSearchModel() {
        initialize();
    }

    /**
     * The class lock covers both the null check and the creation, so two racing first calls still
     * produce only one instance.
     */
    public synchronized static HotSearchModel getsInstance() {
        if (sInstance == null) {
            sInstance = new HotSearchModel();
        }
        return sInstance;
    }

    /**
     * 获取热词
     */
    public Observable<HttpResult<SearchHotBean>> fetchHotWord() {
        // Nothing is subscribed here; the request only runs when the caller subscribes.
        return apiService.getSearchHot(SearchUrls.hotWordUrl);
    }

    /**
     * 获取联想词
     */
    public Disposable getThinkList(String tag, CallbackObserverWrapper<List<SearchThinkBean>> loadMoreObserverWrapper, String keyword) {
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        // The keyword is sent as given; no trimming or empty check happens before the request.
        paramsBuilder.put("keyword", keyword);
        return HttpClient.request(apiService.suggestBrand(paramsBuilder.getParams()))
                .tag(tag).subscribe(loadMoreObserverWrapper);
    }

    public Disposable getUsedCarThinkList(String keyword, CallbackObserverWrapper<UsedCarThinkBean> loadMoreObserverWrapper, String tag) {
        // The keyword goes to the service as a direct argument rather than through ParamsBuilder,
        // and the argument order differs from getThinkList: keyword first, tag last.
        return HttpClient.request(apiService.getUsedCarSuggest(keyword))
                .tag(tag).subscribe(loadMoreObserverWrapper);
    }

    /**
     * 获取大家都在看信息
     */
    public Disposable getpeoplescanlist(String tag, CallbackObserverWrapper<List<SearchPeopleBean>> loadMoreObserverWrapper, String type) {
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        paramsBuilder.put("Type", type);
        paramsBuilder.put("plat", 1);
        paramsBuilder.put("appver", AppInfo2.getInstance().getAppVersion());
        // Responses are cached under one fixed key, and type is not part of that key, so every
        // type value shares the same entry. The TypeToken carries the full generic type, which
        // erasure would otherwise lose, so cached data can be turned back into a List of
        // SearchPeopleBean.
        return HttpClient.request(apiService.getUsedCarByTags(paramsBuilder.getParams())).cacheKey("search_people_look")
                .type(new TypeToken<HttpResult<List<SearchPeopleBean>>>() {
                }.getType()).cachePolicy(CachePolicy.defaultPolicy()).tag(tag).subscribe(loadMoreObserverWrapper);
    }

    /**
     * 获取主题top
     */
    public Disposable getTopicTop(String tag, CallbackObserverWrapper<SaleRankBean> observerWrapper) {
        // zip waits until both the hot-topics and the sale-rank requests emit, then merges them
        // into one SaleRankBean. Data is read from each result without a null check, so a missing
        // data field throws inside apply and the stream ends in an error. Here the wrapper is
        // attached with callback().execute() rather than subscribe().
        return HttpClient.request(Observable.zip(apiService.getHotTopics(), apiService
                .getCarSaleRank(), new BiFunction<HttpResult<List<TopicTopBean>>, HttpResult<SaleRankBean>,
                HttpResult<SaleRankBean>>() {
            @Override
            public HttpResult<SaleRankBean> apply(HttpResult<List<TopicTopBean>> HttpResult1, HttpResult<SaleRankBean> HttpResult2) throws Exception {
                List<TopicTopBean> topicTopBeans = HttpResult1.data;
                SaleRankBean saleRankBean = HttpResult2.data;
                // The merged result gets status 1 whatever statuses the two source results
                // carried.
                HttpResult<SaleRankBean> newHttpResult = new HttpResult<>();
                newHttpResult.status = 1;
                newHttpResult.status = 1;
                SaleRankBean returnBean = new SaleRankBean();
                returnBean.title = saleRankBean.title;
                returnBean.carSerialList = saleRankBean.carSerialList;
                returnBean.topicTopBeanList = topicTopBeans;
                newHttpResult.data = returnBean;
                return newHttpResult;
            }
        })).tag(tag).callback(observerWrapper).execute();
    }

    /**
     * 添加关注
     */
    public Disposable getGuanZhuAction(String tag, CallbackObserverWrapper<SearchResltGZBean> observerWrapper, long id) {
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        // The id is sent as the friendId parameter.
        paramsBuilder.put("friendId", id);
        return HttpClient.request(apiService.addAttention(paramsBuilder.getParams())).tag(tag).subscribe(observerWrapper);
    }

    /**
     * 获取搜索结果
     */
    public Disposable getsearchResult(String tag, CallbackObserverWrapper<SearchResultBean> loadMoreObserverWrapper, ParamsBuilder params) {
        // The caller builds and owns the ParamsBuilder; only its current map is read here.
        return HttpClient.request(apiService.getSearchResult(SearchUrls.newSearchUrl, params.getParams()))
                .tag(tag).subscribe(loadMoreObserverWrapper);
    }

    /**
     * 获取搜索结果（含广告）
     */
    public Disposable fetchSearchWithAd(String tag, CallbackObserverWrapper<SearchResultBean> loadMoreObserverWrapper, RequestBody requestBody) {
        // Posts the caller's prebuilt body as is; the URL differs from getsearchResult's GET
        // endpoint.
        return HttpClient.request(apiService.postSearchResult(SearchUrls.searchPostUrl, requestBody))
                .tag(tag).subscribe(loadMoreObserverWrapper);
    }

    /**
     * 获取论坛搜索结果
     */
    public Disposable getSearchResultForum(String tag, CallbackObserverWrapper<SearchForumBean> loadMoreObserverWrapper, ParamsBuilder params) {
        // Same pattern as getsearchResult, aimed at the forum search URL.
        return HttpClient.request(apiService.searchForum(SearchUrls.forumSearchUrl, params.getParams()))
                .tag(tag).subscribe(loadMoreObserverWrapper);
    }

    /**
     * 获取关联论坛列表
     */
    public Disposable queryRelatedForum(String tag, CallbackObserverWrapper<ForumMoreBean> loadMoreObserverWrapper, ParamsBuilder params) {
        return HttpClient.request(apiService.searchForumMore(SearchUrls.relatedForumUrl, params.getParams()))
                .tag(tag).subscribe(loadMoreObserverWrapper);
    }

    /**
     * 获取广告信息
     */
    public Disposable getAdPrefecture(String tag, String type, RequestCallback requestCallback) {
        return ApiClient.request(tag,
                AdLoader.getSearchAds(type, new int[]{284187}).flatMap(data -> {
                    HttpResult finalData = new HttpResult<>();
                    if (!CollectionUtils.isEmpty(data)) {
                        finalData.data = data.get(0);
                    }
                    return Observable.just(finalData);
                }), requestCallback);
    }

    /**
     * 超话置顶点赞
     *
     * @param topicId 超话id
     */
    public void supportTopic(long topicId) {
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        paramsBuilder.put("topicId", topicId);
        // Fire and forget: there is no tag and no callback, and the returned Disposable is
        // dropped, so the caller can neither learn the outcome nor cancel the request.
        HttpClient.request(apiService.postStringForm("https://mapi.app.example/app_review/api/v1/review/update_praise_status", paramsBuilder.getParams())).execute();
    }

    public Observable<HttpResult<Map<String, String[]>>> getHotCarWord() {
        // The caller subscribes and handles the word map.
        return apiService.getSearchMap(SearchUrls.hotCarUrl);
    }

    /**
     * 获取底部按钮属性信息
     */
    public Disposable getBottomButton(String tag, CallbackObserverWrapper<PriceLoanBean> loadMoreObserverWrapper, Integer id) {
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        // The city id is read from CityHelper at call time, so a later city change needs a new
        // request.
        paramsBuilder.put("cityId", CityHelper.getCityId());
        // Unboxing with intValue throws NullPointerException on a null id before any request is
        // built.
        paramsBuilder.put("serialId", id.intValue());
        return HttpClient.request(apiService.getBottomButton(paramsBuilder.getParams()))
                .tag(tag).subscribe(loadMoreObserverWrapper);
    }

    /**
     * 添加订阅
     */
    public Disposable addSubscribe(String tag, CallbackObserverWrapper<ReduceSubscribeBean> loadMoreObserverWrapper, ParamsBuilder params) {
        // The caller supplies all subscription parameters; only the URL is fixed here.
        return HttpClient.request(apiService.subscribePriceRemind(SearchUrls.subscribeUrl, params.getParams()))
                .tag(tag).subscribe(loadMoreObserverWrapper);
    }

    /**
     * 取消订阅
     */
    public Disposable deleteSubscribe(String tag, CallbackObserverWrapper<ReduceNotifyBean> loadMoreObserverWrapper, ParamsBuilder params) {
        // Mirrors addSubscribe against the unsubscribe URL.
        return HttpClient.request(apiService.unsubscribePriceRemind(SearchUrls.unsubscribeUrl, params.getParams()))
                .tag(tag).subscribe(loadMoreObserverWrapper);
    }

    /*
    * 没车型提交反馈功能
    * **/
    public Observable<HttpResult<Object>> feedback(String serialId, String text, String phone) {
        // TextUtils.isEmpty is true for both null and "", so every field reaches the service as a
        // non-null string, possibly empty.
        return apiService.submitFeedback(SearchUrls.suggestFeedbackUrl,
                TextUtils.isEmpty(serialId) ? "" : serialId,
                TextUtils.isEmpty(text) ? "" : text,
                TextUtils.isEmpty(phone) ? "" : phone);
    }

    public Disposable getSerialMinPrice(int serialId, ResultCallback<HttpResult<SerialMinPrice>> loadMoreObserverWrapper) {
        // No tag is attached; the city id again comes from CityHelper when the method is called.
        return HttpClient.request(apiService.getSerialMinPrice(SearchUrls.minPriceUrl, serialId, CityHelper.getCityId())).subscribe(loadMoreObserverWrapper);
    }
}
