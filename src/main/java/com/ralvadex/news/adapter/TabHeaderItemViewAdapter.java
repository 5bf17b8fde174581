/*
 * Binds a list of TabHeaderItemBean entries to RecyclerView rows, each inflated from one layout
 * and showing the entry's image with rounded corners. setItems replaces the list and redraws
 * everything; getItem is a bounds-checked lookup that callers can use without risking an
 * exception.
 */
package com.ralvadex.news.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.TabHeaderItemBean;

import java.util.ArrayList;
import java.util.List;

public class TabHeaderItemViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<TabHeaderItemBean> items = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.news_tab_column_list_item_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).bindItem(items.get(position));
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(items) ? 0 : items.size();
    }

    /**
     * The caller's list is kept as-is rather than copied, so later edits to it show in this
     * adapter after the next notify.
     */
    public void setItems(List<TabHeaderItemBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<TabHeaderItemBean> getItems() {
        return items;
    }

    public TabHeaderItemBean getItem(int position) {
        // Returns null for an empty list or for a position outside 0..size-1.
        return !CollectionUtils.isEmpty(items) && position >= 0 && position < items.size() ? items.get(position) : null;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView mIvCover;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills mIvCover from the view with id iv_cover in the inflated layout.
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(TabHeaderItemBean item) {
            // The image is loaded from item.imageUrl into mIvCover with a corner radius of
            // DensityUtils2.dp2px(8.0F).
            ImageLoader.loadRoundImage(item.imageUrl, DensityUtils2.dp2px(8.0F), mIvCover);
        }
    }
}
