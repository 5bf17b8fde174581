package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.INewsData;

import java.util.List;

public interface ArticleFeedContract {
    interface ArticleFeedView extends BaseView<ArticleFeedPresenter> {

        /**
         * Lets the presenter read how many items the view currently holds.
         */
        int getNewsCount();

        void setHasMore(boolean hasMore);

        void insertNews(List<INewsData> data);

        void showLoading();

        void hideLoading();

        void showNews(List<INewsData> data);

        void setRefreshing(boolean isRefreshing);

        void appendNews(List<INewsData> data);

        void onRefreshComplete();
    }

    interface ArticleFeedPresenter extends OnActionListener {
        /**
         * Only loadArticles takes an id. loadMore and onRefresh take none.
         */
        void loadArticles(String id);

        void loadMore();

        void onRefresh();

        void release();
    }
}
