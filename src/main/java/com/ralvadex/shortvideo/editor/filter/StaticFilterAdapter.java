/*
 * Shows a horizontal row of filter choices, where each PlaybackParams entry supplies a thumbnail
 * drawable id through its offset field, a label, and an enabled flag that marks the chosen entry.
 * createItem inflates a row and wraps it in FilterViewHolder, and bindItem casts the holder back
 * and fills it from the list. The adapter keeps the caller's list reference rather than a copy, so
 * the owning fragment can change entries in place and then call notifyDataSetChanged to redraw the
 * rows.
 */
package com.ralvadex.shortvideo.editor.filter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.shortvideo.R;
import com.ralvadex.shortvideo.adapter.BaseRecyclerAdapter;
import com.drarono.autoeasy.widget.CircleImageView;
import com.ralvadex.shortvideo.widget.shortvideo.PlaybackParams;

import java.util.List;

public class StaticFilterAdapter extends BaseRecyclerAdapter {

    private List<PlaybackParams> items;

    @Override
    public RecyclerView.ViewHolder createItem(ViewGroup parent, int type) {
        return createFilterViewHolder(parent, type);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindFilterItem((FilterViewHolder) holder, position);
    }

    public StaticFilterAdapter(List<PlaybackParams> items) {
        this.items = items;
    }

    /**
     * Reads the entry at position, so the position must be within the list the constructor
     * received. The offset field carries a drawable resource id here, not a time.
     */
    public void bindFilterItem(FilterViewHolder filterViewHolder, int position) {
        PlaybackParams item = items.get(position);
        filterViewHolder.imageView.setImageDrawable(DensityUtils2.getDrawable(item.getOffset()));
        filterViewHolder.nameView.setText(item.getLabel());

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) filterViewHolder.itemView.getLayoutParams();
        // Only the first row gets a 20dp left margin. The explicit 0 for other rows matters
        // because holders are recycled: a holder first bound at position 0 would otherwise keep
        // its margin at a later position.
        layoutParams.leftMargin = DensityUtils2.dp2px(position == 0 ? 20.0F : 0.0F);
        filterViewHolder.itemView.setLayoutParams(layoutParams);

        // A 2dp border marks the selected entry and a zero border clears it, so redrawing after a
        // selection change moves the highlight.
        filterViewHolder.imageView.setBorderWidth(DensityUtils2.dp2px(item.isEnabled() ? 2.0F : 0.0F));
    }

    public FilterViewHolder createFilterViewHolder(ViewGroup parent, int viewType) {
        return new FilterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.shortvideo_filter_layout, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Caches the thumbnail and name views once per inflated row, so binding does no lookups by id.
     */
    public static class FilterViewHolder extends RecyclerView.ViewHolder {

        CircleImageView imageView;
        TextView nameView;

        public FilterViewHolder(View itemView) {
            super(itemView);
            imageView = (CircleImageView) itemView.findViewById(R.id.filter_image);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
