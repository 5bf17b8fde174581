/*
 * Recycler adapter for a mall index list that mixes products, topic titles and an empty-state
 * placeholder in one list of SubjectDetailItemData. Each entry picks its own view type through
 * typeInSubjectDetail, createHolder maps that number to a holder class, and bindHolder passes the
 * entry at that position to the holder's bindItem. Data arrives in pages through addProducts or is
 * replaced by a single placeholder through showEmpty. Neither method notifies the RecyclerView, so
 * the caller must trigger the refresh.
 */
package com.ralvadex.welfare.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.welfare.R;
import com.ralvadex.welfare.activity.ProductDetailActivity;
import com.ralvadex.welfare.model.Label;
import com.ralvadex.welfare.model.ProductEmptyItem;
import com.ralvadex.welfare.model.ProductItem;
import com.ralvadex.welfare.model.SubjectDetailItemData;
import com.ralvadex.welfare.tools.EventBuilder;
import com.ralvadex.welfare.widget.LabelView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MallIndexAdapter extends RecyclerView.Adapter {

    /**
     * Public and also returned by getItems, so outside code that edits it changes what the adapter
     * shows.
     */
    public List<SubjectDetailItemData> items = new ArrayList<>();

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseItemHolder) holder, position);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void addProducts(List<ProductItem> productItems, boolean isFirstPage) {
        // The first page replaces the list; later pages append, and a null or empty page leaves
        // the list as it was.
        if (isFirstPage) {
            items.clear();
        }
        if (!CollectionUtils.isEmpty(productItems)) {
            items.addAll(productItems);
        }
    }

    public void showEmpty() {
        items.clear();
        ProductEmptyItem emptyItem = new ProductEmptyItem();
        this.items.add(emptyItem);
    }

    public List<SubjectDetailItemData> getItems() {
        return items;
    }

    @Override public int getItemCount() {
        return items.size();
    }

    public BaseItemHolder createHolder(ViewGroup parent, int viewType) {
        // Type 2 is the empty placeholder, 1 a product card and 3 a topic title; any other value
        // gets a bare View, so binding it does nothing instead of failing.
        if (viewType == 2) {
            // 空布局
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.welfare_v_mall_index_empty_layout, parent, false);
            return new ProductEmptyHolder(view);
        } else if (viewType == 1) {
            // 商品
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.welfare_v_index_item_product, parent, false);
            return new ProductViewHolder(view);
        } else if (viewType == 3) {
            // topic标题
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.welfare_v_index_item_topic_title, parent, false);
            return new TopicTitleHolder(view);
        }
        // 啥都不是
        return new DefaultHolder(new View(parent.getContext()));
    }

    public void bindHolder(BaseItemHolder holder, int position) {
        holder.bindItem(items.get(position), position);
    }


    @Override
    public int getItemViewType(int position) {
        return items.get(position).typeInSubjectDetail();
    }

    /**
     * Returns an empty string when there are no items, otherwise whatever the last entry reports
     * from getLastItemId.
     */
    public String getLastItemId2() {
        if (CollectionUtils.isEmpty(items)) {
            return "";
        } else {
            return items.get(getItemCount() - 1).getLastItemId();
        }
    }

    @Override public long getItemId(int position) {
        // Ids are positions, so they are not tied to an item and change when items shift.
        return position;
    }

    /**
     * Each holder binds one concrete item type. onBindViewHolder uses the raw type, so the entry
     * at a position must be of the type its matching holder expects.
     */
    abstract static class BaseItemHolder<T extends SubjectDetailItemData> extends RecyclerView.ViewHolder {

        BaseItemHolder(View itemView) {
            super(itemView);
        }

        abstract void bindItem(T model, int pos);

    }


    /**
     * Fallback for unknown view types; it binds nothing.
     */
    public static class DefaultHolder extends BaseItemHolder {

        DefaultHolder(View itemView) {
            super(itemView);
        }

        @Override void bindItem(SubjectDetailItemData data, int pos) {
        }
    }

    public static class TopicTitleHolder extends BaseItemHolder<ProductItem> {

        public TextView topic;

        public TopicTitleHolder(View itemView) {
            super(itemView);
            topic = (TextView) itemView.findViewById(R.id.tv_topic);
        }

        @Override void bindItem(ProductItem item, int pos) {
            topic.setText(item.topic);
        }
    }

    public static class ProductViewHolder extends BaseItemHolder<ProductItem> {

        private FrameLayout layout;
        private ImageView cover;
        private TextView name;
        private TextView cost;
        private LabelView label;
        private LinearLayout itemLayout;
        private TextView originPrice;

        public ProductViewHolder(View itemView) {
            super(itemView);
            layout = (FrameLayout) itemView.findViewById(R.id.layout);
            cover = (ImageView) itemView.findViewById(R.id.iv_p_cover);
            name = (TextView) itemView.findViewById(R.id.tv_p_name);
            cost = (TextView) itemView.findViewById(R.id.tv_p_cost);
            label = (LabelView) itemView.findViewById(R.id.tv_label);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_p_item);
            originPrice = (TextView) itemView.findViewById(R.id.tv_origin_price);
            //添加中划线
            originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        @Override void bindItem(final ProductItem item, int pos) {
            int coinPrice = 0;
            cost.setText(item.coins);
            name.setText(item.name);
            try {
                // The original price shows only when both strings parse as integers and price is
                // higher than coins. For example, coins "80" and price "100" shows the
                // struck-through 100, while equal values or a non-numeric price hide it.
                coinPrice = Integer.parseInt(item.coins);
                if (Integer.parseInt(item.price) > coinPrice) {
                    originPrice.setVisibility(View.VISIBLE);
                    originPrice.setText(String.format("%s福利币", item.price));
                } else {
                    originPrice.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                originPrice.setVisibility(View.GONE);
                e.printStackTrace();
            }

            ImageLoader.load(item.cover)
                    .setCornerRadius(DensityUtils2.dp2px(16))
                    .into(cover);

            // Visibility is set on every path because holders are recycled and would otherwise
            // keep a previous item's label; only a first label with a non-empty name is shown.
            if (!CollectionUtils.isEmpty(item.labels)) {
                label.setVisibility(View.VISIBLE);
                Label firstLabel = item.labels.get(0);
                if (!StringUtils.isEmpty(firstLabel.name)) {
                    label.setLabel(firstLabel);
                } else {
                    label.setVisibility(View.GONE);
                }
            } else {
                label.setVisibility(View.GONE);
            }
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    EventBuilder.create()
                            .setCid(item.id)
                            .setCtitle("shangpin")
                            .sendClick();
                    // Concatenating with "" passes the id on as a String.
                    ProductDetailActivity.start(itemView.getContext(), item.id + "");
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
            // Card height is half of the screen width minus 50dp. On a 1080-pixel screen where
            // 50dp is 150 pixels, that gives (1080 - 150) / 2 = 465 pixels.
            layoutParams.height = (DensityUtils2.getScreenWidth() - DensityUtils2.dp2px(50)) / 2;
            layout.setLayoutParams(layoutParams);
        }
    }


    /**
     * Placeholder holder; its layout is static, so binding has nothing to set.
     */
    public static class ProductEmptyHolder extends BaseItemHolder<ProductEmptyItem> {

        public ProductEmptyHolder(View itemView) {
            super(itemView);
        }

        @Override void bindItem(ProductEmptyItem item, int pos) {
        }
    }

}
