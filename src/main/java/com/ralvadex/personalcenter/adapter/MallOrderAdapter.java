/*
 * Binds mall products through SuperAdapter, letting each ProductItem choose its view type from
 * productItemType. Type 1 inflates a separate more layout and only gets a right margin; any other
 * type uses the product layout, with a left margin on the first cell only, a name, a coin amount,
 * an optional first label and a rounded cover image.
 */
package com.ralvadex.personalcenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.model.ProductItem;
import com.ralvadex.personalcenter.widgets.supperadapter.ItemDelegate;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperAdapter;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperViewHolder;
import com.drarono.root.image.ImageLoader;

public class MallOrderAdapter extends SuperAdapter<ProductItem> {

    public MallOrderAdapter(Context context) {
        super(context, R.layout.personcenter_adapter_view_mall, new ItemDelegate<ProductItem>() {
            @Override
            public int getItemViewType(int position, ProductItem productItem) {
                return productItem.productItemType;
            }

            @Override
            public int getLayoutId(int viewType) {
                // Any view type other than 1 falls back to the product layout, which matches the
                // count of two types below.
                return viewType == 1 ? R.layout.personcenter_mall_more : R.layout.personcenter_adapter_view_mall;
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }
        });
    }

    @Override
    public void convert(SuperViewHolder holder, int viewType, int position, ProductItem item) {
        if (viewType == 1) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            lp.rightMargin = DensityUtils2.dp2px(18.0F);
            holder.itemView.setLayoutParams(lp);
            return;
        }

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Only position 0 gets a 16dp left margin as a leading inset; every product cell keeps a
        // 27dp gap on its right.
        lp.leftMargin = DensityUtils2.dp2px(position == 0 ? 16.0F : 0.0F);
        lp.rightMargin = DensityUtils2.dp2px(27.0F);
        holder.itemView.setLayoutParams(lp);

        holder.setText(R.id.tv_name, item.name);
        holder.setText(R.id.tv_coin, item.coins + "车币");
        // The label shows only when the list has an entry and its first name is non-empty;
        // otherwise the view is hidden and its text cleared so a recycled holder keeps no old
        // label.
        boolean hasLabel = (!CollectionUtils.isEmpty(item.labels)) && !StringUtils.isEmpty(item.labels.get(0).name);
        holder.getView(R.id.tv_label).setVisibility(hasLabel ? View.VISIBLE : View.GONE);
        String label = hasLabel ? item.labels.get(0).name : "";
        holder.setText(R.id.tv_label, label);

        ImageLoader.load(item.cover)
                .setCornerRadius(DensityUtils2.dp2px(16.0F))
                .into((ImageView) holder.getView(R.id.iv_image));
    }
}
