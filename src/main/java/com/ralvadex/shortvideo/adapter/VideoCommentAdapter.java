/*
 * Holds the comment list for one comment target and renders each comment through a
 * VideoCommentWrapper, one per view holder. The adapter owns its list: setComments replaces it,
 * addComments appends a page, and addComment puts a new comment first. Each change triggers a full
 * data-set refresh. The base class calls createItem and bindItem, which route to createHolder and
 * bindComment.
 */
package com.ralvadex.shortvideo.adapter;

import presenter.CommentPresenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.interaction.model.VideoComment;
import com.ralvadex.shortvideo.widget.shortvideo.VideoCommentWrapper;

import java.util.ArrayList;
import java.util.List;

public class VideoCommentAdapter extends BaseRecyclerAdapter {
    private final long commentTargetId;
    private Activity activity;
    private CommentPresenter callback;
    /**
     * The adapter's own list; callers' lists are copied in with addAll, so clearing this one
     * leaves theirs unchanged.
     */
    private List<VideoComment> comments = new ArrayList<>();

    public VideoCommentAdapter(Activity activity, CommentPresenter commentPresterner, long commentTargetId) {
        this.activity = activity;
        this.callback = commentPresterner;
        this.commentTargetId = commentTargetId;
    }

    public void setComments(List<VideoComment> comments) {
        this.comments.clear();
        // Empty input leaves the adapter empty, but the refresh still runs so the old rows
        // disappear.
        if (!CollectionUtils.isEmpty(comments)) {
            this.comments.addAll(comments);
        }
        notifyDataSetChanged();
    }

    public void addComments(List<VideoComment> comments) {
        // An empty page changes nothing and skips the refresh.
        if (!CollectionUtils.isEmpty(comments)) {
            this.comments.addAll(comments);
            notifyDataSetChanged();
        }
    }

    public void addComment(VideoComment comment) {
        if (comment != null) {
            // The new comment goes to index 0 so it shows at the top; for example, [a, b] becomes
            // [c, a, b].
            int position = 0;
            this.comments.add(position, comment);
            notifyDataSetChanged();
        }
    }

    public void clearComments() {
        comments.clear();
        notifyDataSetChanged();
    }

    public void bindComment(ViewHolder holder, int position) {
        holder.wrapper.bind(comments.get(position));
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Each holder gets its own wrapper built with the activity, presenter, parent and target
        // id; the wrapper's view becomes the holder's itemView.
        return new ViewHolder(new VideoCommentWrapper(activity, callback, parent,commentTargetId));
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        VideoCommentWrapper wrapper;

        public ViewHolder(VideoCommentWrapper wrapper) {
            super(wrapper.getView());
            // Binds the holder's annotated views against itemView before the wrapper is stored.
            ButterKnife.bind(this, itemView);
            this.wrapper = wrapper;
        }
    }

    @Override
    public RecyclerView.ViewHolder createItem(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindComment((ViewHolder) holder,position);
    }
}
