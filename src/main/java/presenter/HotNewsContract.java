package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.INewsData;

import java.util.List;

/**
 * The quality (精品) tab of the news page: a cached list, then the first page, then more pages.
 */
public interface HotNewsContract {
    interface HotNewsView extends BaseView<HotNewsPresenter> {
        /** The cached list. */
        void showList(List<INewsData> data);

        /** The cache is shown. */
        void showSuccess();

        /** No cache: the network load runs meanwhile. */
        void showEmpty();

        /** The first page. */
        void showData(List<INewsData> data);

        /** The whole list after a further page. */
        void appendData(List<INewsData> data);

        void setHasMore(boolean hasMore);

        /** A load failed. */
        void showError();
    }

    interface HotNewsPresenter extends OnActionListener {
        /** Shows the cached list, then loads the first page. */
        void loadChannelList();

        void loadMore();
    }
}
