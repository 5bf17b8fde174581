package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.INewsData;

import java.util.List;

public interface ImageFeedContract {
    interface ImageFeedView extends BaseView<ImageFeedPresenter> {

        void showLoading();

        /**
         * Lets the presenter read how many items the view currently holds.
         */
        int getNewsCount();

        void setHasMore(boolean b);

        void insertNews(List<INewsData> data);

        void hideLoading();

        void showNews(List<INewsData> data);

        void setRefreshing(boolean isRefreshing);

        void appendNews(List<INewsData> data);

        void onRefreshComplete();
    }

    interface ImageFeedPresenter extends OnActionListener {
        /**
         * Paging goes through loadPage by number or loadMore by newsId.
         */
        void loadPage(int page);

        void loadImages(String id);

        void onRefresh();

        void loadMore(String newsId);
    }
}
