/*
 * Forum-post management contract: the presenter submits an action, and the view receives a success
 * or an error callback tagged with the status string of that request.
 */
package presenter;

import com.ralvadex.interaction.forum.model.ForumActionSuccess;

/**
 * 管理论坛帖子
 */
public interface ForumActionContract {

    interface ActionPresenter extends BaseContract.BasePresenter {
        void submitAction(String status, String title, String content, int typeId);

        /**
         * Variant that also carries the post id and an action type instead of a type id.
         */
        void submitActionWithCount(String status, String title, String content, int postId, int actionType);
    }

    /**
     * 回调view
     */
    interface ActionView extends BaseContract.BaseView<ActionPresenter> {

        void showActionSuccess(String status, ForumActionSuccess data);

        void showActionError(String status, Throwable e, String title);
    }
}
