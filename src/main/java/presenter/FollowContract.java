package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.FollowResultModel;
import com.ralvadex.news.model.RecommendUserBean;
import com.ralvadex.news.widget.view.FocusButton;

import java.util.List;

public interface FollowContract {
    interface FollowView extends BaseView<FollowPresenter> {

        void setRefreshing(boolean isRefreshing);

        void showUsers(List<RecommendUserBean> recommendUserBeanList);

        void appendUsers(List<RecommendUserBean> recommendUserBeanList);

        void setHasMore(boolean hasMore);

        void showLoading();

        void showRecommend(List<RecommendUserBean> recommendUserBeanList);

        void showEmpty();

        void hideEmpty();

        /**
         * Receives the FocusButton with the bean, so the view updates that exact button.
         */
        void updateButton(RecommendUserBean bean, FocusButton focusButton);

        /**
         * Gets the follow result together with the bean and button it belongs to.
         */
        void updateFollowState(FollowResultModel resultModel, RecommendUserBean bean, FocusButton focusButton);

    }

    interface FollowPresenter extends OnActionListener{

        /**
         * Takes an explicit page, while refresh and loadMore take none.
         */
        void loadUsers(int page);

        void follow(RecommendUserBean bean, FocusButton button);

        void refresh();

        void loadMore();
    }

}
