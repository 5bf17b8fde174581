package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.INewsData;

import java.util.List;

public class NewsRefreshContract {
    public interface NewsRefreshView extends BaseView {

        void showNews(List<INewsData> newsDataList);

        void showEmpty();

        void setRefreshing(boolean isRefreshing);

        void insertNews(List<INewsData> subList);

        void setLoadingMore(boolean isLoadingMore);

        void showLoading();

        void setHasMore(boolean hasMore);

        void appendNews(List<INewsData> newsDataList);

        void showRefreshCount(int count);

        /**
         * Takes the time as a long. This contract does not fix its unit.
         */
        void showLastRefreshTime(long timestamp);

        void setEnabled(boolean isEnable);

        void setPageCount(int count);

        /**
         * The presenter reads the current page back from the view.
         */
        int getCurrentPage();

        void onRefreshComplete();
    }

    /**
     * Declares nothing beyond OnActionListener.
     */
    public interface NewsRefreshPresenter extends OnActionListener{

    }
}
