/*
 * Binds NewCarRecommendModel items as new-car cards showing a compressed cover, name, reference
 * price, a coloured market tag and the sale date text. Taps on a row go to
 * NewCarRecommendClickListener with the row's model taken from the view tag. The list is replaced
 * as a whole through setItems, which redraws every row.
 */
package com.ralvadex.news.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.NewCarRecommendModel;
import com.ralvadex.news.untils.NewsTools;

import java.util.ArrayList;
import java.util.List;

public class ItemNewCarRecommendModelAdapter extends RecyclerView.Adapter<ItemNewCarRecommendModelAdapter.NewCarRecommendViewHolder> implements View.OnClickListener {

    private List<NewCarRecommendModel> items = new ArrayList<>();
    private NewCarRecommendClickListener clickListener;


    @Override
    public NewCarRecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_itemivew_new_car_recommend_mode_card, parent, false);
        return new NewCarRecommendViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(NewCarRecommendViewHolder holder, int position) {
        try {
            NewCarRecommendModel item = items.get(position);
            // The cover URL is always passed through compressImageUrl with 240, including when the
            // cover is empty.
            String imgUrl = NewsTools.compressImageUrl(item.cover,240);
            ImageLoader.loadRoundImage(imgUrl, DensityUtils2.dp2px(8.0F), holder.coverImage);
            holder.nameText.setText(item.serialName);
            String price = item.referPrice;
            // An empty reference price shows fixed placeholder text in its place.
            if (StringUtils.isEmpty(price)) {
                price = "暂无";
            }
            holder.priceText.setText(price);
            holder.tagText.setText(item.carMarketTag);
            // carMarketTagType 1 selects one rounded tag background; any other value, such as 0 or
            // 2, selects the other one.
            holder.tagText.setBackgroundResource(item.carMarketTagType == 1 ? R.drawable.news_rectangle_corners_ec5946_6 : R.drawable.news_rectangle_corners_f5bb41_6);
            // saleTime is joined with a fixed launch suffix and no empty check, so a missing value
            // still shows the suffix.
            holder.dateText.setText(item.saleTime + "上市");
            holder.itemView.setOnClickListener(this);
            // The model itself is the tag, so onClick needs no position lookup and stays correct
            // after items move.
            holder.itemView.setTag(item);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ItemNewCarRecommendModelAdapter setClickListener(NewCarRecommendClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the caller's list, not a copy; later edits to it show only after another notify call.
     */
    public void setItems(List<NewCarRecommendModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<NewCarRecommendModel> getItems() {
        return items;
    }

    @Override
    public void onClick(View v) {
        // A click does nothing until a listener is set, and nothing when the view has no tag.
        if (clickListener == null) {
            return;
        }
        Object tag = v.getTag();
        if (tag == null) {
            return;
        }
        NewCarRecommendModel newCarRecommendModel = null;
        // A tag that is not a NewCarRecommendModel reaches the listener as null.
        if (tag instanceof NewCarRecommendModel) {
            newCarRecommendModel = (NewCarRecommendModel) tag;
        }
        clickListener.onModelClick(newCarRecommendModel);
    }

    class NewCarRecommendViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView tagText;
        TextView nameText;
        TextView priceText;
        TextView dateText;

        NewCarRecommendViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.itemCarModelCardIv);
            tagText = (TextView) itemView.findViewById(R.id.news_item_new_car_recomment_tag_tv);
            nameText = (TextView) itemView.findViewById(R.id.itemCarModelCardNameTv);
            priceText = (TextView) itemView.findViewById(R.id.itemCarModelCardPriceTv);
            dateText = (TextView) itemView.findViewById(R.id.tv_date);
        }
    }

    public interface NewCarRecommendClickListener {

        void onModelClick(NewCarRecommendModel newCar);
    }

}
