/*
 * Shows recommended car-brand tiles, each with an icon and a name, from a list given at
 * construction. A tag with an empty id is a "more brands" tile: it shows a fixed icon and opens
 * its schema URL. Any other tag shows its loaded icon and opens the brand list for its id. Every
 * click is logged with a 1-based position, and edge margins are set by position on each bind.
 */
package com.ralvadex.news.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.news.R;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.ItemNewUserRecommend;
import com.ralvadex.news.untils.NewsRouter;

import java.util.List;

public class NewUserRecommendCarBrandAdapter extends RecyclerView.Adapter {
    /**
     * Set once in the constructor. getItemCount reads its size, so it must not be null.
     */
    private List<ItemNewUserRecommend.CarTag> carTags;
    private int displayType;

    public NewUserRecommendCarBrandAdapter(List<ItemNewUserRecommend.CarTag> carTags, int displayType) {
        this.carTags = carTags;
        this.displayType = displayType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCarBrandViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCarBrand((CarBrandViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return carTags.size();
    }

    public CarBrandViewHolder createCarBrandViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_item_new_user_recommend_item_car_brand, parent, false);
        return new CarBrandViewHolder(view);
    }

    public void bindCarBrand(final CarBrandViewHolder viewHolder, final int position) {
        final ItemNewUserRecommend.CarTag carTag = carTags.get(position);
        // A null tag leaves the holder as it was, with no text, icon, margins or listener set for
        // this position.
        if (carTag == null) {
            return;
        }

        // Margins are set again on every bind, because a holder is reused for other positions.
        setItemMargins(position, viewHolder.itemView);
        viewHolder.brandName.setText(carTag.description);
        if (TextUtils.isEmpty(carTag.id)) {
            //No specific car brand id, show more brands
            viewHolder.brandIcon.setImageResource(R.drawable.news_icon_new_user_recommand_brand_more);
        } else {
            ImageLoader.loadRounded(carTag.icon, 0, viewHolder.brandIcon);
        }

        // The listener captures the position at bind time, and that is the value passed to
        // tracking.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(carTag, position, v);
            }
        });
    }

    final void onItemClick(ItemNewUserRecommend.CarTag carTag, int position, View itemView) {
        if (TextUtils.isEmpty(carTag.id)) {
            // Do jump for 'More brands'
            if (!TextUtils.isEmpty(carTag.schemaUrl)) {
                // A more-brands tile with an empty schemaUrl goes nowhere when clicked, but the
                // click is still tracked below.
                Router2.build(carTag.schemaUrl).go(itemView.getContext());
            }
        } else {
            // Do jump for specific car brand
            NewsRouter.openCarBrandList(itemView.getContext(), carTag.id, carTag.description);
        }

        // Runs for both kinds of tile; for a more-brands tile the logged id is empty or null.
        trackClick(position, carTag.id);
    }

    class CarBrandViewHolder extends RecyclerView.ViewHolder {
        ImageView brandIcon;
        TextView brandName;

        public CarBrandViewHolder(View itemView) {
            super(itemView);
            brandIcon = (ImageView) itemView.findViewById(R.id.car_brand_icon);
            brandName = (TextView) itemView.findViewById(R.id.car_brand_name);
        }
    }

    private void trackClick(int position, String brandId) {
        // Positions are logged starting at 1, so the first tile reports 1.
        AnalyticsTracker.getInstance().setPosition(position + 1).setId(brandId)
                .put("engine", 2)
                .setType("pinpai").setCategory("brand").setPage("tuijianchexingkapian").send();
    }

    private void setItemMargins(int position, View itemView) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        // The checks run in order, so a single tile at position 0 is treated as first and gets
        // 10dp on the left and none on the right. With three tiles, tile 0 gets 10dp on the left,
        // tile 1 gets none, and tile 2 gets 10dp on the right.
        if (position == 0) {
            //First item
            lp.leftMargin = DensityUtils2.dp2px(10.0F);
            // The explicit zeros clear margins left over from a position this reused view showed
            // earlier.
            lp.rightMargin = 0;
        } else if (position == carTags.size() - 1) {
            //Last item
            lp.leftMargin = 0;
            lp.rightMargin = DensityUtils2.dp2px(10.0F);
        } else {
            //Middle items
            lp.leftMargin = 0;
            lp.rightMargin = 0;
        }
    }
}
