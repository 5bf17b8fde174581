/*
 * Shows a row of bitmap thumbnails that together span a given width, dims every thumbnail except
 * the selected one and reports taps with the tapped position. Each item's width is viewWidth
 * divided by the item count fixed at construction. bindHolder stores each position as the item
 * view's tag, and the shared click handler reads it back for the registered listener.
 * setSelectedIndex changes which item is drawn opaque and rebinds all rows.
 */
package com.ralvadex.interaction.editor.common.timeline;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvadex.interaction.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ThumbnailAdapterWithOutEdit extends RecyclerView.Adapter implements View.OnClickListener {
    private static final int TYPE_HEAD = 1;
    private static final int TYPE_TAIL = 2;
    private static final int TYPE_THUMBNAIL = 3;

    private int viewWidth;
    private int itemCount;
    private List<Bitmap> thumbnails;
    private OnThumbnailClickListener listener;
    /**
     * Defaults to 0, so the first thumbnail is drawn opaque until setSelectedIndex is called.
     */
    private int selectedIndex;

    public ThumbnailAdapterWithOutEdit(int viewWidth, List<Bitmap> thumbnails) {
        this.viewWidth = viewWidth;
        if (thumbnails == null) this.thumbnails = new ArrayList<>();
        else this.thumbnails = thumbnails;
        itemCount = this.thumbnails.size();
    }

    public ThumbnailWithOutEditHolder createHolder(ViewGroup parent, int viewType) {
        ThumbnailWithOutEditHolder holder = null;

        // getItemViewType always returns TYPE_THUMBNAIL, so this case is the one reached and
        // holder is set for every created view.
        switch (viewType) {
            case TYPE_THUMBNAIL:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.interaction_item_video_progress_thumbnail, null);
                holder = new ThumbnailWithOutEditHolder(view);
                holder.imageView = view.findViewById(R.id.iv_video_progress_thumbnail);
                ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
                // Integer division shares viewWidth among all items, e.g. 1000 / 8 = 125 px each;
                // with 7 items it gives 142 px, which totals 994 px.
                layoutParams.width = viewWidth / getItemCount();
                holder.imageView.setLayoutParams(layoutParams);
                // One listener instance serves every item; the tag set in bindHolder tells the
                // items apart.
                view.setOnClickListener(this);
                break;
        }

        return holder;
    }

    public void bindHolder(ThumbnailWithOutEditHolder holder, int position) {
        Bitmap bitmap = thumbnails.get(position);

        boolean selected = selectedIndex == position;
        // Thumbnails that are not selected are drawn at a quarter of full opacity.
        holder.imageView.setAlpha(selected ? 1.0f : 0.25f);
        holder.imageView.setImageBitmap(bitmap);
        // The tag holds the bound position as an Integer, which onClick casts back. It must be set
        // on every bind because a view is reused for other positions.
        holder.itemView.setTag(position);
    }

    public void recycleHolder(ThumbnailWithOutEditHolder holder) {
        super.onViewRecycled(holder);
        if (holder.imageView != null) {
            holder.imageView.setImageBitmap(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((ThumbnailWithOutEditHolder) viewHolder, i);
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
        recycleHolder((ThumbnailWithOutEditHolder) viewHolder);
    }

    public void setItemClickListener(OnThumbnailClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (listener != null) {
            // Nothing is reported when no listener is registered; the instrumentation enter and
            // exit calls wrap the handler in both cases.
            listener.onItemClick(v, (Integer) v.getTag());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setSelectedIndex(int position) {
        selectedIndex = position;
        // Rebinds every row so that both the previously selected thumbnail and the newly selected
        // one get their alpha updated.
        notifyDataSetChanged();
    }

    class ThumbnailWithOutEditHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ThumbnailWithOutEditHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnThumbnailClickListener {
        void onItemClick(View view, int position);
    }
}
