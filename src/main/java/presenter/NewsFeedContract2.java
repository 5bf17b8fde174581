package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.INewsData;

import java.util.List;

public interface NewsFeedContract2 {
    interface NewsFeedView extends BaseView<NewsFeedPresenter> {

        void showLoading();

        /**
         * Lets the presenter read how many items the view currently holds.
         */
        int getNewsCount();

        void setHasMore(boolean hasMore);

        void insertNews(List<INewsData> data);

        void showRefresh();

        void hideRefresh();

        void showNews(List<INewsData> data);

        void setRefreshing(boolean isRefreshing);

        void appendNews(List<INewsData> data);
    }

    interface NewsFeedPresenter extends OnActionListener {
        /**
         * Only the first load takes an id. loadMore and onRefresh take none.
         */
        void loadNews(String id);

        void loadMore();

        void onRefresh();

        void release();
    }
}
