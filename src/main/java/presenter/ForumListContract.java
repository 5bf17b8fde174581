/*
 * Forum-list contract: a single presenter call loads the list for a page and serial id. The view
 * receives many callbacks: tags, raw list data, loading and empty states, errors split by kind,
 * forum detail, post details, and collect-and-visit records. Most data and error callbacks carry a
 * status string that ties the reply to its request.
 */
package presenter;

import com.ralvadex.interaction.forum.model.ForumListDetailBean;
import com.ralvadex.interaction.forum.model.ForumListTagBean;
import com.ralvadex.interaction.forum.model.dao.ForumCollectAndVisitData;
import com.ralvadex.interactionbase.model.PostDetail;

import java.util.List;

public interface ForumListContract {
    interface ListPresenter extends BaseContract.BasePresenter {
        void loadForumList(String fromPage, String serialId);
    }

    /**
     * A view implementing this must supply all thirteen callbacks, even if a given screen uses
     * only a few.
     */
    interface ListView2 extends BaseContract.BaseView<ListPresenter> {
        void showListTags(String status, List<ForumListTagBean> data);

        /**
         * Data arrives as a plain Object, so the implementation has to check its type before using
         * it.
         */
        void showListData(String status, Object o);

        void showListLoading();

        void hideListLoading();

        void showListError(String status, Throwable e);

        void showListStatus(int sourceType);

        void showListEmpty();

        void showListCount(int sourceType);

        void showForumList(String status, ForumListDetailBean data, int sourceType);

        /**
         * Topic failures and post failures arrive on separate callbacks from showListError, each
         * tagged with the status.
         */
        void showTopicError(String status, Throwable e);

        void showPostError(String status, Throwable e);

        void showPostDetails(String status, List<PostDetail> data);

        void showCollectAndVisit(ForumCollectAndVisitData data);
    }

}
