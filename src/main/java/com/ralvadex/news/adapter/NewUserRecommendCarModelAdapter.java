/*
 * Binds a horizontal row of car model tags. Each cell shows a tag's description and icon and gets
 * edge margins by its index. Clicking a cell opens the tag's schema link and sends an analytics
 * event. onCreateViewHolder inflates one layout and wraps it in CarModelHolder, and
 * onBindViewHolder casts back to that holder, so the adapter only works with holders it created.
 * The tag list is held by reference, and its size is read on every bind for both the item count
 * and the last-cell check.
 */
package com.ralvadex.news.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.ItemNewUserRecommend;

import java.util.List;

public class NewUserRecommendCarModelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Tag list shared with the caller; it must not be null, since getItemCount calls size on it.
     */
    private List<ItemNewUserRecommend.CarTag> tags;
    /**
     * Constructor value exposed only through getPosition; it is separate from the per-cell
     * position arguments below.
     */
    private int position;

    public NewUserRecommendCarModelAdapter(List<ItemNewUserRecommend.CarTag> tags, int position) {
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
        View itemView = layoutInflater.inflate(R.layout.news_item_new_user_recommend_item_car_model,
                parent, false);
        return new CarModelHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CarModelHolder carModelHolder = (CarModelHolder) holder;
        bindCarModel(carModelHolder, position);
    }

    public void bindCarModel(CarModelHolder carModelHolder, int position) {
        ItemNewUserRecommend.CarTag carTag = tags.get(position);
        // Null entries clear the recycled cell's text, image and click listener, and set no
        // margins.
        if (carTag == null) {
            carModelHolder.name.setText(null);
            carModelHolder.icon.setImageDrawable(null);
            carModelHolder.itemView.setOnClickListener(null);
            return;
        }

        applyMargins(position, carModelHolder.itemView);
        carModelHolder.name.setText(carTag.description);
        ImageLoader.loadImage(carTag.icon, 0, carModelHolder.icon);
        // A new listener is made on each bind with this cell's tag and index, so a recycled view
        // never keeps the previous tag.
        carModelHolder.itemView.setOnClickListener(
                new CarModelClickListener(this, carTag, position));
    }

    /**
     * Opens the schema link only when it is non-empty, then tracks the click either way, so a tag
     * without a link is still counted.
     */
    final void handleClick(ItemNewUserRecommend.CarTag carTag, int position, View v) {
        if (!StringUtils.isEmpty(carTag.schemaUrl)) {
            Router2.build(carTag.schemaUrl).go(v.getContext());
        }

        trackClick(position, carTag.id);
    }

    private void trackClick(int position, String id) {
        // Reports the position one-based: the first cell, index 0, is sent as position 1.
        AnalyticsTracker.getInstance()
                        .setPosition(position + 1)
                        .setId(id)
                        .put("engine", 2)
                        .setContentType("car_model")
                        .setCategory("chexing")
                        .setSource("tuijianchexingkapian")
                        .send();
    }

    /**
     * For three tags, index 0 gets 20dp left and 8dp right, index 1 gets 0 and 8dp, and index 2
     * gets 0 and 20dp. A one-item list takes the first branch, so its single cell gets 20dp left
     * and 8dp right. The layout params are changed in place.
     */
    private void applyMargins(int position, View itemView) {
        ViewGroup.MarginLayoutParams params
                = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        if (position == 0) {
            params.leftMargin = DensityUtils2.dp2px(20.0F);
            params.rightMargin = DensityUtils2.dp2px(8.0F);
        } else if (position == tags.size() - 1) {
            params.leftMargin = 0;
            params.rightMargin = DensityUtils2.dp2px(20.0F);
        } else {
            params.leftMargin = 0;
            params.rightMargin = DensityUtils2.dp2px(8.0F);
        }
    }

    public List<ItemNewUserRecommend.CarTag> getTags() {
        return tags;
    }

    public int getPosition() {
        return position;
    }

    class CarModelHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView  name;

        public CarModelHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.car_model_icon);
            name = (TextView) itemView.findViewById(R.id.car_model_name);
        }
    }
}
