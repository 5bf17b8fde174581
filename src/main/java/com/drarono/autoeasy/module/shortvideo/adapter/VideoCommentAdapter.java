package com.drarono.autoeasy.module.shortvideo.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.drarono.autoeasy.module.shortvideo.model.VideoComment;
import com.drarono.autoeasy.module.shortvideo.presenter.VideoCommentPresenter;
import com.drarono.autoeasy.module.shortvideo.view.VideoCommentWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a short video's comments, each bound by a VideoCommentWrapper.
 */
public class VideoCommentAdapter extends RecyclerView.Adapter<VideoCommentAdapter.CommentHolder> {

    private final Activity activity;
    private final VideoCommentPresenter presenter;
    private final List<VideoComment> comments = new ArrayList<>();

    public VideoCommentAdapter(Activity activity, VideoCommentPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    public void setData(List<VideoComment> data) {
        comments.clear();
        appendData(data);
    }

    public void appendData(List<VideoComment> data) {
        if (data != null) {
            comments.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** A comment just sent: first in the list. */
    public void addComment(VideoComment comment) {
        comments.add(0, comment);
        notifyDataSetChanged();
    }

    public void clear() {
        comments.clear();
        notifyDataSetChanged();
    }

    @Override
    public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentHolder(new VideoCommentWrapper(activity, presenter, parent));
    }

    @Override
    public void onBindViewHolder(CommentHolder holder, int position) {
        holder.wrapper.bindComment(comments.get(position));
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    static class CommentHolder extends RecyclerView.ViewHolder {
        final VideoCommentWrapper wrapper;

        CommentHolder(VideoCommentWrapper wrapper) {
            super(wrapper.getRootView());
            this.wrapper = wrapper;
        }
    }
}
