/*
 * Declares the post detail contract. The presenter side lists requests to load a post, its visit
 * and its pages, reply, delete, comment, favorite, like and unlike, collect, report, share and
 * praise. The view side lists callbacks for their results and failures. Both extend the
 * BaseContract base types, and the view interface is typed by this presenter interface. Delete,
 * unlike and collect each have a Page form that adds an int page argument.
 */
package presenter;

import com.ralvadex.interaction.forum.model.AttentionBean;
import com.ralvadex.interaction.forum.model.ForumActionSuccess;
import com.ralvadex.interaction.forum.model.ModulesAndRoleBean;
import com.ralvadex.interaction.forum.model.PostDetailFromCarItemModel;
import com.ralvadex.interaction.forum.model.PostReplyModel;
import com.ralvadex.interactionbase.model.PostDetail;

import java.util.List;

public interface PostDetailCallbacks {

    interface PostDetailPresenter extends BaseContract.BasePresenter {
        void requestPostDetail(String postId, int page);

        void requestPostVisit(String postId, int page);

        void requestPostPage(String postId, int paegId, int page);

        void requestPostByTag(String postId, int paegId, String tagId);

        /**
         * The widest loader: adds a car model id, a page and a post type id to the tag filter.
         */
        void requestPostByCarModel(String postId, int paegId, String tagId, String carModelId, int page, int postTypeId);

        /**
         * Carries the whole reply as ten arguments, all strings apart from paegId and page.
         */
        void requestPostReply(String postId, int paegId, int page, String brandId,
                              String content, String postType, String videoId, String tagName, String modelId, String masterName);

        void requestPostDelete(String postId, String masterId);

        void requestPostDeletePage(String postId, String masterId, int page);

        void requestPostAction(String postId, String masterId, String action, String fansId);

        /**
         * The comment list takes a state flag; its paged form drops state and takes a page and a
         * car club id instead.
         */
        void requestPostComments(String postId, String fansId, int state);

        void requestPostCommentsPage(String postId, String fansId, int page, int carClubId);

        void requestPostCommentReply(String postId, String fansId, int pageId, int page, String masterName);

        /**
         * The paged comment reply adds a handler id and moves pageId to the last position.
         */
        void requestPostCommentReplyPage(String postId, String fansId, int handlerId, int page, String masterName, int pageId);

        void requestPostFavorite(String postId, String masterId, int pageId, String fansId, int carClubId);

        void requestPostLike(String postId, String masterId);

        void requestPostUnlike(String postId, String masterId);

        void requestPostUnlikePage(String postId, String masterId, int page);

        void requestPostCollect(String postId, String masterId);

        void requestPostCollectPage(String postId, String masterId, int page);

        void requestPostReport(String postId, String masterId, int page);

        void requestPostShare(String postId, String masterId, int page);

        void requestPostPraise(String postId, String masterId, int page);

    }

    /**
     * Most callbacks take the postId they answer, so results can be matched to their post.
     * onPostDetailIdLoaded, onCarItemPostDetailLoaded, onPostDetailRequestFailed,
     * onCarItemLoadFailed and onPostDetailEmpty carry no postId.
     */
    interface PostDetailView extends BaseContract.BaseView<PostDetailPresenter> {
        /**
         * Delivers one PostDetail; onPostDetailListLoaded delivers a list of the same type.
         */
        void onPostDetailLoaded(String postId, PostDetail nNodeData);

        void onPostDetailIdLoaded(int param);

        void onCarItemPostDetailLoaded(PostDetailFromCarItemModel model);

        void onPostPraised(String postId);

        void onPostDetailListLoaded(String postId, List<PostDetail> nNodeData);

        void onPostReplied(String postId, PostReplyModel postReplyModel);

        void onPostCollected(String postId);

        void onModulesAndRoleLoaded(String postId, ModulesAndRoleBean modulesAndRoleBean);

        void onPostDetailRequestFailed(Throwable throwable);

        void onAttentionChanged(String postId, AttentionBean attentionBean);

        void onForumActionSucceeded(String postId, ForumActionSuccess forumActionSuccess);

        void onReplyLoadFailed(String postId, Throwable throwable);

        void onPostDetailLoadFailed(String postId, Throwable throwable);

        void onCarItemLoadFailed(Throwable throwable);

        /**
         * The only failure callback that also reports, as a string, which action failed.
         */
        void onPostActionFailed(String postId, Throwable throwable, String action);

        void onPostActionSucceeded(String postId, ForumActionSuccess forumActionSuccess);

        void onPostUncollected(String postId);

        void onPostLikeError(String postId, Throwable throwable);

        void onModulesLoadFailed(String postId, Throwable throwable);

        void onAttentionFailed(String postId, Throwable throwable);

        void onPostDetailEmpty();

    }
}
