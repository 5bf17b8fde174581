package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.TopicBaseInfoModel;

import java.util.List;

public class TopicDetailContract {
    public interface TopicDetailView extends BaseView {
        /**
         * A query the presenter can call to read follow state from the view.
         */
        boolean isFollowing();
        void showLoading();
        void showError();

        void showEmpty();

        void hideEmpty();

        void setRefreshing(boolean isRefreshing);

        void hideLoading();

        void showBaseInfo(TopicBaseInfoModel topicBaseInfoModel);

        /**
         * showNews replaces the list with News items, and appendNews adds more.
         */
        void showNews(List<News> newses);

        void appendNews(List<News> newses);

    }

    /**
     * onRefresh, loadMore and release take no arguments.
     */
    public interface TopicDetailPresenter extends OnActionListener{
        void onRefresh();

        void loadMore();

        void release();
    }
}
