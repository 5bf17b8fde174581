package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.INewsData;

import java.util.List;

/**
 * The car owners' posts tab (车主说) of the news page.
 */
public interface FeedVideoContract {
    interface FeedVideoView extends BaseView<FeedVideoContract.FeedVideoPresenter> {
        void finishRefresh();

        void finishLoadMore();

        boolean isDataEmpty();

        void showEmptyView();

        /** hasMore false: no further page. */
        void updateLoadMoreState(boolean hasMore, boolean isLoadMore);

        /** The whole list so far; fromCache: the list came from the cached answer. */
        void showData(List<INewsData> data, boolean fromCache, boolean isRefresh);
    }

    interface FeedVideoPresenter {
        void refreshData(String cityId);

        void loadMoreData(String cityId);
    }
}
