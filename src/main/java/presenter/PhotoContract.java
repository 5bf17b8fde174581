/*
 * Pairs a photo list view with its presenter: loadPhotos takes a news id, and loadMore and
 * onRefresh page and refresh, while the view shows, inserts or appends items and switches its
 * loading, refresh and has-more states.
 */
package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.INewsData;

import java.util.List;

public interface PhotoContract {

    interface PhotoView2 extends BaseView<PhotoPresenter> {
        void showLoading();

        void showNews(List<INewsData> data);

        void setRefreshing(boolean isRefreshing);

        void appendNews(List<INewsData> data);

        void setHasMore(boolean hasMore);

        void insertNews(List<INewsData> data);

        void showRefresh();

        void hideRefresh();
    }

    interface PhotoPresenter extends OnActionListener {
        void loadPhotos(String newsId);

        void loadMore();

        void onRefresh();

        void release();
    }
}
