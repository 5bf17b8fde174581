/*
 * Declares the invite presenter, which invites one rongId into a group, and the view that reports
 * the result for that rongId and whether an invite is running.
 */
package presenter;

public interface GroupInviteContract {

    /**
     * 群聊邀请的P层实现接口，定义一些动作
     */
    interface Presenter extends LoadStateListener{
        /**
         * 邀请用户入群
         */
        void inviteUser(String groupId, String rongId);

        void release();
    }

    /**
     * 群聊邀请的V层实现接口
     */
    interface View2 {

        /**
         * 显示空内容
         */
        void showInviteEmpty();

        /**
         * 隐藏邀请内容
         */
        void hideInvite();

        /**
         * 是否正在邀请
         */
        boolean isInviting();

        /**
         * 显示邀请结果
         */
        void showInviteResult(String rongId);
    }
}
