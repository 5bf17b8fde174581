/*
 * RecyclerView adapter that draws each FilterItem as an icon with a name. It marks the selected
 * item with a border and pads the first cell. It keeps the caller's list by reference, so the
 * caller changes items in place and then calls notifyDataSetChanged, as TCStaticFilterFragment
 * does.
 */
package com.ralvadex.interaction.editor.filter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.interaction.R;
import com.ralvadex.interaction.adapter.BaseRecyclerAdapter;
import com.ralvadex.interaction.widget.AvatarImageView;
import com.ralvadex.interaction.widget.shortvideo.FilterItem;
import com.ralvadex.libcommon.tools.ResourceUtils;

import java.util.List;

public class StaticFilterAdapter extends BaseRecyclerAdapter {
    /**
     * The list is shared with the owner and not copied, so item count and state always reflect the
     * owner's current list.
     */
    private List<FilterItem> filterItems;

    public StaticFilterAdapter(List<FilterItem> items) {
        filterItems = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createFilterViewHolder(parent,viewType);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((FilterViewHolder) holder,position);
    }

    @Override
    public int getItemCount() {
        return filterItems.size();
    }

    public FilterViewHolder createFilterViewHolder(ViewGroup parent, int viewType) {
        return new FilterViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.interaction_filter_layout, parent, false));
    }

    /**
     * Every attribute is set on every bind because holders are recycled. Example: position 0 gets
     * a 20 dp left margin and later positions 0; the selected item gets a 2 dp border and all
     * others 0.
     */
    public void bindItem(FilterViewHolder vh, int position) {
        FilterItem item = filterItems.get(position);
        vh.imageView.setImageDrawable(ResourceUtils.getDrawable(item.getIconRes()));
        vh.nameView.setText(item.getName());
        // The cast relies on the item having been inflated with a RecyclerView parent, which
        // createFilterViewHolder does.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) vh.itemView.getLayoutParams();
        layoutParams.leftMargin = ResourceUtils.dp2px(position == 0 ? 20.0F : 0.0F);
        vh.itemView.setLayoutParams(layoutParams);
        vh.imageView.setBoarderWidth(ResourceUtils.dp2px(item.isSelected() ? 2.0F : 0.0F));
    }

    /**
     * Caches the icon and name views once per inflated cell so bindItem can skip the lookups.
     */
    public static class FilterViewHolder extends RecyclerView.ViewHolder {
        AvatarImageView imageView;
        TextView nameView;

        public FilterViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.filter_image);
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }
}
