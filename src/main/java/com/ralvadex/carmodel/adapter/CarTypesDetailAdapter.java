/*
 * Shows a flat list that mixes group headers and car trim rows, choosing each row's kind from the
 * class of its element, and greys out any trim whose id appears in a JSON list given at
 * construction. The disabled ids are parsed once in the constructor. setItems then fills the list,
 * and each bind goes through getItemViewType to either a header or a trim binding. Taps on enabled
 * trims reach the listener as a position.
 */
package com.ralvadex.carmodel.adapter;

import presenter.AdPlacementMapper;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarGroupBean;
import com.ralvadex.carmodel.bean.database.ThreeLevelCarBean;
import com.ralvadex.libcommon.tools.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

@NBSInstrumented
public class CarTypesDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String LOG_TAG = "CarTypesDetailAdapter";

    /**
     * The layout resource ids also serve as view types, so onCreateViewHolder inflates the view
     * type directly and ViewHolder picks its view lookups by comparing against these two values.
     */
    public static final int ITEM_GROUP_LAYOUT = R.layout.carmodel_item_detail_group;
    public static final int ITEM_DETAIL_LAYOUT = R.layout.carmodel_selector_detail_item;

    private List<Object> items = new ArrayList<>();
    private Context context;
    private OnItemClickListener clickListener;

    /**
     * Stays null when the constructor string is empty, is not a JSON array, or is an empty array;
     * isCarDisabled treats null and empty alike as nothing disabled.
     */
    public List<String> disabledCarIds;

    public CarTypesDetailAdapter(Context context, OnItemClickListener listener, String carIds) {
        this.context = context;
        this.clickListener = listener;
        parseDisabledCarIds(carIds);
    }

    /**
     * Parses carIds as a JSON array and keeps each non-empty entry as text. For example,
     * ["101","",102] yields "101" and "102", because optString turns the number into text and the
     * blank entry is skipped. Malformed JSON is caught and printed, and the list stays unset.
     */
    private void parseDisabledCarIds(String carIds) {
        if (!StringUtils.isEmpty(carIds)) {
            try {
                JSONArray array = NBSJSONArrayInstrumentation.init(carIds);
                if (array.length() > 0) {
                    this.disabledCarIds = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        Object obj = array.optString(i);
                        if (obj != null && ((obj instanceof String))
                                && !StringUtils.isEmpty((String) obj)) {
                            disabledCarIds.add((String) obj);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not reach the adapter, and then redraws every row.
     */
    public void setItems(List<Object> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }


    public ViewHolder inflateViewHolder(ViewGroup parent, int layout) {
        View view = LayoutInflater.from(context)
                .inflate(layout, parent, false);
        return new ViewHolder(view, layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindItem((ViewHolder) holder, position);
    }

    public void bindItem(ViewHolder holder, final int position) {
        final int viewType = getItemViewType(position);
        if (viewType == ITEM_GROUP_LAYOUT) {
            CarGroupBean bean = (CarGroupBean) items.get(position);
            holder.titleView.setText(bean.getGroupName());
        } else {
            final ThreeLevelCarBean bean = (ThreeLevelCarBean) items.get(position);
            // The click listener is set or cleared on every bind because holders are recycled.
            // Without clearing it, a disabled trim reusing an enabled row's holder would still
            // react to taps.
            if (isCarDisabled(bean.getCarId())) {
                //车款在排除列表中，不可点击
                holder.itemLayout.setOnClickListener(null);
                holder.contentView.setTextColor(ContextCompat.getColor(context, R.color.carmodel_c_A7A7A7));
            } else {
                holder.contentView.setTextColor(ContextCompat.getColor(context, R.color.carmodel_c_222222));
                holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (clickListener != null) {
                            // Reports the position captured at bind time; setItems rebinds every
                            // row, so the position matches the current list.
                            clickListener.onClick(position);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
            // The name is the year, the 款 suffix, a space, then the car name; year 2020 and name
            // "X" give "2020款 X".
            holder.contentView.setText(bean.getYear() + "款" + " " + bean.getCarName());
            holder.priceView.setText(formatReferPrice(bean.getReferPrice()));
            // Status "2" puts 停售 in the price slot and shows the formatted price, prefixed with
            // 指导价:, in the second view. Any other status hides that view, which a recycled holder
            // may still be showing.
            if ("2".equalsIgnoreCase(bean.getSaleStatus())) {//停售
                holder.priceView.setText("停售");
                holder.offsalePriceView.setVisibility(View.VISIBLE);
                holder.offsalePriceView.setText("指导价:" + formatReferPrice(bean.getReferPrice()));
                } else {
                holder.offsalePriceView.setVisibility(View.GONE);
                holder.priceView.setText(formatReferPrice(bean.getReferPrice()));
                }
            holder.describeView.setText(AdPlacementMapper.safeString(bean.getTranAndGearNum()));

        }
    }

    /**
     * Compares as text because the disabled ids are strings: 123L becomes "123", and a null id
     * becomes "null".
     */
    private boolean isCarDisabled(Long carId) {
        if (this.disabledCarIds == null || this.disabledCarIds.size() == 0) {
            return false;
        }

        return this.disabledCarIds.contains("" + carId);
    }

    /**
     * Adds the 万 unit unless it is already present: "12.98" becomes "12.98万", "15万" stays as it
     * is, and null or empty gives 暂无.
     */
    private String formatReferPrice(String price) {
        if (StringUtils.isEmpty(price)) {
            return "暂无";
        }
        if (price.contains("万")) {
            return price;
        }
        return price + "万";
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any element that is not a CarGroupBean counts as a trim, and bindItem casts it to
        // ThreeLevelCarBean.
        if (items.get(position) instanceof CarGroupBean) {
            return ITEM_GROUP_LAYOUT;
        } else {
            return ITEM_DETAIL_LAYOUT;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public RelativeLayout itemLayout;
        public ImageView icon;
        public TextView contentView;
        public TextView priceView;
        public TextView offsalePriceView;
        public TextView describeView;
        public int viewType;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);

            this.viewType = viewType;
            // Header holders look up only the title and row layout, so their other view fields
            // stay null.
            if (viewType == ITEM_GROUP_LAYOUT) {
                titleView = (TextView) itemView.findViewById(R.id.tv_detail_title);
                itemLayout = (RelativeLayout) itemView.findViewById(R.id.list_item);
            } else if (viewType == ITEM_DETAIL_LAYOUT) {
                titleView = (TextView) itemView.findViewById(R.id.tv_detail_title);
                contentView = (TextView) itemView.findViewById(R.id.tv_detail_content);
                priceView = (TextView) itemView.findViewById(R.id.tv_content_price);
                describeView = (TextView) itemView.findViewById(R.id.tv_content_describe);
                offsalePriceView = (TextView) itemView.findViewById(R.id.tv_offsale_price);
                itemLayout = (RelativeLayout) itemView.findViewById(R.id.list_item);
            }
        }
    }


    public interface OnItemClickListener {
        void onClick(int pos);
    }

    /**
     * Returns the adapter's own list rather than a copy; after changing it, call a notify method
     * so the screen follows.
     */
    public List<Object> getItems() {
        return items;
    }
}
