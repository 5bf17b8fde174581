/*
 * Defines the contract between one answer presenter and two screens: a list view that pages
 * through personal answers and a post view that shows post details, tags and action results. Both
 * views extend BaseContract.BaseView with the same Presenter type, so a single presenter
 * implementation can drive either screen and call back only the methods that view declares.
 */
package presenter;

import com.ralvadex.interaction.forum.model.ForumPersonlAnswerItemBean;
import com.ralvadex.interaction.forum.model.IgnoreReceiveReply;
import com.ralvadex.interaction.forum.model.TagBean;
import com.ralvadex.interactionbase.model.PostDetail;

import java.util.List;

public interface AnswerContract {
    /**
     * Every request method returns void, so results reach the screen only through the view
     * callbacks below.
     */
    interface Presenter extends BaseContract.BasePresenter {
        void requestList(int page, int size, int IndexType, int answerType);
        /**
         * requestDetail takes a refType string, and showPostDetail, showTags, showFailure and
         * showActionError on PostView each carry a refType as well.
         */
        void requestDetail(int docId,int pageIndex,int pageSize,String refType,int page);
        void requestPage(String agree,int page,int doc);
        void requestById(String id,long answerId);
    }

    interface AnswerView extends BaseContract.BaseView<Presenter> {
        void showErrorCode(int resultCode);
        void showIgnoreResult(String id, IgnoreReceiveReply ignoreReceiveReply);
        void showAnswerList(List<ForumPersonlAnswerItemBean> pageInfo, int pageNum, int pageSize, int pages, int total);
        void showLoading();
        void showNoMoreData();
        void setLoadMoreEnabled(boolean isHasMore);
        void showRefreshDone();
    }

    interface PostView extends BaseContract.BaseView<Presenter> {
        void showErrorCode(int resultCode);
        void showErrorMessage(int resultCode, String desc);
        void showLoading();
        void showPostDetail(String refType, PostDetail pageInfo);
        void showMessage(String desc);
        void showSuccessMessage(String id);
        void showLoadError(String id, Throwable e);
        void showFailure(Throwable throwable, String refType, String clickPointName);
        void showActionError(String refType, Throwable e);

        void showPostList(List<PostDetail> pageInfo, int pageNum, int pageSize, String pages);

        void showTags(String refType, List<TagBean> tags);
    }
}
