/*
 * Lists favorite car serials in a RecyclerView, each row showing a brand image, serial name,
 * reference price and, when a price is known, an extra price button. That button logs a tracking
 * event and opens a city picker for the serial. Row taps and long presses go to an optional
 * FavoriteActionListener. setItems stores the caller's list by reference and does not notify the
 * view.
 */
package com.ralvadex.carmodel.adapter;

import presenter.StringUtils2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarItemBean;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.CityPickerIntents;
import com.ralvadex.libcommon.tools.StringUtils;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 我的收藏列表
 */
public class CarFavoriteAdapter extends RecyclerView.Adapter<CarFavoriteAdapter.FavoriteViewHolder> {

    private Context context;
    /**
     * Starts empty; setItems swaps in the caller's list as it is, and a null list shows no rows.
     */
    private List<CarItemBean> items = new ArrayList<>();
    private FavoriteActionListener listener;

    public CarFavoriteAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<CarItemBean> items) {
        this.items = items;
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.carmodel_item_favor_car, viewGroup, false);
        return new FavoriteViewHolder(itemView);
    }

    public class FavoriteViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        ImageView brandImage;
        TextView brandNameView;
        TextView brandPriceView;
        TextView minPriceView;

        public FavoriteViewHolder(View itemView) {
            super(itemView);
            // The view fields are then assigned explicitly by findViewById below.
            ButterKnife.bind(this, itemView);
            rootView = itemView;
            brandImage = (ImageView) itemView.findViewById(R.id.carmodel_iv_brand_image);
            minPriceView = (TextView) itemView.findViewById(R.id.carmodel_tv_min_price);
            brandNameView = (TextView) itemView.findViewById(R.id.carmodel_tv_brand_name);
            brandPriceView = (TextView) itemView.findViewById(R.id.carmodel_tv_brand_price);
        }
    }

    @Override
    public void onBindViewHolder(FavoriteViewHolder customerHolder, final int position) {
        final CarItemBean itemBean = items.get(position);
        // A null item skips binding, leaving the recycled row's earlier content and listeners.
        if (itemBean == null) {
            return;
        }
        // No image load starts when the white image URL is empty.
        if (!StringUtils.isEmpty(itemBean.getWhiteImg())) {
            ImageLoader.load(itemBean.getWhiteImg())
                    .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_NORMAL)
                    .into(customerHolder.brandImage);
        }
        customerHolder.brandNameView.setText(StringUtils2.defaultIfEmpty(itemBean.getSerialName(), ""));
        // An empty reference price is shown as "暂无".
        customerHolder.brandPriceView.setText(StringUtils2.defaultIfEmpty(itemBean.getReferPrice(), "暂无"));

        // The price button hides when sale status is "2" (case is ignored), or the reference price
        // is empty or one of the two no-price texts. For example, price "暂无" hides it; a numeric
        // price with any other status shows it.
        if ("2".equalsIgnoreCase(itemBean.getSaleStatus()) ||
                StringUtils.isEmpty(itemBean.getReferPrice()) ||
                itemBean.getReferPrice().equals("暂无") ||
                itemBean.getReferPrice().equals("暂无价格")) {
            customerHolder.minPriceView.setVisibility(View.GONE);
        } else {
            customerHolder.minPriceView.setVisibility(View.VISIBLE);

            // The listener captures this bind's position and item.
            customerHolder.minPriceView.setOnClickListener(new FavoritePositionClickListener(this, position, itemBean));
        }

        customerHolder.rootView.setOnClickListener(new FavoriteHolderClickListener(this, customerHolder, itemBean));

        customerHolder.rootView.setOnLongClickListener(new FavoriteLongClickListener(this, customerHolder, itemBean));
    }

    final void trackFavoriteClick(int position, CarItemBean itemBean, View v) {
        // The position is sent one-based, so the first row is reported as "1"; the serial id goes
        // as a string to both the tracker and the city picker.
        EventTracker.track("xundijia", "wodeshoucang", position + 1 + "", itemBean.getSerialId().toString(), "car_model", "");
        CityPickerIntents.openCityPicker(context, String.valueOf(itemBean.getSerialId()),
                "", "xundijia", "shoucang", "wodeshoucang");
    }

    final void handleItemClick(FavoriteViewHolder customerHolder, CarItemBean itemBean, View v) {
        if (listener != null) {
            // Does nothing when no listener is set.
            listener.onItemClick(customerHolder.rootView, itemBean);
        }
    }

    final boolean handleItemLongClick(FavoriteViewHolder customerHolder, CarItemBean itemBean, View v) {
        if (listener != null) {
            listener.onItemLongClick(customerHolder.rootView, itemBean);
        }
        // Returns true even with no listener, consuming the long press so no click follows it.
        return true;
    }
    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return items == null ? 0 : items.size();
    }

    public FavoriteActionListener getListener() {
        return listener;
    }

    public void setListener(FavoriteActionListener listener) {
        this.listener = listener;
    }

    public interface FavoriteActionListener {

        void onItemClick(View itemView, CarItemBean carItemBean);

        void onItemLongClick(View itemView, CarItemBean carItemBean);
    }
}
