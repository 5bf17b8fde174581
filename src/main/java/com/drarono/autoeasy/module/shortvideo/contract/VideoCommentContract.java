package com.drarono.autoeasy.module.shortvideo.contract;

import com.drarono.autoeasy.module.shortvideo.model.VideoComment;
import com.drarono.autoeasy.module.shortvideo.view.VideoCommentWrapper;

import java.util.List;

/**
 * The comment panel of a short video: hot comments above all comments, paged, with send, reply,
 * like and delete.
 */
public interface VideoCommentContract {

    interface View {
        boolean isActive();

        void setPresenter(Presenter presenter);

        void setHotComments(List<VideoComment> comments);

        void setComments(List<VideoComment> comments);

        void appendComments(List<VideoComment> comments);

        void hideHotComments();

        void setEmptyVisible(boolean visible);

        void setLoadFailureVisible(boolean visible);

        void stopRefresh();

        void stopLoadmore();

        void setEndLoadEnable(boolean can);

        void showLoading();

        void hideLoading();

        void addComment(VideoComment newComment);

        void resetComments();
    }

    interface Presenter {
        void loadHotComments(long videoId);

        void loadMoreComments();

        void sendComment(String content);

        void replyComment(VideoComment comment, String content);

        void likeComment(VideoComment comment, VideoCommentWrapper wrapper);

        void deleteComment(VideoComment comment);
    }
}
