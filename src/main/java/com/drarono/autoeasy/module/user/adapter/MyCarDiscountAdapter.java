/*
 * Shows discount items in a RecyclerView, each with a cover picked by position and a title split
 * over two lines. setItems copies the items into the adapter's own list, and the base adapter
 * routes creation and binding to createHolder and bindHolder.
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
import com.drarono.ycbaselib.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCarDiscountAdapter extends BaseRecyclerAdapter {

    private List<BannerSelectCarModel.Item> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindVH(RecyclerView.ViewHolder vh, int position) {
        bindHolder((ViewHolder) vh, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateVH(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setItems(List<BannerSelectCarModel.Item> items) {
        this.items.clear();
        if (!CollectionUtils.isEmpty(items)) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public BannerSelectCarModel.Item getItemAt(int position) {
        return items.get(position);
    }

    public void bindHolder(ViewHolder holder, int position) {
        // Binding is skipped entirely when there are no items.
        if (!CollectionUtils.isEmpty(items)) {
            BannerSelectCarModel.Item item = items.get(position);
            // Covers cycle through three drawables by position: 0, 3 and 6 get the first, 1, 4 and
            // 7 the second, and 2, 5 and 8 the third.
            if (position % 3 == 0) {
                holder.ivCover.setImageResource(R.drawable.img_mine_myfrag_prefer1);
            } else if (position % 3 == 1) {
                holder.ivCover.setImageResource(R.drawable.img_mine_myfrag_prefer2);
            } else if (position % 3 == 2) {
                holder.ivCover.setImageResource(R.drawable.img_mine_myfrag_prefer3);
            }

            if (!StringUtils.isEmpty(item.title)) {
                String title = item.title;
                // The first four characters go on the first line and any rest goes on the second.
                // Example: a 7-character title puts 4 characters on line one and 3 on line two,
                // while a title of 4 or fewer characters stays whole on line one.
                if(item.title.length()>3) {
                    title = item.title.substring(0,4);
                }
                String title2 = "";
                if(item.title.length()>4) {
                    title2 = item.title.substring(4);
                }
                holder.tvTitle1.setText(title);
                holder.tvTitle2.setText(title2);
                // The second line is hidden when nothing is left for it.
                holder.tvTitle2.setVisibility(StringUtils.isEmpty(title2)?View.GONE:View.VISIBLE);
            } else {
                // An empty title blanks both lines, so a recycled row shows no old title.
                holder.tvTitle1.setText("");
                holder.tvTitle2.setText("");
                holder.tvTitle2.setVisibility(View.GONE);
            }
        }
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(parent.getContext(), R.layout.item_my_car_card_discount, null));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_title1)
        TextView tvTitle1;
        @BindView(R.id.tv_title2)
        TextView tvTitle2;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
