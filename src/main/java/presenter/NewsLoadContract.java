package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.INewsData;

import java.util.List;

public class NewsLoadContract {
    public interface NewsLoadView extends BaseView {

        void showLoading();

        void showNews(List<INewsData> newsDataList);

        /**
         * Each appended batch comes with a hasChanged flag.
         */
        void appendNews(List<INewsData> newsDataList, boolean hasChanged);

        void setHasMore(boolean hasMore);

        void hideLoading();

        /**
         * The page, the news list and the channel id are all read back from the view.
         */
        int getPage();

        void showEmpty();

        List<INewsData> getNewsList();

        void hideEmpty();

        void showError();

        String getChannelId();

        void onRefreshComplete();
    }

    public interface NewsLoadPresenter extends OnActionListener{

        void onLoadMore();
    }

}
