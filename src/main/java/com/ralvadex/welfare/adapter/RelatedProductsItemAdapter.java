package com.ralvadex.welfare.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.welfare.R;
import com.ralvadex.welfare.activity.ProductDetailActivity;
import com.ralvadex.welfare.model.ProductItem;
import com.ralvadex.welfare.tools.EventBuilder;
import com.drarono.root.image.ImageLoader;

import java.util.List;

/**
 * The product detail's related products, in one horizontal row; a tap opens that product.
 */
public class RelatedProductsItemAdapter extends RecyclerView.Adapter<RelatedProductsItemAdapter.ViewHolder> {

    private final List<ProductItem> products;

    public RelatedProductsItemAdapter(List<ProductItem> products) {
        this.products = products;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.welfare_v_item_related_product, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ProductItem item = products.get(position);
        holder.name.setText(item.name);
        holder.cost.setText(item.coins);
        ImageLoader.load(item.cover).setCornerRadius(DensityUtils2.dp2px(8)).into(holder.cover);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBuilder.create().setCid(item.id).setCtitle("xiangguanshangpin").sendClick();
                ProductDetailActivity.start(v.getContext(), item.id);
            }
        });
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView name;
        TextView cost;

        ViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.iv_p_cover);
            name = (TextView) itemView.findViewById(R.id.tv_p_name);
            cost = (TextView) itemView.findViewById(R.id.tv_p_cost);
        }
    }
}
