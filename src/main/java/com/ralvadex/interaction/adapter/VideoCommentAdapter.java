/*
 * Shows a video's comments in a RecyclerView, one row per comment, each row built from a
 * VideoCommentWrapper tied to the activity, the comment presenter and the video id. Callers
 * replace, append, prepend or clear the list, and each change that alters it redraws every row
 * through notifyDataSetChanged.
 */
package com.ralvadex.interaction.adapter;

import presenter.CommentPresenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ralvadex.interaction.model.VideoComment;
import com.ralvadex.interaction.widget.shortvideo.VideoCommentWrapper;
import com.ralvadex.libcommon.tools.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoCommentAdapter extends BaseRecyclerAdapter {
    /**
     * Owned by the adapter: incoming comments are copied into this list, and the caller's list
     * itself is never kept.
     */
    private List<VideoComment> comments = new ArrayList<>();
    private Activity activity;
    private CommentPresenter playerHost;
    private final long videoId;

    public VideoCommentAdapter(Activity activity, CommentPresenter playerHost, long videoId) {
        this.activity = activity;
        this.playerHost = playerHost;
        this.videoId = videoId;
    }

    public void setComments(List<VideoComment> comments) {
        this.comments.clear();
        // An empty input leaves the adapter empty but still refreshes, so the old rows disappear.
        if (!CollectionUtils.isEmpty(comments)) {
            this.comments.addAll(comments);
        }
        notifyDataSetChanged();
    }

    public void appendComments(List<VideoComment> comments) {
        // An empty input changes nothing and skips the refresh.
        if (!CollectionUtils.isEmpty(comments)) {
            this.comments.addAll(comments);
            notifyDataSetChanged();
        }
    }

    public void prependComment(VideoComment comment) {
        if (comment != null) {
            // The new comment goes to index 0, so it shows as the first row; a null comment is
            // ignored.
            this.comments.add(0, comment);
            notifyDataSetChanged();
        }
    }

    public void clearComments() {
        comments.clear();
        notifyDataSetChanged();
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateItemViewHolder creates only this adapter's ViewHolder.
        bindComment((ViewHolder) holder, position);
    }

    public void bindComment(ViewHolder holder, int position) {
        holder.wrapper.bind(comments.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createCommentViewHolder(parent, viewType);
    }

    public ViewHolder createCommentViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets its own wrapper, which builds the row view under parent and carries the
        // video id.
        return new ViewHolder(new VideoCommentWrapper(activity, playerHost, parent, videoId));
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Kept for the holder's life and reused for each comment bound to this row.
         */
        VideoCommentWrapper wrapper;

        public ViewHolder(VideoCommentWrapper wrapper) {
            super(wrapper.getView());
            ButterKnife.bind(this, itemView);
            this.wrapper = wrapper;
        }

    }
}
