/*
 * Supplies a horizontal strip of video thumbnails to a RecyclerView, turning each list entry into
 * one ImageView that is a sixth of the width given at construction. The bitmap list is held by
 * reference, but its size is read only once in the constructor, so later size changes to that list
 * are not seen by getItemCount. Binding puts each bitmap into its holder, and the first and last
 * bitmaps go through MediaScannerUtils.roundCorners first. Recycling clears the image so the
 * holder no longer refers to the bitmap.
 */
package com.ralvadex.shortvideo.editor.common.timeline;

import presenter.MediaScannerUtils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvadex.shortvideo.R;

import java.util.ArrayList;
import java.util.List;

public class ThumbnailAdapter extends RecyclerView.Adapter {
    /**
     * getItemViewType returns VIEW_TYPE_THUMBNAIL for every position, while createThumbnailHolder
     * also handles the two spacer types.
     */
    private static final int VIEW_TYPE_SPACER_START  = 1;
    private static final int VIEW_TYPE_SPACER_END    = 2;
    private static final int VIEW_TYPE_THUMBNAIL     = 3;

    /**
     * Width passed in as maxWidth: spacers take half of it and thumbnails a sixth, so 720 gives
     * 360 px spacers and 120 px thumbnails.
     */
    private int             thumbnailWidth;
    private int             thumbnailCount;
    private List<Bitmap>    thumbnails;

    /**
     * A null list is replaced with an empty one, which gives a count of 0 and no items.
     */
    public ThumbnailAdapter(int maxWidth, List<Bitmap> thumbnails) {
        this.thumbnailWidth = maxWidth;
        this.thumbnails = thumbnails;
        if (thumbnails == null) {
            this.thumbnails = new ArrayList<>();
        }
        this.thumbnailCount = this.thumbnails.size();
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_THUMBNAIL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createThumbnailHolder(parent,viewType);
    }

    public ThumbnailHolder createThumbnailHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_SPACER_START || viewType == VIEW_TYPE_SPACER_END) {
            View spacer = new View(parent.getContext());
            // A spacer fills the parent's height and is half the strip width wide; being
            // transparent, it only offsets the thumbnails.
            spacer.setLayoutParams(new ViewGroup.LayoutParams(thumbnailWidth / 2, ViewGroup.LayoutParams.MATCH_PARENT));
            spacer.setBackgroundColor(Color.TRANSPARENT);
            ThumbnailHolder holder = new ThumbnailHolder(spacer);
            return holder;
        }

        if (viewType == VIEW_TYPE_THUMBNAIL) {
            // Because the item is inflated without a parent, the root layout params of the item
            // layout are not applied here; only the ImageView's width is changed below.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shortvideo_adapter_video_progress_thumbnail, null);
            ThumbnailHolder holder = new ThumbnailHolder(view);
            holder.thumbnailView = (ImageView)view.findViewById(R.id.iv_video_progress_thumbnail);
            ViewGroup.LayoutParams params = holder.thumbnailView.getLayoutParams();
            // This uses integer division: with thumbnailWidth 725 each item is 120 px, so six
            // thumbnails cover 720 px.
            params.width = thumbnailWidth / 6;
            holder.thumbnailView.setLayoutParams(params);
            return holder;
        }

        // Any other view type yields null.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        bindThumbnail((ThumbnailHolder) holder,pos);
    }

    public void bindThumbnail(ThumbnailHolder holder, final int pos) {
        // The position indexes the list directly, so pos must be below the count fixed in the
        // constructor.
        Bitmap thumbnail = thumbnails.get(pos);
        // first and last thumbnails get their outer corners processed
        if (pos == 0) {
            // Only the local reference is replaced and the list keeps its original bitmap, so this
            // processing runs again on every bind of these positions. With a single thumbnail,
            // position 0 takes only this first branch.
            thumbnail = MediaScannerUtils.roundCorners(thumbnail,16,5);
        } else if (pos == getItemCount() - 1) {
            thumbnail = MediaScannerUtils.roundCorners(thumbnail,16,10);
        }
        // 显示图片
        holder.thumbnailView.setImageBitmap(thumbnail);
    }

    @Override
    public int getItemCount() {
        return thumbnailCount;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleThumbnail((ThumbnailHolder) holder);
    }

    public void recycleThumbnail(ThumbnailHolder holder) {
        // Clearing the image drops the ImageView's reference to the bitmap. Spacer holders have no
        // thumbnailView and are skipped by the null check.
        super.onViewRecycled(holder);
        if (holder.thumbnailView != null) {
            holder.thumbnailView.setImageBitmap(null);
        }
    }

    /**
     * Holds the thumbnail ImageView found when the holder is created; it stays null for spacer
     * views.
     */
    class ThumbnailHolder extends RecyclerView.ViewHolder {
        ImageView   thumbnailView;
        public ThumbnailHolder(View view) {
            super(view);
        }
    }
}
