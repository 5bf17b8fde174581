/*
 * Loads one program's page for a list view from two sources: a JSON file cache, and a network
 * request that zips program info, the first detail page and a guess-like list into one
 * ProgramData. loadProgram starts the network fetch and the cache read together, while refresh
 * reads the cache first and only then fetches. Each network result is written back to the cache.
 * The cacheLoaded flag keeps a late cache read from replacing shown network data. lastId and
 * startTime hold the paging cursor that loadMore uses for later pages.
 */
package presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Consumer;

import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ThreadUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.ProgramInfo;
import com.ralvadex.news.model.ProgramModel;
import com.ralvadex.news.model.ProgramWrapperBean;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.untils.PageStateHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ProgramPresenter extends BasePresenter2 implements
        ProgramContract.NewsPageCallback {

    /**
     * The cache file name is this prefix followed by programId, so each program has its own entry.
     */
    private static final String CACHE_KEY_PREFIX = "ProgramPresenter_new_";
    private String programId;
    private ProgramContract.ProgramListView listView;
    private ProgramContract.ProgramPageView pageView;
    /**
     * Paging cursor: fetchProgram resets it, then sets it from the first detail page; each
     * non-empty loadMore page moves it on.
     */
    private String lastId;
    private String startTime;
    private ProgramRepository repository;

    /**
     * Set by fetchProgram's failure handler; together with cacheError it decides whether
     * showErrorIfNeeded shows the error state.
     */
    private boolean networkError;
    private boolean cacheError;

    /**
     * Set once network data is shown. The cache callback in loadProgram checks it, so a late cache read
     * cannot replace newer data.
     */
    private boolean cacheLoaded; // 网络数据已返回后，不再用缓存覆盖

    /**
     * Only one of listView and pageView is set, depending on which contract the view implements. A
     * view implementing neither leaves both null, and the network handlers then return early.
     */
    public ProgramPresenter(BaseView view, String programId) {
        if (view instanceof ProgramContract.ProgramListView) {
            this.listView = (ProgramContract.ProgramListView) view;
        } else if (view instanceof ProgramContract.ProgramPageView) {
            pageView = (ProgramContract.ProgramPageView) view;
        }
        this.programId = programId;
        this.repository = new ProgramRepository();
    }

    @Override
    public void loadProgram(BaseView view) {
        // All three flags are reset so a new load is judged only by its own cache and network
        // outcomes.
        cacheLoaded = false;
        cacheError = false;
        networkError = false;
        // The network request starts before the cache read is subscribed, so either may finish
        // first.
        fetchProgram();
        // 获取缓存数据
        addDisposable(Observable.create(
                new ObservableOnSubscribe<ProgramData>() {
                    @Override
                    public void subscribe(ObservableEmitter<ProgramData> emitter)
                            throws Exception {
                        // readCache returns null when no cache exists or its JSON is malformed. An
                        // RxJava 2 emitter does not pass null on but signals an error, so a
                        // missing cache reaches the error consumer below.
                        ProgramData cache = readCache();
                        emitter.onNext(cache);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProgramData>() {
                    @Override
                    public void accept(ProgramData cache) throws Exception {
                        // view here is the method's parameter; results for an inactive view are
                        // dropped.
                        if (!view.isActive()) {
                            return;
                        }
                        if (view instanceof ProgramContract.ProgramListView && !cacheLoaded && cache != null) {
                            listView.onProgramLoaded(cache, false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        if (!view.isActive()) {
                            return;
                        }
                        // Marks the cache as failed and calls showErrorIfNeeded, which acts only
                        // if networkError is already set.
                        cacheError = true;
                        showErrorIfNeeded();
                    }
                }));
    }

    /**
     * Acts only when both the network fetch and the cache read have failed: it ends loading and,
     * if the list holds nothing, shows the error state.
     */
    private void showErrorIfNeeded() {
        // 如果读取缓存和网络接口都失败
        if (networkError && cacheError) {
            listView.onLoadComplete();
            if (listView.isEmpty()) {
                listView.onLoadFailed(Loading.Status.ERROR);
            }
        }
    }

    @Override
    public void refresh(BaseView view) {
        // 获取缓存数据
        addDisposable(Observable.create(
                new ObservableOnSubscribe<ProgramData>() {
                    @Override
                    public void subscribe(ObservableEmitter<ProgramData> emitter)
                            throws Exception {
                        ProgramData cache = readCache();
                        emitter.onNext(cache);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProgramData>() {
                    @Override
                    public void accept(ProgramData cache) throws Exception {
                        if (!view.isActive()) {
                            return;
                        }
                        // Unlike loadProgram, the network fetch starts only after the cache read
                        // finishes, on either path. The network result therefore always arrives
                        // after the cache is shown.
                        if (view instanceof ProgramContract.ProgramListView) {
                            if (cache != null) {
                                listView.onProgramLoaded(cache, false);
                            }
                            fetchProgram();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        if (!view.isActive()) {
                            return;
                        }
                        // A failed or missing cache still starts the network fetch, for list views
                        // only.
                        if (view instanceof ProgramContract.ProgramListView) {
                            fetchProgram();
                        }
                    }
                }));
    }

    @Override
    public void fetchProgram() {
        // Cursors are cleared before the zip, and the combiner sets them again from the first
        // detail page.
        lastId = "";
        startTime = "";
        // zip waits for all three requests and combines one result from each; an error from any of
        // them fails the whole request and reaches onFail.
        Observable<HttpResult<ProgramData>> results = Observable.zip(
                repository.getProgramInfo(programId),
                repository.getProgramDetail(programId, 1, "", ""),
                repository.getProgramGuessLike(),
                (programInfoResult, programModelResult, programLikeResult) -> {
                    // 组装数据
                    ProgramData data = new ProgramData();
                    if (programInfoResult.data != null) {
                        data.info = programInfoResult.data;
                    }
                    ArrayList<ProgramWrapperBean> wrapperBeans = new ArrayList<>();
                    data.model = programModelResult.data;
                    if (programModelResult.data != null) {
                        List<News> newsList = programModelResult.data.list;
                        lastId = NewsTools.getNewsListLastId(newsList);
                        startTime = programModelResult.data.findStartTime;
                        if (!CollectionUtils.isEmpty(newsList)) {
                            // The first news item is also stored on info as its header news, when
                            // info exists.
                            News headerNews = newsList.get(0);
                            if (data != null && data.info != null) {
                                data.info.tempHeaderNews = headerNews;
                            }
                            // 最多显示6个作品
                            int size = newsList.size();
                            // At most six news items become view-type-2 rows, and six or more add
                            // one view-type-1 row after them. Example: 9 items give six type-2
                            // rows and one type-1 row; 4 items give four type-2 rows and no type-1
                            // row.
                            int end = size < 6 ? size : 6;
                            // items is set when the first page has news or a guess-like row is
                            // added; otherwise it stays null.
                            data.items = wrapperBeans;
                            for (int i = 0; i < end; i++) {
                                News news = newsList.get(i);
                                ProgramWrapperBean wrapperBean = new ProgramWrapperBean();
                                wrapperBean.setViewType(2);
                                wrapperBean.setNewsData(news);
                                wrapperBeans.add(wrapperBean);
                            }
                            if (size >= 6) {
                                ProgramWrapperBean wrapperBean = new ProgramWrapperBean();
                                wrapperBean.setViewType(1);
                                wrapperBeans.add(wrapperBean);
                            }

                        }
                    }
                    // A successful, non-empty guess-like result appends one view-type-3 row
                    // holding the whole list, and sets items even when the detail page had no
                    // news.
                    if (programLikeResult.isSuccess() && !CollectionUtils.isEmpty(programLikeResult.data)) {
                        ProgramWrapperBean wrapperBean = new ProgramWrapperBean();
                        wrapperBean.setViewType(3);
                        wrapperBean.setLikeList(programLikeResult.data);
                        wrapperBeans.add(wrapperBean);
                        data.items = wrapperBeans;
                    }
                    // 如果两个都失败，则显示空页面占位
                    if (programInfoResult.data == null
                            && programModelResult.data == null) {
                        data.empty = true;
                    }
                    // Every combined result, including an empty one, is written to the cache
                    // before it is delivered.
                    writeCache(data);
                    HttpResult<ProgramData> result = new HttpResult<>();
                    result.data = data;
                    // The combined result is marked with status 1 whatever the three parts
                    // returned.
                    result.status = 1; // 默认设置为成功
                    return result;
                });
        addDisposable(HttpClient.request(results)
                .callback(new AvailableListener<HttpResult<ProgramData>>() {
                    @Override
                    public void onSuccess(String url, HttpResult<ProgramData> data) {
                        handleProgram(url, data);
                    }

                    public void handleProgram(String url, HttpResult<ProgramData> httpResult) {
                        if (listView == null || !listView.isActive()) {
                            return;
                        }
                        listView.onLoadComplete();
                        if (PageStateHelper.isResultValid(httpResult)) {
                            ProgramData data = httpResult.data;
                            if (data != null) {
                                // Set before showing, so a cache read that finishes later in loadProgram
                                // cannot replace this data.
                                cacheLoaded = true;
                                // The empty state is shown only when both sources were missing and
                                // nothing is on screen yet. Otherwise the data is shown flagged
                                // true, where the cache path passes false.
                                if (data.empty && listView.isEmpty()) {
                                    listView.onLoadFailed(Loading.Status.EMPTY);
                                } else {
                                    listView.onProgramLoaded(data, true);
                                }
                            }
                        }

                    }


                    @Override
                    public void onFail(String url, Throwable e) {
                        if (listView == null || !listView.isActive()) {
                            return;
                        }
                        // Marks the network as failed for showErrorIfNeeded, ends loading and
                        // shows the error state if the list is empty.
                        networkError = true;
                        listView.onLoadComplete();
                        if (listView.isEmpty()) {
                            listView.onLoadFailed(Loading.Status.ERROR);
                        }
                    }


                    @Override
                    public boolean isAvailable() {
                        return ListenerUtils.accepts(this);
                    }
                }).execute());
    }

    @Override
    public void loadMore(int type) {
        // Requests the next detail page from the cursor left by the last fetch or loadMore,
        // passing type where fetchProgram passes 1.
        repository.getProgramDetail(programId, type, startTime, lastId)
                .subscribe(new PresenterObserver<HttpResult<ProgramModel>>() {
                    @Override
                    public void handleSuccess(HttpResult<ProgramModel> data) {
                        handleMore(data);
                    }

                    public void handleMore(HttpResult<ProgramModel> httpResult) {
                        if (listView == null || !listView.isActive()) {
                            return;
                        }
                        // A failed or data-less response calls onLoadMore and leaves the cursor,
                        // so a retry asks for the same page. An empty list reports no more
                        // results. A non-empty list is appended, moves the cursor to its last item
                        // and start time, and reports more results.
                        if (!httpResult.isSuccess() || httpResult.data == null) {
                            listView.onLoadMore();
                        } else if (CollectionUtils.isEmpty(httpResult.data.list)) {
                            listView.onLoadMoreResult(false);
                        } else {
                            listView.onNewsLoaded(httpResult.data.list);
                            lastId = NewsTools.getNewsListLastId(httpResult.data.list);
                            startTime = httpResult.data.findStartTime;
                            listView.onLoadMoreResult(true);
                        }
                    }

                    @Override
                    public void handleError(Throwable e) {
                        if (listView == null || !listView.isActive()) {
                            return;
                        }
                        listView.onLoadMore();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registering the subscription with the presenter lets dispose cancel this
                        // request as well.
                        ProgramPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Reads this program's cache entry and parses it with Gson. An empty entry or malformed JSON
     * gives null, while any other exception propagates to the caller's error consumer.
     */
    private ProgramData readCache() {
        ProgramData result = null;
        try {
            String string = FileCache.read(AppGlobals.getAppContext(), CACHE_KEY_PREFIX + programId);
            if (!StringUtils.isEmpty(string)) {
                result = new Gson().fromJson(string,
                        new TypeToken<ProgramData>() {
                        }.getType());
            }
        } catch (JsonSyntaxException e) {
            // Ignore.
        }
        return result;
    }

    /**
     * Serializes on the calling thread and hands only the file write to ThreadUtils.execute; null
     * data or empty JSON writes nothing.
     */
    private void writeCache(ProgramData data) {
        if (data == null) {
            return;
        }
        String json = new Gson().toJson(data);
        if (!StringUtils.isEmpty(json)) {
            final String content = json;
            ThreadUtils.execute(new java.lang.Runnable() {
                @Override
                public void run() {
                    FileCache.write(AppGlobals.getAppContext(), CACHE_KEY_PREFIX + programId,
                                    content);
                }
            });
        }
    }

    /**
     * Combined program page built by fetchProgram and also the shape stored as cache JSON. It
     * holds info, the first detail page, the ordered list rows (null when there are neither news
     * nor guess-like rows) and an empty flag set when both info and detail data were missing.
     */
    public class ProgramData {

        public ProgramInfo info;
        public ProgramModel model;
        public ArrayList<ProgramWrapperBean> items;
        public boolean empty;

    }

}
