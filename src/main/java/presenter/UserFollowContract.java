/*
 * Declares the presenter that follows or unfollows by dealerId and the view for the follow list.
 * The view has three separate list calls (initial, more and refreshed). It also has a loading flag
 * it can set and report, and calls for the empty state, errors and hiding the loading window.
 */
package presenter;

import com.drarono.autoeasy.model.UserFollow;

import java.util.List;

public interface UserFollowContract {

    /**
     * 用户关注列表的P层实现接口
     */
    interface Presenter extends LoadStateListener {

        /**
         * 关注用户
         */
        void follow(String dealerId);

        /**
         * 取消关注用户
         */
        void unfollow(String dealerId);
    }

    /**
     * 用户关注列表的V层实现接口
     */
    interface View2 {
        /**
         * 显示关注列表
         */
        void showFollowList(List<UserFollow> userFollowList);

        /**
         * 设置加载状态
         */
        void setLoading(boolean isLoading);

        /**
         * 返回加载状态
         */
        boolean isLoading();

        /**
         * 显示空信息
         */
        void showEmpty();

        /**
         * 显示更多的关注列表
         */
        void showMoreFollows(List<UserFollow> data);

        /**
         * 隐藏加载窗口
         */
        void hideLoading();

        /**
         * 显示关注列表 刷新数据
         */
        void showRefreshedFollows(List<UserFollow> userFollowList);

        /**
         * 显示错误信息
         */
        void showError();
    }
}
