/*
 * Declares the presenter and view for a group member screen. The presenter methods take no
 * arguments, so an implementation must hold the group and selection state itself. The view gets
 * members as a plain list or with an isLoadMore flag, and shows the creator with a boolean. It can
 * toggle and report an editable mode and has separate calls for add, remove, quit, dismiss and
 * transfer. The presenter also inherits LoadStateListener.
 */
package presenter;

import com.drarono.ycbaselib.datebase.model.GroupChatIntroModel;
import com.drarono.autoeasy.model.GroupChatMemberModel;

import java.util.List;

/**
 * The public modifiers on the nested interfaces change nothing, since interface members are public
 * and static anyway.
 */
public interface GroupMemberContract {

    /**
     * GroupMember的P层实现接口，一系列的功能有增加删除和查看成员列表
     */
    public interface Presenter extends LoadStateListener {

        /**
         * 加载群成员信息
         */
        void loadMembers();

        /**
         * 刷新成员
         */
        void refreshMembers();

        /**
         * 新增成员
         */
        void addMember();


        /**
         * 删除成员
         */
        void removeMember();

    }

    /**
     * GroupMember的V层实现接口
     */
    public interface View2 {
        /**
         * 显示成员列表
         */
        void showMembers(List<GroupChatMemberModel> members);

        /**
         * 显示成员列表
         */
        void showMembersWithFlag(List<GroupChatMemberModel> members, boolean isLoadMore);

        /**
         * 显示更新数据
         */
        void refreshMembers();

        /**
         * 清除成员
         */
        void clearMembers();

        /**
         * 显示群主或管理员
         */
        void showCreator(GroupChatIntroModel.Creator creator, boolean is);

        /**
         * 当列表为空时显示的提示标签
         */
        void showEmpty();

        /**
         * 显示错误信息
         */
        void showError(String message);

        /**
         * 显示提示语
         */
        void showToast(String message);

        /**
         * 显示加载窗口
         */
        void showProgress();

        /**
         * 隐藏加载窗口
         */
        void hideProgress();

        /**
         * 设置是否可编辑
         */
        void setEditable(boolean editable);

        /**
         * 是否可编辑
         */
        boolean isEditable();

        /**
         * 显示群标题
         */
        void showGroupTitle(String title);

        /**
         * 显示成员的头像和姓名
         */
        void showMemberInfo(String userId, String portaitUri);

        /**
         * 显示增加成员
         */
        void showAddMember();

        /**
         * 显示删除成员
         */
        void showRemoveMember();

        /**
         * 显示退群
         */
        void showQuit();

        /**
         * Unlike its neighbours, this has no Javadoc. It takes no arguments, like showQuit and
         * showTransfer.
         */
        void showDismiss();

        /**
         * 显示转让群
         */
        void showTransfer();


    }
}
