package com.drarono.autoeasy.module.cartype.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drarono.autoeasy.db.model.KouBeiDetail;
import com.drarono.autoeasy.inteface.ItemClickListener;
import com.drarono.autoeasy.module.cartype.fragment.BrandReputationFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The reputations of a series, one BrandReputationFragment.ReputationItemView a row.
 * clickOpensDetail is handed to each row: false opens the detail tagged as coming from the
 * series' reputation list.
 */
public class ReputationAdapter extends BaseAdapter {

    private final Context mContext;
    private final boolean clickOpensDetail;
    private final ItemClickListener<KouBeiDetail> listener;
    private final List<KouBeiDetail> list = new ArrayList<>();

    public ReputationAdapter(Context context, boolean clickOpensDetail, ItemClickListener<KouBeiDetail> listener) {
        this.mContext = context;
        this.clickOpensDetail = clickOpensDetail;
        this.listener = listener;
    }

    public void setList(List<KouBeiDetail> items) {
        list.clear();
        if (items != null) {
            list.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void updateMoreDataList(List<KouBeiDetail> more) {
        if (more != null) {
            list.addAll(more);
        }
        notifyDataSetChanged();
    }

    /** The last row's item, or null when the list is empty. */
    public KouBeiDetail getLastItem() {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public KouBeiDetail getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BrandReputationFragment.ReputationItemView itemView;
        if (convertView instanceof BrandReputationFragment.ReputationItemView) {
            itemView = (BrandReputationFragment.ReputationItemView) convertView;
        } else {
            itemView = new BrandReputationFragment.ReputationItemView(mContext, clickOpensDetail, true, listener);
        }
        itemView.setData(getItem(position));
        return itemView;
    }
}
