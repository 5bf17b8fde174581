package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.INewsData;

import java.util.List;

public interface TopicFeedContract {
    /**
     * The live tab's feed: first page, more rows, refreshed list and the load results.
     */
    interface TopicFeedView extends BaseView<TopicFeedPresenter> {

        void onNewsLoaded(List<INewsData> items);

        void onMoreNewsLoaded(List<INewsData> items);

        /**
         * Nothing was loaded: the loading states end and the empty state shows.
         */
        void lazyLoad();

        void onNewsRefreshed(List<INewsData> items);

        void onLoadMoreFinished(boolean hasMore);

        void onLoadResult(boolean success);

        int getNewsCount();

        void showLoading();

        void showNewsCount();
    }

    interface TopicFeedPresenter extends OnActionListener {
        void loadData();

        /**
         * A live tab chosen in the tab strip, by its position and its tab value.
         */
        void selectLiveTab(int position, int tabValue);

        /**
         * A live sub-tab chosen by its name.
         */
        void selectLiveTab(int position, String subTabName);

        void loadMore();

        void onRefresh();

        void onCityChanged();

        void release();
    }
}
