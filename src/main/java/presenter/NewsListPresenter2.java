/*
 * Base presenter for paged news lists. Subclasses issue the refresh and load-more requests, and
 * both are answered through a RefreshCallback. The shared newsList accumulates items across pages;
 * a refresh that returns news clears it first, and the whole list goes to the view each time.
 * RefreshCallback routes deliver to handleRefreshResult and onSuccess to handleLoadMoreResult, and
 * decides between showing items, empty, error or no-more states.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.NewsModel;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.untils.ParamsBuilder;
import com.ralvadex.news.untils.PageStateHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class NewsListPresenter2 implements NewsListContract2.NewsListPresenter {

    public static final int TYPE_LIVE = 1;

    /**
     * Must be set by the subclass; while null, every callback returns early.
     */
    protected NewsListContract2.NewsListView view;
    /**
     * Holds every item shown so far, so showItems always receives the full list rather than just
     * the new page.
     */
    protected List<INewsData> newsList = new ArrayList<>();

    /**
     * When equal to TYPE_LIVE, each page is passed through NewsTools.filterNewsLive before it is
     * added.
     */
    protected int channelType;


    @Override
    public void onAction() {

    }

    @Override
    public void refresh(ParamsBuilder builder) {
        request(builder, true);
    }

    @Override
    public void loadMore(ParamsBuilder builder) {
        request(builder, false);
    }


    /**
     * The same RefreshCallback class serves both paths; only its isRefresh flag differs.
     */
    private void request(ParamsBuilder builder, boolean isRefresh) {
        if (isRefresh) {
            requestRefresh(builder, new RefreshCallback(isRefresh));
        } else {
            requestMore(builder, new RefreshCallback(isRefresh));
        }
    }


    /**
     * Adds the returned news to the list and passes the list to the view;
     * the list is cleared first when isReset is set.
     */
    private void handleNews(HttpResult<NewsModel> result, boolean isRefresh, boolean isReset, boolean showNoMore) {
        // An invalid result or an empty page changes nothing here, so the callers handle empty and
        // error states.
        if (PageStateHelper.isResultValid(result) && !CollectionUtils.isEmpty(result.data.news)) {
            if (isReset) {
                newsList.clear();
            }
            // The second argument is true whenever this is not a refresh delivery;
            // handleLoadMoreResult always passes isRefresh as false.
            view.onLoadStateChanged(true, !isRefresh);
            if (channelType == TYPE_LIVE) {
                NewsTools.filterNewsLive(result.data.news);
            }
            newsList.addAll(result.data.news);
            view.showItems(newsList, isRefresh, showNoMore);
        }
    }

    protected abstract void requestRefresh(ParamsBuilder builder, AvailableCallback<HttpResult<NewsModel>> availableCallback);

    protected abstract void requestMore(ParamsBuilder builder, AvailableCallback<HttpResult<NewsModel>> availableCallback);


    class RefreshCallback implements AvailableCallback {
        boolean isRefresh;

        RefreshCallback(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }

        @Override
        public void deliver(String key, Object response) {
            // deliver results go through the refresh path, which fills the list only while it has
            // no items.
            handleRefreshResult(key, (HttpResult<NewsModel>) response);
        }

        @Override
        public void onSuccess(String tag, Object response) {
            handleLoadMoreResult(tag, (HttpResult<NewsModel>) response);
        }

        public void handleRefreshResult(String tag, HttpResult<NewsModel> result) {
            if (null == view || !view.isFragmentAdded()) {
                return;
            }
            view.finishRefreshing();
            // Takes effect only for a refresh into an empty view, so it never replaces items
            // already shown; the list is reset with showNoMore false.
            if (isRefresh && view.hasNoItems() && PageStateHelper.isResultValid(result) && !CollectionUtils.isEmpty(result.data.news)) {
                handleNews(result, true, true, false);
            }
        }

        public void handleLoadMoreResult(String tag, HttpResult<NewsModel> result) {
            if (null == view || !view.isFragmentAdded()) {
                return;
            }
            view.finishRefreshing();
            if (result != null && result.data != null && !CollectionUtils.isEmpty(result.data.news)) {
                // For a refresh this resets the list and passes showNoMore true; for load-more it
                // appends. handleNews re-checks isResultValid, so a non-empty but invalid result
                // changes nothing.
                handleNews(result, false, isRefresh, isRefresh);
            } else {
                if (isRefresh) {
                    if (view.hasNoItems()) {
                        // An empty list with the success status shows the empty state; any other
                        // empty or failed refresh shows the error, and only when nothing is
                        // displayed.
                        if (result != null && result.status == HttpResult.SUCC_STATE && result.data != null && CollectionUtils.isEmpty(result.data.news)) {
                            view.showEmpty();
                        } else {
                            view.showError();
                        }
                    }
                } else {
                    if (PageStateHelper.isResultValid(result) && CollectionUtils.isEmpty(result.data.news)) {
                        // A valid but empty next page tells the view that no more items are
                        // available.
                        view.onLoadStateChanged(false, true);
                    }

                }
            }
        }

        @Override
        public boolean isAvailable() {
            // Whether the response is still delivered is decided by CallbackUtils.accepts.
            return CallbackUtils.accepts(this);
        }

        @Override
        public void onFail(String tag, Throwable error) {
            if (null == view || !view.isFragmentAdded()) {
                return;
            }
            view.finishRefreshing();
            // Items already shown stay visible on failure; the error state appears only on an
            // empty list.
            if (view.hasNoItems()) {
                view.showError();
            }
        }
    }

}
