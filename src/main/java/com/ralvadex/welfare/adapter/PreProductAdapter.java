/*
 * Lists pre-sale products with name, cover, coin price, a struck-through reference price and a
 * reserve button. setProducts replaces and appendProducts adds to the adapter-owned list, and both
 * redraw every row. Each holder remembers the product id and position it was bound with and is the
 * click listener for both the reserve button and the whole row. The button opens the detail screen
 * with an extra true argument, while the row opens it without one. Both then send a click event
 * whose position starts at 1.
 */
package com.ralvadex.welfare.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.welfare.R;
import com.ralvadex.welfare.activity.ProductDetailActivity;
import com.ralvadex.welfare.model.PreProductModel;
import com.ralvadex.welfare.tools.EventBuilder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PreProductAdapter extends RecyclerView.Adapter
        <PreProductAdapter.PreViewHolder> {

    /**
     * Owned by the adapter; items are copied in by setProducts and appendProducts, while
     * getProducts hands out this same list.
     */
    private List<PreProductModel> products = new ArrayList<>();

    @Override
    public PreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    /**
     * Null or empty input adds nothing, but all rows are still redrawn.
     */
    public void appendProducts(List<PreProductModel> products) {
        if (!CollectionUtils.isEmpty(products)) {
            this.products.addAll(products);
        }
        notifyDataSetChanged();
    }

    public void setProducts(List<PreProductModel> products) {
        this.products.clear();
        if (!CollectionUtils.isEmpty(products)) {
            this.products.addAll(products);
        }
        notifyDataSetChanged();
    }

    public PreProductAdapter.PreViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        View itemView = DensityUtils2.inflate(parent.getContext(), R.layout.welfare_v_item_preproduct_list_layout, parent, false);
        return new PreViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final PreViewHolder holder, final int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(final PreViewHolder holder, final int position) {
        holder.bindProduct(products.get(position), position);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public List<PreProductModel> getProducts() {
        return products;
    }

    /**
     * Static, so each holder carries its own productId and position instead of reading the
     * adapter's list when clicked.
     */
    @NBSInstrumented
    public static class PreViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private TextView nameView;
        private ImageView coverView;
        private TextView coinView;
        private TextView priceView;
        private TextView reserveView;

        /**
         * Set in bindProduct and read in onClick, so a click reports the product the holder
         * currently shows.
         */
        private String productId;
        private int position;

        public PreViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tv_product_name);
            coverView = itemView.findViewById(R.id.iv_product_cover);
            coinView = itemView.findViewById(R.id.tv_product_coin);
            priceView = itemView.findViewById(R.id.tv_rmb_price);
            reserveView = itemView.findViewById(R.id.product_reserve);
        }

        private void bindProduct(PreProductModel model, int pos) {
            // Stored 0-based; onClick adds 1 before sending the event.
            position = pos;
            productId = model.getId();
            // productCoin
            coinView.setText(String.format("%s易车币", model.getCoins()));
            priceView.setText(String.format("%s易车币", model.getPrice()));
            // The strike-through flag is OR-ed into the paint's current flags, so the paint's
            // other flags are kept.
            priceView.getPaint().setFlags(priceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // productCover
            ImageLoader.load(model.getCover())
                    .setCornerRadius(DensityUtils2.dp2px(16))
                    .into(coverView);
            nameView.setText(model.getName());
            // An endStatus of 0 enables the reserve button with its book-now text; any other value
            // disables it and shows the pre-sale-ended text.
            if (model.getEndStatus() == 0) {
                reserveView.setEnabled(true);
                reserveView.setText("立即预订");
            } else {
                reserveView.setEnabled(false);
                reserveView.setText("预售结束");
            }
            // The holder itself is the listener for both views, so reassigning it on each bind
            // only makes sure both stay wired.
            reserveView.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // The reserve button passes the extra true flag; any other view, in practice the row
            // itself, opens the detail screen without it.
            int id = v.getId();
            if (id == R.id.product_reserve) {
                ProductDetailActivity.start(v.getContext(), productId, true);
            } else {
                ProductDetailActivity.start(v.getContext(), productId);
            }
            // Sent after navigation for both targets, with a fixed region value and position + 1,
            // so the first row reports 1.
            EventBuilder.create()
                    .setCid(productId)
                    .setCrgn("yushoushangpin")
                    .setCpos(position + 1)
                    .setDtype("product")
                    .sendClick();
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
