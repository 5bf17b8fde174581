/*
 * Holds a single app-wide snapshot of the home feed, built once from locally cached responses so
 * the first screen can show content before the network answers. load() fills it on the calling
 * thread. requestLoad() fills it on a worker thread and reports to a LoadCallback on the main
 * looper. Both run doLoad() under the same lock and set loaded in a finally block, so a failed
 * load also counts as done. doLoad() reads the local tabs, then the cached header, banner and
 * recommend list into newsList and newsMap; clear() swaps in fresh collections and resets the
 * flags so the next load starts over.
 */
package com.ralvadex.news.untils;

import presenter.HomePresenter;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ThreadUtils;
import com.ralvadex.news.model.HomeTabs;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.IndexHeaderBannersModel;
import com.ralvadex.news.model.NewTabHeadModel;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.NewsTangDouModel;
import com.ralvadex.news.model.RecommendNewsListModel;
import com.ralvadex.news.model.itemmodel.ItemQuickCarSelectionModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class HomeNewsCache {
    /**
     * Shared by load() and requestLoad(): only one thread runs doLoad() at a time, and the
     * re-check of loaded inside the lock stops a second run.
     */
    private Lock loadLock;
    public List<INewsData> newsList;
    /**
     * Keys name sections of the snapshot; the "cache_list" entry is the same list object as
     * newsList, so later changes to newsList show through it.
     */
    public Map<String, List<? extends INewsData>> newsMap;
    /**
     * Header items (tab head model, then banners) collected before the recommend list is read, and
     * filed under "cache_recommend".
     */
    private List<INewsData> cacheList;
    protected Exception lastError;
    public HomeTabs tabs;
    long loadTime;
    /**
     * Volatile so the unlocked early checks in load() and requestLoad() see a value set by another
     * thread; it becomes true even when doLoad() throws.
     */
    private volatile boolean loaded;
    /**
     * Read by notifyCallback() to choose failure over success; lastError holds the matching
     * exception.
     */
    private boolean failed;

    private HomeNewsCache() {
        this.loadLock = new ReentrantLock();
        this.loaded = false;
        this.failed = false;
        this.newsList = new ArrayList<INewsData>();
        this.newsMap = new HashMap<String, List<? extends INewsData>>();
        this.cacheList = new ArrayList<INewsData>();

    }

    public static final HomeNewsCache getInstance() {
        return HomeNewsCacheHolder.instance;
    }

    /**
     * Does not wait: if another thread holds the lock, tryLock() fails and this returns at once,
     * so callers cannot assume the data is present on return.
     */
    public final void load() {
        if (this.loaded) {
            return;
        }
        if (this.loadLock.tryLock()) {
            try {
                // Re-checked inside the lock because another thread may have finished loading
                // between the first check and tryLock().
                if (this.loaded) {
                    return;
                }
                this.doLoad();
            } catch (Exception ex) {
                this.failed = true;
                this.lastError = ex;
            } finally {
                this.loaded = true;
                this.loadLock.unlock();
            }
        }
    }

    /**
     * Picks the callback branch from the failed flag and runs it on whatever thread calls this.
     */
    void notifyCallback(final LoadCallback callback) {
        final long l = SystemClock.uptimeMillis();
        long n = this.loadTime;
        if (this.failed) {
            callback.dispatchFailure(this.lastError);
        } else {
            callback.dispatchSuccess(this);
        }
    }

    /**
     * Moves the callback to the main thread; it runs after the messages already queued on the main
     * looper.
     */
    void postCallback(final LoadCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyCallback(callback);
            }
        });
    }

    /**
     * When already loaded, the callback runs at once on the caller's thread. Otherwise the load
     * happens on a worker and the callback is posted to the main looper.
     */
    public final void requestLoad(final LoadCallback callback) {
        this.loadTime = SystemClock.uptimeMillis();
        if (this.loaded) {
            this.notifyCallback(callback);
            return;
        }
        ThreadUtils.execute(() -> {
            // Tracks whether the callback still needs posting after the lock is released; cleared
            // when the branch inside the lock has already posted it, so each path posts exactly
            // once.
            boolean b = true;
            if (HomeNewsCache.this.loaded) {
                this.postCallback(callback);
                return;
            }
            // Unlike load(), this waits for the lock, so a load running elsewhere finishes before
            // this callback is posted.
            this.loadLock.lock();
            try {
                if (this.loaded) {
                    b = false;
                    this.postCallback(callback);
                } else {
                    this.doLoad();
                }
            } catch (Exception ex) {
                this.failed = true;
                this.lastError = ex;
            } finally {
                this.loaded = true;
                this.loadLock.unlock();
            }
            if (b) {
                this.postCallback(callback);
            }
        });

    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isFailed() {
        return failed;
    }

    /**
     * Any exception thrown here is caught by load() or requestLoad() and recorded as the failure;
     * tabs stay set if only loadRecommendCache() fails.
     */
    protected void doLoad() {
        loadTabs();
        loadRecommendCache();
    }

    private void loadTabs() {
        tabs = new HomePresenter(null).getLocalTabs();
    }

    /**
     * Base for load listeners; the package-private dispatch methods wrap the abstract hooks so an
     * exception thrown by a listener is printed instead of escaping into the main-thread runnable
     * or the caller.
     */
    public abstract static class LoadCallback {
        void dispatchSuccess(HomeNewsCache instance) {
            try {
                onSuccess(instance);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        void dispatchFailure(Exception ex) {
            try {
                onFailure(ex);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public abstract void onSuccess(HomeNewsCache instance);

        public abstract void onFailure(Exception ex);
    }

    /**
     * Holder class: the JVM creates the instance on the first getInstance() call, and class
     * initialization ensures every thread sees that one instance.
     */
    private static class HomeNewsCacheHolder {
        private static final HomeNewsCache instance;

        static {
            instance = new HomeNewsCache();
        }
    }

    /**
     * Replaces the collections instead of emptying them, so lists already handed to callers keep
     * their contents.
     */
    public void clear() {
        newsList = new ArrayList<INewsData>();
        newsMap = new HashMap<String, List<? extends INewsData>>();
        cacheList = new ArrayList<INewsData>();
        failed = false;
        loaded = false;
    }

    /**
     * Builds the snapshot in display order: tab head and banner items, then the car show card,
     * sticky news and the regular list. Each part is appended to newsList and also filed under its
     * own newsMap key.
     */
    public void loadRecommendCache() {
        NewTabHeadModel result = loadTabHeadModel();
        addTabHeadCache(result);
        IndexHeaderBannersModel indexModel = loadBannersModel();
        if (indexModel != null) {
            cacheList.add(indexModel);
        }
        // Header items are published only when at least one was found.
        if (!CollectionUtils.isEmpty(cacheList)) {
            newsMap.put("cache_recommend", cacheList);
            newsList.addAll(cacheList);
        }

        String cachedJson = "";
        // Which cached response is read depends on NewsPageState visibility; both are parsed as
        // the same wrapped result type below.
        if (NewsPageState.getInstance().isVisible()) {
            cachedJson = ResponseCache.getString("https://extapi.ycapp.drarono.com/appnews/informationflow");
        } else {
            cachedJson = ResponseCache.getString("TabRecommendPresenter_cache_notrecommend");
        }
        List<News> stickyList = new ArrayList<>();
        List<News> noStickyList = new ArrayList<>();
        List<ItemQuickCarSelectionModel> carShowList = new ArrayList<>();
        Gson gson = new Gson();
        // With no cached body, the snapshot holds only the header items.
        if (!StringUtils.isEmpty(cachedJson)) {
            HttpResult<RecommendNewsListModel> newsListModel = gson.fromJson(cachedJson, new TypeToken<HttpResult<RecommendNewsListModel>>() {
            }.getType());
            // An invalid result is skipped as a whole, so none of the list keys, and not
            // "cache_list", are set.
            if (PageStateHelper.isResultValid(newsListModel)) {
                RecommendNewsListModel model = newsListModel.data;
                stickyList = model.stickyList;
                ItemQuickCarSelectionModel itemQuickCarSelectionModel = model.carShowCard;
                if (itemQuickCarSelectionModel != null) {
                    carShowList.add(itemQuickCarSelectionModel);
                    if (!CollectionUtils.isEmpty(carShowList)) {
                        newsMap.put("carshow_list", carShowList);
                        newsList.addAll(carShowList);
                    }

                }
                if (!CollectionUtils.isEmpty(stickyList)) {
                    for (News mNews : stickyList) {
                        // The flag is set on the parsed objects, which are the same objects stored
                        // under "cache_sticky".
                        mNews.stick = true;
                    }
                    newsList.addAll(stickyList);
                }
                if (!CollectionUtils.isEmpty(stickyList)) {
                    newsMap.put("cache_sticky", stickyList);
                }
                List<News> modelList = model.list;
                if (!CollectionUtils.isEmpty(modelList)) {
                    noStickyList.addAll(modelList);
                    newsMap.put("cache_no_sticky", noStickyList);
                    newsList.addAll(modelList);
                }
                // Stores newsList itself, header items included; e.g. two header items, one card,
                // three sticky and ten regular items give sixteen entries.
                newsMap.put("cache_list", newsList);
            }
        }
    }

    /**
     * 加载头部导航
     */

    private NewTabHeadModel loadTabHeadModel() {
        // Returns null when the cached body cannot be parsed; the exception is only printed.
        NewTabHeadModel newHomeTabHeadModel = null;
        try {
            final String response = ResponseCache.getString("https://mapi.drarono.com/app_config/api/v1/home/material/common_show");
            Gson gson = new Gson();
            newHomeTabHeadModel = gson.fromJson(response, NewTabHeadModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newHomeTabHeadModel;
    }

    /**
     * A null result adds nothing. The model joins cacheList only when it carries a non-empty tab
     * list, so a background picture alone is dropped.
     */
    private void addTabHeadCache(NewTabHeadModel result) {
        if (result == null) {
            return;
        }
        NewsTangDouModel mTangdouBean = new NewsTangDouModel();
        if (result.backGroundPicture != null) {
            mTangdouBean.setTangdouBg(result.backGroundPicture.getImage());
            mTangdouBean.setIsWhite(result.backGroundPicture.getIsWhite());
        }
        if (!CollectionUtils.isEmpty(result.tabList)) {
            mTangdouBean.setTangDouBean(result.tabList);
            cacheList.add(mTangdouBean);
        }
    }

    /**
     * 加载头部轮播图
     */

    private IndexHeaderBannersModel loadBannersModel() {
        // Same pattern as loadTabHeadModel(): a parse error gives null, which loadRecommendCache()
        // skips.
        IndexHeaderBannersModel homeIndexHeaderBannersModel = null;
        try {
            Gson gson = new Gson();
            final String response = ResponseCache.getString("https://mapi.drarono.com/app_config/api/v1/home/material/common_showbanner");
            homeIndexHeaderBannersModel = gson.fromJson(response, IndexHeaderBannersModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return homeIndexHeaderBannersModel;
    }
}
