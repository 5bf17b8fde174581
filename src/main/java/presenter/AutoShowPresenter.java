/*
 * Loads the auto-show news feed page by page and keeps a file cache of the first page. refreshNews
 * reads that cache on a background chain and shows it if present. It then always calls onAction,
 * which resets to page 1 and requests the network page through loadNews. A page-1 response is
 * split into a leading focus block and ordinary news, written to the cache, and shown in place of
 * earlier items; later pages are appended. A successful network page 1 clears cacheRequested, so a
 * cache result that arrives later is not shown over fresh data.
 */
package presenter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.news.model.AutoShowFocusModel;
import com.ralvadex.news.model.AutoShowModel;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.TabAutoCacheBean;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class AutoShowPresenter implements NewsListContract.NewsListPresenter {

    private NewsListContract.NewsListView view;
    private AutoShowRepository repo;
    /**
     * Next page to request; starts at 1, is reset by onAction, and advances only after a page that
     * yields items.
     */
    private int page = 1;
    /**
     * Everything shown so far across pages; on page 1 the focus model, when present, comes first.
     */
    private List<INewsData> items = new ArrayList<>();
    private List<INewsData> cacheItems = new ArrayList<>();
    private boolean cacheRequested;
    private TabAutoCacheBean cache;
    /**
     * A single file key, so each successful page 1 overwrites the one stored snapshot.
     */
    private static final String CACHE_KEY = "AutoShowPresenter_new_";
    /**
     * The page request in flight; destroy() cancels it.
     */
    private io.reactivex.disposables.Disposable request;


    public AutoShowPresenter(NewsListContract.NewsListView view, AutoShowRepository repo) {

        this.view = view;
        this.repo = repo;
    }

    @Override
    public void onAction() {
        page = 1;
        loadNews();
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadNews() {
        request = HttpClient.request(repo.getAutoShowPage(page)).callback(new ResultCallback<Object>() {
            @Override
            public void onSuccess(String traceId, Object result) {
                handleResult(traceId, (HttpResult) result);
            }

                public void handleResult(String traceId, HttpResult<AutoShowModel> result) {
                    // Results for a page that is no longer added are dropped; a null result or
                    // null data also changes nothing.
                    if (!view.isFragmentAdded()) {
                        return;
                    }
                    if (result != null && result.data != null) {
                        AutoShowModel model = result.data;
                        List<News> list = model.list;
                        if (page == 1) {
                            items.clear();
                            cache = new TabAutoCacheBean();

                            int focusNum = model.focusNum;
                            // The first focusNum entries form the focus block, so focusNum must
                            // not exceed the list size or subList throws. Example: 10 news with
                            // focusNum 3 give a block of 3 and leave 7 ordinary items.
                            ArrayList<News> focusList = new ArrayList<>(list.subList(0, focusNum));
                            // removeAll matches by equals, so any later entry equal to a focus
                            // item is removed as well.
                            list.removeAll(focusList);

                            AutoShowFocusModel autoShowFocusModel = new AutoShowFocusModel();
                            autoShowFocusModel.focusList = focusList;

                            if (!CollectionUtils.isEmpty(focusList)) {
                                cache.autoShowFocusModel = autoShowFocusModel;
                                items.add(autoShowFocusModel);
                            }


                            cache.list = list;

                            // The cache is written before the empty check, so an empty page 1
                            // still replaces the stored snapshot.
                            writeCache(cache);

                            items.addAll(list);
                            if (!CollectionUtils.isEmpty(items)) {
                                // Clearing the flag here stops a cache read still in flight from
                                // replacing these fresh items in showCache.
                                cacheRequested = false;
                                view.showNews(items);
                                // Page 1 counts as loaded only when it produced items; otherwise
                                // page stays 1 and is requested again on the next action.
                                page++;
                                view.setRefreshing(true);
                            }else{
                                view.showRetry();
                            }

                            view.showError();

                        } else {
                            view.showEmpty();
                            // Later pages append to items, and the view receives the whole
                            // accumulated list; an empty page ends loading more without advancing
                            // page.
                            if (!CollectionUtils.isEmpty(list)) {
                                items.addAll(list);
                                view.showMoreNews(items);
                                page++;
                            } else {
                                view.setLoadingMore(false);
                            }
                        }
                    }
                }

            @Override
            public void onFail(String traceId, Throwable e) {
                if (view.isFragmentAdded()) {
                    view.showContent();
                    view.setRefreshing(false);
                }
            }

            @Override
            public boolean isAvailable() {
                return CallbackHelper.accepts(this);
            }
        }).execute();

    }

    @Override
    public void refreshNews() {
        // Set before the read so that showCache can tell the cache is still wanted.
        cacheRequested = true;
        io.reactivex.Observable
                .create(new io.reactivex.ObservableOnSubscribe<List<INewsData>>() {
                    @Override
                    public void subscribe(io.reactivex.ObservableEmitter<List<INewsData>> emitter) throws Exception {
                        TabAutoCacheBean tabNewsCacheBean = readCache();
                        if (tabNewsCacheBean == null) {
                            // A missing or unreadable cache goes to onError, which still starts
                            // the network load.
                            emitter.onError(new Throwable());
                            return;
                        }
                        cacheItems.clear();
                        if (tabNewsCacheBean.autoShowFocusModel != null && !CollectionUtils.isEmpty(tabNewsCacheBean.autoShowFocusModel.focusList)) {
                            cacheItems.add(tabNewsCacheBean.autoShowFocusModel);
                        }
                        if (!CollectionUtils.isEmpty(tabNewsCacheBean.list)) {
                            cacheItems.addAll(tabNewsCacheBean.list);
                        }

                        // A cache with neither focus items nor news is treated like no cache.
                        if (CollectionUtils.isEmpty(cacheItems)){
                            emitter.onError(new Throwable());
                            return;
                        }

                        emitter.onNext(cacheItems);
                        emitter.onComplete();
                    }
                })
                .compose(SchedulerUtils.applySchedulers())
                .subscribe(new io.reactivex.Observer() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(Object result) {
                        List<INewsData> list = (List<INewsData>) result;
                        showCache(list);
                    }

                    public void showCache(List<INewsData> list) {
                        if(view == null || !view.isFragmentAdded()) {
                            return;
                        }
                        // Cached items are shown only while no network page 1 has succeeded since
                        // this refresh began.
                        if (cacheRequested) {
                            view.showNews(list);
                            view.setRefreshing(true);
                            view.showNoMore();
                            onAction();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if(view == null || !view.isFragmentAdded()) {
                            return;
                        }
                        view.showContent();
                        onAction();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadMoreNews() {

    }

    /**
     * Cancels the page request in flight, so no result reaches a closed page.
     */
    public void destroy() {
        if (request != null) {
            request.dispose();
            request = null;
        }
    }

    private void writeCache(@NonNull TabAutoCacheBean bean) {
        String json;
        Gson gson = new Gson();
        // A new Gson is always an instance of Gson, so this condition is false and serialisation
        // goes through the instrumentation helper.
        if (!(gson instanceof Gson)) {
            json = gson.toJson(bean);
        } else {
            json = NBSGsonInstrumentation.toJson(gson, bean);
        }
        // Nothing is written when serialisation yields an empty string.
        if (StringUtils.isEmpty(json)) {
            return;
        }
        FileCache.write(AppGlobals.getAppContext(), CACHE_KEY, json);
    }
    private TabAutoCacheBean readCache() {
        TabAutoCacheBean bean = null;
        try {
            String content = FileCache.read(AppGlobals.getAppContext(), CACHE_KEY);
            // Absent or empty file content means there is no cache.
            if (StringUtils.isEmpty(content)){
                return null;
            }
            Gson gson = new Gson();
            Type type = new TypeToken<TabAutoCacheBean>(){}.getType();
            if (!(gson instanceof Gson)) {
                bean = gson.fromJson(content, type);
            } else {
                bean = (TabAutoCacheBean) NBSGsonInstrumentation.fromJson(gson, content, type);
            }
        } catch (JsonSyntaxException e) {
            // Malformed JSON is logged and yields null, the same as no cache; other exceptions
            // propagate, and inside refreshNews they end in onError.
            e.printStackTrace();
        }
        return bean;
    }

}
