/*
 * Declares the presenter and view for a paged, searchable group member list. loadPageWithFilter
 * and applyFilter take an RxJava Scheduler as their filter argument. The view gets full lists
 * through showMemberList, which requires an ArrayList, further members through appendMembers, and
 * footer, no-more and retry states through argument-free calls.
 */
package presenter;

import com.drarono.autoeasy.model.GroupChatMemberModel;

import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.List;

public interface GroupMemberListContract {

    /**
     * GroupMemberList的P层实现接口
     */
    interface Presenter extends LoadStateListener {

        /**
         * 加载第一页的信息
         */
        void loadFirstPage();

        /**
         * 对组成员进行排列
         */
        void sortMembers(List<GroupChatMemberModel> memberList);

        /**
         * 查询成员
         */
        void searchMembers(String searchKey);

        /**
         * Marking page final has no effect on implementations, which may declare the parameter as
         * they wish.
         */
        void loadPageWithFilter(final int page, Scheduler filter);

        void applyFilter(Scheduler filter);
    }

    /**
     * GroupMemberList的V层实现接口
     */
    interface View2 {
        /**
         * 设置刷新状态
         */
        void setRefreshing(boolean stopRefresh);

        /**
         * 是否正在刷新
         */
        boolean isRefreshing();

        /**
         * 显示空视图
         */
        void showEmpty();

        /**
         * 隐藏空视图
         */
        void hideEmpty();

        /**
         * 显示加载更多数据的窗口
         */
        void showLoadMore();

        /**
         * 隐藏加载更多窗口
         */
        void hideLoadMore();

        /**
         * 显示群成员列表
         */
        void showMemberList(ArrayList<GroupChatMemberModel> memberList);

        /**
         * 显示新增群成员
         */
        void showNewMembers(List<GroupChatMemberModel> memberList);

        void appendMembers(List<GroupChatMemberModel> members);

        void showFooter();

        void hideFooter();

        void showNoMore();

        void showRetry();

        /**
         * 显示成员列表及指定位置
         */
        void showMembersAt(List<GroupChatMemberModel> members, int position);
    }
}
