/*
 * Builds the quality-article feed: a program strip, video items, a hot-category block and a paged
 * list of classical news with ad entries spliced in. onAction first rebuilds the screen from the
 * cached JSON of the last valid first-page response. Whether or not the cache yields items, it
 * then fetches page one from the network, zipped with the ad request. loadMore raises pageIndex
 * and merges further classical news into classicalList. channelItems, classicalList,
 * classicalWithAds and adBeans are shared by these paths: insertAds rebuilds classicalWithAds from
 * classicalList and adBeans, and it is kept as the tail of channelItems.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.QualityArticleHotCatListModel;
import com.ralvadex.news.model.QualityArticleHotCatModel;
import com.ralvadex.news.model.QualityArticleProgramItemModel;
import com.ralvadex.news.model.QualityArticleProgramListModel;
import com.ralvadex.news.model.QualityArticleProgramModel;
import com.ralvadex.news.model.QualityArticleVideoModel;
import com.ralvadex.news.net.AdApi;
import com.ralvadex.news.net.AdRequest;
import com.ralvadex.news.net.AdSDKManager;
import com.ralvadex.news.untils.NewsDbUtils;
import com.ralvadex.news.untils.NewsListMerger;
import com.ralvadex.news.untils.PageStateHelper;
import com.ralvadex.news.untils.ResponseCache;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ThreadUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarono.ssp.ad.bean.AdBean;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;

public class QualityFlowPresenter extends BasePresenter2 implements HotNewsContract.HotNewsPresenter {
    public static final int PAGE_SIZE = 20;
    public static final String TAG_GET_LIST="getList";
    public static final String TAG_LOAD_MORE="loadMoreList";
    private HotNewsContract.HotNewsView view;

    /**
     * Everything handed to the view: the header sections from fillChannelItems followed by
     * classicalWithAds.
     */
    private List<INewsData> channelItems = new ArrayList<>();
    /**
     * Classical news accumulated across pages, without ads; its size is sent as the third argument
     * of each next-page request.
     */
    private List<News> classicalList = new ArrayList<>();
    /**
     * Kept as its own list so exactly these entries can be removed from channelItems before the
     * list is rebuilt for a new page.
     */
    private List<INewsData> classicalWithAds = new ArrayList<>();
    /**
     * Ads from the last first-page load, reused when later pages are merged.
     */
    private List<AdBean> adBeans = new ArrayList<>();
    /**
     * Set to 1 by onAction; loadMore raises it before requesting, and a failed next-page request
     * lowers it again.
     */
    private int pageIndex;
    private NewsRepository3 repository;

    /**
     * An ad is placed for a position when their pids match, at that position's index in
     * classicalWithAds.
     */
    private AdSDKManager.Position[] adPositions = new AdSDKManager.Position[]{
            AdSDKManager.Position.TAB_QUALITY_FLOW_3,
            AdSDKManager.Position.TAB_QUALITY_FLOW_9,
            AdSDKManager.Position.TAB_QUALITY_FLOW_15};

    public QualityFlowPresenter(HotNewsContract.HotNewsView view) {
        this.view = view;
        this.repository = new NewsRepository3();
    }

    public void setPageIndex(int pageIndex){
        this.pageIndex = pageIndex;
    }

    @Override
    public void onAction() {
        // Starts over from page one with the cached content; that load in turn triggers the
        // network request.
        pageIndex=1;
        loadChannelList();
    }

    @Override
    public void loadChannelList() {
        // Reads the cached JSON that loadFirstPage stores and turns it into feed items. Because a
        // non-null list is passed to fillChannelItems, no shared field changes here.
        Observable.create(new ObservableOnSubscribe<List<INewsData>>() {
            @Override
            public void subscribe(ObservableEmitter<List<INewsData>> emitter) {
                final List<INewsData> dataList = new ArrayList<>();
                QualityArticleProgramModel model = null;
                String json = ResponseCache.getString("https://mapi.drarono.com/app_channel/api/v1/channel/classical");
                if (!StringUtils.isEmpty(json)) {
                    Type type = new TypeToken<HttpResult<QualityArticleProgramModel>>() {
                    }.getType();
                    HttpResult<QualityArticleProgramModel> result = new Gson().fromJson(json, type);
                    if (PageStateHelper.isResultValid(result)) {
                        model = result.data;
                    }
                }
                fillChannelItems(model, dataList);
                // No cache, an invalid cached result or a model with no usable sections all end
                // here as an error, so onError shows the empty state.
                if (CollectionUtils.isEmpty(dataList)) {
                    emitter.onError(new Throwable());
                } else {
                    emitter.onNext(dataList);
                    emitter.onComplete();
                }
            }
        }).compose(SchedulerUtils.applySchedulers()).subscribe(new Observer<List<INewsData>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Registered with the base presenter like the other subscriptions.
                addDisposable(disposable);
            }

            @Override
            public void onNext(List<INewsData> dataList) {
                if (view != null && view.isActive()) {
                    if (!CollectionUtils.isEmpty(dataList)) {
                        view.showList(dataList);
                        view.showSuccess();
                    } else {
                        view.showEmpty();
                    }
                    // The network load starts only after the cached items are shown, so page one
                    // is fetched with the cached content on screen.
                    loadByTag(TAG_GET_LIST);
                }
            }

            @Override
            public void onError(Throwable error) {
                if (view != null && view.isActive()) {
                    view.showEmpty();
                    // Without usable cache the network load still runs.
                    loadByTag(TAG_GET_LIST);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Turns the model's sections into feed items in a fixed order: program strip, videos, hot
     * categories, classical news. With a non-null dataList every item, classical news included,
     * goes into that list. With null, the header items go into channelItems, classicalList is
     * replaced and those news are saved through NewsDbUtils. A null model adds nothing.
     */
    private void fillChannelItems(QualityArticleProgramModel model, List<INewsData> dataList) {
        if (model == null) {
            return;
        }
        List<QualityArticleProgramItemModel> program = model.program;
        if (!CollectionUtils.isEmpty(program)) {
            int count = program.size();
            // Cuts the program list in place to its first five entries, removing from the end so
            // the remaining indices stay valid; for example, 7 entries lose indices 6 and 5.
            if (count > 5) {
                for (int i = count - 1; i >= 5; i--) {
                    program.remove(i);
                }
            }
            // Makes the strip end with a type-1 item by appending an empty one when the last kept
            // entry has another type; the 7-entry example then holds 6 items unless entry 4 is
            // already type 1.
            if (count == 0 ||
                    (program.get(program.size() - 1).type != 1)) {
                QualityArticleProgramItemModel flodsModel = new QualityArticleProgramItemModel();
                flodsModel.type = 1;
                program.add(flodsModel);
            }
            QualityArticleProgramListModel listModel = new QualityArticleProgramListModel();
            listModel.programItemModelList = program;
            if (dataList != null) {
                dataList.add(listModel);
            } else {
                channelItems.add(listModel);
            }
        }

        List<QualityArticleVideoModel> videoModule = model.videoModule;
        if (!CollectionUtils.isEmpty(videoModule) && videoModule.size() > 0) {
            for (int i = 0; i < videoModule.size(); i++) {
                if (videoModule.get(i) != null) {
                    // Positions are 1-based in list order; a null entry still uses up its slot, so
                    // the item after it gets its own index plus one.
                    videoModule.get(i).position = i + 1;
                }
            }
            if (dataList != null) {
                dataList.addAll(videoModule);
            } else {
                channelItems.addAll(videoModule);
            }
        }
        List<QualityArticleHotCatModel> hotCatList = model.hotCatList;
        if (!CollectionUtils.isEmpty(hotCatList)) {
            QualityArticleHotCatListModel hotCatListModel = new QualityArticleHotCatListModel();
            hotCatListModel.hotCatList = hotCatList;
            if (dataList != null) {
                dataList.add(hotCatListModel);
            } else {
                channelItems.add(hotCatListModel);
            }
        }

        if (!CollectionUtils.isEmpty(model.classicalList)) {
            if (dataList != null) {
                dataList.addAll(model.classicalList);
            } else {
                // Replaces rather than appends, so a valid first-page response resets the
                // accumulated news.
                classicalList = model.classicalList;
                NewsDbUtils.saveNews(classicalList, "shouyejingpintab");
            }
        }
    }

    @Override
    public void loadMore() {
        // For example, 1 after onAction becomes 2 before the request is made.
        pageIndex++;
        loadByTag(TAG_LOAD_MORE);
    }

    /**
     * Any tag other than TAG_LOAD_MORE, TAG_GET_LIST included, loads the first page.
     */
    public void loadByTag(String tag){
        if (TAG_LOAD_MORE.equals(tag)) {
            loadNextPage();
        }else {
            loadFirstPage();
        }
    }

    private void loadFirstPage() {
        // Waits for both the first classical page (third argument 0) and the ads for all positions
        // in adPositions, then builds the whole feed inside the zip function from the two results.
        Observable<HttpResult<List<INewsData>>> source = Observable.zip(
                repository.getQualityClassical(pageIndex, PAGE_SIZE, 0),
                AdApi.getAds(new AdRequest(AdSDKManager.getPids(adPositions)))
                        .subscribeOn(AndroidSchedulers.mainThread()),
                new BiFunction<HttpResult<QualityArticleProgramModel>, List<AdBean>, HttpResult<List<INewsData>>>() {
                    @Override
                    public HttpResult<List<INewsData>> apply(final HttpResult<QualityArticleProgramModel> result, List<AdBean> adBeans) throws Exception {
                        // Starting from an empty list keeps header sections from an earlier load
                        // from being doubled.
                        channelItems.clear();
                        if (PageStateHelper.isResultValid(result)) {
                            fillChannelItems(result.data, null);
                            // The raw response JSON is stored under the key that loadChannelList
                            // reads, so the next onAction can show it first.
                            ThreadUtils.execute(new java.lang.Runnable() {
                                @Override
                                public void run() {
                                    //保存数据结构
                                    ResponseCache.put("https://mapi.drarono.com/app_channel/api/v1/channel/classical", result.originJsonString);
                                }
                            });
                        }else {
                            // For an invalid result, an activateDB setting of 0 shows the error
                            // and builds no feed. With the default of 1, the classical news of an
                            // invalid result are still used when it carries data; when it has
                            // none, classicalList keeps its earlier contents.
                            if (ConfigManager.getInt("activateDB",1)==0) {
                                view.showError();
                                return null;
                            }
                            if (result.data != null) {
                                classicalList = result.data.classicalList;
                            }
                        }
                        QualityFlowPresenter.this.adBeans = adBeans;
                        // Paging is enabled only by classical news; the header sections alone
                        // never turn it on.
                        if (!CollectionUtils.isEmpty(classicalList)) {
                            view.setHasMore(true);
                            insertAds();
                            channelItems.addAll(classicalWithAds);
                        } else {
                            view.setHasMore(false);
                        }

                        HttpResult<List<INewsData>> result2 = new HttpResult<>();
                        result2.status = 1;
                        result2.data = channelItems;
                        return result2;
                    }
                });
        ResultCallback<HttpResult<List<INewsData>>> callback = new ResultCallback<HttpResult<List<INewsData>>>() {
            @Override
            public void onSuccess(String url, HttpResult<List<INewsData>> result) {
                if (view !=null && view.isActive()) {
                    List<INewsData> dataList = result !=null? result.data:null;
                    // An empty channelItems after the zip counts as an error, not an empty state.
                    if (CollectionUtils.isEmpty(dataList)) {
                        view.showError();
                    } else {
                        view.showData(dataList);
                    }
                }
            }

            @Override
            public void onFail(String url, Throwable error) {
                if (view!=null && view.isActive()) {
                    view.showError();
                }
            }

            @Override
            public boolean isAvailable() {
                return CallbackHelper.accepts(this);
            }
        };
        HttpClient.request(source).subscribe(callback).execute();
    }

    private void loadNextPage() {
        // Sends the number of classical news already held, where the first page sends 0.
        Observable<HttpResult<QualityArticleProgramModel>> observable = repository.getQualityClassical(pageIndex, PAGE_SIZE, classicalList.size());
        ResultCallback<HttpResult<QualityArticleProgramModel>> callback = new ResultCallback<HttpResult<QualityArticleProgramModel>>() {
            @Override
            public void onSuccess(String url, HttpResult<QualityArticleProgramModel> result) {
                List<News> newClassicalList=null;
                // Only news from a valid result are saved to the database. With activateDB at 1,
                // the default, news from an invalid result that still carries data are shown but
                // not saved.
                if (PageStateHelper.isResultValid(result)) {
                    newClassicalList = result.data.classicalList;
                    NewsDbUtils.saveNews(newClassicalList, "shouyejingpintab");
                } else if (ConfigManager.getInt("activateDB",1)==1 && result.data != null) {
                    newClassicalList = result.data.classicalList;
                }

                if (!CollectionUtils.isEmpty(newClassicalList)) {
                    // The old ad-mixed tail is taken out before the merge and put back rebuilt, so
                    // the news are not listed twice. The ads are placed against the merged list
                    // using the same adBeans.
                    channelItems.removeAll(classicalWithAds);
                    classicalList = NewsListMerger.appendUniqueItems(classicalList, newClassicalList);
                    insertAds();
                    channelItems.addAll(classicalWithAds);
                    // The whole channelItems is passed, not only the new page.
                    view.appendData(channelItems);
                } else {
                    view.showError();
                    // An empty or unusable page also ends paging.
                    view.setHasMore(false);
                }
            }

            @Override
            public void onFail(String url, Throwable error) {
                // Undoes the increment from loadMore, so the next attempt asks for the same page.
                pageIndex--;
                if (view != null && view.isActive()) {
                    view.showError();
                }
            }

            @Override
            public boolean isAvailable() {
                // Unlike the other callbacks, this one is gated directly on the view being active.
                return view != null && view.isActive();
            }
        };

        HttpClient.request(observable).subscribe(callback).execute();
    }

    /**
     * Rebuilds classicalWithAds as a copy of classicalList with one News entry wrapping each ad
     * whose type is 0, 1, 2, 3 or 50, added for each position with a matching pid at that
     * position's index. With no ads the copy is just the plain news. An index is used only if it
     * is at least 0 and below the current size. Each insertion shifts later entries, and ads are
     * handled in adBeans order; for example, with 2 news an ad for index 3 is skipped.
     */
    private void insertAds() {
        classicalWithAds = new ArrayList<>(classicalList);
        if (CollectionUtils.isEmpty(adBeans)) {
            return;
        }
        for (AdBean adBean : adBeans) {
            if (adBean.getType() != 0
                    && adBean.getType() != 1
                    && adBean.getType() != 2
                    && adBean.getType() != 3
                    && adBean.getType() != 50) {
                continue;
            }

            for (AdSDKManager.Position adPosition : adPositions) {
                if (adPosition.getPid() == adBean.getPid()) {
                    int index = adPosition.getIndex();
                    if (classicalWithAds.size() > index && index >= 0) {
                        News newsModel = new News();
                        newsModel.adBean = adBean;
                        classicalWithAds.add(index, newsModel);
                    }
                }
            }
        }
    }

}
