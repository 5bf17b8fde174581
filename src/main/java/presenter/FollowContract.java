package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.FollowResultModel;
import com.ralvadex.news.model.RecommendUserBean;
import com.ralvadex.news.widget.view.FocusButton;

import java.util.List;

public interface FollowContract {
    interface FollowView extends BaseView<FollowPresenter> {

        void showLoading();

        /**
         * Whether the first page came back, for the page-load statistics.
         */
        void reportLoadResult(boolean success);

        /**
         * Replaces the list, leaving the loading view and the refresh indicators as they are.
         */
        void showUsers(List<RecommendUserBean> users);

        /**
         * The first page: ends loading and refreshing, then replaces the list.
         */
        void refreshUsers(List<RecommendUserBean> users);

        void loadMoreUsers(List<RecommendUserBean> users);

        void setHasMore(boolean hasMore);

        /**
         * Gets the follow result together with the bean and button it belongs to.
         */
        void onFollowResult(FollowResultModel response, RecommendUserBean userInfo, FocusButton button);

        void onFollowFailed(RecommendUserBean userInfo, FocusButton button);

        /**
         * The first page came back empty.
         */
        void onEmptyData();

        /**
         * A page failed or came back invalid.
         */
        void onLoadFailed();
    }

    interface FollowPresenter extends OnActionListener {

        /**
         * Shows the cached first page, then loads page 1.
         */
        void start();

        void loadPage(int pageIndex);

        void follow(RecommendUserBean bean, FocusButton button);

        /**
         * Cancels the requests in flight.
         */
        void detach();
    }

}
