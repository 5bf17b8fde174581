/*
 * Builds and sends search-related network requests through a shared HotSearchModel instance,
 * registering each subscription with addDisposable from BasePresenter. The main search path runs
 * through prepareSearch, which stores a request key and the callback on the presenter. The inner
 * SearchRequestBuilder then collects fields, validates and signs them, and either posts a JSON
 * body with ad params or sends plain params. Forum, follow, subscription and bottom-button calls
 * each build their own ParamsBuilder, and most wrap the callback in CallbackObserverWrapper. The
 * ad helpers call AdLoader and hand results to two small callback interfaces.
 */
package presenter;

import android.text.TextUtils;

import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.news.untils.SignUtil;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.SearchAdParamsHelper;
import com.ralvadex.search.common.BasePresenter;
import com.ralvadex.search.model.HotSearchModel;
import com.ralvadex.search.presenter.SearchResultPrecenter;
import com.ralvadex.search.utils.AdLoader;
import com.ralvadex.search.utils.CallbackObserverWrapper;
import com.ralvadex.search.utils.KeywordHighlighter;
import com.ralvadex.search.utils.ParamsBuilder;
import com.ralvadex.search.utils.SearchEventTracker;
import com.google.gson.Gson;
import com.drarono.ssp.ad.bean.AdBean;

import java.util.Date;
import java.util.List;

public class SearchApi2 extends BasePresenter {

    /**
     * Model instance that the search, forum, follow, subscribe, bottom-button and ad-prefecture
     * calls go through.
     */
    private HotSearchModel searchModel = HotSearchModel.getsInstance();

    /**
     * Set by prepareSearch and passed as the first argument to getsearchResult and
     * fetchSearchWithAd. It is separate from the builder's own keyword field.
     */
    private String keyword;

    /**
     * Holds the callback from the latest prepareSearch. The builder reads it from this outer
     * instance, so a second prepareSearch before execute also replaces it for the first builder.
     */
    private RequestCallback listener;

    /**
     * Static, so setCorrectionMode affects every later execute on all instances. It is sent
     * unconditionally as the correction parameter.
     */
    private static int correctionMode = 1;


    /**
     * 注册统一错词纠错网路请求参数
     */
    public static void setCorrectionMode(int mode) {
        SearchApi2.correctionMode = mode;
    }

    /**
     * Basic search path. The tag becomes the presenter's request key, cityId comes from
     * CityHelper, and every optional filter stays unset so execute leaves it out.
     */
    public void searchWithParams(final String tag, RequestCallback callback, String keyword, @SearchResultPrecenter.NetSearchType int type, final int pageIndex, String searchSeed) {
        prepareSearch(tag, callback)
                .setKeyword(keyword)
                .setType(type)
                .setPageIndex(pageIndex)
                .setSearchSeed(searchSeed)
                .setCityId(CityHelper.getCityId())
                .execute();
    }


    /**
     * Accumulates one search request, where -1 and null mean unset. Setters return this for
     * chaining and do no checking, so validation happens only in execute.
     */
    public class SearchRequestBuilder {
        private String keyword;
        private int type = -1;
        private int pageIndex = -1;
        private String cityId;
        private int showRelation = -1;
        private int orderId = -1;
        private String searchSeed;
        private int sort = -1;
        private int filter = -1;
        private int oil = -1;
        private String price;
        private int level = -1;
        private boolean useMajorParams;
        private int[] majorParams;


        public SearchRequestBuilder setShowRelation(int showRelation) {
            this.showRelation = showRelation;
            return this;
        }

        public SearchRequestBuilder setOrderId(int orderId) {
            this.orderId = orderId;
            return this;
        }

        public SearchRequestBuilder setKeyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        public SearchRequestBuilder setType(@SearchResultPrecenter.NetSearchType int type) {
            this.type = type;
            return this;
        }

        public SearchRequestBuilder setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
            return this;
        }

        public SearchRequestBuilder setCityId(String cityId) {
            this.cityId = cityId;
            return this;
        }

        public SearchRequestBuilder setSearchSeed(String searchSeed) {
            this.searchSeed = searchSeed;
            return this;
        }

        public SearchRequestBuilder setSort(int sort) {
            this.sort = sort;
            return this;
        }

        public SearchRequestBuilder setFilter(int filter) {
            this.filter = filter;
            return this;
        }

        public SearchRequestBuilder setOil(int oil) {
            this.oil = oil;
            return this;
        }

        public SearchRequestBuilder setPrice(String price) {
            this.price = price;
            return this;
        }

        public SearchRequestBuilder setLevel(int level) {
            this.level = level;
            return this;
        }

        /**
         * When true, execute sends the JSON-body request with ad params instead of the plain
         * params request.
         */
        public SearchRequestBuilder setUseMajorParams(boolean useMajorParams) {
            this.useMajorParams = useMajorParams;
            return this;
        }

        /**
         * Stores the varargs array as given; it is read only when useMajorParams is true.
         */
        public SearchRequestBuilder setMajorParams2(int... majorParams) {
            this.majorParams = majorParams;
            return this;
        }

        public void execute() {
            // Type and pageIndex must have been set to a value other than -1, and keyword and
            // cityId must be non-empty. Otherwise a toast is shown and nothing is sent, and no
            // callback is invoked.
            if (type == -1 || pageIndex == -1 || TextUtils.isEmpty(keyword) || TextUtils.isEmpty(cityId)) {
                ToastUtils.show("params is error");
                return;
            }
            // The search id and timestamp feed both the signature and the params, so each is
            // computed once and reused.
            String searchId = SearchEventTracker.getSearchId(searchSeed);
            long currentTime = new Date().getTime();
            // The signed text is the search_sign resource formatted with keyword, type, cityId,
            // pageIndex, PAGE_SIZE, searchId and currentTime in that order. Reordering these
            // arguments changes the signed string.
            String sign = SignUtil.sign(DensityUtils2.getString(R.string.search_sign, keyword, type, cityId, pageIndex, PAGE_SIZE, searchId, currentTime));
            ParamsBuilder params = new ParamsBuilder();

            params.put("type", type);
            params.put("keyword", keyword);
            params.put("search_id", searchId);
            params.put("pageindex", pageIndex);
            params.put("pagesize", PAGE_SIZE);
            params.put("cityid", cityId);

            // Optional fields are added only when set. For example, setSort(2) adds sort=2, while
            // an untouched sort or an explicit -1 leaves the key out. Price is skipped when null
            // or empty.
            if (showRelation != -1) {
                params.put("showrelation", showRelation);
            }
            if (orderId != -1) {
                params.put("orderid", orderId);
            }
            params.put("correction", correctionMode);
            if (sort != -1) {
                params.put("sort", sort);
            }
            if (filter != -1) {
                params.put("filter", filter);
            }
            if (!TextUtils.isEmpty(price)) {
                params.put("price", price);
            }
            if (oil != -1) {
                params.put("oil", oil);
            }
            if (level != -1) {
                params.put("level", level);
            }

            // This is the same currentTime that went into the signature above.
            params.put("t", currentTime);
            params.put("sign", sign);
            params.put("dvid", DeviceInfo.getDeviceId(AppGlobals.getAppContext()));
            params.put("lat", CityHelper.getLatitudeCity());
            params.put("lng", CityHelper.getLongitudeCity());

            // With major params, SearchAdParamsHelper combines params and majorParams into a
            // SearchParams object that is sent as JSON. Otherwise the params go directly and are
            // logged after the request is started.
            if (useMajorParams) {
                requestSearchWithAd(SearchAdParamsHelper.getInstance().setMajorParams(params, majorParams));
            } else {
                requestSearchResult(params);
                Logger.log("searchResult", new Gson().toJson(params));
            }

        }

    }


    /**
     * Wraps the callback and registers the subscription so BasePresenter tracks it.
     */
    public void loadBottomButton(String tag, RequestCallback callback, int orderId) {
        addDisposable(searchModel.getBottomButton(tag, new CallbackObserverWrapper<>(callback), orderId));
    }

    /**
     * Used both in the signature input and as the pagesize value.
     */
    private static final int PAGE_SIZE = 20;

    public static final int TYPE_ALL = 0;
    public static final int TYPE_SERIAL = 1;
    public static final int TYPE_CAR = 2;
    public static final int TYPE_NEWS = 3;
    public static final int TYPE_FORUM = 4;
    public static final int TYPE_VIDEO = 5;
    public static final int TYPE_USER = 6;
    public static final int TYPE_ASK = 7;


    /**
     * Stores the key and callback on this presenter rather than on the builder. The returned
     * builder's execute later reads these outer fields.
     */
    public SearchApi2.SearchRequestBuilder prepareSearch(String keyword, RequestCallback listener) {
        this.keyword = keyword;
        this.listener = listener;
        return new SearchApi2.SearchRequestBuilder();
    }

    private void requestSearchResult(ParamsBuilder params) {
        // Passes the key stored by prepareSearch, not the builder's keyword.
        addDisposable(searchModel.getsearchResult(keyword, new CallbackObserverWrapper<>(listener), params));
    }

    private void requestSearchWithAd(SearchAdParamsHelper.SearchParams params) {
        Logger.log("searchResult", new Gson().toJson(params));
        // Gson serializes the SearchParams twice, once for the log and once for the UTF-8 JSON
        // request body.
        okhttp3.MediaType mediaType = okhttp3.MediaType.parse("application/json; charset=utf-8");
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(mediaType, new Gson().toJson(params));

        addDisposable(searchModel.fetchSearchWithAd(keyword, new CallbackObserverWrapper<>(listener), requestBody));
    }

    /**
     * Forum search with camelCase keys. A null or empty timeType, sortType or forumId is left out.
     * The searchId comes from a fixed seed string rather than one supplied by the caller.
     */
    public void searchForum(String keyWord, int currentPage, String timeType, String sortType, String forumId, RequestCallback callback) {
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("keyWord", keyWord);
        builder.put("currentPage", currentPage);

        if (!TextUtils.isEmpty(timeType)) {
            builder.put("timeType", timeType);
        }
        if (!TextUtils.isEmpty(sortType)) {
            builder.put("sortType", sortType);
        }
        if (!TextUtils.isEmpty(forumId)) {
            builder.put("forumId", forumId);
        }
        builder.put("searchId", SearchEventTracker.getSearchId("luntan"));

        addDisposable(
                searchModel.getSearchResultForum("0020", new CallbackObserverWrapper<>(callback), builder));
    }


    /**
     * Same params as searchForum plus pageSize, which is sent only when positive. A value of 0 or
     * -1 omits it.
     */
    public void queryRelatedForum(String keyWord, int currentPage, String timeType, String sortType, String forumId, int pageSize, RequestCallback callback) {
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("keyWord", keyWord);
        builder.put("currentPage", currentPage);

        if (!TextUtils.isEmpty(timeType)) {
            builder.put("timeType", timeType);
        }
        if (!TextUtils.isEmpty(sortType)) {
            builder.put("sortType", sortType);
        }
        if (!TextUtils.isEmpty(forumId)) {
            builder.put("forumId", forumId);
        }
        if (pageSize > 0) {
            builder.put("pageSize", pageSize);
        }
        builder.put("searchId", SearchEventTracker.getSearchId("luntan"));

        addDisposable(
                searchModel.queryRelatedForum("0021", new CallbackObserverWrapper<>(callback), builder));
    }


    /**
     * Wraps the callback and passes the user id straight to the model.
     */
    public void loadFollowAction(String tag, RequestCallback callback, long userId) {
        addDisposable(searchModel.getGuanZhuAction(tag, new CallbackObserverWrapper<>(callback), userId));
    }

    /**
     * Sends carId as an empty string and source 0. The current cityId from CityHelper is included
     * here but not in the unsubscribe request.
     */
    public void subscribeSerial(String tag, RequestCallback callback, int serialId) {
        ParamsBuilder subscribeParams = new ParamsBuilder();
        subscribeParams.put("serialId", serialId);
        subscribeParams.put("carId", "");
        subscribeParams.put("cityId", CityHelper.getCityId());
        subscribeParams.put("source", 0);
        addDisposable(searchModel.addSubscribe(tag, new CallbackObserverWrapper<>(callback), subscribeParams));
    }

    public void unsubscribeSerial(String tag, RequestCallback callback, int serialId) {
        ParamsBuilder cancelParams = new ParamsBuilder();
        cancelParams.put("serialId", serialId);
        cancelParams.put("carId", "");
        cancelParams.put("source", 0);
        addDisposable(searchModel.deleteSubscribe(tag, new CallbackObserverWrapper<>(callback), cancelParams));
    }

    public void loadAdPrefecture(String tag, String adSource, RequestCallback callback) {
        // Unlike the other calls, the callback is handed to the model unwrapped.
        addDisposable(searchModel.getAdPrefecture(tag, adSource, callback));
    }

    /**
     * Receives the ad list with the footer ad delivered separately from the rest.
     */
    public interface AdListCallback {

        /**
         * @param list 广告列表（已去掉 pid 为 284152 的广告）
         * @param ad   pid 为 284152 的广告，没有时为 null
         */
        void onAdListLoaded(List<AdBean> list, AdBean ad);
    }

    public interface SingleAdCallback {

        void onAdLoaded(AdBean ad);

    }

    /**
     * A null callback returns before any request is made. Errors are ignored, so the callback is
     * not called on failure.
     */
    public void loadAdList(String query, String tag,  AdListCallback callback) {
        if (callback == null) {
            return;
        }

        // Requests three pids. The first bean with pid 284152 is taken out of the list and passed
        // as the second argument; if there is none, that argument is null.
        addDisposable(AdLoader.getSearchAdsWithId(tag, query, new int[]{284152, 284159, 284166})
                .subscribe(adBeans -> {
                    AdBean footer = null;
                    // 把 pid 为 284152 的广告从列表中单独取出
                    for (AdBean adBean : adBeans) {
                        if (adBean.getPid() == 284152) {
                            // The removal during the for-each is followed at once by break, so
                            // iteration never continues over the changed list.
                            adBeans.remove(adBean);
                            footer = adBean;
                            break;
                        }
                    }
                    callback.onAdListLoaded(adBeans, footer);
                }, throwable -> {
                }));
    }

    /**
     * Only the first bean is delivered, and only when the list is non-empty and that element is
     * non-null. An empty result or an error produces no callback.
     */
    public void loadSingleAd(String tag, String query, SingleAdCallback callback, int... ads) {

        if (callback == null) {
            return;
        }

        addDisposable(AdLoader.getSearchAdsWithId(tag, query, ads)
                .subscribe(adBeans -> {
                    if (!CollectionUtils.isEmpty(adBeans) && adBeans.get(0) != null) {
                        callback.onAdLoaded(adBeans.get(0));
                    }
                }, throwable -> {
                }));
    }
}
