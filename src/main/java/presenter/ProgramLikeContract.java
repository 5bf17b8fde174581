/*
 * Declares the program like screen. The view shows top, main and additional ProgramLikeBean lists
 * and tracks pull-to-refresh and bottom loading with a failure flag. The presenter has a single
 * like action.
 */
package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.model.ProgramLikeBean;

import java.util.List;

public interface ProgramLikeContract {

    interface ProgramLikeView extends BaseView {
        /**
         * 显示顶部节目
         */
        void showTopPrograms(List<ProgramLikeBean> list);

        /**
         * 显示节目列表
         */
        void showPrograms(List<ProgramLikeBean> list);

        /**
         * 下拉刷新状态
         */
        void setRefreshing(boolean isRefreshing);

        /**
         * 底部加载
         */
        void setLoadingState(boolean isLoaging, boolean isFailed);

        /**
         * 显示更多节目列表
         */
        void showMorePrograms(List<ProgramLikeBean> list);
    }

    /**
     * Unlike most presenters here, it does not extend OnActionListener; isTopProgram with position
     * picks the entry to like or unlike.
     */
    interface ProgramLikePresenter {
        void likeProgram(int position, boolean isLike, boolean isTopProgram);
    }
}
