/*
 * Declares the presenter and view pair for a group chat screen. The presenter takes a group id for
 * every action except onStop: load, member count change, rename, notice, quit, dismiss, join and
 * role lookup. The view receives the results as display calls such as name, avatar, members, user
 * infos and count. The view also controls loading, the join button and the mute switch, and
 * reports the mute state back through isMuted.
 */
package presenter;

import com.drarono.ycbaselib.datebase.model.GroupChatIntroModel;
import com.drarono.autoeasy.model.GroupChatMemberModel;

import io.rong.imlib.model.UserInfo;

import java.util.List;

/**
 * Acts only as a namespace with no methods of its own; as members of an interface, Presenter and
 * View2 are implicitly public and static.
 */
public interface GroupChatContract {

    /**
     * GroupChat的P层实现接口，里面定义一系列的方法，用来更新和删除群聊。
     */
    interface Presenter extends LoadStateListener {

        /**
         * 显示群名和多人头像
         */
        void loadGroup(String groupId);

        /**
         * 更新成员
         */
        void updateMemberCount(String groupId, int delta);

        /**
         * 修改群名
         */
        void renameGroup(String groupId, String groupName);

        /**
         * 退群
         */
        void quitGroup(String groupId);

        /**
         * 设置群公告
         */
        void setGroupNotice(String groupId, String notice);

        /**
         * 解散群
         */
        void dismissGroup(String groupId);

        /**
         * 加群
         */
        void joinGroup(String groupId);

        /**
         * Unlike the other presenter methods, this takes no group id.
         */
        void onStop();

        /**
         * 返回群成员的角色
         */
        int getMemberRole(String groupId);
    }

    /**
     * GroupChatContract的V层实现接口，定义一系列方法，用来用户交互，比如设置可见不可见
     */
    interface View2 {

        /**
         * 显示空信息
         */
        void showEmpty();

        /**
         * 显示错误信息
         */
        void showError();

        /**
         * 显示群介绍
         */
        void showGroupIntro(GroupChatIntroModel introModel);

        /**
         * 设置显示哪个公告
         */
        void showNotice(String notice);

        /**
         * 显示群名
         */
        void showGroupName(String groupName);

        /**
         * 显示群聊头像
         */
        void showAvatar(String url);

        /**
         * 显示群聊成员
         */
        void showGroupMembers(String groupId, List<GroupChatMemberModel> memberList);

        /**
         * 显示成员的头像和姓名
         */
        void showUserInfos(List<UserInfo> userInfos);

        /**
         * 显示成员的数量
         */
        void showCount(int count);

        /**
         * 显示群介绍更新后的内容
         */
        void showIntroUpdate(GroupChatIntroModel introModel);

        /**
         * 显示加载窗口，用户数据加载前调用
         */
        void showLoading();

        /**
         * 隐藏加载窗口，当数据加载完毕后调用
         */
        void hideLoading();

        /**
         * 显示加群按钮
         */
        void setJoinEnabled(boolean visible);

        /**
         * 设置消息免打扰开关
         */
        void setMuteEnabled(boolean enabled);

        /**
         * 是否消息免打扰
         */
        boolean isMuted();

    }
}
