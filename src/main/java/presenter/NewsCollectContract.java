/*
 * Couples a collected-news list view with its presenter: the presenter refreshes, pages and
 * handles taps on a news item or a link, while the view shows, inserts or appends items and
 * switches its loading, refresh and has-more states.
 */
package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;

import java.util.List;

public interface NewsCollectContract {
    interface NewsCollectView extends BaseView<NewsCollectPresenter> {

        void showLoading();

        void setHasMore(boolean hasMore);

        void insertNews(List<INewsData> data);

        void showRefresh();

        void hideRefresh();

        void showNews(List<INewsData> data);

        void setRefreshing(boolean isRefreshing);

        void appendNews(List<INewsData> data);

    }

    interface NewsCollectPresenter extends OnActionListener {

        void onRefresh();

        void release();

        void onNewsClick(News news);

        void onLinkClick(String linkUrl);

        void loadMore();

    }
}
