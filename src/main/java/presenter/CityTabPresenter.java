/*
 * Builds the city tab's feed. loadCachedData first shows what the response cache can rebuild,
 * then, if the view is still active, calls loadTabData("3"). loadTabData zips the city-tab info,
 * the first page of local news and one ad request, and turns them into displayList: an optional
 * tool grid, a banner header, then the recommend list. The recommend list is the news list with a
 * recommended-car block, a dealer block and flow ads inserted. loadMoreNews removes the old
 * recommend items from displayList, merges the new page into newsList, rebuilds the recommend list
 * and appends it again. Subscriptions go through addDisposable and are released in onDetach.
 */
package presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.model.DealerModel;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.IndexHeaderBannerBean;
import com.ralvadex.news.model.IndexHeaderBannersModel;
import com.ralvadex.news.model.ItemModel;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.NewsCarModel;
import com.ralvadex.news.model.NewsCarModelData;
import com.ralvadex.news.model.NewsCityTabShowModel;
import com.ralvadex.news.model.NewsSimpleListModel;
import com.ralvadex.news.model.TabCityToolModel;
import com.ralvadex.news.net.AdApi;
import com.ralvadex.news.net.AdRequest;
import com.ralvadex.news.net.AdSDKManager;
import com.ralvadex.news.untils.AdPositionManager;
import com.ralvadex.news.untils.NewsDbUtils;
import com.ralvadex.news.untils.NewsListMerger;
import com.ralvadex.news.untils.PageStateHelper;
import com.ralvadex.news.untils.ResponseCache;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.ssp.ad.bean.AdBean;
import com.ralvadex.libcommon.net.HttpClient;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function3;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class CityTabPresenter extends BasePresenter2 implements ArticleFeedContract.ArticleFeedPresenter {
    private static final String TAG = "TabCityPresenter";
    private final NewsRepository3 dataRepository;
    /**
     * Header items followed by the recommend list. It is cleared and rebuilt by each loadTabData,
     * and edited in place by loadMoreNews.
     */
    private List<INewsData> displayList = new ArrayList<INewsData>();
    /**
     * Plain news items with nothing inserted; refreshRecommendList always starts from a copy of
     * this list.
     */
    private List<INewsData> newsList = new ArrayList<INewsData>();
    /**
     * newsList plus the inserted car, dealer and ad items. It is kept separate so loadMoreNews can
     * strip exactly these items from displayList before appending a rebuilt copy.
     */
    private List<INewsData> recommendList = new ArrayList<>();
    /**
     * Decides the value passed to view.setHasMore after loadTabData; it ends up false when the
     * first page carries no news.
     */
    private boolean hasData;
    private ArticleFeedContract.ArticleFeedView view;

    private List<NewsCarModel> tempCarModels;
    private DealerModel dealerData;
    private NewsCarModelData recommendCarData;
    public List<NewsCarModel> carModelList;

    /**
     * Ad slots for each kind. They are registered in adHelper under the TYPE_ keys, so one
     * combined ad response can be split back by kind.
     */
    private AdSDKManager.Position[] bannerPositions;
    private AdSDKManager.Position[] carPositions;
    private AdSDKManager.Position[] flowPositions;
    private AdPositionManager adHelper;

    /**
     * These values are keys into adHelper, not view types.
     */
    public final static int TYPE_BANNER = 1; //banner
    public final static int TYPE_FLOW = 2;   //信息流
    public final static int TYPE_CAR = 3;    //推荐车型



    public CityTabPresenter(ArticleFeedContract.ArticleFeedView view) {
        this.view = view;
        dataRepository = new NewsRepository3();
        initAdPositions();
    }

    /**
     * Called from the constructor, so adHelper holds every position before loadTabData asks for
     * getAllPositions.
     */
    private void initAdPositions () {
        adHelper = new AdPositionManager();
        AdSDKManager.Position[] newsListBannerPositions = {
                AdSDKManager.Position.TAB_CITYP_BANNER_1,
                AdSDKManager.Position.TAB_CITYP_BANNER_2,
                AdSDKManager.Position.TAB_CITYP_BANNER_3,
                AdSDKManager.Position.TAB_CITYP_BANNER_4,
                AdSDKManager.Position.TAB_CITYP_BANNER_5};
        bannerPositions = newsListBannerPositions;

        AdSDKManager.Position[] newsListFlowPositions = {
                AdSDKManager.Position.TAB_CITYP_FLOW_3,
                AdSDKManager.Position.TAB_CITYP_FLOW_6,
                AdSDKManager.Position.TAB_CITYP_FLOW_9,
                AdSDKManager.Position.TAB_CITYP_FLOW_15};
        flowPositions = newsListFlowPositions;

        AdSDKManager.Position[] newsListCarPositions = {
                AdSDKManager.Position.TAB_CITYP_RECOMMOND_CAR_1,
                AdSDKManager.Position.TAB_CITYP_RECOMMOND_CAR_2};
        carPositions = newsListCarPositions;

        adHelper.putPositions(TYPE_BANNER,newsListBannerPositions);
        adHelper.putPositions(TYPE_FLOW,newsListFlowPositions);
        adHelper.putPositions(TYPE_CAR,newsListCarPositions);
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadCachedData() {
        // Reads the cache on the schedulers from applySchedulers. Both outcomes continue into
        // loadTabData("3"), so the network result always follows the cached one while the view is
        // active.
        Observable.create(new ObservableOnSubscribe<List<INewsData>>() {

            @Override
            public void subscribe(@NonNull ObservableEmitter<List<INewsData>> emitter) throws Exception {
                List<INewsData> dataList = readLocalCache();
                if (!CollectionUtils.isEmpty(dataList)) {
                    emitter.onNext(dataList);
                    emitter.onComplete();
                } else {
                    // An empty cache is reported as an error so that the onError path can tell the
                    // view the cache is missing.
                    emitter.onError(new Throwable());
                }
            }
        })
                .compose(SchedulerUtils.applySchedulers())
                .subscribe(new Observer<List<INewsData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<INewsData> list) {
                        if (view != null && view.isActive()) {
                            view.showCacheData(list);
                            view.onCacheShown();
                            loadTabData("3");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null && view.isActive()) {
                            view.onCacheMissing();
                            loadTabData("3");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadTabData(final String tabId) {
        // Ads of every kind are fetched in one request; adHelper later splits them by TYPE_ key.
        AdSDKManager.Position[] positions = adHelper.getAllPositions();
        ObservableSource<List<AdBean>> adObservable = AdApi.requestAds(new AdRequest(AdSDKManager.toRequestParams(positions))).subscribeOn(AndroidSchedulers.mainThread());

        //合并城市页信息、资讯列表和广告
        HttpClient.request(Observable.zip(
                dataRepository.getCityTabShow(tabId),
                dataRepository.getLocalArea(tabId, 0),
                adObservable,
                new Function3<HttpResult<NewsCityTabShowModel>, HttpResult<NewsSimpleListModel>,List<AdBean>, HttpResult<List<INewsData>>>() {

                    @Override
                    public HttpResult<List<INewsData>> apply(HttpResult<NewsCityTabShowModel> cityShowModel, HttpResult<NewsSimpleListModel> simpleListModel,List<AdBean> ads) throws Exception {
                        // Clearing first keeps header items from piling up across repeated loads.
                        displayList.clear();
                        hasData = true;
                        List<News> allNews = new ArrayList<>();
                        // Must come before the getAds calls below, which read from what is stored
                        // here.
                        adHelper.setAds(ads);
                        if (PageStateHelper.isResultValid(cityShowModel)) {

                            // The raw JSON is stored so readLocalCache can rebuild the header on
                            // the next start.
                            ResponseCache.put("newshttps://mapi.drarono.com/app_news/api/v1/news/home/area_tab_show", cityShowModel.originJsonString);
                            List<ItemModel> areaRecommendList = cityShowModel.data.areaRecommendList;
                            if (!CollectionUtils.isEmpty(areaRecommendList)) {
                                TabCityToolModel position = new TabCityToolModel();
                                position.list = areaRecommendList;
                                displayList.add(position);
                            }
                            List<IndexHeaderBannerBean> focusList = cityShowModel.data.focusList;
                            List<AdBean> bannerAds = adHelper.getAds(TYPE_BANNER);
                            // Ads are placed before the server banners. For example, 2 banner ads
                            // and 3 focus items give 5 banners, with the ads at index 0 and 1.
                            List<IndexHeaderBannerBean> mergeBanners = mergeBanners(bannerAds, focusList);
                            if (!CollectionUtils.isEmpty(mergeBanners)) {
                                IndexHeaderBannersModel indexBanner = new IndexHeaderBannersModel();
                                indexBanner.list = mergeBanners;
                                indexBanner.pidToIndexMap = adHelper.getPidToIndexMap(bannerPositions);
                                displayList.add(indexBanner);
                            }

                            List<NewsCarModel> originCars = cityShowModel.data.carModeList;
                            List<AdBean> carAds = adHelper.getAds(TYPE_CAR);
                            List<NewsCarModel> mergeCars = mergeCarModels(carAds,originCars);
                            if (!CollectionUtils.isEmpty(mergeCars)) {
                                // The car block is not added to displayList here;
                                // insertRecommendCar places it inside the news later. Setting it
                                // to null when nothing merged stops an older block from
                                // reappearing.
                                recommendCarData = new NewsCarModelData();
                                recommendCarData.title = DensityUtils2.getString(R.string.news_recommcar_local);
                                recommendCarData.carData = mergeCars;
                                recommendCarData.isAd = !CollectionUtils.isEmpty(carAds);
                            } else {
                                recommendCarData = null;
                            }
                        }
                        //经销商
                        if (StringUtils.isEqual(tabId, "3")) {
                            if (simpleListModel.data != null && simpleListModel.data.dealerData != null && !CollectionUtils.isEmpty(simpleListModel.data.dealerData.getDealerList())) {
                                dealerData = simpleListModel.data.dealerData;
                            }
                        } else {
                            dealerData = null;
                        }
                        //推荐列表
                        if (PageStateHelper.isResultValid(simpleListModel)) {
                            allNews = simpleListModel.data.news;
                            NewsDbUtils.saveNews(allNews, "shouyediqutab");
                            ResponseCache.put("newshttps://mapi.drarono.com/app_channel/api/v2/area/get_local_area", simpleListModel.originJsonString);
                        } else {
                            // When the stored "activateDB" value is 0 the function returns null
                            // instead of a result; otherwise news carried by an invalid response
                            // are still used.
                            if (NewsPrefs.getInt("activateDB", 1) == 0) {
                                return null;
                            }
                            if (simpleListModel.data != null) {
                                allNews = simpleListModel.data.news;
                            }
                        }
                        // When there are news, the old newsList is replaced and the rebuilt
                        // recommend list goes after the header items. Without news, displayList
                        // keeps only the header and hasData becomes false.
                        if (!CollectionUtils.isEmpty(allNews)) {
                            newsList.clear();
                            hasData = true;
                            newsList.addAll(allNews);
                            if (simpleListModel.data != null) {
                                carModelList = simpleListModel.data.carModeList;
                            }
                            refreshRecommendList();
                            displayList.addAll(recommendList);
                        } else {
                            hasData = false;
                        }

                        HttpResult<List<INewsData>> result = new HttpResult<>();
                        result.status = 1;
                        // result.data is the displayList field itself, so the view receives the
                        // presenter's live list.
                        result.data = displayList;
                        return result;
                    }
                })
        ).callback(new AvailableListener() {

            @Override
            public void onSuccess(String url, Object result) {
                onSuccess(url, (HttpResult<List<INewsData>>) result);
            }

            public void onSuccess(String url, HttpResult<List<INewsData>> result) {
                List<INewsData> displayList = result != null ? result.data : null;
                if (view != null && view.isActive()) {
                    // An empty list stops loading with no more pages. Otherwise hasMore follows
                    // hasData, so a header with no news is shown with hasMore false.
                    if (CollectionUtils.isEmpty(displayList)) {
                        view.setHasMore(false);
                        view.finishLoading();
                    } else {
                        view.setHasMore(hasData);
                        view.showData(displayList);
                        view.onLoadResult(true);
                    }
                }
            }

            @Override
            public void onFail(String url, Throwable throwable) {
                if (view != null && view.isActive()) {
                    view.finishLoading();
                    view.onLoadResult(false);
                }
            }

            @Override
            public boolean isAvailable() {
                return ListenerUtils.accepts(this);
            }
        }).execute();
    }

    /**
     * Wraps each ad in an empty NewsCarModel that carries only mAdBean and places these before the
     * server cars. Either input may be null or empty; with both empty the result is an empty list.
     */
    private  List<NewsCarModel> mergeCarModels (List<AdBean> ads,List<NewsCarModel> carModels) {
        List<NewsCarModel> mergeCarModels = new ArrayList<NewsCarModel>();
        if(!CollectionUtils.isEmpty(ads)){
            for(AdBean ad : ads){
                NewsCarModel carModel = new NewsCarModel();
                carModel.mAdBean = ad;
                mergeCarModels.add(carModel);
            }
        }
        if(!CollectionUtils.isEmpty(carModels)){
            mergeCarModels.addAll(carModels);
        }

        return mergeCarModels;
    }

    /**
     * Works the same way as mergeCarModels but for banner beans, with ads first.
     */
    private  List<IndexHeaderBannerBean> mergeBanners (List<AdBean> ads,List<IndexHeaderBannerBean> carModels) {
        List<IndexHeaderBannerBean> mergeCarModels = new ArrayList<IndexHeaderBannerBean>();
        if(!CollectionUtils.isEmpty(ads)){
            for(AdBean ad : ads){
                IndexHeaderBannerBean carModel = new IndexHeaderBannerBean();
                carModel.adBean = ad;
                mergeCarModels.add(carModel);
            }
        }
        if(!CollectionUtils.isEmpty(carModels)){
            mergeCarModels.addAll(carModels);
        }

        return mergeCarModels;
    }

    /**
     * The order of steps matters. The car block goes to index 2, and the dealer block then goes to
     * index 4 counted after the car was inserted, so with 10 news the list reads news, news, car,
     * news, dealer. Flow ads are inserted last, into the list that already holds both blocks.
     */
    private void refreshRecommendList() {
        recommendList = new ArrayList<INewsData>(newsList);
        insertRecommendCar(recommendList);
        insertDealer(recommendList);
        if(adHelper != null){
            AdPositionManager.insertAds(adHelper.getAds(TYPE_FLOW),recommendList,News.class,flowPositions);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadMoreNews() {
        // Requests tab "2" at the page index held by the view, not at the tab passed to
        // loadTabData.
        HttpClient.request(dataRepository.getLocalArea("2", view.getPageIndex()))
                .callback(new AvailableListener() {

                    @Override
                    public void onSuccess(String url, Object result) {
                        onSuccess(url, (HttpResult<NewsSimpleListModel>) result);
                    }

                    public void onSuccess(String url, HttpResult<NewsSimpleListModel> result) {
                        List<News> allNews = null;
                        if (PageStateHelper.isResultValid(result)) {
                            allNews = result.data.news;
                            NewsDbUtils.saveNews(allNews, "shouyediqutab");
                        } else {
                            // For an invalid result, any news it carries are used only when
                            // "activateDB" is 1, which is also the default.
                            boolean isActivate = NewsPrefs.getInt("activateDB", 1) == 1;
                            if (isActivate && result.data != null) {
                                allNews = result.data.news;
                            }
                        }
                        if (!CollectionUtils.isEmpty(allNews)) {
                            // Removes the previous recommend items by equals before the rebuilt
                            // list is appended, so the header items stay at the top.
                            displayList.removeAll(recommendList);
                            // appendUnique returns the merged list, which replaces newsList;
                            // refreshRecommendList then rebuilds from it.
                            newsList = NewsListMerger.appendUnique(newsList, allNews);
                            refreshRecommendList();
                            displayList.addAll(recommendList);
                            view.updateData(displayList);
                            view.setHasMore(true);
                        } else {
                            view.setHasMore(false);
                            view.finishLoading();
                        }
                    }

                    @Override
                    public void onFail(String url, Throwable throwable) {
                        if (view != null && view.isActive()) {
                            view.finishLoading();
                        }
                    }

                    @Override
                    public boolean isAvailable() {
                        return ListenerUtils.accepts(this);
                    }
                }).execute();
    }

    @Override
    public void onDetach() {
        // Releases the subscriptions registered through addDisposable, including the cache read.
        dispose();
    }

    @NonNull
    private List<INewsData> readLocalCache() {
        List<INewsData> dataList = new ArrayList<>();
        String cityData = ResponseCache.get("newshttps://mapi.drarono.com/app_news/api/v1/news/home/area_tab_show");
        if (!StringUtils.isEmpty(cityData)) {
            Gson gson = new Gson();
            // TypeToken keeps the generic HttpResult type so Gson fills data with the right model.
            java.lang.reflect.Type type = new TypeToken<HttpResult<NewsCityTabShowModel>>() {
            }.getType();
            HttpResult<NewsCityTabShowModel> cityShowModel = (HttpResult<NewsCityTabShowModel>) (gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, cityData, type) : gson.fromJson(cityData, type));
            List<ItemModel> list = cityShowModel.data.areaRecommendList;
            if (!CollectionUtils.isEmpty(list)) {
                TabCityToolModel position = new TabCityToolModel();
                position.list = list;
                dataList.add(position);
            }

            List<IndexHeaderBannerBean> bannerList = cityShowModel.data.focusList;
            if (!CollectionUtils.isEmpty(bannerList)) {
                IndexHeaderBannersModel indexBanner = new IndexHeaderBannersModel();
                indexBanner.list = bannerList;
                dataList.add(indexBanner);
            }

            //推荐列表
            String data = ResponseCache.get("newshttps://mapi.drarono.com/app_channel/api/v2/area/get_local_area");
            if (!StringUtils.isEmpty(data)) {
                Gson gson1 = new Gson();
                java.lang.reflect.Type type2 = new TypeToken<HttpResult<NewsSimpleListModel>>() {
                }.getType();
                HttpResult<NewsSimpleListModel> result = (HttpResult<NewsSimpleListModel>) (gson1 instanceof Gson ? NBSGsonInstrumentation.fromJson(gson1, data, type2) : gson1.fromJson(data, type2));
                if (PageStateHelper.isResultValid(result)) {
                    List<News> allNews = result.data.news;
                    if (!CollectionUtils.isEmpty(allNews)) {
                        dataList.addAll(allNews);
                    }
                }
            }

            return dataList;
        }
        return dataList;
    }

    /**
     * With more than 2 items the block goes to index 2. With exactly 2 it is appended, which is
     * also index 2. With fewer items it is skipped.
     */
    private void insertRecommendCar(List<INewsData> list) {
        if (CollectionUtils.isEmpty(list) || recommendCarData == null) {
            return;
        }
        try {
            if(list.size() > 2){
                list.add(2,recommendCarData);
            }else if(list.size() == 2){
                list.add(recommendCarData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs at least 4 items and goes to index 4; with exactly 4 items it is appended at the end.
     * Because it runs after insertRecommendCar, the count includes the car block.
     */
    private void insertDealer(List<INewsData> list) {
        if (dealerData == null || CollectionUtils.isEmpty(list) || list.size() < 4) {
            return;
        }
        try {
            list.add(4, dealerData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
