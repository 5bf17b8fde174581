/*
 * Declares the recommended-user screen. The presenter refreshes, loads cursor-paged users and
 * follows or unfollows them. The view shows full or paged results, empty and error states and
 * follow outcomes. followUser carries a RecommendUserBean and FocusButton, and both follow-related
 * view methods take that same pair.
 */
package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.FollowResultModel;
import com.ralvadex.news.model.RecommendUserBean;
import com.ralvadex.news.widget.view.FocusButton;

import java.util.List;

public interface RecommendUserContract {

    interface RecommendUserPresenter extends OnActionListener {
        /**
         * 刷新推荐用户列表
         */
        void refreshUsers();

        /**
         * @param cursor cursor分页
         * @param count  分页数量
         */
        void loadUsers(String cursor, int count);

        /**
         * 关注用户
         */
        void followUser(RecommendUserBean bean, FocusButton button);

        /**
         * 取消关注
         */
        void unfollowUser(String uid, int status);
    }

    interface RecommendUserView2 extends BaseView<RecommendUserPresenter> {
        /**
         * 显示推荐用户列表
         */
        void showRecommendUsers(List<RecommendUserBean> result);

        /**
         * 隐藏加载态
         */
        void hideLoading();

        /**
         * 显示这里什么也没有
         */
        void showEmpty();

        /**
         * 加载错误
         */
        void showError();

        /**
         * 关注大牛返回
         */
        void onFollowResult(FollowResultModel data, RecommendUserBean bean, FocusButton follow);

        /**
         * 更新用户关注状态
         */
        void updateFocusButton(RecommendUserBean bean, FocusButton button);

        /**
         * 拉取数据成功
         */
        void showRecommendUsersPage(List<RecommendUserBean> result, boolean isCare);

        /**
         * Reports whether another cursor page is expected, for deciding whether loadUsers is worth
         * calling again.
         */
        boolean hasMore();

        /**
         * Toggles the pull-to-refresh indicator.
         */
        void setRefreshing(boolean refreshing);

        /**
         * Toggles the load-more indicator used while a further page loads.
         */
        void setLoadingMore(boolean loadingMore);
    }
}
