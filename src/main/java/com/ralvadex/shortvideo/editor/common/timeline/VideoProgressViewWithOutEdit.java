/*
 * Custom FrameLayout that combines a horizontal thumbnail strip, backed by
 * ThumbnailAdapterWithOutEdit, with a selection frame overlay showing the chosen thumbnail's
 * bitmap. setThumbnailData creates the adapter from the current viewWidth, so the width must be
 * set first. setOnItemClickListener must come after setThumbnailData because it registers on that
 * adapter. scrollToItem ties the pieces together: it scrolls the strip, tells the adapter which
 * index is selected so the highlighting updates, and moves the overlay frame to the item, clamping
 * the frame's position to the screen.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.shortvideo.R;

import java.util.Collections;
import java.util.List;

public class VideoProgressViewWithOutEdit extends FrameLayout {
    private View rootView;
    private Context context;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    protected ThumbnailAdapterWithOutEdit adapter;
    private List<Bitmap> thumbnails;
    private int viewWidth;
    private int viewHeight;

    /**
     * Overlay that is moved by its left margin inside its RelativeLayout parent; selectImage
     * inside it shows the selected bitmap.
     */
    private RelativeLayout selectFrame;
    private ImageView selectImage;

    public VideoProgressViewWithOutEdit(@NonNull Context context) {
        super(context);
        init(context);
    }

    public VideoProgressViewWithOutEdit(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoProgressViewWithOutEdit(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.shortvideo_layout_video_progress, this);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_video_thumbnail);
        selectFrame = (RelativeLayout) rootView.findViewById(R.id.rl_select);
        selectImage = (ImageView) rootView.findViewById(R.id.iv_select);

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void reverseThumbnails() {
        if (this.thumbnails != null) {
            // Reverses in place the same list the adapter holds. selectedIndex is not changed, so
            // after reversing, the selection refers to a different bitmap.
            Collections.reverse(thumbnails);
            adapter.notifyDataSetChanged();
        }
    }

    public void scrollToItem(View itemView, int pos) {
        // The order is scroll, then update the selection, then position the overlay. itemView may
        // be null, in which case moveSelectFrame computes the position from pos.
        recyclerView.scrollToPosition(pos);
        adapter.setSelectedIndex(pos);
        moveSelectFrame(itemView, pos);
    }

    public void setViewWidth(int width) {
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
        // A new adapter is created each time, with the selection reset to 0 and no click listener,
        // so setOnItemClickListener must be called again afterwards.
        adapter = new ThumbnailAdapterWithOutEdit(viewWidth, this.thumbnails);
        recyclerView.setAdapter(adapter);
    }

    public void moveSelectFrame(View itemView, int pos) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) selectFrame.getLayoutParams();
        int leftMargin;
        // With a view, the frame aligns to the view's on-screen x minus 20dp; without one, the
        // position is estimated in proportion to pos.
        if (itemView != null) {
            int[] location = new int[2];
            itemView.getLocationOnScreen(location);
            leftMargin = location[0] - DensityUtils2.dp2px(20.0F);
        }else {
            // Multiplying before dividing keeps precision: viewWidth 725, pos 3 and 10 items give
            // 2175/10 = 217, where dividing first would give 216.
            leftMargin = viewWidth * pos / adapter.getItemCount();
        }
        // The first item is not shifted; middle items move left by 8dp and the last item by 16dp.
        if (pos != 0){
            if (pos == thumbnails.size() - 1) {
                leftMargin -= 2 * DensityUtils2.dp2px(8.0F);
            }else {
                leftMargin -= DensityUtils2.dp2px(8.0F);
            }
        }
        // Clamped to the range 0 to screen width minus 116dp. At density 2 on a 1080 px screen the
        // upper bound is 1080 - 232 = 848, and a negative margin becomes 0.
        leftMargin = Math.min(Math.max(leftMargin,0), DensityUtils2.getScreenWidth() - DensityUtils2.dp2px(116.0F));
        lp.leftMargin = leftMargin;
        selectFrame.setLayoutParams(lp);
        // pos must be a valid index into thumbnails; the bitmap shown in the frame comes straight
        // from the list.
        Bitmap thumbnail = thumbnails.get(pos);
        selectImage.setImageBitmap(thumbnail);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public int getThumbnailCount() {
        return adapter.getItemCount();
    }

    public float getSingleThumbnailWidth() {
        // Taken from a dimension resource, so it is independent of viewWidth and of the adapter's
        // computed item width.
        return context.getResources().getDimension(R.dimen.publish_video_thumbnail_width);
    }

    public void setOnItemClickListener(ThumbnailAdapterWithOutEdit.OnItemClickListener listener) {
        // The adapter must already exist, so call this after setThumbnailData.
        adapter.setListener(listener);
    }


    public ViewGroup getParentView() {
        // rootView is this view, since the layout was inflated with this as root.
        return (ViewGroup) rootView;
    }

}
