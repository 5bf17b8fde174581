/*
 * Binds a list of News car-model cards, each showing a cover image, name, price, an optional tag
 * and an action button, and reports clicks to a CarModelClickListener. The row and its button both
 * use this adapter as their click listener and carry their News item as the view tag. onClick
 * tells the two apart by view id, so the item reaches the listener without a position lookup.
 * Button visibility and text depend on the ad data, the sale state and two configuration values
 * that callers set before binding.
 */
package com.ralvadex.news.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsTools;

import java.util.ArrayList;
import java.util.List;

public class ItemCarModelAdapter extends RecyclerView.Adapter<ItemCarModelAdapter.CarModelViewHolder>
        implements View.OnClickListener {

    /**
     * Chooses how the button is hidden when there is no ad and the sale state is not 1: true uses
     * GONE so the row collapses, false uses INVISIBLE so the space is kept.
     */
    private boolean hideEmptyAction;
    private List<News> items = new ArrayList<>();
    private CarModelClickListener clickListener;

    /**
     * Label for the action button whenever the fixed loan label is not used; it stays null until
     * setDefaultButtonText is called.
     */
    private String defaultButtonText;

    public void setDefaultButtonText(String defaultButtonText) {
        this.defaultButtonText = defaultButtonText;
    }

    /**
     * Returns the adapter so it can be chained with setClickListener.
     */
    public ItemCarModelAdapter setHideEmptyAction(boolean hideEmptyAction) {
        this.hideEmptyAction = hideEmptyAction;
        return this;
    }

    @Override
    public CarModelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_itemivew_car_mode_card, parent, false);
        return new CarModelViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CarModelViewHolder holder, int position) {
        try {
            News item = items.get(position);
            // Only the first cover image is shown, passed through NewsTools.compressImageUrl with
            // 240; with no covers the loader still gets an empty URL, so the recycled image is
            // replaced.
            List<String> coverImgs = item.getCoverImgs();
            String imgUrl = "";
            if (!CollectionUtils.isEmpty(coverImgs)) {
                imgUrl = NewsTools.compressImageUrl(coverImgs.get(0), 240);
            }
            ImageLoader.loadRoundImage(imgUrl, DensityUtils2.dp2px(8.0F), holder.coverImage);
            holder.nameText.setText(item.serialName);
            String price = item.price;
            // An empty price falls back to fixed placeholder text.
            if (StringUtils.isEmpty(price)) {
                price = "暂无报价";
            }
            holder.priceText.setText(price);
            // The row and the button get the same News tag; onClick uses the view id, not the tag,
            // to pick the callback.
            holder.itemView.setOnClickListener(this);
            holder.itemView.setTag(item);
            holder.askPriceButton.setOnClickListener(this);
            holder.askPriceButton.setTag(item);

            int saleState = item.saleState;
            // Each branch sets both the tag visibility and the button text, because a recycled
            // holder keeps the values from the row it showed before.
            if (item.adBean != null) {
                holder.askPriceButton.setVisibility(View.VISIBLE);
                // An ad with content shows that content as the tag and switches the button to a
                // fixed loan label; an ad with empty content keeps the default label.
                if (StringUtils.isEmpty(item.adBean.getContent())) {
                    holder.tagText.setVisibility(View.GONE);
                    holder.askPriceButton.setText(defaultButtonText);
                } else {
                    holder.tagText.setVisibility(View.VISIBLE);
                    holder.tagText.setText(item.adBean.getContent());
                    holder.askPriceButton.setText("贷款");
                }
            } else {
                holder.tagText.setVisibility(View.GONE);
                holder.askPriceButton.setText(defaultButtonText);
                // Without an ad, the button is shown only when saleState equals 1.
                if (saleState == 1) {
                    holder.askPriceButton.setVisibility(View.VISIBLE);
                } else {
                    if (hideEmptyAction) {
                        holder.askPriceButton.setVisibility(View.GONE);
                    } else {
                        holder.askPriceButton.setVisibility(View.INVISIBLE);
                    }
                }
            }

        } catch (Exception e) {
            // Any failure during binding is only printed, so the row keeps whatever was set before
            // the exception.
            e.printStackTrace();
        }
    }

    public ItemCarModelAdapter setClickListener(CarModelClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the caller's list reference rather than a copy and redraws every row; getItems returns
     * that same list.
     */
    public void setItems(List<News> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<News> getItems() {
        return items;
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped while no listener is set or when the view has no tag.
        if (clickListener == null) {
            return;
        }
        Object tag = v.getTag();
        if (tag == null) {
            return;
        }
        News item = null;
        // A tag that is not a News instance is passed on as null.
        if (tag instanceof News) {
            item = (News) tag;
        }
        // The button's id selects onAskPriceClick; any other view with this listener, namely the
        // row, selects onDetailClick.
        if (v.getId() == R.id.tv_ask_price) {
            clickListener.onAskPriceClick(item);
        } else {
            clickListener.onDetailClick(item);
        }
    }

    class CarModelViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverImage;
        private TextView nameText;
        private TextView priceText;
        private TextView askPriceButton;
        private TextView tagText;

        CarModelViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.itemCarModelCardIv);
            nameText = (TextView) itemView.findViewById(R.id.itemCarModelCardNameTv);
            priceText = (TextView) itemView.findViewById(R.id.itemCarModelCardPriceTv);
            askPriceButton = (TextView) itemView.findViewById(R.id.tv_ask_price);
            tagText = (TextView) itemView.findViewById(R.id.tv_tag);
        }
    }

    public interface CarModelClickListener {

        void onAskPriceClick(News newCar);

        void onDetailClick(News newCar);
    }

}
