/*
 * Shows related car series on a news detail page. Each card uses the local minimum price when
 * present and the reference price range otherwise, and shows a reduction badge only when there is
 * reduction text. Rows are tagged with their position. onClick validates that position against the
 * current list, opens the series summary, and sends a tracking event that also carries the news id
 * and type name taken from detailCar.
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
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.analytics.NewsTypeNames;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.RelevantCarModel;
import com.ralvadex.news.model.itemmodel.NewsDetialMoreCar;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.NewsTools;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ItemRelevantCarAdapter extends RecyclerView.Adapter implements View.OnClickListener {


    private List<RelevantCarModel.CarModel> cars = new ArrayList<>();
    private NewsDetialMoreCar detailCar;

    public void setCars(List<RelevantCarModel.CarModel> cars) {
        this.cars = cars;
        notifyDataSetChanged();
    }

    /**
     * detailCar is only read when a row is clicked, so setting it needs no rebind; when it is
     * null, the analytics event gets an empty news id and type name.
     */
    public void setDetailCar(NewsDetialMoreCar detailCar) {
        this.detailCar = detailCar;
    }

    public List<RelevantCarModel.CarModel> getCars() {
        return cars;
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
                .inflate(R.layout.news_detial_item_relevantcar, parent, false);
        return new CarViewHolder(view);
    }

    public void bindHolder(CarViewHolder holder, int position) {
        try {

            // Binding errors are printed and swallowed, which leaves the recycled row partly
            // updated.
            RelevantCarModel.CarModel carModel = cars.get(position);
            ImageLoader.loadRounded(NewsTools.compressImageUrl(carModel.imageUrl, 240), DensityUtils2.dp2px(8.0F), holder.image);
            holder.nameView.setText(carModel.serialName);
            // Example: with localMinPrice empty and referPriceRange "10-15", the card shows
            // "10-15"; a non-empty localMinPrice always wins.
            if (StringUtils.isEmpty(carModel.localMinPrice)) {
                holder.priceView.setText(carModel.referPriceRange);
            } else {
                holder.priceView.setText(carModel.localMinPrice);
            }
            if (StringUtils.isEmpty(carModel.reducePrice)) {
                // GONE here removes the badge's space, unlike the INVISIBLE used in
                // ItemRecommCarModelAdapter.
                holder.reducePriceView.setVisibility(View.GONE);
            } else {
                holder.reducePriceView.setVisibility(View.VISIBLE);
                holder.reducePriceView.setText(carModel.reducePrice);
            }
            holder.itemView.setOnClickListener(this);
            // The position tag is refreshed on each bind, so recycled views report the row they
            // now show.
            holder.itemView.setTag(position);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return cars.size();
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag == null) {
            return;
        }
        int position = (int) tag;

        RelevantCarModel.CarModel item = null;
        // An empty list or an out-of-range tag, which can happen after setCars replaced the list,
        // ends the click with no navigation and no event.
        if (CollectionUtils.isEmpty(cars)) {
            return;
        }
        if (position < 0 || position >= cars.size()) {
            return;
        }
        item = cars.get(position);

        // item is null only for a null list element; in that case navigation is skipped, but the
        // event is still sent with an empty serial id.
        if (item != null) {
            NewsRouter.openSummarize(v.getContext(), "" + item.serialId, item.serialName);
        }

        // Positions are reported 1-based, and the type name is mapped from detailCar.type by
        // NewsTypeNames.
        AnalyticsTracker.getInstance()
                .setSerialId(item == null ? "" : item.serialId)
                .setPosition(position + 1)
                .setSource("jingpinchexi")
                .setType("car_model")
                .setNewsId(detailCar == null ? "" : detailCar.newsId)
                .setNewsTypeName(detailCar == null ? "" : NewsTypeNames.typeName(detailCar.type))
                .send();


    }

    class CarViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView nameView;
        private TextView priceView;
        private TextView reducePriceView;


        CarViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.itemCarModelCardIv);
            nameView = itemView.findViewById(R.id.itemCarModelCardNameTv);
            priceView = itemView.findViewById(R.id.itemCarModelCardPriceTv);
            reducePriceView = itemView.findViewById(R.id.itemCarModelCardReductionPriceTv);
        }
    }
}
