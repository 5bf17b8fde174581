/*
 * Groups the member list view and its presenter. The presenter's loadMembers has the view show
 * first or further MemberModel.MemberList batches. The view also exposes its current member count
 * and its refresh, loading and empty states.
 */
package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.MemberModel;

import java.util.List;

public class MemberContract {

    public interface MemberView2 extends BaseView {
        /**
         * 显示加载中
         */
        void showLoading();

        /**
         * 显示列表
         */
        void showMembers(List<MemberModel.MemberList> result);

        /**
         * 下拉刷新
         */
        void setRefreshing(boolean refresh);

        /**
         * 显示更多会员
         */
        void showMoreMembers(List<MemberModel.MemberList> result);

        /**
         * 隐藏加载中
         */
        void hideLoading();

        /**
         * 显示这里什么也没有
         */
        void showEmpty();

        /**
         * 获取当前列表的数量
         */
        int getMemberCount();
    }

    public interface MemberPresenter extends OnActionListener {
        /**
         * 加载会员列表
         */
        void loadMembers();
    }
}
