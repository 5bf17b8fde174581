/*
 * Holds process-wide news page state in one lazily created singleton. Most of that state is plain
 * flags and values set and read by other screens. Read status is cached in memory from the
 * database on first use and written through on each mark. One shared web view and a keyed cache of
 * further web views are created on demand. Page load events from the shared view are forwarded to
 * a single registered callback. Most setters return the instance so that calls can be chained.
 */
package com.ralvadex.news.untils;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.ralvadex.lib.player.ycplayer.model.IVideoOptionItem;
import com.ralvadex.lib.player.ycplayer.model.OptionsBean;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.webview.BpWebView;
import com.ralvadex.news.database.dao.NewsReadStatusDao;
import com.ralvadex.news.model.DislikeBean;
import com.ralvadex.news.model.MianliulianganniuModel;
import com.ralvadex.news.model.database.NewsReadStatusModel;
import com.ralvadex.news.widget.NestedScrollWebView;
import com.ralvadex.news.widget.WebViewContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import presenter.CityLocator;

public class NewsPageState {

    /**
     * The holder class is loaded only on the first getInstance call, so the JVM creates the
     * instance lazily and only once.
     */
    private static class InstanceHolder {
        private static final NewsPageState instance = new NewsPageState();
    }

    public static NewsPageState getInstance() {
        return InstanceHolder.instance;
    }

    private NewsPageState() {

    }


    /**
     * Null until first use. It is then filled from the database so that later lookups avoid
     * queries.
     */
    private HashSet<NewsReadStatusModel> readCache;

    public boolean isRead(String newsId, int type) {
        if (readCache == null) {
            readCache = NewsReadStatusDao.getInstance().queryAllModel();
        }
        // A fresh model is built for the lookup, so a match depends on the model's equals and
        // hashCode over id and type.
        return !CollectionUtils.isEmpty(readCache) && readCache.contains(new NewsReadStatusModel(newsId, type));
    }

    public void markRead(String newsId, int type) {
        if (readCache == null) {
            readCache = NewsReadStatusDao.getInstance().queryAllModel();
        }
        // The memory cache is updated before the database insert, so isRead sees the change
        // straight away.
        readCache.add(new NewsReadStatusModel(newsId, type));
        NewsReadStatusDao.getInstance().insert(newsId, type);
    }


    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Like the other chaining setters, this returns the singleton so calls can be written in
     * sequence.
     */
    public NewsPageState setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public boolean isPlayerIdle() {
        return !com.ralvadex.libcommon.tools.PlayerModeState.getInstance().isActive();
    }

    public NewsPageState setPlayerMode(int screenMode) {
        // Screen mode 11 marks the shared player state inactive, and any other value marks it
        // active. For example, setPlayerMode(11) makes isPlayerIdle return true.
        com.ralvadex.libcommon.tools.PlayerModeState.getInstance().setActive(screenMode != 11);
        return this;
    }

    // Auto playback
    private boolean autoPlay;

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public NewsPageState setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    private boolean commentEnabled;

    public boolean isCommentEnabled() {
        return commentEnabled;
    }

    public NewsPageState setCommentEnabled(boolean commentEnabled) {
        this.commentEnabled = commentEnabled;
        return this;
    }


    // Channel name
    private String channelName;

    public String getChannelName() {
        return channelName;
    }

    public NewsPageState setChannelName(String channelName) {
        this.channelName = channelName;
        return this;
    }

    private String channelId;

    public String getChannelId() {
        return channelId;
    }

    public NewsPageState setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }


    private boolean topNews;

    public boolean isTopNews() {
        return topNews;
    }

    public NewsPageState setTopNews(boolean topNews) {
        this.topNews = topNews;
        return this;
    }

    // Dislike options
    private List<DislikeBean> dislikeList;

    public List<DislikeBean> getDislikeList() {
        return dislikeList;
    }

    /**
     * The list is stored as given. A non-empty list also rebuilds the global dislike options. Null
     * beans are skipped and each id is turned into a string. A null or empty list leaves the
     * previously set global options unchanged.
     */
    public NewsPageState setDislikeList(List<DislikeBean> dislikeList) {
        this.dislikeList = dislikeList;
        if (!CollectionUtils.isEmpty(dislikeList)) {
            List<IVideoOptionItem> options = new ArrayList<>();
            for (DislikeBean bean : dislikeList) {
                if (bean != null) {
                    options.add(new OptionsBean(String.valueOf(bean.id), bean.name));
                }
            }
            OptionsBean.setsNetDislikeOptions(options);
        }
        return this;
    }

    // webview
    private NestedScrollWebView webView;
    /**
     * Web views created by getWebViewByKey, one per key. Entries are never removed here.
     */
    private Map<String, NestedScrollWebView> webViewCache = new HashMap<>();

    /**
     * Only one shared view exists. It is built with the Context of the first call, and later
     * contexts are ignored.
     */
    public NestedScrollWebView getWebView(Context context) {
        if (webView == null) {
            webView = new NestedScrollWebView(context);
            webView.setListener(new BpWebView.PageListener() {
                @Override
                public void onPageSuccess(WebView view) {
                    // This sets the public pageFinished flag. Nothing in this class sets it back
                    // to false.
                    pageFinished = true;
                    if (callback != null) {
                        callback.onPageFinished(view);
                    }
                }

                @Override
                public void onPageError(WebView view) {
                    if (callback != null) {
                        callback.onPageStarted(view);
                    }
                }
            });
        }
        return webView;
    }

    public NestedScrollWebView getWebViewByKey(Context context, String key) {

        // A cached view is returned for a repeated key even if a different Context is passed. New
        // views get no page listener, unlike the shared one.
        if (webViewCache.get(key) != null) {
            return webViewCache.get(key);
        }
        NestedScrollWebView webView = new NestedScrollWebView(context);
        webViewCache.put(key, webView);

        return webView;
    }

    public boolean pageFinished;

    /**
     * Only one callback is held. Setting a new one replaces the old one, and passing null silences
     * page events.
     */
    public NewsPageState setWebViewCallback(WebViewCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Creates the shared web view first if needed, then loads the URL into it.
     */
    public void loadUrl4(Context context, String opUrl) {
        getWebView(context).loadUrl(opUrl);
    }

    private WebViewCallback callback;

    public interface WebViewCallback {
        void onPageFinished(WebView view);

        void onPageStarted(WebView view);
    }


    // Container
    private WebViewContainer containerView;

    /**
     * Built lazily with the first caller's Context and then reused.
     */
    public WebViewContainer getContainer(Context context) {
        if (containerView == null) {
            containerView = new WebViewContainer(context);

        }
        return containerView;
    }

    // extras
    private HashMap<Integer, String> extras = new HashMap<>();

    /**
     * Values are stored by integer key. A repeated key overwrites the old value, and a missing key
     * reads back as null.
     */
    public void setExtra(int key, String value) {
        extras.put(key, value);
    }

    public String getExtra(int key) {
        return extras.get(key);
    }

    private boolean pending;

    public boolean isPending() {
        return pending;
    }

    public NewsPageState setPending(boolean pending) {
        this.pending = pending;
        return this;
    }

    private long lastRefreshTime;

    public void setLastRefreshTime(long currentTime) {
        lastRefreshTime = currentTime;
    }

    // True once more than five seconds have passed since the stored time
    public boolean isRefreshDue() {
        // lastRefreshTime starts at 0, so the first check is true. For example, with a stored time
        // of 10000, a current time of 15001 gives true and 15000 gives false.
        return System.currentTimeMillis() - lastRefreshTime > 5 * 1000;
    }

    private boolean visible = true;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }


    /**
     * -1 means no offset has been recorded. The restored flag defaults to true.
     */
    private int scrollOffset = -1;


    private boolean scrollRestored = true;

    public int getScrollOffset() {
        return scrollOffset;
    }

    public boolean isScrollRestored() {
        return scrollRestored;
    }

    /**
     * Both values are set together so the flag and the offset always describe the same saved
     * position.
     */
    public void setScrollState(boolean scrollRestored, int scrollOffset) {
        this.scrollRestored = scrollRestored;
        this.scrollOffset = scrollOffset;
    }


    private MianliulianganniuModel adModel;

    public void setAdModel(MianliulianganniuModel mMianliulianganniuModel) {
        adModel = mMianliulianganniuModel;
    }

    public MianliulianganniuModel getAdModel() {
        return adModel;
    }


    // Picture data, at most three entries are kept
    private List<String> imageUrls;

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        // When the list is longer than three, a subList view of its first three items is kept. For
        // example, a list of five keeps items 0 to 2, backed by the caller's list.
        this.imageUrls = (CollectionUtils.isEmpty(imageUrls) || imageUrls.size() <= 3) ? imageUrls : imageUrls.subList(0, 3);
    }

    /**
     * A value of -1 means unset. The same default applies to position.
     */
    private int tabIndex = -1;

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public boolean prefetch = true;

    public boolean isPrefetch() {
        return prefetch;
    }

    public void setPrefetch(boolean prefetch) {
        this.prefetch = prefetch;
    }

    private int position = -1;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean keepAlive;

    public boolean isKeepAlive() {
        return keepAlive;
    }

    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    /** Whether today is a live day of the recommend tab (set from the live config). */
    private boolean liveDay;

    public boolean isLiveDay() {
        return liveDay;
    }

    public void setLiveDay(boolean liveDay) {
        this.liveDay = liveDay;
    }

    /** Whether the recommend tab was stopped while its list was kept. */
    private boolean stopped;

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    private boolean personalizeOpen = true;

    public void setPersonalizeOpen(boolean personalizeOpen) {
        this.personalizeOpen = personalizeOpen;
    }

    /** The recommend tab's list kept for its return; null when cleared. */
    private List cachedList;

    public void setCachedList(List cachedList) {
        this.cachedList = cachedList;
    }

    /** Whether the kept list may be dropped when the app goes to the background. */
    private boolean cacheClearable = true;

    public boolean isCacheClearable() {
        return cacheClearable;
    }

    public void setCacheClearable(boolean cacheClearable) {
        this.cacheClearable = cacheClearable;
    }

    /** Whether a city has been located for this device. */
    public boolean isCityLocated() {
        // Located means the cached city id is non-empty. Blank and null ids both count as not
        // located.
        return !TextUtils.isEmpty(CityLocator.getLocationCityIdOrBlank());
    }
}
