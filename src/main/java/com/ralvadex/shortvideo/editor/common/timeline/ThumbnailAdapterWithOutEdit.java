/*
 * Feeds a RecyclerView a strip of selectable thumbnails that share the strip width equally, and
 * reports which one was tapped. Each bind stores the position in the item view's tag. The adapter
 * is the click listener of every item, reads that tag back, and passes it to OnItemClickListener.
 * The selected index lives in the adapter: setSelectedIndex stores it and rebinds all items, so
 * only the selected one is drawn fully opaque while the rest are dimmed.
 */
package com.ralvadex.shortvideo.editor.common.timeline;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvadex.shortvideo.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ThumbnailAdapterWithOutEdit extends RecyclerView.Adapter implements View.OnClickListener {

    private static final int VIEW_TYPE_SPACER_START = 1;
    private static final int VIEW_TYPE_SPACER_END = 2;
    private static final int VIEW_TYPE_THUMBNAIL = 3;
    /**
     * Total strip width; each thumbnail gets viewWidth divided by the item count.
     */
    private int viewWidth;
    /**
     * Read once from the list in the constructor; a null list leaves it at 0.
     */
    private int thumbnailCount;
    private List<Bitmap> thumbnails;
    /**
     * Starts at 0, so the first thumbnail is drawn as selected until setSelectedIndex is called.
     */
    private int selectedIndex;
    private OnItemClickListener listener;

    public ThumbnailAdapterWithOutEdit(int maxWidth, List<Bitmap> thumbnails) {
        this.viewWidth = maxWidth;
        if (thumbnails == null) {
            this.thumbnails = new ArrayList<>();
        }
        this.thumbnails = thumbnails;
        if (this.thumbnails != null) {
            this.thumbnailCount = this.thumbnails.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_THUMBNAIL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createThumbnailHolder(parent, viewType);
    }

    public ThumbnailItemHolder createThumbnailHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_THUMBNAIL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shortvideo_item_video_progress_thumbnail, null);
            ThumbnailItemHolder holder = new ThumbnailItemHolder(view);
            holder.thumbnailView = (ImageView)view.findViewById(R.id.iv_video_progress_thumbnail);
            ViewGroup.LayoutParams params = holder.thumbnailView.getLayoutParams();
            // Integer division spreads the width evenly: 720 px over 9 thumbnails gives 80 px
            // each. Any remainder is left uncovered, so 725 over 9 also gives 80.
            params.width = viewWidth / getItemCount();
            holder.thumbnailView.setLayoutParams(params);
            // This one adapter serves as the listener for every item; the position comes from the
            // tag set in bindThumbnail.
            view.setOnClickListener(this);
            return holder;
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        bindThumbnail((ThumbnailItemHolder) holder,pos);
    }

    public void bindThumbnail(ThumbnailItemHolder holder, final int pos) {
        Bitmap thumbnail = thumbnails.get(pos);
        boolean isSelect = selectedIndex == pos;

        // Full opacity marks the selected item, and 0.25 dims all the others.
        holder.thumbnailView.setAlpha(isSelect ? 1.0F : 0.25F);
        // 显示图片
        holder.thumbnailView.setImageBitmap(thumbnail);
        // The tag is rewritten on every bind, so after recycling it holds the position currently
        // shown, which onClick relies on.
        holder.itemView.setTag(pos);
    }

    @Override
    public int getItemCount() {
        return thumbnailCount;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleThumbnail((ThumbnailItemHolder) holder);
    }

    public void recycleThumbnail(ThumbnailItemHolder holder) {
        super.onViewRecycled(holder);
        // Drops the bitmap reference when the holder is recycled.
        if (holder.thumbnailView != null) {
            holder.thumbnailView.setImageBitmap(null);
        }
    }

    class ThumbnailItemHolder extends RecyclerView.ViewHolder {
        ImageView thumbnailView;
        public ThumbnailItemHolder(View view) {
            super(view);
        }
    }


    @Override
    public void onClick(View view) {
        // Enter and exit instrumentation calls bracket the dispatch. The tag is cast to Integer,
        // so the view must have been bound before it can be clicked.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Clicks with no listener set are ignored.
        if (listener != null) {
            listener.onItemClick(view, (Integer) view.getTag());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public void setListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        // Every item is rebound, not just the old and new selection, because the alpha of both
        // must change.
        notifyDataSetChanged();
    }
}
