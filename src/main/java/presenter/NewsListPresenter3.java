/*
 * Loads a channel's recommended news list for a view through NewsRepository.loadNewsList, in
 * refresh and load-more modes. loadType is both the mode and a page counter: 1 means refresh, and
 * each successful page increments it, so later calls request the next page. A refresh clears the
 * startTime and lastId cursors. A load-more takes lastId from the view and reuses startTime from
 * the previous response. Each request captures its loadType, so a load-more response is ignored
 * once another response has moved the counter on.
 */
package presenter;

import android.annotation.SuppressLint;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.RecommendNewsListModel;
import com.ralvadex.news.untils.PageStateHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表的推荐列表逻辑
 */
public class NewsListPresenter3 implements NewsLoadContract.NewsListPresenterContract {
    public static final int DEFAULT_PAGE_SIZE = 2;
    private NewsLoadContract.NewsListView view;
    private NewsRepository model;
    private String startTime = "";
    private String lastId = "";
    private int channelId;
    /**
     * Example: onAction sets 1, the refresh returns items and it becomes 2, then a load-more sent
     * with 2 returns items and it becomes 3.
     */
    private int loadType;

    public NewsListPresenter3(NewsLoadContract.NewsListView view, NewsRepository model, int channelId) {
        this.view = view;
        this.model = model;
        this.channelId = channelId;
    }

    @Override
    public void onAction() {
        loadType = 1;
        loadData();
    }

    /**
     * Setting 1 also clears both cursors; other values leave them for the next loadData.
     */
    public void setLoadType(int loadType) {
        this.loadType = loadType;
        if (loadType == 1) {
            this.startTime = "";
            this.lastId = "";
        }
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadData() {
        if (loadType == 1) {
            startTime = "";
            lastId = "";
        } else {
            lastId = view.getLastId();
        }
        // Captured so handleResult judges the response by the mode it was sent with, even if
        // loadType changes before the response returns.
        final int requestLoadType = loadType;
        model.loadNewsList(loadType, channelId, startTime, lastId,
                new AvailableCallback<HttpResult<RecommendNewsListModel>>() {

            @Override
            public void deliver(String url, HttpResult<RecommendNewsListModel> data) {
                showPlaceholderIfEmpty(url, data);
            }

            @Override
            public void onSuccess(String url, HttpResult<RecommendNewsListModel> result) {
                handleResult(url, result);
            }

            // The parameter shadows the repository field; model here is the response. Both loading
            // indicators end here. The data is shown early, flagged true, only during a refresh
            // (read from the current loadType), when the list is empty and the result is valid and
            // non-empty.
            public void showPlaceholderIfEmpty(String url,
                    HttpResult<RecommendNewsListModel> model) {
                if (!view.isViewAttached()) {
                    return;
                }
                view.onRefreshFinished();
                view.onLoadmoreFinished();
                //刷新时列表为空且有数据，则先展示这批数据
                if (loadType == 1 && view.getNewsData().size() == 0 &&
                        PageStateHelper.isResultValid(model) && !CollectionUtils
                        .isEmpty(model.data.list)) {
                    List<INewsData> localNewsData = new ArrayList<>();
                    localNewsData.addAll(model.data.list);
                    view.onNewsLoaded(localNewsData, true);
                    view.setHasMoreData(true);
                }
            }

            public void handleResult(String url, HttpResult<RecommendNewsListModel> data) {
                if (!view.isViewAttached()) {
                    return;
                }
                if (requestLoadType == 1) {
                    view.onRefreshFinished();
                    // An empty refresh turns off further loading. The placeholder News (type 1001
                    // with a fixed title) is added only when the view holds no news, so items
                    // already on screen stay.
                    if (data == null || data.data == null || CollectionUtils
                            .isEmpty(data.data.list)) {
                        //第一页完全无数据显示的占位图
                        view.setHasMoreData(false);
                        if (view.getNewsCount() == 0) {
                            //列表中没有任何数据，则显示空占位
                            List<INewsData> localNewsData = new ArrayList<>();
                            News news = new News();
                            news.type = 1001;
                            news.title = "暂无作品内容";
                            localNewsData.add(news);
                            view.onNewsLoaded(localNewsData, false);
                        }
                    } else {
                        List<INewsData> newsList = new ArrayList<>();
                        newsList.addAll(data.data.list);
                        view.onNewsLoaded(newsList, false);
                        view.setHasMoreData(data.data.list.size() > 0);
                        // The response's startTime becomes the cursor for the next load-more, and
                        // loadType moves from 1 to 2.
                        startTime = data.data.findStartTime;
                        loadType++;
                    }
                } else {
                    view.onLoadmoreFinished();
                    // A stale load-more response, sent under a loadType that has since changed,
                    // only ends the indicator and is otherwise ignored.
                    if (loadType != requestLoadType) {
                        return;
                    }
                    if (data == null || data.data == null || CollectionUtils
                            .isEmpty(data.data.list)) {
                        view.setHasMoreData(false);
                    } else {
                        List<INewsData> newsList = new ArrayList<>();
                        newsList.addAll(data.data.list);
                        view.appendNews(newsList);
                        loadType++;
                        startTime = data.data.findStartTime;
                        view.setHasMoreData(data.data.list.size() > 0);
                    }
                }
            }

            @Override
            public void onFail(String url, Throwable e) {
                if (!view.isViewAttached()) {
                    return;
                }
                // Any failure ends both indicators and stops further load-more.
                view.onRefreshFinished();
                view.onLoadmoreFinished();
                view.setHasMoreData(false);
            }

            @Override
            public boolean isAvailable() {
                return CallbackUtils.accepts(this);
            }
        });
    }

}
