/*
 * Binds each product into a horizontal list item. The constructor gives the base adapter a single
 * item layout, and convert fills a recycled holder for one position. Each call resets the margins,
 * name, coin text, optional first label and cover image, so nothing from an earlier item survives
 * recycling.
 */
package com.ralvadex.personalcenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.model.ProductItem;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperAdapter;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperViewHolder;
import com.drarono.root.image.ImageLoader;

public class OrderAdapter extends SuperAdapter<ProductItem> {


    public OrderAdapter(Context context) {
        super(context, R.layout.personcenter_adapter_view_mall);
    }

    @Override
    public void convert(SuperViewHolder holder, int viewType, int position, ProductItem item) {
        // The cast assumes the item sits in a RecyclerView. Margins are recomputed on every bind
        // because the holder may have last been used at another position.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // 第一个item左间距16dp
        params.leftMargin = position == 0 ? DensityUtils2.dp2px(16.0F) : DensityUtils2.dp2px(12.0F);
        // 最后一个item右间距16dp
        params.rightMargin = position == getCount() - 1 ? DensityUtils2.dp2px(16.0F) : 0;
        holder.itemView.setLayoutParams(params);

        holder.setText(R.id.tv_name, item.name);
        holder.setText(R.id.tv_coin, item.coins+"车币");
        // Only the first label is used, and only when its name is non-empty. Otherwise the label
        // view is hidden and its text cleared, so a recycled view keeps no old label.
        boolean hasLabels = !CollectionUtils.isEmpty(item.labels) && !StringUtils.isEmpty(item.labels.get(0).name);
        View label = holder.getView(R.id.tv_label);
        label.setVisibility(hasLabels ? View.VISIBLE : View.GONE);
        String labelName = hasLabels ? item.labels.get(0).name : "";
        holder.setText(R.id.tv_label,labelName);
         ImageLoader.load(item.cover)
                .into((ImageView)holder.getView(R.id.iv_image));
    }


}
