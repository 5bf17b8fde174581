/*
 * Horizontal strip of entry tiles. A RecyclerView with a horizontal LinearLayoutManager fills this
 * vertical layout, and the inner adapter creates one AutoShowEnterITemView per item. setData
 * stores the caller's list in mList and refreshes the adapter, which reads that field for its
 * count and items.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drarono.autoeasy.model.UseCarItem;
import com.drarono.autoeasy.tool.CollectionUtils;

import java.util.List;

public class AutoShowEnterView extends LinearLayout {
    private RecyclerView mRecyclerView;
    private RecyclerViewAdapter mAdapter;
    private List<UseCarItem> mList;

    public AutoShowEnterView(Context context) {
        super(context);
        initView(context);
    }

    public AutoShowEnterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AutoShowEnterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mRecyclerView = new RecyclerView(context);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        addView(mRecyclerView, params);
        // HORIZONTAL here is LinearLayout's constant, which has the same value, 0, as the layout
        // manager's horizontal orientation.
        manager.setOrientation(HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new RecyclerViewAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    public void setData(List<UseCarItem> list) {
        // A null or empty list is ignored, so the old items stay shown. The list is kept by
        // reference, so later changes made by the caller appear after the next refresh.
        if (!CollectionUtils.isEmpty(list)) {
            mList = list;
            mAdapter.notifyDataSetChanged();
        }
    }

    private class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The tile fixes its own size in onMeasure, so no layout params are set here.
            AutoShowEnterITemView view = new AutoShowEnterITemView(getContext());

            return new ViewHodler(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            UseCarItem data = getItem(position);
            if (data != null) {
                ((ViewHodler) holder).mView.setData(data);
            }
        }


        @Override
        public int getItemCount() {
            // Returns 0 for a null or empty list, so nothing is bound before the first setData.
            return CollectionUtils.isEmpty(mList) ? 0 : mList.size();
        }
    }

    class ViewHodler extends RecyclerView.ViewHolder {
        public AutoShowEnterITemView mView;

        public ViewHodler(AutoShowEnterITemView itemView) {
            super(itemView);
            mView = itemView;
        }
    }

    private UseCarItem getItem(int position) {
        // Returns null when there are no items; onBindViewHolder then leaves the tile unbound.
        return CollectionUtils.isEmpty(mList) ? null : mList.get(position);
    }

}
