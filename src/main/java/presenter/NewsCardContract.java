package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;

import java.util.List;

public class NewsCardContract {
    /**
     * The focus feed: the presenter reports each load, refresh and load-more result, and hands
     * over a news item published meanwhile.
     */
    public interface NewsCardView extends BaseView {
        void showRecommendCount();

        void onLoadResult(boolean success);

        void onNewsLoaded(List<INewsData> items);

        void onMoreNewsLoaded(List<INewsData> items);

        /**
         * Nothing was loaded: the loading states end and the empty state shows.
         */
        void lazyLoad();

        void onNewsRefreshed(List<INewsData> items);

        void onLoadMoreFinished(boolean hasMore);

        void onNewsChanged(News news);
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
