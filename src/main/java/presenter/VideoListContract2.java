/*
 * Pairs a video list view with its presenter: loadVideos and loadMore each take an id, while
 * onRefresh and release take none. The view shows, inserts or appends items and switches its
 * loading, refresh and has-more states.
 */
package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.INewsData;

import java.util.List;

public interface VideoListContract2 {
    interface VideoListView extends BaseView<VideoListPresenter> {

        void showLoading();

        void setHasMore(boolean hasMore);

        void insertNews(List<INewsData> data);

        void showRefresh();

        void hideRefresh();

        void showNews(List<INewsData> data);

        void setRefreshing(boolean isRefreshing);

        void appendNews(List<INewsData> data);

    }

    interface VideoListPresenter extends OnActionListener {
        void loadVideos(String id);

        void loadMore(String newsId);

        void onRefresh();

        void release();
    }
}
