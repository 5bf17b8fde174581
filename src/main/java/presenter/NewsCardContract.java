package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;

import java.util.List;

public class NewsCardContract {
    public interface NewsCardView extends BaseView {
        void showLoading();

        void hideLoading();

        /**
         * Takes a single News, while showNewsList takes the INewsData list.
         */
        void showNews(News newsModel);

        void setRefreshing(boolean isRefreshing);

        void showRefresh();

        void hideRefresh();

        void insertNews(List<INewsData> data);

        void appendNews(List<INewsData> data);

        void setHasMore(boolean hasMore);

        void showNewsList(List<INewsData> newses);
    }

    public interface NewsCardPresenter extends OnActionListener{
        void onRefresh();

        void release();
        /**
         * Click handling runs through the presenter: a News item or a link URL.
         */
        void onNewsClick(News news);

        void onLinkClick(String url);
    }
}
