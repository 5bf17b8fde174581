package com.ralvadex.personalcenter.collection.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.collection.model.CollectionData;
import com.ralvadex.personalcenter.widgets.supperadapter.ItemClickListener;
import com.ralvadex.personalcenter.widgets.supperadapter.ItemDelegate;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperAdapter;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of one collection group. A tap toggles the item; in a single-choice group it also
 * clears the others. The row shows its state through setSelected, which the icon selectors read.
 */
public class ContentAdapter extends SuperAdapter<CollectionData> {

    private OnContentItemClickListener contentListener;

    public ContentAdapter(Context context, List<CollectionData> data, ItemDelegate<CollectionData> delegate) {
        super(context, data, delegate);
        super.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                toggle(position);
                if (contentListener != null) {
                    contentListener.onItemClick(itemView);
                }
            }
        });
    }

    public void setOnItemClickListener(OnContentItemClickListener listener) {
        this.contentListener = listener;
    }

    private void toggle(int position) {
        CollectionData item = getItem(position);
        if (item == null) {
            return;
        }
        boolean select = !item.isSelect();
        if (select && item.isSingle()) {
            for (CollectionData other : getData()) {
                if (other != null) {
                    other.setSelect(false);
                }
            }
        }
        item.setSelect(select);
        notifyDataSetChanged();
    }

    public boolean hasSelection() {
        return !getSelectedItems().isEmpty();
    }

    public List<CollectionData> getSelectedItems() {
        List<CollectionData> selected = new ArrayList<>();
        for (CollectionData item : getData()) {
            if (item != null && item.isSelect()) {
                selected.add(item);
            }
        }
        return selected;
    }

    @Override
    public void convert(SuperViewHolder holder, int viewType, int layoutPosition, CollectionData item) {
        holder.setText(R.id.tv_collect_text, item.getText());
        ImageView icon = holder.findViewById(R.id.iv_collect_icon);
        if (icon != null && item.getDrawableResId() != 0) {
            icon.setImageResource(item.getDrawableResId());
        }
        holder.itemView.setSelected(item.isSelect());
    }
}
