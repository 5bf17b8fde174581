/*
 * Supplies an AdapterView with VR list entries in three layouts, chosen per item by the entry's
 * type field. getView inflates the layout for that type only when no recycled view is passed in,
 * and attaches a holder as the view's tag. For the normal type it rebinds the image and name on
 * every call. setItems and addItems change the adapter's own list and notify observers.
 */
package com.drarono.autoeasy.module.cartype.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.cartype.data.VrListModel;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * VR列表数据适配器
 */
public class VrListAdapter extends BaseAdapter {

    /**
     * These values must match the ones carried in VrBean.type and stay within 0 to
     * getViewTypeCount() - 1. The list relies on that range to hand back a recycled view of the
     * same type.
     */
    private static final int TYPE_NORMAL = 0;

    public static final int TYPE_ONE = 1;

    public static final int TYPE_TWO = 2;

    private List<VrListModel.VrBean> items = new ArrayList<>();

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so after setItems an id may name a different entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_NORMAL:
                // A non-null convertView comes from the same view type, so its tag is already a
                // VrNormalViewHolder and the cast below holds.
                if (convertView == null) {
                    convertView = ResourceUtils.inflate(parent.getContext(), R.layout.item_vr_normal, parent, false);
                    VrNormalViewHolder holder = new VrNormalViewHolder(convertView);
                    convertView.setTag(holder);
                }
                VrNormalViewHolder holder = (VrNormalViewHolder) convertView.getTag();
                holder.bind(items.get(position));
                break;
            case TYPE_ONE:
                if (convertView == null) {
                    convertView = ResourceUtils.inflate(parent.getContext(), R.layout.item_vr_type_one, parent, false);
                    convertView.setTag(new TypeOneViewHolder(convertView));
                }
                break;
            case TYPE_TWO:
                if (convertView == null) {
                    convertView = ResourceUtils.inflate(parent.getContext(), R.layout.item_vr_type_two, parent, false);
                    convertView.setTag(new TypeTwoViewHolder(convertView));
                }
                break;
        }

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Clears before copying, so the adapter keeps its own list; the caller's list can change later
     * without altering rows.
     */
    public void setItems(List<VrListModel.VrBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void addItems(List<VrListModel.VrBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    static class VrNormalViewHolder {

        @BindView(R.id.iv_content)
        ImageView mContentIv;

        @BindView(R.id.tv_content)
        TextView mContentTv;

        public VrNormalViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Clears the text when the name is empty, because a reused holder may still show the
         * previous entry's name.
         */
        public void bind(VrListModel.VrBean bean) {
            ImageLoader2.getInstance().displayImage(bean.PhotoUrl, mContentIv);
            if (!TextUtils.isEmpty(bean.Name)) {
                mContentTv.setText(bean.Name);
            } else {
                mContentTv.setText("");
            }
        }
    }

    static class TypeOneViewHolder {

        public TypeOneViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class TypeTwoViewHolder {

        public TypeTwoViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
