/*
 * Turns a three-level car listing into one flat list of car rows for a RecyclerView; the levels
 * are year groups, each holding named sub-groups, each holding cars. setData rebuilds that list
 * and then refreshes. flattenCars copies each group's year and sub-group name onto its cars, and
 * flags the first car of each year group and of each sub-group. onBindViewHolder reads those flags
 * to show or hide the year and name headers inside each row. A row click opens the car detail
 * screen with the car's id and sale state.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarSelectTypeDetailBean;
import com.ralvadex.carmodel.bean.carparam.CarSelectTypeDetailBeanOne;
import com.ralvadex.carmodel.bean.carparam.CarSelectTypeDetailBeanTwo;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.view.activity.CarStyleDetailActivity;
import com.ralvadex.libcommon.tools.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;

public class HomeCarDetailListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Flat row list owned by the adapter; positions index it directly. flattenCars clears and
     * refills it on every setData.
     */
    private List<CarSelectTypeDetailBeanTwo> carItems = new ArrayList<>();

    public HomeCarDetailListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CarSelectTypeDetailBean> carItems) {
        flattenCars(carItems);
        notifyDataSetChanged();
    }

    /**
     * Skips a null input list and null entries or null sub-lists at every level. It writes year,
     * parentName and the header flags into the car beans themselves. Example: year group 2020 with
     * sub-group A (cars a1, a2) and sub-group B (car b1) yields a1 with showYear and showName, a2
     * with neither, and b1 with showName only.
     */
    private void flattenCars(List<CarSelectTypeDetailBean> carItems) {
        this.carItems.clear();

        if (carItems == null) {
            return;
        }

        for (int i = 0; i < carItems.size(); i++) {
            CarSelectTypeDetailBean carSelectTypeDetailBean = carItems.get(i);
            if (carSelectTypeDetailBean == null) {
                continue;
            }

            List<CarSelectTypeDetailBeanOne> yearList = carSelectTypeDetailBean.yearList;
            if (yearList == null) {
                continue;
            }

            // Reset per year group, so the year header lands on the group's first non-null car
            // even when its earliest sub-groups are null or empty.
            boolean firstYear = true;
            for (int yearIndex = 0; yearIndex < yearList.size(); yearIndex++) {
                CarSelectTypeDetailBeanOne bean = yearList.get(yearIndex);
                if (bean == null) {
                    continue;
                }

                List<CarSelectTypeDetailBeanTwo> carList = bean.carList;
                if (carList == null) {
                    continue;
                }

                // Reset per sub-group, so each sub-group name shows once, above its first car.
                boolean firstName = true;
                for (int carIndex = 0; carIndex < carList.size(); carIndex++) {
                    CarSelectTypeDetailBeanTwo car = carList.get(carIndex);
                    if (car == null) {
                        continue;
                    }

                    car.year = carSelectTypeDetailBean.year;
                    car.parentName = bean.name;
                    if (firstYear) {
                        car.showYear = true;
                        firstYear = false;
                    }
                    if (firstName) {
                        car.showName = true;
                        firstName = false;
                    }
                    this.carItems.add(car);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; the year and name headers sit inside each row and are
        // shown or hidden at bind time.
        return new DetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.carmodel_select_detail_one_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CarSelectTypeDetailBeanTwo item = carItems.get(position);
        if (item == null) {
            return;
        }

        // Both branches set visibility because holders are recycled; a reused row would otherwise
        // keep the header state of the car it last showed.
        if (item.showYear) {
            ((DetailViewHolder) holder).yearView.setVisibility(View.VISIBLE);
            ((DetailViewHolder) holder).yearView.setText(item.year + "款");
        } else {
            ((DetailViewHolder) holder).yearView.setVisibility(View.GONE);
        }

        if (item.showName) {
            ((DetailViewHolder) holder).parentNameView.setVisibility(View.VISIBLE);
            ((DetailViewHolder) holder).parentNameView.setText(item.parentName);
        } else {
            ((DetailViewHolder) holder).parentNameView.setVisibility(View.GONE);
        }

        ((DetailViewHolder) holder).nameView.setText(item.year + "款 " + item.name);
        ((DetailViewHolder) holder).priceView.setText(formatPrice(item.referPrice));
        ((DetailViewHolder) holder).transView.setText(item.trans);
        ((DetailViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
            // Each bind replaces the listener, so a recycled row opens the car it shows now, not
            // the one it showed before.
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                EventTracker.track("chekuan");
                context.startActivity(CarStyleDetailActivity.newIntentWithSaleState(context, item.carId, item.saleState));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Returns an empty string for empty input and returns text that already contains 万 unchanged;
     * otherwise it appends 万, so "12.5" becomes "12.5万".
     */
    private String formatPrice(String referPrice) {
        if (StringUtils.isEmpty(referPrice)) {
            return "";
        }
        if (referPrice.contains("万")) {
            return referPrice;
        }
        return referPrice + "万";
    }

    @Override
    public int getItemCount() {
        return carItems != null ? carItems.size() : 0;
    }

    /**
     * Looks up the row's views once by id so binding doesn't search the layout again.
     */
    class DetailViewHolder extends RecyclerView.ViewHolder {
        TextView yearView;
        TextView parentNameView;
        TextView nameView;
        TextView priceView;
        TextView transView;
        RelativeLayout itemLayout;

        public DetailViewHolder(View view) {
            super(view);
            yearView = view.findViewById(R.id.tv_yearname);
            parentNameView = view.findViewById(R.id.tv_namedesc);
            nameView = view.findViewById(R.id.tv_detail_three_name);
            priceView = view.findViewById(R.id.tv_money);
            transView = view.findViewById(R.id.tv_content_describe);
            itemLayout = view.findViewById(R.id.carmodel_rl_item_view);
        }
    }
}
