/*
 * Custom FrameLayout hosting a horizontal RecyclerView of video thumbnails backed by
 * ThumbnailAdapter. Callers set the view width first and then hand over the bitmaps with
 * setThumbnailData, which builds a fresh adapter from that width. The adapter shares the same list
 * object, so reverseThumbnails can reverse it in place and simply ask the adapter to rebind.
 * Accessors expose the RecyclerView, the item count, and a per-thumbnail width that matches the
 * adapter's sixth-of-width sizing.
 */
package com.ralvadex.shortvideo.editor.common.timeline;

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

import com.ralvadex.shortvideo.R;

import java.util.Collections;
import java.util.List;

public class VideoProgressView extends FrameLayout {
    private View                    rootView;
    private Context                 context;
    private RecyclerView            recyclerView;
    private LinearLayoutManager     layoutManager;
    private ThumbnailAdapter        adapter;
    private List<Bitmap>            thumbnails;
    private int                     viewWidth;
    private int                     viewHeight;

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
        // Inflating with this as root attaches the layout's content to this FrameLayout, so
        // rootView is this view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.shortvideo_layout_video_progress1, this);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_video_thumbnail);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // The strip scrolls horizontally, from left to right.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void reverseThumbnails() {
        if (this.thumbnails != null) {
            // Reversing changes only the order, not the size, so the adapter's stored count stays
            // valid. The adapter is non-null here because setThumbnailData sets it together with
            // thumbnails.
            Collections.reverse(thumbnails);
            adapter.notifyDataSetChanged();
        }
    }

    public void setViewWidth(int width) {
        // Must be set before setThumbnailData; a later change does not reach the existing adapter.
        this.viewWidth = width;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    public void setThumbnailData(List<Bitmap> thumbnails) {
        this.thumbnails = thumbnails;
        // A new adapter replaces any previous one and captures viewWidth at this moment.
        adapter = new ThumbnailAdapter(viewWidth, this.thumbnails);
        recyclerView.setAdapter(adapter);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public int getThumbnailCount() {
        // Requires setThumbnailData to have run, since the adapter is created there.
        return adapter.getItemCount();
    }

    public float getSingleThumbnailWidth() {
        // Integer division happens before widening to float, matching the adapter's item width:
        // 725 gives 120.0.
        return viewWidth / 6;
    }

    public ViewGroup getParentView() {
        return (ViewGroup) rootView;
    }

    /**
     * 设置recycler空间的margin
     */
    public void setRecyclerMarginLeft(final int leftMargin) {
        // The cast assumes the RecyclerView sits inside a RelativeLayout in the inflated layout;
        // the margin shifts the strip to the right.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getRecyclerView().getLayoutParams();
        lp.leftMargin = leftMargin;
        getRecyclerView().setLayoutParams(lp);
    }
}
