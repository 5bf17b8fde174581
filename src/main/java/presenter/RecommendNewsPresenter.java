/*
 * Loads a news channel page by page through the repository and feeds the results to the view.
 * onAction restarts at page 1, and requestPage sends the current page, the channel and the
 * timestamp from the last non-empty response. A result may arrive through deliver, which fills
 * only an empty first page and leaves the paging state alone. It may also arrive through
 * onSuccess, which replaces or extends the list and advances pageIndex and timestamp only when
 * items came back.
 */
package presenter;

import android.annotation.SuppressLint;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.RecommendNewsListModel;
import com.ralvadex.news.untils.PageStateHelper;
import com.ralvadex.news.untils.UserAccountHelper;

import java.util.ArrayList;

public class RecommendNewsPresenter implements NewsLoadContract.NewsLoadPresenter {
    public static final int PAGE_SIZE = 2;
    private NewsRepository repository;
    private NewsLoadContract.NewsLoadView view;
    /**
     * Counts from 1. It advances only after a non-empty page, so an empty or failed page is
     * requested again with the same index.
     */
    private int pageIndex;
    private int channelId;
    /**
     * Cursor from the last non-empty response, sent with the next request. onAction resets the
     * page but keeps this value.
     */
    private long timestamp;

    @Override
    public void onAction() {
        this.pageIndex = 1;
        requestPage();
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public RecommendNewsPresenter(NewsLoadContract.NewsLoadView view, NewsRepository repository, int channelId) {
        this.view = view;
        this.repository = repository;
        this.channelId = channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    @SuppressLint("CheckResult")
    @Override
    public void requestPage() {
        AvailableCallback<HttpResult<RecommendNewsListModel>> callback = new AvailableCallback<HttpResult<RecommendNewsListModel>>() {
            @Override
            public boolean isAvailable() {
                return CallbackUtils.accepts(this);
            }

            @Override
            public void onSuccess(String tag, HttpResult<RecommendNewsListModel> result) {
                handleSuccess(tag, result);
            }

            @Override
            public void deliver(String tag, HttpResult<RecommendNewsListModel> result) {
                handleDeliver(tag, result);
            }

            @Override
            public void onFail(String tag, Throwable exception) {
                // Closes both the refresh and load-more indicators and stops paging. The error
                // page shows only when nothing is displayed.
                if (!view.isActive()) {
                    return;
                }
                view.showContent();
                view.onLoadMoreFinished();
                view.onRefreshFinished();
                view.setHasMore(false);
                if (view.getItemCount() == 0) {
                    view.showError();
                }
            }

            // Renders an early result only for page 1 into an empty list, with flag true and more
            // pages assumed. pageIndex and timestamp stay unchanged, so a later onSuccess still
            // treats the result as page 1 and replaces the list.
            void handleDeliver(String tag, HttpResult<RecommendNewsListModel> result) {
                if (!view.isActive()) {
                    return;
                }
                view.showContent();
                view.onLoadMoreFinished();
                view.onRefreshFinished();
                if (pageIndex == 1 && view.getNewsList().size() == 0 && PageStateHelper.isResultValid(result)) {
                    if (!CollectionUtils.isEmpty(result.data.list)) {
                        ArrayList<INewsData> newsList = new ArrayList<>();
                        newsList.addAll(result.data.list);
                        view.onDataLoaded(newsList, true);
                        view.setHasMore(true);
                    }
                }
            }

            void handleSuccess(String tag, HttpResult<RecommendNewsListModel> result) {
                if (!view.isActive()) {
                    return;
                }
                // Page 1 replaces the list through onDataLoaded with flag false, and later pages
                // append through onMoreDataLoaded.
                if (pageIndex == 1) {
                    view.showContent();
                    view.onRefreshFinished();
                    if (result != null && result.data != null && !CollectionUtils.isEmpty(result.data.list)) {
                        ArrayList<INewsData> newsList = new ArrayList<>();
                        newsList.addAll(result.data.list);
                        view.onDataLoaded(newsList, false);
                        view.setHasMore(result.data.list.size() > 0);
                        timestamp = result.data.timestamp;
                        pageIndex++;
                    } else {
                        view.setHasMore(false);
                        // 如果是第一页返回空，判断当前页面数据是否为空，或者变为空了，页面显示空
                        if (view != null && view.getItemCount() == 0) {
                            // Only a success status with an explicitly empty list counts as empty
                            // content. A null result, null data or any other status shows the
                            // error page instead.
                            if (result != null && result.status == HttpResult.SUCC_STATE && result.data != null && CollectionUtils.isEmpty(result.data.list)) {
                                // 标准空数据
                                ArrayList<INewsData> news = new ArrayList<>();
                                // A placeholder News of type 1001 carries the empty message as its
                                // title. The message depends on whether the logged-in user's id
                                // equals channelId.
                                News emptyBean = new News();
                                emptyBean.type = 1001;
                                if (UserAccountHelper.getInstance().isLoggedIn() && channelId == UserAccountHelper.getInstance().getUserId()) {
                                    emptyBean.title = "暂无内容 \n快去发布吧，分享您的精彩生活瞬间～";
                                } else {
                                    emptyBean.title = "暂无内容 \n关注Ta，知晓更新~";
                                }

                                news.add(emptyBean);
                                view.onDataLoaded(news, false);
                            } else {
                                view.showError();
                            }
                        }
                    }

                } else {
                    view.onLoadMoreFinished();
                    if (result != null && result.data != null && !CollectionUtils.isEmpty(result.data.list)) {
                        ArrayList<INewsData> newsList = new ArrayList<>();
                        newsList.addAll(result.data.list);
                        view.onMoreDataLoaded(newsList);
                        timestamp = result.data.timestamp;
                        pageIndex++;
                        view.setHasMore(result.data.list.size() > 0);
                    } else {
                        view.setHasMore(false);
                    }
                }
            }
        };
        // The paging state is read at call time, and the callback updates it when the response
        // arrives.
        repository.loadNewsListByTimestamp(this.pageIndex, channelId, timestamp, callback);
    }


}
