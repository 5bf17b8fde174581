/*
 * Hosts a horizontal RecyclerView of thumbnails through ThumbnailAdapterWithOutEdit, plus a
 * selection indicator layout that shows the chosen bitmap above the row. onThumbnailSelected ties
 * the parts together: it calls the RecyclerView, marks the index in the adapter and moves the
 * indicator. setViewWidth must come before setThumbnailData, which builds the adapter from it.
 * setOnItemClickListener must come after setThumbnailData, since each new adapter starts without a
 * listener. The view and the adapter share one bitmap list.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvadex.interaction.R;
import com.ralvadex.libcommon.tools.ResourceUtils;

import java.util.Collections;
import java.util.List;

public class VideoProgressViewWithOutEdit extends FrameLayout {
    private RecyclerView recyclerView;
    private Context context;
    private LinearLayoutManager layoutManager;
    private int viewWidth;
    private int viewHeight;
    private View rootView;
    private List<Bitmap> thumbnails;
    protected ThumbnailAdapterWithOutEdit adapter;
    private RelativeLayout selectLayout;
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
        rootView = LayoutInflater.from(context).inflate(R.layout.interaction_layout_video_progress, this);
        recyclerView = rootView.findViewById(R.id.rv_video_thumbnail);
        selectLayout = rootView.findViewById(R.id.rl_select);
        selectImage = rootView.findViewById(R.id.iv_select);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void reverseThumbnails() {
        if (thumbnails != null) {
            // The shared list is reversed in place. The adapter's selected index is not remapped,
            // so the same position stays highlighted.
            Collections.reverse(thumbnails);
            adapter.notifyDataSetChanged();
        }
    }

    public void onThumbnailSelected(View view, int index) {
        recyclerView.O00000o(index);
        adapter.setSelectedIndex(index);
        // view may be null; moveSelectIndicator then derives the indicator position from the index
        // alone.
        moveSelectIndicator(view, index);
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
        adapter = new ThumbnailAdapterWithOutEdit(viewWidth, this.thumbnails);
        recyclerView.setAdapter(adapter);
    }

    public void moveSelectIndicator(View view, int index) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) selectLayout.getLayoutParams();
        int left = 0;
        if (view != null) {
            // With a view, the indicator starts 20 dp to the left of the item's on-screen x
            // position.
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            left = location[0] - ResourceUtils.dp2px(20.0F);
        } else {
            // Without a view, the x position is the item's share of viewWidth, e.g. 1000 * 3 / 10
            // = 300 px for index 3 of 10. Multiplying first avoids rounding the per-item width
            // down before scaling: with 7 items, 3000 / 7 = 428, against 142 * 3 = 426.
            left = viewWidth * index / adapter.getItemCount();
        }

        // The first item keeps its offset, a middle item moves 8 dp further left and the last item
        // moves 16 dp further left.
        if (index != 0) {
            if (index == thumbnails.size() - 1) {
                // 左右都要偏移
                left -= (ResourceUtils.dp2px(8.0F) * 2);
            } else {
                left -= ResourceUtils.dp2px(8.0F);
            }
        }

        // Clamps the margin to the range from 0 to the screen width minus 116 dp, so a computed
        // value of -10 becomes 0 and the indicator never starts closer than 116 dp to the right
        // edge.
        left = Math.min(Math.max(left, 0), ResourceUtils.getScreenWidth() - ResourceUtils.dp2px(116.0F));
        layoutParams.leftMargin = left;
        selectLayout.setLayoutParams(layoutParams);
        // thumbnails is indexed directly, so the list from setThumbnailData must not be null and
        // index must lie within it.
        Bitmap thumbnail = thumbnails.get(index);
        selectImage.setImageBitmap(thumbnail);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public int getThumbnailCount() {
        return adapter.getItemCount();
    }

    public float getSingleThumbnailWidth() {
        // Unlike VideoProgressView, this width comes from a dimension resource rather than from
        // viewWidth.
        return context.getResources().getDimension(R.dimen.publish_video_thumbnail_width);
    }

    public void setOnItemClickListener(ThumbnailAdapterWithOutEdit.OnThumbnailClickListener clickListener) {
        // Registers on the current adapter only; a later setThumbnailData replaces the adapter and
        // drops this listener.
        adapter.setItemClickListener(clickListener);
    }

    public ViewGroup getParentView() {
        return (ViewGroup) rootView;
    }
}
