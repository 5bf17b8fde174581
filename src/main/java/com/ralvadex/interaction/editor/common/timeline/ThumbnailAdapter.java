/*
 * Feeds a horizontal RecyclerView with one ImageView per bitmap in a thumbnail list, and rounds
 * the corners of the first and last bitmaps when they are bound. The item count is fixed from the
 * list size at construction. The list itself is kept by reference, so reordering it in place and
 * then notifying the adapter shows the new order. The RecyclerView callbacks only delegate to
 * createHolder, bindHolder and recycleHolder.
 */
package com.ralvadex.interaction.editor.common.timeline;

import com.ralvadex.personalcenter.tools.BitmapUtils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvadex.interaction.R;

import java.util.ArrayList;
import java.util.List;

public class ThumbnailAdapter extends RecyclerView.Adapter {
    private static final int TYPE_HEAD = 1;
    private static final int TYPE_TAIL = 2;
    private static final int TYPE_THUMBNAIL = 3;

    /**
     * The width that item sizes are derived from, captured once at construction; a later width
     * change needs a new adapter.
     */
    private int viewWidth;
    /**
     * Snapshot of the list size at construction; adding or removing bitmaps afterwards does not
     * change getItemCount.
     */
    private int itemCount;
    private List<Bitmap> thumbnails;

    public ThumbnailAdapter(int viewWidth, List<Bitmap> thumbnails) {
        this.viewWidth = viewWidth;
        if (thumbnails == null) this.thumbnails = new ArrayList<>();
        else this.thumbnails = thumbnails;
        itemCount = this.thumbnails.size();
    }

    public ThumbnailViewHolder createHolder(ViewGroup parent, int viewType) {
        ThumbnailViewHolder holder = null;

        // Head and tail spacers are transparent views half as wide as viewWidth, e.g. 540 px for a
        // viewWidth of 1080. getItemViewType returns TYPE_THUMBNAIL for every position, so only
        // the thumbnail branch is reached.
        if (viewType == TYPE_HEAD || viewType == TYPE_TAIL) {
            View view = new View(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(viewWidth / 2, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setBackgroundColor(Color.TRANSPARENT);
            holder = new ThumbnailViewHolder(view);
        } else if (viewType == TYPE_THUMBNAIL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.interaction_adapter_video_progress_thumbnail, null);
            holder = new ThumbnailViewHolder(view);
            holder.imageView = view.findViewById(R.id.iv_video_progress_thumbnail);

            ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
            // Each thumbnail gets a sixth of viewWidth by integer division, e.g. 1080 / 6 = 180
            // px, so six fill the view.
            layoutParams.width = viewWidth / 6;
            holder.imageView.setLayoutParams(layoutParams);
        }
        return holder;
    }

    public void bindHolder(ThumbnailViewHolder holder, int position) {

        Bitmap bitmap = thumbnails.get(position);
        // With a single bitmap, position 0 is also the last position, so only the first branch
        // applies.
        if (position == 0) {
            // 左边
            bitmap = BitmapUtils.roundCorners(bitmap, 16, 5);
        } else if (position == getItemCount() - 1) {
            // 右边
            bitmap = BitmapUtils.roundCorners(bitmap, 16, 10);
        }

        holder.imageView.setImageBitmap(bitmap);
    }

    public void recycleHolder(ThumbnailViewHolder holder) {
        // Calls the base adapter's onViewRecycled directly; the override below delegates here, so
        // calling that override instead would recurse.
        super.onViewRecycled(holder);
        if (holder.imageView != null) {
            // Clears the image so the recycled view no longer holds the bitmap of its previous
            // position.
            holder.imageView.setImageBitmap(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((ThumbnailViewHolder) viewHolder, i);
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_THUMBNAIL;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        recycleHolder((ThumbnailViewHolder) viewHolder);
    }

    class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ThumbnailViewHolder(View itemView) {
            super(itemView);
        }
    }

}
