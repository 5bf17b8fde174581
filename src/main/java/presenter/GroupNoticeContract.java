/*
 * Declares the presenter that publishes a group notice, taking a group name, an excluded user id,
 * a title and content, and the view that reports its visibility and shows notice details.
 */
package presenter;

public interface GroupNoticeContract {

    /**
     * 群公告的P层的实现接口
     */
    interface Presenter extends LoadStateListener{

        /**
         * 发布群通知
         */
        void publishNotice(String groupName, int excludeUserId, String title, String content);

    }

    /**
     * 群公告的V层的实现接口
     */
    interface View2{

        /**
         * 当前是否可见
         */
        boolean isNoticeVisible();

        /**
         * 显示通知细节
         */
        void showNoticeDetail(int type, String title, String target);
    }
}
