/*
 * Hosts a horizontal RecyclerView that shows video thumbnails through ThumbnailAdapter, inflating
 * its layout into itself on construction. Callers set the width first, because setThumbnailData
 * builds a fresh adapter from the current viewWidth. Methods that touch the adapter can be used
 * only after that call. The view and the adapter share the same bitmap list, so reverseThumbnails
 * flips the list in place and then refreshes the adapter.
 */
package com.ralvadex.interaction.editor.common.timeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ralvadex.interaction.R;

import java.util.Collections;
import java.util.List;

public class VideoProgressView extends FrameLayout {
    private RecyclerView recyclerView;
    private Context context;
    private LinearLayoutManager layoutManager;
    private int viewWidth;
    private int viewHeight;
    private View rootView;
    private List<Bitmap> thumbnails;
    private ThumbnailAdapter adapter;

    public VideoProgressView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public VideoProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoProgressView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Passing this view as the root attaches the inflated layout to it, and inflate then
        // returns this view itself, which getParentView hands out.
        rootView = LayoutInflater.from(context).inflate(R.layout.interaction_layout_video_progress1, this);
        recyclerView = rootView.findViewById(R.id.rv_video_thumbnail);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void reverseThumbnails() {
        if (thumbnails != null) {
            // The adapter holds this same list, so its size-based count stays valid and only the
            // order changes. If null was passed to setThumbnailData, this step is skipped, because
            // the adapter then holds its own empty list.
            Collections.reverse(thumbnails);
            adapter.notifyDataSetChanged();
        }
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public int getViewHeight() {return viewHeight;}

    public void setViewHeight(int viewHeight) {this.viewHeight = viewHeight;}

    public void setThumbnailData(List<Bitmap> thumbnails) {
        this.thumbnails = thumbnails;
        // A new adapter replaces any previous one; a viewWidth set after this call does not reach
        // it.
        adapter = new ThumbnailAdapter(viewWidth, this.thumbnails);
        recyclerView.setAdapter(adapter);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public int getThumbnailCount() {
        // Needs setThumbnailData to have run first, since adapter is null until then.
        return adapter.getItemCount();
    }

    public float getSingleThumbnailWidth() {
        // Matches the per-item width ThumbnailAdapter uses. The division is integer before
        // widening to float, e.g. 1000 / 6 gives 166.0, not 166.67.
        return viewWidth / 6;
    }

    public ViewGroup getParentView() {
        return (ViewGroup) rootView;
    }

    public void setRecyclerMarginLeft(int marginLeft) {
        // The cast requires the RecyclerView's parent in the inflated layout to be a
        // RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        params.leftMargin = marginLeft;
        recyclerView.setLayoutParams(params);
    }
}
