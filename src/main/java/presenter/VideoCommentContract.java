/*
 * Declares the comment panel contract. The presenter loads comments and replies, likes, replies to
 * and reports comments, and binds one comment to a VideoCommentWrapper row. The view shows
 * loading, refresh, load-more, empty and error states. It receives full, appended or reply lists,
 * and can be cleared or given a single added comment.
 */
package presenter;

import com.ralvadex.shortvideo.base.BackPressHandler;
import com.ralvadex.interaction.model.VideoComment;
import com.ralvadex.shortvideo.widget.shortvideo.VideoCommentWrapper;

import java.util.List;

public interface VideoCommentContract {
    interface VideoCommentPresenter {

        void loadComments();

        /**
         * Replies are requested per parent comment id and come back to the view through
         * showReplies.
         */
        void loadReplies(long commentId);

        void likeComment(VideoComment comment);

        void bindComment(VideoComment videoComment, VideoCommentWrapper viewHolder);

        void replyComment(VideoComment reply, String content);

        void reportComment(String reason, int commentId);
    }

    interface VideoCommentView extends BackPressHandler {

        void showLoading();

        void setComment(int commendValue);

        void showComments(List<VideoComment> commentList);

        void setRefreshing(boolean isRefreshing);

        void hideLoading();

        void appendComments(List<VideoComment> commentList);

        void setLoadingMore(boolean isLoadingMore);

        void showEmptyState();

        void hideEmptyState();

        void showError();

        void showReplies(List<VideoComment> commentList);

        void notifyDataChanged();

        void clearComments();

        void addComment(VideoComment videoComment);

        void setEndLoadEnable(boolean enableEndLoad);
    }
}
