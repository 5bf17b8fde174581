/*
 * Renders recommended car series as cards with an image, a name, a price and an ask-price button,
 * and turns clicks into navigation plus analytics. bindHolder tags both the card and its button
 * with the row position. The shared onClick reads that tag, checks it against the current list and
 * branches on the clicked view's id. The button routes through the item's schema, while the card
 * opens the series summary and sends a tracking event. hideUnavailable must be set before binding,
 * because its setter does not notify the adapter.
 */
package com.ralvadex.news.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.NewsCarModel;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.untils.RouteBuilder;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ItemRecommCarAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private ItemCarModelAdapter.CarModelClickListener clickListener;

    private List<NewsCarModel> carModels = new ArrayList<>();
    private boolean hideUnavailable;

    /**
     * The list is stored by reference and must be non-null; notifyDataSetChanged rebinds every
     * visible row.
     */
    public void setCarModels(List<NewsCarModel> carModels) {
        this.carModels = carModels;
        notifyDataSetChanged();
    }

    public List<NewsCarModel> getCarModels() {
        return carModels;
    }

    public ItemRecommCarAdapter setHideUnavailable(boolean hideUnavailable) {
        this.hideUnavailable = hideUnavailable;
        return this;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CarViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public CarViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_itemview_recomm_car, parent, false);
        return new CarViewHolder(view);
    }

    public void bindHolder(CarViewHolder holder, int position) {
        // Any exception while binding is printed and swallowed, so a failed row keeps whatever its
        // recycled views showed past the failure point.
        try {

            NewsCarModel carModel = carModels.get(position);
            ImageLoader.loadRounded(NewsTools.compressImageUrl(carModel.getPic_url(), 240), DensityUtils2.dp2px(8.0F), holder.image);
            holder.nameView.setText(carModel.getSerialName());
            // An empty price shows a fixed placeholder text instead.
            String priceString = StringUtils.isEmpty(carModel.getPrice()) ? "暂无报价" : carModel.getPrice();
            holder.priceView.setText(priceString);

            holder.itemView.setOnClickListener(this);
            holder.itemView.setTag(position);

            holder.askPriceView.setTag(position);
            holder.askPriceView.setOnClickListener(this);

            // The button label comes from NewsRouter on every bind, not from the item.
            holder.askPriceView.setText(NewsRouter.getLizText());

            // Sale state is compared as the string "1". For any other value, hideUnavailable
            // chooses GONE, which removes the button's space, over INVISIBLE, which keeps it.
            if (StringUtils.isEqual(carModel.saleState, "1")) {
                holder.askPriceView.setVisibility(View.VISIBLE);
            } else {
                if (hideUnavailable) {
                    holder.askPriceView.setVisibility(View.GONE);
                } else {
                    holder.askPriceView.setVisibility(View.INVISIBLE);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ItemRecommCarAdapter setClickListener(ItemCarModelAdapter.CarModelClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public int getItemCount() {
        return carModels.size();
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag == null) {
            return;
        }
        int position = (int) tag;

        NewsCarModel item = null;
        if (!CollectionUtils.isEmpty(carModels)) {
            // The position tag can be stale if the list was replaced after the last bind, so it is
            // range-checked before use.
            if (position >= 0 && position < carModels.size()) {
                item = carModels.get(position);
            }
        }
        if (item == null) {
            return;
        }
        // The same handler serves the card and the button, which are told apart by view id.
        if (v.getId() == R.id.tv_ask_price) {
            String schema = item.schema;
            if (!TextUtils.isEmpty(schema)) {
                // An empty schema makes the button click do nothing. Otherwise the schema is
                // wrapped with fixed source, page and tag labels before routing.
                Router2.build(new RouteBuilder.Builder(schema).setSource("xundijia").setPage("shouyeguanzhuye")
                        .setTag("chexingkapian").build().build()).go(v.getContext());
            }
        } else {
            NewsRouter.openSummarize(v.getContext(), "" + item.getSerialId(), item.getSerialName());

            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            // rc_para is serialized to JSON with Gson only when it is present; otherwise the
            // tracker's value for it is left untouched.
            if (item.rc_para != null) {
                tracker.setRcPara(new Gson().toJson(item.rc_para));
            }
            // Positions are reported 1-based: row 0 is sent as 1.
            tracker.setSerialId(Integer.valueOf(item.getSerialId()))
                    .setPosition(position + 1)
                    .setSource("chexingkapian")
                    .setType("car_model")
                    .send();
        }

    }

    class CarViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView nameView;
        private TextView priceView;
        private TextView askPriceView;

        CarViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.itemCarModelCardIv);
            nameView = itemView.findViewById(R.id.itemCarModelCardNameTv);
            priceView = itemView.findViewById(R.id.itemCarModelCardPriceTv);
            askPriceView = itemView.findViewById(R.id.tv_ask_price);
        }
    }
}
