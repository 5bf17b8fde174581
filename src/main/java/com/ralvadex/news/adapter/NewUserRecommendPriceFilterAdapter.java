/*
 * Binds a horizontal row of price-range tags as plain text cells with edge margins by index. A
 * click sends an analytics event with the tag's description as keyword, then opens the tag's
 * schema link if it has one. Holders are created and cast as PriceFilterHolder only, and the list
 * size drives both the item count and the last-cell margin.
 */
package com.ralvadex.news.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.ItemNewUserRecommend;

import java.util.List;

public class NewUserRecommendPriceFilterAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ItemNewUserRecommend.CarTag> tags;
    /**
     * Constructor value kept in the field; it is not the per-cell position passed to the bind and
     * click methods.
     */
    private int position;

    public NewUserRecommendPriceFilterAdapter(List<ItemNewUserRecommend.CarTag> tags, int position) {
        this.tags = tags;
        this.position = position;
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflater.inflate(R.layout.news_item_new_user_recommend_item_price_filter,
                parent, false);
        return new PriceFilterHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PriceFilterHolder priceFilterHolder = (PriceFilterHolder) holder;
        bindPriceFilter(priceFilterHolder, position);
    }

    public void bindPriceFilter(PriceFilterHolder priceFilterHolder, int position) {
        // Every tag must be non-null, since its description is read directly.
        ItemNewUserRecommend.CarTag carTag = tags.get(position);
        priceFilterHolder.priceFilter.setText(carTag.description);
        applyMargins(position, priceFilterHolder.itemView);
        priceFilterHolder.itemView.setOnClickListener(
                new PriceFilterClickListener(this, position, carTag));
    }

    /**
     * Tracking comes before navigation here, so the event is sent even if routing throws.
     */
    final void handleClick(int position, ItemNewUserRecommend.CarTag tag, View v) {
        trackClick(position, tag.description);
        if (!StringUtils.isEmpty(tag.schemaUrl)) {
            Router2.build(tag.schemaUrl).go(v.getContext());
        }
    }

    /**
     * The keyword is the tag's description text, and the position is sent one-based, so index 2
     * goes out as 3.
     */
    private void trackClick(int position, String keyword) {
        AnalyticsTracker.getInstance()
                        .setPosition(position + 1)
                        .keyword(keyword)
                        .setCategory("jiage")
                        .put("engine", 2)
                        .setSource("tuijianchexingkapian")
                        .send();
    }

    /**
     * Same scheme as the car model row but with 6dp gaps. For four tags, index 0 gets 20dp left
     * and 6dp right, indexes 1 and 2 get 0 and 6dp, and index 3 gets 0 and 20dp.
     */
    private void applyMargins(int position, View itemView) {
        ViewGroup.MarginLayoutParams params
                = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        if (position == 0) {
            params.leftMargin = DensityUtils2.dp2px(20.0F);
            params.rightMargin = DensityUtils2.dp2px(6.0F);
        } else if (position == tags.size() - 1) {
            params.leftMargin = 0;
            params.rightMargin = DensityUtils2.dp2px(20.0F);
        } else {
            params.leftMargin = 0;
            params.rightMargin = DensityUtils2.dp2px(6.0F);
        }
    }

    class PriceFilterHolder extends RecyclerView.ViewHolder {

        TextView priceFilter;

        public PriceFilterHolder(View itemView) {
            super(itemView);
            priceFilter = (TextView) itemView.findViewById(R.id.price_filter);
        }
    }
}
