package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.INewsData;

import java.util.List;

public interface FeedVideoContract {

    interface FeedVideoView extends BaseView<FeedVideoContract.FeedVideoPresenter> {
        void showLoading();

        void hideLoading();

        /**
         * hasMore and isRefresh arrive with the data in a single call.
         */
        void showNews(List<INewsData> data, boolean hasMore, boolean isRefresh);

        boolean isListEmpty();

        void setLoadState(boolean hasMore, boolean isRefresh);

        void onRefreshComplete();
    }

    interface FeedVideoPresenter extends OnActionListener {
        void loadVideo(String id);

        /**
         * loadMore takes a newsId, while loadVideo takes an id.
         */
        void loadMore(String newsId);
    }
}
