/*
 * Drives an auto-show list screen: it first rebuilds the list from cached JSON, then refreshes it
 * from the network and pages in more small-video items on demand. A refresh zips three requests
 * (homepage blocks, the first small-video page and one ad request for every registered slot) and
 * turns them into a single row list, placing banner, news, word and full-span image ads among the
 * blocks. The fields items, page and query are shared by every load path. The query is appended to
 * each cache key and passed to every request, so setQuery should come before loadHomeBlocks or
 * refresh; page is reset by refresh and advances after each non-empty small-video page.
 */
package presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Consumer;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.model.autoshow.AutoShowCommonFiled;
import com.ralvadex.news.model.autoshow.AutoShowEventBanner;
import com.ralvadex.news.model.autoshow.AutoShowExpertsVideo;
import com.ralvadex.news.model.autoshow.AutoShowImageAd;
import com.ralvadex.news.model.autoshow.AutoShowNews;
import com.ralvadex.news.model.autoshow.AutoShowShortVideoColumn;
import com.ralvadex.news.model.autoshow.AutoShowSmallVideoItem;
import com.ralvadex.news.model.autoshow.AutoShowSmallVideoModel;
import com.ralvadex.news.model.autoshow.AutoShowTitleModel;
import com.ralvadex.news.model.autoshow.AutoShowVr;
import com.ralvadex.news.model.autoshow.AutoShowWordAd;
import com.ralvadex.news.model.autoshow.BaseMoreAndList;
import com.ralvadex.news.model.autoshow.IAutoShowData;
import com.ralvadex.news.model.autoshowfl.support.FlAutoShowModelDefine;
import com.ralvadex.news.model.autoshowfl.support.FlAutoShowModelParser;
import com.ralvadex.news.net.AdApi;
import com.ralvadex.news.net.AdRequest;
import com.ralvadex.news.net.AdSDKManager;
import com.ralvadex.news.untils.AdPositionManager;
import com.ralvadex.news.untils.PageStateHelper;
import com.ralvadex.news.untils.ResponseCache;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.drarono.ssp.ad.bean.AdBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class AutoShowListPresenter implements AutoShowListContract.Presenter {
    /**
     * Values of the mergeAds block counter at which a full-span image ad is inserted: 9 takes the
     * first full-span position and 11 the second.
     */
    public static final int AD_SLOT_FIRST = 9;
    public static final int AD_SLOT_SECOND = 11;
    /**
     * Rows of the first page. The same list object is cleared, refilled and handed to the view on
     * every cache load or refresh; loadMore results never go into it.
     */
    private List<IAutoShowData> items = new ArrayList<>();
    private AutoShowListContract.AutoShowListView view;
    /**
     * Next small-video page to request: refresh sets it to 1, and parseSmallVideo or loadMore
     * raise it by one after a page that returned items.
     */
    private int page;
    private String query;
    private NewsRepository3 repository;
    /**
     * The four position groups below are registered with adPositionManager in the constructor, so
     * one ad request covers all of them. mergeAds later splits the response by group again.
     */
    private AdSDKManager.Position[] bannerPositions;
    private AdSDKManager.Position[] wordAdPositions;
    private AdSDKManager.Position[] newsAdPositions;
    private AdSDKManager.Position[] fullSpanAdPositions;
    private AdPositionManager adPositionManager;

    public AutoShowListPresenter(AutoShowListContract.AutoShowListView view) {
        this.view = view;
        repository = new NewsRepository3();
        bannerPositions = new AdSDKManager.Position[]{AdSDKManager.Position.TAB_AUTOSHOW_LIST_BANNER_5, AdSDKManager.Position.TAB_AUTOSHOW_LIST_BANNER_6, AdSDKManager.Position.TAB_AUTOSHOW_LIST_BANNER_7};
        wordAdPositions = new AdSDKManager.Position[]{AdSDKManager.Position.TAB_AUTOSHOW_LIST_WORD_AD_1, AdSDKManager.Position.TAB_AUTOSHOW_LIST_WORD_AD_2, AdSDKManager.Position.TAB_AUTOSHOW_LIST_WORD_AD_3, AdSDKManager.Position.TAB_AUTOSHOW_LIST_WORD_AD_4};
        newsAdPositions = new AdSDKManager.Position[]{AdSDKManager.Position.TAB_AUTOSHOW_LIST_NEWS_AD_5, AdSDKManager.Position.TAB_AUTOSHOW_LIST_NEWS_AD_6};
        fullSpanAdPositions = new AdSDKManager.Position[]{AdSDKManager.Position.TAB_AUTOSHOW_LIST_FULL_SPAN_AD_1, AdSDKManager.Position.TAB_AUTOSHOW_LIST_FULL_SPAN_AD_2};
        adPositionManager = new AdPositionManager();
        adPositionManager.addPositions(bannerPositions);
        adPositionManager.addPositions(wordAdPositions);
        adPositionManager.addPositions(newsAdPositions);
        adPositionManager.addPositions(fullSpanAdPositions);
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadHomeBlocks() {
        // Builds the list from cached responses only, and the cached path adds blocks without ads.
        // No scheduler is set, so this runs on the thread that called loadHomeBlocks.
        Observable.create(new ObservableOnSubscribe<List<IAutoShowData>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<IAutoShowData>> e) {
                final List<IAutoShowData> list = new ArrayList<>();
                try {
                    String blockContentJson, smallVideoJson;
                    final Gson gson = new Gson();
                    // The cache key is the endpoint URL plus query, the same key
                    // mergeAdsFromResult writes. A cache miss or an empty value skips this
                    // section.
                    if (!TextUtils.isEmpty(blockContentJson = ResponseCache.get("https://mapi.autoshow.example/web_exhibition/api/v1/app/homepage/block_content" + query))) {
                        final List<BaseMoreAndList> blocks = FlAutoShowModelParser.getInstence().transformJsonArrayToListWrapper(blockContentJson);
                        addBlocks(blocks, list);
                    }
                    if (!TextUtils.isEmpty(smallVideoJson = ResponseCache.get("https://mapi.autoshow.example/web_exhibition/api/v1/index/getThird" + query))) {
                        final Type smallVideoType = new TypeToken<HttpResult<AutoShowSmallVideoModel>>() {
                        }.getType();
                        // Parsing the cached small-video payload also goes through
                        // parseSmallVideo, which re-caches it and may raise page; the refresh
                        // started afterwards resets page to 1.
                        final HttpResult<AutoShowSmallVideoModel> smallVideoResult = NBSGsonInstrumentation.fromJson(gson, smallVideoJson, smallVideoType);
                        parseSmallVideo(smallVideoResult, list);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                } finally {
                    // Emitting in finally means any parse error still delivers whatever rows were
                    // built, possibly none, so the success consumer always runs.
                    e.onNext(list);
                    e.onComplete();
                }
            }
        }).subscribe(new Consumer<List<IAutoShowData>>() {
            @Override
            public void accept(List<IAutoShowData> models) {
                view.onLoadMoreFinished(false);
                // With no cached rows the view shows its loading state instead of an empty list.
                // In both branches the network refresh follows.
                if (!CollectionUtils.isEmpty(models)) {
                    view.showPageContent();
                    items.clear();
                    items.addAll(models);
                    view.onDataLoaded(items);
                } else {
                    view.showPageLoading();
                }
                refresh();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // This path only runs if the view callbacks in the success consumer throw, because
                // errors inside subscribe are caught there.
                if (view != null && view.isActive()) {
                    view.showPageLoading();
                    refresh();
                }
            }
        });
    }

    /**
     * Must be set before loading, because the value is concatenated into the cache keys and sent
     * with the repository requests.
     */
    public void setQuery(final String query) {
        this.query = query;
    }

    @Override
    public void onAction() {

    }

    /**
     * Only a valid result with non-empty data is cached and parsed. Otherwise no block rows are
     * added, and neither are the ads that mergeAds would have placed.
     */
    private void mergeAdsFromResult(HttpResult<String> homeResult, List<AdBean> adList, List<IAutoShowData> list) {
        if (PageStateHelper.isResultValid(homeResult) && !TextUtils.isEmpty(homeResult.data)) {//此时拿到了全部数据，开始解析
            ResponseCache.put("https://mapi.autoshow.example/web_exhibition/api/v1/app/homepage/block_content" + query, homeResult.data);
            final List<BaseMoreAndList> blocks = FlAutoShowModelParser.getInstence().transformJsonArrayToListWrapper(homeResult.data);
            mergeAds(blocks, adList, list);
        }
    }

    /**
     * Appends a title row (only when the column has a non-empty title and either list has items),
     * the column block when its own list is non-empty, and then each small-video item. A valid
     * result is cached under its original JSON even when nothing is added.
     */
    private void parseSmallVideo(HttpResult<AutoShowSmallVideoModel> smallVideoModelHttpResult, List<IAutoShowData> models) {
        if (PageStateHelper.isResultValid(smallVideoModelHttpResult)) {//缓存接口 的结果
            ResponseCache.put("https://mapi.autoshow.example/web_exhibition/api/v1/index/getThird" + query, smallVideoModelHttpResult.originJsonString);
            AutoShowSmallVideoModel model = smallVideoModelHttpResult.data;
            List<IAutoShowData> list = new ArrayList<>();
            if (null != model) {
                AutoShowShortVideoColumn column = model.xspht;
                List<AutoShowSmallVideoItem> xspList = model.xspList;
                if (null != column) {//添加 栏目模块
                    if (!CollectionUtils.isEmpty(xspList) || !CollectionUtils.isEmpty(column.list)) {
                        addTitle(list, column.title, column.moreUrl, "xiaoshipingengduo");
                    }
                    if (!CollectionUtils.isEmpty(column.list)) {
                        list.add(column);
                    }
                }
                // Items are appended after the column block, so in the finished list they follow
                // all homepage blocks and their ads.
                if (!CollectionUtils.isEmpty(xspList)) {
                    list.addAll(xspList);
                    // 此处递增页数，主要是用于加载更多请求
                    page++;
                }
                if (!CollectionUtils.isEmpty(list)) {
                    models.addAll(list);
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void refresh() {
        // Reset before the small-video request is built, so a refresh always asks for page 1;
        // parseSmallVideo moves it to 2 when that page has items.
        page = 1;
        final Observable<HttpResult<String>> homeObservable = repository.getHomepageBlockContent(query);
        final Observable<HttpResult<AutoShowSmallVideoModel>> smallVideoObservable = repository.getAutoShowThird(page, query);
        final AdSDKManager.Position[] positions = adPositionManager.getPositions();
        // All registered positions are asked for in one request. zip waits for one value from each
        // of the three sources, and an error from any of them goes to onFail.
        final Observable<List<AdBean>> adObservable = AdApi.requestAds(new AdRequest(AdSDKManager.getAdParams(positions))).subscribeOn(AndroidSchedulers.mainThread());
        HttpClient.request(Observable.zip(homeObservable, smallVideoObservable, adObservable, new CombineThreeFunction<HttpResult<String>, HttpResult<AutoShowSmallVideoModel>, List<AdBean>, HttpResult<List<IAutoShowData>>>() {
            @Override
            public HttpResult<List<IAutoShowData>> apply(HttpResult<String> homeResult, HttpResult<AutoShowSmallVideoModel> smallVideoResult, List<AdBean> adBeans) throws Exception {
                List<IAutoShowData> list = new ArrayList<>();
                // Blocks (with ads) must come before small-video rows, because both calls append
                // to the same list.
                mergeAdsFromResult(homeResult, adBeans, list);
                parseSmallVideo(smallVideoResult, list);
                HttpResult<List<IAutoShowData>> httpResult = new HttpResult<>();
                httpResult.data = list;
                // Status 1 is set on the combined result that is sent to the callback below.
                httpResult.status = 1;
                return httpResult;
            }
        })).callback(new NetCallback<HttpResult<List<IAutoShowData>>>() {
            @Override
            public void onSuccess(String url, HttpResult<List<IAutoShowData>> result) {
                // Results that arrive after the view is gone or inactive are dropped without
                // touching items.
                if (view == null || !view.isActive()) {
                    return;
                }
                view.onLoadResult(true);
                final List<IAutoShowData> m = result.data;
                // A non-empty list replaces items and allows further paging. An empty one, for
                // example when the block request was invalid and no small videos came back, stops
                // paging and reports failure, even though every request succeeded.
                if (!CollectionUtils.isEmpty(m)) {
                    view.onLoadMoreFinished(true);
                    items.clear();
                    items.addAll(m);
                    view.onDataLoaded(items);
                } else {
                    view.onLoadMoreFinished(false);
                    view.onLoadFailed();
                }
            }

            @Override
            public void onFail(String url, Throwable e) {
                if (view != null && view.isActive()) {
                    view.onLoadResult(false);
                    view.onLoadFailed();
                }
            }
        }).execute();
    }

    /**
     * Copies the block's crgn onto each child and sets position to the child's index in the
     * block's list. Common-field items get only crgn, VR items get only position, and other types
     * are left as they are.
     */
    private void assignPositions(BaseMoreAndList item) {
        if (null == item || CollectionUtils.isEmpty(item.list)) return;
        List list = item.list;
        Object showData;
        for (int i = 0, size = list.size(); i < size; i++) {
            showData = list.get(i);
            if (showData instanceof AutoShowCommonFiled) {
                AutoShowCommonFiled m = (AutoShowCommonFiled) showData;
                m.crgn = item.crgn;
            } else if (showData instanceof AutoShowNews) {
                AutoShowNews m = (AutoShowNews) showData;
                m.crgn = item.crgn;
                m.position = i;
            } else if (showData instanceof AutoShowExpertsVideo.VideoItem) {
                AutoShowExpertsVideo.VideoItem m = (AutoShowExpertsVideo.VideoItem) showData;
                m.crgn = item.crgn;
                m.position = i;
            } else if (showData instanceof AutoShowEventBanner) {
                AutoShowEventBanner m = (AutoShowEventBanner) showData;
                m.position = i;
                m.crgn = item.crgn;
            } else if (showData instanceof AutoShowVr.AutoShowVrItem) {
                AutoShowVr.AutoShowVrItem m = (AutoShowVr.AutoShowVrItem) showData;
                m.position = i;
            }
        }
    }

    /**
     * A missing or empty title adds nothing, so blocks without titles go into the list without a
     * heading row.
     */
    private void addTitle(List<IAutoShowData> items, String title, String moreUrl, String crgn) {
        if (TextUtils.isEmpty(title)) return;
        AutoShowTitleModel titleModel = new AutoShowTitleModel();
        titleModel.title = title;
        titleModel.moreUrl = moreUrl;
        titleModel.crgn = crgn;
        items.add(titleModel);
    }

    /**
     * offset counts blocks and inserted word or image ads, not rows in res. A flattened block can
     * add many rows, or none, yet it still counts as one. For example, the word ad goes in before
     * the 5th block (offset 4, then 5), the first image ad before the 9th block (offset 9, then
     * 10) and the second before the 10th (offset 11). Empty models return before any ads are
     * placed.
     */
    private void mergeAds(List<BaseMoreAndList> models, List<AdBean> adList, List<IAutoShowData> res) {
        if (CollectionUtils.isEmpty(models)) return;
        BaseMoreAndList model;
        // Each group keeps only the ads whose positions belong to it, so the same ad response can
        // feed all four groups.
        List<AdBean> bannerAds = adPositionManager.filterAds(bannerPositions, adList);
        List<AdBean> wordAds = adPositionManager.filterAds(wordAdPositions, adList);
        List<AdBean> newsAds = adPositionManager.filterAds(newsAdPositions, adList);
        List<AdBean> fullSpanAds = adPositionManager.filterAds(fullSpanAdPositions, adList);
        int offset = 0;

        for (int i = 0; i < models.size(); i++) {
            model = models.get(i);
            // Banner and news ads are inserted into the block's own child list before addBlock
            // runs, so they end up flattened or nested along with that block.
            if (model.type == 2) {//横幅广告
                AdPositionManager.insertAds(bannerAds, model.list, AutoShowCommonFiled.class, bannerPositions);
            }
            if (model.type == 10) {//资讯广告
                AdPositionManager.insertAds(newsAds, model.list, AutoShowNews.class, newsAdPositions);
            }
            // A slot that gets no ad (no matching ads, or no matching pid) leaves offset unchanged
            // for that step.
            if (addWordAd(4, res, wordAds, offset)) {
                offset++;
            }
            if (addImageAd(AD_SLOT_FIRST, res, fullSpanAds, offset)) {
                offset++;
            }
            if (addImageAd(AD_SLOT_SECOND, res, fullSpanAds, offset)) {
                offset++;
            }
            // Counted even if addBlock skipped the block because its inner list was empty.
            addBlock(model, res);
            offset++;
        }
        //接口返回的数据不够，图片广告和文字广告直接在最后追加
        for (; offset < 12; ) {
            // Example: with 3 blocks offset starts at 3, the word ad is appended at 4, the first
            // image ad at 9 and the second at 11, and the loop ends at 12. Once offset is already
            // past 11, nothing is appended.
            addWordAd(4, res, wordAds, offset);
            addImageAd(AD_SLOT_FIRST, res, fullSpanAds, offset);
            addImageAd(AD_SLOT_SECOND, res, fullSpanAds, offset);
            offset++;
        }
    }

    /**
     * Blocks that FlAutoShowModelDefine marks for flattening, and that have children, become a
     * title row followed by each child, with crgn and position set first. Other blocks become a
     * title row plus the block itself, unless they need an inner list that is empty; then neither
     * row is added.
     */
    private void addBlock(final BaseMoreAndList item, List<IAutoShowData> items) {
        if (null == item) return;
        if (FlAutoShowModelDefine.needListToItemList(item) && !CollectionUtils.isEmpty(item.list)) {//列表拍平
            addTitle(items, item.title, item.moreUrl, item.crgn);
            assignPositions(item);
            items.addAll(item.list);
        } else {
            if (FlAutoShowModelDefine.isItemNeedInnerList(item) && CollectionUtils.isEmpty(item.list)) {//列表不拍平但内部列表为空
                return;
            }
            addTitle(items, item.title, item.moreUrl, item.crgn);
            items.add(item);
        }

    }
    /**
     * Used for the cached path only: the same block layout as mergeAds, without any ad placement.
     */
    private void addBlocks(List<BaseMoreAndList> blocks, List<IAutoShowData> items) {
        if (CollectionUtils.isEmpty(blocks)) return;
        BaseMoreAndList block;
        for (int i = 0; i < blocks.size(); i++) {
            block = blocks.get(i);
            addBlock(block, items);
        }
    }


    /**
     * Adds at most one image ad, and only when offset equals slot. Slot 9 looks for the first ad
     * whose pid matches fullSpanAdPositions[0], slot 11 for fullSpanAdPositions[1], and any other
     * slot adds nothing. The matched ad is not removed from fullSpanAds.
     */
    private boolean addImageAd(int slot, List<IAutoShowData> res, List<AdBean> fullSpanAds, int offset) {
        if (offset != slot) return false;
        if (CollectionUtils.isEmpty(fullSpanAds)) return false;
        AdSDKManager.Position p = null;
        if (slot == AD_SLOT_FIRST) {
            p = fullSpanAdPositions[0];
        } else if (slot == AD_SLOT_SECOND) {
            p = fullSpanAdPositions[1];
        }
        if (p == null) return false;
        for (AdBean adBean : fullSpanAds) {
            if (adBean.getPid() == p.getPid()) {
                AutoShowImageAd autoShowImageAd = new AutoShowImageAd();
                autoShowImageAd.adBean = adBean;
                res.add(autoShowImageAd);
                return true;
            }
        }
        return false;
    }

    /**
     * The whole word-ad list becomes one row. It is added when offset equals slot and the list is
     * non-empty.
     */
    private boolean addWordAd(int slot, List<IAutoShowData> res, List<AdBean> mAdList, int offset) {
        if (offset != slot) return false;
        if (CollectionUtils.isEmpty(mAdList)) return false;
        AutoShowWordAd wordAd = new AutoShowWordAd();
        wordAd.mAdList = mAdList;
        res.add(wordAd);
        return true;
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadMore() {
        // Requests the page after the last non-empty one; refresh leaves page at 2 when page 1 had
        // items.
        final Observable<HttpResult<AutoShowSmallVideoModel>> observable = repository.getAutoShowThird(page, query);
        HttpClient.request(observable).callback(new NetCallback<HttpResult<AutoShowSmallVideoModel>>() {

            @Override
            public void onSuccess(String url, HttpResult<AutoShowSmallVideoModel> result) {
                // page only advances when items arrive, so an empty or failed page is requested
                // again on the next loadMore.
                if (PageStateHelper.isResultValid(result)) {
                    AutoShowSmallVideoModel model = result.data;
                    if (null != model) {
                        List<AutoShowSmallVideoItem> list = model.xspList;
                        if (!CollectionUtils.isEmpty(list)) {
                            page++;
                            view.onLoadMoreFinished(true);
                            // The items go into a fresh list and are passed only to the view;
                            // items keeps the first page only.
                            view.onMoreDataLoaded(new ArrayList<IAutoShowData>(list));
                        } else {
                            view.onLoadMoreFinished(false);
                        }
                    } else {
                        view.onLoadMoreFinished(false);
                    }
                } else {
                    // An invalid result is reported as a failure, but paging is not marked
                    // finished, so the view may call loadMore again.
                    view.onLoadFailed();
                }
            }

            @Override
            public void onFail(String url, Throwable e) {
                if (view == null || !view.isActive()) {
                    return;
                }
                view.onLoadFailed();
            }
        }).execute();
    }
}
