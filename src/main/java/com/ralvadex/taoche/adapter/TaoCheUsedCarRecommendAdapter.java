/*
 * Shows used cars for related cities as image cards with a name, a price and a year/mileage line.
 * bindItem fills each card from a TaoCheRelationCity and attaches a click handler. The handler
 * sends a tracking event and opens the trade detail screen for that car. The list is either passed
 * to the constructor or supplied later through updateItems. The context-only constructor leaves it
 * null, which getItemCount reports as zero rows.
 */
package com.ralvadex.taoche.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.taoche.R;
import com.ralvadex.carmodel.bean.taoche.TaoCheScreenUsedCarBean;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.taoche.utils.TaoCheNavigator;
import com.ralvadex.taoche.utils.TextUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class TaoCheUsedCarRecommendAdapter extends RecyclerView.Adapter<TaoCheUsedCarRecommendAdapter.ViewHolder> {

    /**
     * Also used for the trade-detail navigation, which casts it to Activity, so it must be an
     * Activity context.
     */
    private Context context;
    private List<TaoCheScreenUsedCarBean.TaoCheRelationCity> items;

    public TaoCheUsedCarRecommendAdapter(Context context, List<TaoCheScreenUsedCarBean.TaoCheRelationCity> items) {
        this.context = context;
        this.items = items;
    }

    public TaoCheUsedCarRecommendAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list and redraws every row.
     */
    public void updateItems(List<TaoCheScreenUsedCarBean.TaoCheRelationCity> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.taoche_adapter_taoche_recommend_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        bindItem(holder, position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView, priceView, infoView, extraView;
        ImageView imageView;
        View itemRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            itemRoot = itemView;
            nameView = (TextView) itemView.findViewById(R.id.taoche_name);
            priceView = (TextView) itemView.findViewById(R.id.taoche_price);
            infoView = (TextView) itemView.findViewById(R.id.taoche_info);
            imageView = (ImageView) itemView.findViewById(R.id.taoche_image);
        }
    }

    public void bindItem(ViewHolder holder, final int position) {
        final TaoCheScreenUsedCarBean.TaoCheRelationCity city = items.get(position);
        holder.nameView.setText(city.carFullName);
        // Shows the raw displayPrice followed by a fixed unit suffix, with no formatting applied
        // here.
        holder.priceView.setText(city.displayPrice + "\u4e07");
        // The year and its suffix, then a slash and the mileage as given; for example, year 2018
        // and mileage "3.5" become "2018", the suffix, then "/3.5".
        holder.infoView.setText(city.buyCarYear + "\u5e74" + "/" + city.drivingMileage);
        // The corner radius of 8 dp is converted to pixels for the current screen density.
        ImageLoader.load(city.picLink).setCornerRadius(DensityUtils2.dp2px(8.0F)).into(holder.imageView);
        holder.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The tracked position is 1-based, so the first card sends "1"; ucarId is turned
                // into a String by concatenation.
                new EventTracker.EventBuilder().type(Eventor.Type.CLICK).carId(city.ucarId + "").page("remen").level("second").position((position + 1) + "").build().send();
                // The detail screen receives the short carName rather than the carFullName shown
                // on the card; the last two arguments are passed empty.
                TaoCheNavigator.openTradeDetail((Activity) context, city.ucarId + "", TextUtil.orEmpty(city.picLink),
                        TextUtil.orEmpty(city.carName),
                        TextUtil.orEmpty(city.displayPrice), "", "");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

}
