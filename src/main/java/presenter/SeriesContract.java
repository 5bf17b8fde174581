/*
 * Joins a series list view with its presenter, which loads the series without arguments, pages,
 * refreshes and releases; the view shows, inserts or appends items and toggles its loading,
 * refresh indicator and has-more states.
 */
package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.INewsData;

import java.util.List;

public interface SeriesContract {
    interface SeriesView extends BaseView<SeriesPresenter> {

        void showLoading();

        void setHasMore(boolean hasMore);

        void insertNews(List<INewsData> data);

        void showRefresh();

        void hideRefresh();

        void showNews(List<INewsData> data);

        void setRefreshing(boolean isRefreshing);

        void appendNews(List<INewsData> data);

    }

    interface SeriesPresenter extends OnActionListener {
        void loadSeries();

        void loadMore();

        void onRefresh();

        void release();
    }
}
