/*
 * Shows a list of car-service items, each with an image, a title and an optional badge. The base
 * adapter's create and bind hooks delegate to createItemHolder and bindItem, and all item data
 * comes from one internal list that setItems replaces wholesale before redrawing.
 */
package com.drarono.autoeasy.module.user.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.BannerSelectCarModel;
import com.drarono.autoeasy.module.shortvideo.editor.common.widget.BaseRecyclerAdapter;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCarServiceAdapter extends BaseRecyclerAdapter {

    private List<BannerSelectCarModel.Item> items = new ArrayList<>();

    @Override
    public void onBindVH(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateVH only ever returns holders built by createItemHolder.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateVH(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public void setItems(List<BannerSelectCarModel.Item> list) {
        // Clearing and copying means later changes to the caller's list do not reach the adapter;
        // an empty input leaves zero rows.
        items.clear();
        if (!CollectionUtils.isEmpty(list)) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public BannerSelectCarModel.Item getItem(int position) {
        // Throws IndexOutOfBoundsException when position is outside the current items.
        return items.get(position);
    }

    public void bindItem(ViewHolder holder, int position) {
        final BannerSelectCarModel.Item itemInfo = items.get(position);
        ImageLoader2.getInstance().displayImage(itemInfo.image, holder.ivIcon);
        holder.tvName.setText(itemInfo.title);
        // Both branches set visibility because holders are recycled, so a badge shown for one row
        // would otherwise stay visible on a later row without badge text.
        if (!StringUtils.isEmpty(itemInfo.badgeText)) {
            holder.mIvCornerMark.setText(itemInfo.badgeText);
            holder.mIvCornerMark.setVisibility(View.VISIBLE);
        } else {
            holder.mIvCornerMark.setVisibility(View.GONE);
        }
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the parent's layout params are not applied to the item
        // view at creation.
        View view = View.inflate(parent.getContext(), R.layout.layout_my_car_serice_item, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_cornerMark)
        TextView mIvCornerMark;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the three annotated fields from itemView through the generated binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
