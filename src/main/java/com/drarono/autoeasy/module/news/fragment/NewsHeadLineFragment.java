/*
 * Shows the headline news list in a RecyclerView inside a pull-to-refresh layout, filling it from
 * network requests, ad requests and a local database cache, and reacting to tab, login, follow and
 * city events from EventBus. On first show, loadCacheOrRefresh either enables load-more for data
 * the adapter already holds, posts an auto-refresh event, or fills the adapter from the cache.
 * Each pull refresh goes through refreshNews, which picks one of four request paths from
 * isFirstLoad and loadedPages. Each path pairs a news request with an ad request, builds a
 * NewsBundle in a BiFunction and hands it to HeadNewsAdapter in an Observer. Load-more goes
 * through NewsController with a RecommendCallback, and fields such as adNewsList, loadedPages and
 * lastRefreshTime carry state between all these paths.
 */
package com.drarono.autoeasy.module.news.fragment;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.drarono.analytics.Analytics2;
import com.drarono.analytics.AnalyticsPageTracker;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.NewsController;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.base.BaseViewPagerFragment;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.event.CityEvent;
import com.drarono.autoeasy.event.LoginStateEvent;
import com.drarono.autoeasy.event.NewsEvent;
import com.drarono.autoeasy.model.NewsRecommendListModle;
import com.drarono.autoeasy.model.TabListModle;
import com.drarono.autoeasy.module.news.ListVideoPlayManager;
import com.drarono.autoeasy.module.news.adapter.recycler.HeadNewsAdapter;
import com.drarono.autoeasy.module.news.adapter.recycler.NewsAdapter;
import com.drarono.autoeasy.module.news.request.AdListRequest;
import com.drarono.autoeasy.module.news.request.NewsListRequest;
import com.drarono.autoeasy.module.news.util.AdImageUtils;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.NetworkUtils;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.autoeasy.widget.ptrloadmore.PtrAbsListViewLayout;
import com.drarono.autoeasy.widget.ptrloadmore.listview.PtrNewsListViewLayout;
import com.drarono.ssp.ad.AdListener;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdBean;
import com.drarono.ycbaselib.datebase.dao.HeadNewsDbHelper;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.network.CallBacackAvailableListener;
import com.drarono.ycbaselib.model.network.HttpResult;
import com.drarono.ycbaselib.model.network.NetResult;
import com.drarono.ycbaselib.net.callback.NetCallback2;
import com.drarono.ycbaselib.net.retrofit2.RetrofitHelper;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.widgets.refreshlayout.RefreshLayoutBinder;
import com.drarono.ycbaselib.widgets.refreshlayout.YCRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the refresh and load-more listeners so the fragment can be passed to
 * RefreshLayoutBinder.bind in initViews; the list-view pull callbacks are implemented with empty
 * bodies.
 */
public class NewsHeadLineFragment extends BaseViewPagerFragment implements OnRefreshListener, OnRefreshLoadmoreListener, PtrAbsListViewLayout.InitiativeRefreshListener, PtrNewsListViewLayout.OnBigImageShowRefreshListener {
     private HeadNewsAdapter adapter;
     private RecyclerView recyclerView;
     private ImageView bigImage;
     private YCRefreshLayout refreshLayout;
     private View emptyView;
     private TextView tipText;
     private RecyclerView.LayoutManager layoutManager;
     private FrameLayout adContainer;
     /**
      * Stays true until a first-load result arrives during a pull refresh; while it is true,
      * refreshNews runs loadInitialNews instead of a recommend path.
      */
     private boolean isFirstLoad = true;
     /**
      * Lets the first NewsRefreshEvent skip the refresh tracking call; every later one is tracked.
      */
     private boolean isFirstTabEvent = true;
     private HideTipTask hideTipTask;
     private static String TAG8 = NewsHeadLineFragment.class.getSimpleName();
     /**
      * Set true by refreshNews and false by onLoadmore; loadInitialNews only reveals the list,
      * hides the empty view and enables load-more when it is true.
      */
     private boolean isPullRefresh;
     /**
      * Passed to NewsController as the paging anchor for load-more; RecommendCallback sets it on
      * each successful result, so it stays 0 until the first one.
      */
     private long lastLoadTime;// 上次加载更多的时间
     /**
      * Big-image ad entries, reassigned inside every BiFunction from that response's ads;
      * showBigImage reads only its first element.
      */
     private List<HeadNews> adNewsList;
    private List<HeadNews> cachedNews;
    /**
     * Counts successful refresh results. After the first load, 1 selects refreshFirstPage, 2
     * selects refreshSecondPage, and any other value selects refreshMorePage. For example,
     * loadInitialNews succeeding makes it 1, the next pull runs refreshFirstPage and makes it 2,
     * and from the third result on every pull runs refreshMorePage.
     */
    private int loadedPages;
    /**
     * Set by onConfigurationChanged; in landscape onPause only pauses video instead of releasing
     * it, and scroll positions are not forwarded to the video manager.
     */
    private boolean isLandscape;
    /**
     * creativeid of the last big image that finished loading, starting at 0; showBigImage skips
     * loading when the first ad carries the same id.
     */
    private int lastCreativeId;
    /**
     * Given to HeadNewsAdapter in initViews, so the adapter can ask the fragment to scroll up and
     * start a refresh.
     */
    public interface RefreshCallback {
        void onRefreshTriggered();
    }

    private RefreshCallback refreshCallback = new RefreshCallback() {
        @Override
        public void onRefreshTriggered() {
            // Scrolls to position 0 first so the refresh header at the top of the list can show;
            // refresh is enabled here because initViews disables it.
            ResourceUtils.scrollToPosition(0, recyclerView);
            refreshLayout.setEnableRefresh(true);
            refreshLayout.autoRefresh();
        }
    };

    public static BaseFragment newInstance() {
        return new NewsHeadLineFragment();
    }

    @Override
    public void initiativeRefresh(boolean load2Top) {
        EventTracker.onEvent(mActivity, "toutiao-yaowen-shoudongrefresh");
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Marks this request as load-more rather than pull refresh; the result reaches
        // RecommendCallback with TYPE_LOAD_MORE, which appends to the adapter instead of replacing
        // its contents.
        isPullRefresh = false;
        NewsController.getRecommendList(new RecommendCallback(this, RecommendCallback.TYPE_LOAD_MORE), lastLoadTime, 2);
        AnalyticsPageTracker.trackLoadMore("");
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshNews();
    }

    private void refreshNews() {
        // hasLoadMyTab from the parent NewsTabFragment decides whether the chosen path shows a
        // count tip; it stays false when the parent is any other fragment.
        boolean hasLoadMyTab = false;
        if (getParentFragment() instanceof NewsTabFragment) {
            hasLoadMyTab = ((NewsTabFragment) getParentFragment()).hasLoadMyTab();
        }
        isPullRefresh = true;
        // Stops any playing list video before the list content is replaced.
        ListVideoPlayManager.getInstance().release();
        // Later pulls call getRecommendNews with a second argument of 1, 2 or 0, depending on
        // whether loadedPages is 1, 2 or any other value.
        if (isFirstLoad) {
            loadInitialNews();
        } else {
            if (loadedPages == 1) {
                refreshFirstPage(hasLoadMyTab);
            } else if (loadedPages == 2) {
                refreshSecondPage(hasLoadMyTab);
            } else {
                refreshMorePage(hasLoadMyTab);
            }
        }
    }

    /**
     * Requests the navigation ad through HeadAdListener, then pairs the headline request with an
     * ad list request. The BiFunction builds a NewsBundle and stores the headline list through
     * HeadNewsDbHelper, and the Observer puts it into the adapter on the main thread.
     */
    private void loadInitialNews() {
        AdManager.getInstance().requestAds("", AdImageUtils.buildAdPositions(new int[]{}), new HeadAdListener());
        Observable<HttpResult<NewsController.HeaNewsModle>> networkOb = new NewsListRequest()
                .getHeadLineNews()
                .r(new Function<Throwable, HttpResult<NewsController.HeaNewsModle>>() {
                    @Override
                    public HttpResult<NewsController.HeaNewsModle> apply(Throwable throwable) throws Exception {
                        return null;
                    }
                })
                .c(Schedulers.b());

        Observable<List<AdBean>> adOb = RetrofitHelper.toObservable(new AdListRequest(AdImageUtils.buildAdPositions(new int[]{})))
                .c(AndroidSchedulers.mainThread());

        // Receives the headline result and the ad list together. It returns null when the result,
        // its data or its list is null or empty; otherwise it returns a bundle holding the
        // headlines and the feed ads, and sets adNewsList to the big-image ads.
        Observable.b(networkOb, adOb, new BiFunction<HttpResult<NewsController.HeaNewsModle>, List<AdBean>, NewsBundle>() {
            @Override
            public NewsBundle apply(HttpResult<NewsController.HeaNewsModle> result, List<AdBean> ads) throws Exception {
                if (result == null || result.data == null || CollectionUtils.isEmpty(result.data.list)) {
                    return null;
                } else {
                    NewsBundle bundle = new NewsBundle();
                    bundle.headNewsList = result.data.list;
                    bundle.adList = AdImageUtils.toHeadNewsList(ads);
                    // Set before onNext runs, so showBigImage in onNext sees the ads from this
                    // same response.
                    adNewsList = AdImageUtils.toBigImageList(ads);
                    HeadNewsDbHelper.getInstance().saveHeadNews(bundle.headNewsList, null);
                    return bundle;
                }
            }
        }).a(AndroidSchedulers.mainThread()).e(new Observer<NewsBundle>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NewsBundle bundle) {
                Log.i("", "getNewsListSDK()_onNext()");
                // The result can arrive after the fragment is detached; views and adapter are then
                // left alone.
                if (!isAdded()) {
                    return;
                }
                // Ends the refresh animation even when the bundle is null; a null bundle leaves
                // the list as it was.
                refreshLayout.finishRefresh();
                if (bundle != null) {
                    lastRefreshTime = System.currentTimeMillis();
                    EventBus.getDefault().post(new NewsEvent.NewsRefreshCompleteEvent());
                    refreshLayout.finishRefresh();
                    // Only a pull refresh marks the first load done, which switches later
                    // refreshNews calls to the recommend paths.
                    if (isPullRefresh) {
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        isFirstLoad = false;
                        refreshLayout.setEnableLoadmore(true);
                    }
                    // Replaces the adapter contents with headlines plus feed ads, and counts this
                    // as a loaded page before showing the big image.
                    adapter.setNewsList(bundle.headNewsList, bundle.adList);
                    loadedPages++;
                    showBigImage();
                }

            }

            @Override
            public void onError(Throwable e) {
                if (!isAdded()) {
                    return;
                }
                Log.i("", "getNewsListSDK()_onError()");
                refreshLayout.finishRefresh();
                EventBus.getDefault().post(new NewsEvent.NewsRefreshCompleteEvent());

                if (adapter != null && adapter.getItemCount() == 0) {
                    showEmptyView();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Hides the big-image slot at the first ad's index, loads that ad's bigimgUrl into bigImage,
     * and shows the slot again only once loading completes. The completion listener reads
     * adNewsList again, so it uses whichever list is current at that moment. For example, with
     * lastCreativeId 0 and a first ad of creativeid 5, the image loads and lastCreativeId becomes
     * 5; a later call with the same ad does nothing.
     */
    private void showBigImage() {
        if (!CollectionUtils.isEmpty(adNewsList) && lastCreativeId != adNewsList.get(0).creativeid) {
            adapter.setBigImageVisible(false, adNewsList.get(0).getIndex());
            ImageLoader2.getInstance().displayImage(adNewsList.get(0).bigimgUrl, bigImage, new ImageLoader2.ImageLoadListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    adapter.setBigImageVisible(true, adNewsList.get(0).getIndex());
                    lastCreativeId = adNewsList.get(0).creativeid;
                }
            });
        }
    }

    /**
     * Same flow as refreshFirstPage, but it asks for recommendations with second argument 2. When
     * userData has a non-empty list, a synthetic HeadNews of type 912 with label 2 is placed at
     * userData.index and passed to the adapter together with the refreshed list.
     */
    private void refreshSecondPage(boolean showTip) {
        AdManager.getInstance().requestAds("", AdImageUtils.buildAdPositions(new int[]{}), new HeadAdListener());
        Observable<HttpResult<NewsRecommendListModle>> networkOb = new NewsListRequest()
                .getRecommendNews(1, 2)
                .r(new Function<Throwable, HttpResult<NewsRecommendListModle>>() {
                    @Override
                    public HttpResult<NewsRecommendListModle> apply(Throwable throwable) throws Exception {
                        return null;
                    }
                })
                .c(Schedulers.b());

        Observable<List<AdBean>> adOb = RetrofitHelper.toObservable(new AdListRequest(AdImageUtils.buildAdPositions(new int[]{})))
                .c(AndroidSchedulers.mainThread());

        Observable.b(networkOb, adOb, new BiFunction<HttpResult<NewsRecommendListModle>, List<AdBean>, NewsBundle>() {
            @Override
            public NewsBundle apply(HttpResult<NewsRecommendListModle> result, List<AdBean> ads) throws Exception {
                if (result == null || result.data == null || CollectionUtils.isEmpty(result.data.list)) {
                    return null;
                } else {
                    NewsBundle bundle = new NewsBundle();
                    bundle.recommendList = markRecommendItems(result.data.list, true);
                    bundle.adList = AdImageUtils.toHeadNewsList(ads);
                    adNewsList = AdImageUtils.toBigImageList(ads);
                    if (result.data.userData != null && !CollectionUtils.isEmpty(result.data.userData.list)) {
                        // The synthetic entry holds the whole userData group and is marked as
                        // recommended.
                        HeadNews adAppNewsItem = new HeadNews();
                        adAppNewsItem.isTuijian = true;
                        adAppNewsItem.addLabel(2);
                        adAppNewsItem.setType("912");
                        adAppNewsItem.setIndex(result.data.userData.index);
                        adAppNewsItem.mRecommendGroupModel = result.data.userData;
                        // Keeps adList non-null whenever the extra entry is present.
                        if (bundle.adList == null) {
                            bundle.adList = new ArrayList<>();
                        }
                        bundle.userNewsItem = adAppNewsItem;
                    }
                    return bundle;
                }
            }
        }).a(AndroidSchedulers.mainThread()).e(new Observer<NewsBundle>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NewsBundle list) {
                if (!isAdded()) {
                    return;
                }
                Log.i("", "pullDown2RefreshSecondSDK()_onNext()");
                lastRefreshTime = System.currentTimeMillis();
                EventBus.getDefault().post(new NewsEvent.NewsRefreshCompleteEvent());
                refreshLayout.finishRefresh();
                // A null bundle means no data: the list is left unchanged, and a tip is still
                // shown when hasLoadMyTab was true.
                if (list == null) {
                    if (showTip) {
                        showTip("");
                    }
                    return;
                }
                // The tip text is built from the number of recommended items in this response.
                if (showTip) {
                    showTip(
                            "" + list.recommendList.size()
                                    + "");
                }
                // Passes the user group entry as the extra item; refreshFirstPage passes the car
                // entry and refreshMorePage passes null.
                adapter.refreshNewsList(list.recommendList, list.adList, list.userNewsItem);
                loadedPages++;
                showBigImage();
            }

            @Override
            public void onError(Throwable e) {
                if (!isAdded()) {
                    return;
                }
                Log.i("", "pullDown2RefreshSecondSDK()_onError()");
                refreshLayout.finishRefresh();
                EventBus.getDefault().post(new NewsEvent.NewsRefreshCompleteEvent());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Runs when loadedPages is 1 and asks for recommendations with second argument 1. When carData
     * has items, a synthetic type 911 entry with label 1 is added at carData.index.
     */
    private void refreshFirstPage(boolean showTip) {
        AdManager.getInstance().requestAds("", AdImageUtils.buildAdPositions(new int[]{}), new HeadAdListener());
        Observable<HttpResult<NewsRecommendListModle>> networkOb = new NewsListRequest()
                .getRecommendNews(1, 1)
                .r(new Function<Throwable, HttpResult<NewsRecommendListModle>>() {
                    @Override
                    public HttpResult<NewsRecommendListModle> apply(Throwable throwable) throws Exception {
                        return null;
                    }
                })
                .c(Schedulers.b());

        Observable<List<AdBean>> adOb = RetrofitHelper.toObservable(new AdListRequest(AdImageUtils.buildAdPositions(new int[]{})))
                .c(AndroidSchedulers.mainThread());

        Observable.b(networkOb, adOb, new BiFunction<HttpResult<NewsRecommendListModle>, List<AdBean>, NewsBundle>() {
            @Override
            public NewsBundle apply(HttpResult<NewsRecommendListModle> result, List<AdBean> ads) throws Exception {
                // Same null rule as the other paths: a missing result, data or list yields a null
                // bundle and no adapter change.
                if (result == null || result.data == null || CollectionUtils.isEmpty(result.data.list)) {
                    return null;
                } else {
                    NewsBundle bundle = new NewsBundle();
                    // Each recommended item is tracked and numbered before it reaches the adapter.
                    bundle.recommendList = markRecommendItems(result.data.list, true);
                    bundle.adList = AdImageUtils.toHeadNewsList(ads);
                    adNewsList = AdImageUtils.toBigImageList(ads);
                    if (result.data.carData != null && !CollectionUtils.isEmpty(result.data.carData.list)) {
                        HeadNews adAppNewsItem = new HeadNews();
                        adAppNewsItem.addLabel(1);
                        adAppNewsItem.isTuijian = true;
                        adAppNewsItem.setType("911");
                        adAppNewsItem.setIndex(result.data.carData.index);
                        adAppNewsItem.mRecommndCarModel = result.data.carData;
                        if (bundle.adList == null) {
                            bundle.adList = new ArrayList<>();
                        }
                        bundle.carNewsItem = adAppNewsItem;
                    }

                    return bundle;
                }
            }
        }).a(AndroidSchedulers.mainThread())
                .e(new Observer<NewsBundle>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NewsBundle list) {
                if (!isAdded()) {
                    return;
                }
                Log.i("", "pullDown2RefreshFirstSDK()_onNext()");
                lastRefreshTime = System.currentTimeMillis();
                EventBus.getDefault().post(new NewsEvent.NewsRefreshCompleteEvent());
                refreshLayout.finishRefresh();
                if (list == null) {
                    if (showTip) {
                        showTip("");
                    }
                    return;
                }
                if (showTip) {
                    showTip(
                            "" + list.recommendList.size()
                                    + "");
                }
                adapter.refreshNewsList(list.recommendList, list.adList, list.carNewsItem);
                loadedPages++;
                showBigImage();
            }

            @Override
            public void onError(Throwable e) {
                if (!isAdded()) {
                    return;
                }
                Log.i("", "pullDown2RefreshFirstSDK()_onError()");
                refreshLayout.finishRefresh();
                EventBus.getDefault().post(new NewsEvent.NewsRefreshCompleteEvent());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Used when loadedPages is neither 1 nor 2; no extra entry is built, so only recommendations
     * and feed ads reach the adapter.
     */
    private void refreshMorePage(boolean showTip) {
        AdManager.getInstance().requestAds("", AdImageUtils.buildAdPositions(new int[]{}), new HeadAdListener());
        Observable<HttpResult<NewsRecommendListModle>> networkOb = new NewsListRequest()
                .getRecommendNews(1, 0)
                .r(new Function<Throwable, HttpResult<NewsRecommendListModle>>() {
                    @Override
                    public HttpResult<NewsRecommendListModle> apply(Throwable throwable) throws Exception {
                        return null;
                    }
                })
                .c(Schedulers.b());

        Observable<List<AdBean>> adOb = RetrofitHelper.toObservable(new AdListRequest(AdImageUtils.buildAdPositions(new int[]{})))
                .c(AndroidSchedulers.mainThread());

        Observable.b(networkOb, adOb, new BiFunction<HttpResult<NewsRecommendListModle>, List<AdBean>, NewsBundle>() {
            @Override
            public NewsBundle apply(HttpResult<NewsRecommendListModle> result, List<AdBean> ads) throws Exception {
                if (result == null || result.data == null || CollectionUtils.isEmpty(result.data.list)) {
                    return null;
                } else {
                    NewsBundle bundle = new NewsBundle();
                    bundle.recommendList = markRecommendItems(result.data.list, true);

                    bundle.adList = AdImageUtils.toHeadNewsList(ads);
                    adNewsList = AdImageUtils.toBigImageList(ads);

                    return bundle;
                }
            }
        }).c(Schedulers.b()).a(AndroidSchedulers.mainThread()).e(new Observer<NewsBundle>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NewsBundle list) {
                if (!isAdded()) {
                    return;
                }
                Log.i("", "pullDown3MoreRefreshSDK()_onNext()");
                lastRefreshTime = System.currentTimeMillis();
                EventBus.getDefault().post(new NewsEvent.NewsRefreshCompleteEvent());
                refreshLayout.finishRefresh();
                if (list == null) {
                    if (showTip) {
                        showTip("");
                    }
                    return;
                }
                if (showTip) {
                    showTip(
                            "" + list.recommendList.size()
                                    + "");
                }
                // No extra entry on this path, so null is passed.
                adapter.refreshNewsList(list.recommendList, list.adList, null);
                loadedPages++;
                showBigImage();
            }

            @Override
            public void onError(Throwable e) {
                if (!isAdded()) {
                    return;
                }
                Log.i("", "pullDown3MoreRefreshSDK()_onError()");
                refreshLayout.finishRefresh();
                EventBus.getDefault().post(new NewsEvent.NewsRefreshCompleteEvent());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The list-view pull callbacks do nothing; refreshing is driven by onRefresh and onLoadmore
     * instead.
     */
    @Override
    public void onPullDownToRefresh(ListView refreshView) {
    }

    @Override
    public void onPullUpToRefresh(ListView refreshView) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration here is paired with the unregister call in onDestroyView, so events arrive
        // only while a view exists.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.fragment_news_headline, container, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // created comes from the base class; video is released only once views exist. Hiding is
        // also reported to the parent NewsTabFragment.
        if (isVisibleToUser == false && created) {
            ListVideoPlayManager.getInstance().release();
        }
        if (!isVisibleToUser && getParentFragment() instanceof NewsTabFragment) {
            ((NewsTabFragment) getParentFragment()).onHeadLineHidden();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initData needs the adapter and refreshLayout that initViews sets up, so the order
        // matters.
        super.onActivityCreated(savedInstanceState);
        initViews();
        initData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initData() {
        loadCacheOrRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // In landscape the video is only paused, so it can continue; in portrait it is released.
        if (isLandscape) {
            ListVideoPlayManager.getInstance().pause();
        } else {
            ListVideoPlayManager.getInstance().release();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Ignores null events and events whose mNewTab does not match; a matching event runs
     * refreshNews.
     */
    public void onEvent(NewsEvent.NewsRefreshEvent event) {
        if (event == null || !TextUtils.equals(event.mNewTab, "")) {
            return;
        }
        refreshNews();
        // The first matching event is not tracked; every later one records a refresh.
        if (isFirstTabEvent) {
            isFirstTabEvent = false;
        } else {
            AnalyticsPageTracker.trackRefresh("");
        }

    }

    /**
     * Sizes the list to the frame2 container's height when that is already known, otherwise to
     * match its parent. Refresh starts disabled, and RefreshCallback enables it again.
     */
    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        bigImage = (ImageView) findViewById(R.id.bigImage);
        FrameLayout container = (FrameLayout) findViewById(R.id.frame2);
        ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
        lp.height = container.getHeight() > 0 ? container.getHeight() : ViewGroup.LayoutParams.MATCH_PARENT;
        recyclerView.setLayoutParams(lp);

        refreshLayout = (YCRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(false);
        emptyView = findViewById(R.id.empty_view);
        adContainer = (FrameLayout) findViewById(R.id.ad_container);
        emptyView = findViewById(R.id.empty_view);
        RefreshLayoutBinder.bind(refreshLayout, this, this);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // In portrait, each scroll passes the first and last visible positions to the video
        // manager so it can react to items entering or leaving view.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (layoutManager instanceof LinearLayoutManager && !isLandscape) {
                    int itemVisiblePos0 = ((LinearLayoutManager) layoutManager)
                            .findFirstVisibleItemPosition();
                    int itemVisiblePos1 = (
                            (LinearLayoutManager) layoutManager)
                            .findLastVisibleItemPosition();
                    ListVideoPlayManager.getInstance().onListScrolled(
                            itemVisiblePos0, itemVisiblePos1);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        adContainer = (FrameLayout) findViewById(R.id.ad_container);
        tipText = (TextView) findViewById(R.id.tip);
        // The adapter is kept on the fragment, so a recreated view reuses its data, and
        // loadCacheOrRefresh then only enables load-more.
        if (adapter == null) {
            adapter = new HeadNewsAdapter("0", mActivity, refreshCallback);
        }
        adapter.setOnItemClickListener(new NewsAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                NewsHeadLineFragment.this.onItemClick(view, position);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * When offline and the cache is empty, it still posts the auto-refresh event.
     */
    private void loadCacheOrRefresh() {
        if (!CollectionUtils.isEmpty(adapter.getData())) {  // 已有数据，开启加载更多
            refreshLayout.setEnableLoadmore(true);
        } else if (NetworkUtils.isConnected()) {  // 尝试联网获取最新数据
            requestAutoRefresh();
        } else {    // 使用缓存数据（如果有）
            cachedNews = HeadNewsDbHelper.getInstance().queryHeadNews("02", null);
            if (CollectionUtils.isEmpty(cachedNews)) {
                requestAutoRefresh();
            } else {
                try {
                    // The first cached item's update time becomes lastRefreshTime; an unparsable
                    // value is reported and resets it to 0.
                    lastRefreshTime = Long.parseLong(cachedNews.get(0).getUpdateTime());
                } catch (Exception ex) {
                    ex.printStackTrace();
                    EventTracker.reportException(ex);
                    lastRefreshTime = 0;
                }
                adapter.setCacheList(cachedNews);
            }
        }
    }

    private void requestAutoRefresh() {
        // Posts an event instead of refreshing directly; the refresh happens wherever that event
        // is handled.
        EventBus.getDefault().post(new NewsEvent.NewsAutoRefreshEvent());
    }


    /**
     * Carries one combined news and ad result from a BiFunction to its Observer; each path fills
     * only the fields it needs.
     */
    private class NewsBundle {
        public List<HeadNews> headNewsList;
        public List<HeadNews> adList;
        public List<HeadNews> recommendList;
        public HeadNews carNewsItem;
        public HeadNews userNewsItem;
        public List<TabListModle.SearchAds> searchAdsList;
    }

    /**
     * Sends one analytics event per item with its id, type and index, and marks each item as
     * recommended with a 1-based rcposition. It returns the same list, or null when the input is
     * empty. For example, three items get rcposition 1, 2 and 3.
     */
    private List<HeadNews> markRecommendItems(List<HeadNews> data, boolean isRefresh) {
        if (CollectionUtils.isEmpty(data)) {
            return null;
        }
        int size = data.size();
        for (int i = 0; i < size; i++) {
            HeadNews news = data.get(i);
            Map<String, Object> param = new HashMap<String, Object>();
            param.put("newsid", news.getNewsId());
            param.put("newstype", news.getType());
            param.put("position", news.getIndex());
            AnalyticsTracker.trackEvent("headline_news_recommend", param);
            news.isTuijian = true;
            news.rcposition = i + 1;
        }
        return data;
    }

    /**
     * Hides the list and shows the empty view; only reached from loadInitialNews on error with an
     * empty adapter.
     */
    private void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    private void onItemClick(View view, int position) {
    }

    /**
     * Only records the orientation; onPause and the scroll listener read it later.
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
        } else {
            isLandscape = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs delayed through mHandler, so it checks isAdded before touching the tip view.
     */
    class HideTipTask implements Runnable {
        @Override
        public void run() {
            if (isAdded())
                tipText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 显示提示
     */
    public void showTip(String tip) {
        if (hideTipTask == null) {
            hideTipTask = new HideTipTask();
        } else {
            mHandler.removeCallbacks(hideTipTask);
        }
        tipText.setText(tip);
        tipText.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tipText.getLayoutParams();

        mHandler.postDelayed(hideTipTask, 2000);
    }


    /**
     * Acts only on checked events while visible and not already refreshing. A main-tab switch
     * refreshes only when shouldAutoRefresh holds, either scrolling up and refreshing or posting
     * NewsAutoRefreshEvent, depending on mIsScrollTop. Re-selecting this tab always scrolls up,
     * sends the analytics events and refreshes. An unchecked event releases the video.
     */
    public void onEvent(NewsEvent.TabEvent event) {
        if (event.checked == true) {
            if (!visibleToUser || refreshLayout.isRefreshing()) {
                return;
            }
            if (event.isMainTabChanged) {
                if (shouldAutoRefresh()) {
                    if (event.mIsScrollTop) {
                        ResourceUtils.scrollToPosition(0, recyclerView);
                        refreshLayout.autoRefresh();
                    } else {
                        EventBus.getDefault().post(new NewsEvent.NewsAutoRefreshEvent());
                    }
                }
            } else {
                ResourceUtils.scrollToPosition(0, recyclerView);
                EventTracker.onEvent(mActivity, "toutiao-yaowen-click");
                EventTracker.onEvent(mActivity, "toutiao-item4-view");
                new Analytics2.AnalyticsEvent()
                        .setAction("click")
                        .setPage("headline_tab")
                        .setLabel("")
                        .setId(418)
                        .send();

                new Analytics2.AnalyticsEvent()
                        .setAction("click")
                        .setPage("headline_tab")
                        .setLabel("")
                        .setId(431)
                        .send();
                refreshLayout.autoRefresh();
            }
        } else {
            ListVideoPlayManager.getInstance().release();
        }
    }

    /**
     * 5 * 60 * 1000 is 300000 ms, passed to TimeFormatter.isExpired with lastRefreshTime; a
     * missing adapter or empty data also counts as needing a refresh.
     */
    private boolean shouldAutoRefresh() {
        return TimeFormatter.isExpired(lastRefreshTime, 5 * 60 * 1000) || adapter == null || CollectionUtils.isEmpty(adapter.getData());
    }

    /**
     * After logout, all items are rebound so that they redraw.
     */
    public void onEventMainThread(LoginStateEvent event) {
        if (event != null && event.getState() == LoginStateEvent.State.LOGOUT) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Passes the user id and follow type to the adapter so it can update the follow state on
     * matching items.
     */
    public void onEventMainThread(CheyouEvent.FocusEvent event) {
        if (event != null && adapter != null) {
            adapter.updateFollowState(event.userID, event.followType);
        }
    }

    /**
     * A city change requests ads again, and NewsAdListener replaces the feed ads in the adapter.
     */
    public void onEventMainThread(CityEvent.CityChangeEvent event) {
        AdManager.getInstance().requestAds("",
                AdImageUtils.buildAdPositions(new int[]{}), new NewsAdListener());
    }

    /**
     * Only code 2000 with a non-empty list reaches the parent: the first ad is turned into a
     * HeadNews and given to NewsTabFragment as the nav ad, posted through mHandler.
     */
    class HeadAdListener extends AdListener {

        @Override
        public void onAdLoaded( int code, List<AdBean> ads) {
            if (!isAdded() || CollectionUtils.isEmpty(ads)) {
                return;
            }
            if(code == 2000) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getParentFragment() instanceof NewsTabFragment) {

                            if (!CollectionUtils.isEmpty(ads)) {
                                ((NewsTabFragment) getParentFragment()).setNavAd(AdImageUtils.toHeadNews(ads.get(0)));
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void onAdFailed(int errcode) {

        }
    }


    /**
     * Unlike HeadAdListener, it updates the adapter directly, and only for code 2000 with a
     * non-empty list.
     */
    class NewsAdListener extends AdListener {

        @Override
        public void onAdLoaded(int code, List<AdBean> ads) {
            if (!isAdded() || adapter == null) {
                return;
            }
            if (code == 2000) {
                if (!CollectionUtils.isEmpty(ads)) {
                    adapter.updateAdList(AdImageUtils.toHeadNewsList(ads));
                }
            }
        }

        @Override
        public void onAdFailed(int errcode) {

        }
    }

    /**
     * Time of the last successful refresh, set by each onNext path, by RecommendCallback or from
     * the cache, and read by shouldAutoRefresh.
     */
    private long lastRefreshTime;


    /**
     * Handles NewsController results as refresh or load-more depending on requestType; the
     * fragment is passed in as the CallBacackAvailableListener.
     */
    class RecommendCallback extends NetCallback2<NewsRecommendListModle> {
        public static final int TYPE_REFRESH = 100;
        public static final int TYPE_LOAD_MORE = 200;
        private int requestType;

        @Override
        public void onSuccess(NetResult<NewsRecommendListModle> newsRecommendListModle) {
            handleResult(newsRecommendListModle);
        }

        public RecommendCallback(CallBacackAvailableListener mCallback, int type) {
            super(mCallback);
            requestType = type;
        }

        public void handleResult(NetResult<NewsRecommendListModle> newsRecommendListModle) {
            // Calls the base onSuccess first, then stops the matching animation before the data is
            // checked, so the spinner stops even when nothing arrived.
            super.onSuccess(newsRecommendListModle);
            if (requestType == TYPE_REFRESH) {
                EventBus.getDefault().post(new NewsEvent.NewsRefreshCompleteEvent());
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadmore();
            }
            try {
                // A detached fragment or empty data returns early, and only a refresh shows the
                // fixed no-data tip; returning here skips enabling load-more below.
                if (newsRecommendListModle.data == null || !isAdded() || CollectionUtils.isEmpty(newsRecommendListModle.data.list)) {
                    if (requestType == TYPE_REFRESH) {
                        showTip("\u6682\u65e0\u6570\u636e\u66f4\u65b0");
                    }
                    return;
                }
                // A refresh replaces the list and shows a count tip; load-more appends.
                newsRecommendListModle.data.list = markRecommendItems(newsRecommendListModle.data.list, requestType == TYPE_REFRESH);
                if (requestType == TYPE_REFRESH) {
                    adapter.refreshList(newsRecommendListModle.data.list);
                    showTip(
                            "" + newsRecommendListModle.data.list.size()
                                    + "");
                } else {
                    adapter.appendList(newsRecommendListModle.data.list);
                }
                // Both timestamps are set together, so the next load-more is anchored at the time
                // of this result.
                lastRefreshTime = System.currentTimeMillis();
                lastLoadTime = lastRefreshTime;
                EventBus.getDefault().post(new NewsEvent.NewsRefreshCompleteEvent());
            } catch (Exception ex) {
                ex.printStackTrace();
                EventTracker.reportException(ex);
            }
            refreshLayout.setEnableLoadmore(true);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (requestType == TYPE_REFRESH) {
                EventBus.getDefault().post(new NewsEvent.NewsRefreshCompleteEvent());
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadmore();
            }
            refreshLayout.setEnableLoadmore(true);
        }
    }

}
