/*
 * Shows a search result block with a title, a "look more" link and a horizontal list of used-car
 * cards. The constructor builds the inner RecyclerView and its MultiTypeAdapter once per holder;
 * bindData then swaps the card list for each bound UsedCarBean. Card clicks and the look-more
 * click are passed to listeners set from outside, and each is ignored while its listener is null.
 * The inner binder reads the outer usedCar field for highlight words, so bindData must have stored
 * a non-null bean before cards are bound.
 */
package com.ralvadex.search.multitypeview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Collections;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.UsedCarBean;
import com.ralvadex.search.multitype.MultiTypeAdapter;
import com.ralvadex.search.utils.KeywordHighlighter;
import com.ralvadex.search.widget.SpaceItemDecoration;
import com.drarono.root.image.ImageLoader;

public class SearchUsedCarViewHolder extends RecyclerView.ViewHolder {

    private TextView titleView;
    private TextView lookMoreView;
    private RecyclerView recyclerView;
    private MultiTypeAdapter adapter;
    /**
     * The bean last bound with a non-null value; a null bind leaves this unchanged.
     */
    private UsedCarBean usedCar;

    private OnCarClickListener carClickListener;
    private OnLookMoreListener lookMoreListener;

    public SearchUsedCarViewHolder(View itemView) {
        super(itemView);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.ry_used_car);
        int spacing = DensityUtils.dp2px(12.0F);
        // A 12 dp gap is added between cards; the number's position in the argument list decides
        // which side gets it.
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, spacing, 0));
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Nested scrolling is off so the horizontal list does not take part in the parent's nested
        // scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new MultiTypeAdapter();
        // Only UsedCarBean items are registered, so the list handed to setItems must contain only
        // that type.
        adapter.register(UsedCarBean.class, new UsedCarItemBinder(itemView.getContext()));
        recyclerView.setAdapter(adapter);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        lookMoreView = (TextView) itemView.findViewById(R.id.tv_look_more);
        itemView.findViewById(R.id.tv_look_more).setOnClickListener(new UsedCarClickListener(this));
    }

    /**
     * Called from UsedCarClickListener; does nothing until setOnLookMoreListener has been called.
     */
    final void onLookMoreClick(View v) {
        if (lookMoreListener != null) {
            lookMoreListener.onLookMore();
        }
    }

    public void bindData(UsedCarBean usedCar) {
        // The scroll reset runs before the null check, so even a null bind returns a recycled list
        // to its first card.
        recyclerView.scrollToPosition(0);
        if (usedCar == null) {
            lookMoreView.setVisibility(View.GONE);
            // A null bean hides only the look-more link; the title and previous cards stay as they
            // were.
            return;
        }
        this.usedCar = usedCar;
        titleView.setText(usedCar.title);
        lookMoreView.setVisibility(View.VISIBLE);
        if (!CollectionUtils.isEmpty(usedCar.masterUsedCarList)) {
            adapter.setItems(usedCar.masterUsedCarList);
            adapter.notifyDataSetChanged();
        } else {
            // An empty list is set when there are no cars so that cards from a previously bound
            // item do not remain.
            adapter.setItems(Collections.emptyList());
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnCarClickListener(OnCarClickListener listener) {
        this.carClickListener = listener;
    }

    public void setOnLookMoreListener(OnLookMoreListener listener) {
        lookMoreListener = listener;
    }

    class UsedCarItemBinder extends BaseItemProvider<UsedCarBean, BaseWrapperMultiTypeViewHolder> {

        private UsedCarItemBinder(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.search_used_car_item;
        }

        @Override
        protected void bindItem(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull UsedCarBean data) {
            // Each card is 32% of the screen width, truncated to int: on a 1080 px screen, 0.32 ×
            // 1080 = 345.6 gives 345 px.
            holder.itemView.getLayoutParams().width = (int) (0.32 * DensityUtils.getScreenWidth());
            ImageLoader.load(data.coverUrl).setCornerRadius(KeywordHighlighter.getCornerRadius())
                    .into((ImageView) holder.getView(R.id.search_used_car_cover));
            TextView userCarName = (TextView) holder.getView(R.id.search_used_car_name);
            // Highlight words come from the outer holder's current usedCar, not from the card's
            // own data.
            userCarName.setText(KeywordHighlighter.highlight(String.format("%s %s", data.carYear, data.serialName), usedCar.words));
            TextView userCarPrice = (TextView) holder.getView(R.id.search_used_car_price);
            String price;
            // Price falls back in order: financialPrice, then displayPrice, each with the 万
            // suffix, and otherwise the fixed no-price text.
            if (!TextUtils.isEmpty(data.financialPrice)) {
                price = data.financialPrice + "万";
            } else if (!TextUtils.isEmpty(data.displayPrice)) {
                price = data.displayPrice + "万";
            } else {
                price = "暂无价格";
            }
            userCarPrice.setText(price);
            TextView userCarMileage = (TextView) holder.getView(R.id.search_used_car_mileage);
            userCarMileage.setText(String.format("%s/%s", data.licenseDate, data.drivingMileage));
            holder.itemView.setOnClickListener(new UsedCarBeanClickListener(this, data));
        }

        /**
         * Called from UsedCarBeanClickListener; a null carClickListener drops the click.
         */
        final void onItemClick(UsedCarBean data, View v) {
            if (carClickListener != null) {
                carClickListener.onCarClick(data);
            }
        }
    }

    public interface OnCarClickListener {
        void onCarClick(UsedCarBean usedCar);
    }

    public interface OnLookMoreListener {
        void onLookMore();
    }
}
