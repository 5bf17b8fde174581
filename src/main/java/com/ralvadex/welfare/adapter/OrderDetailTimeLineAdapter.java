/*
 * Shows an order's tracking entries as a vertical list, one row per Traces item. setTraces
 * replaces the adapter's own list and redraws every row. onCreateViewHolder and onBindViewHolder
 * hand off to buildViewHolder and bindHolder, which inflate the row layout and pass the item and
 * its index to the holder. The holder colours the first row's station text differently from the
 * rest. It also marks the range returned by WelfareUtils.findLastPhoneRange in the station text as
 * a coloured span.
 */
package com.ralvadex.welfare.adapter;

import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.welfare.R;
import com.ralvadex.welfare.model.Traces;
import com.ralvadex.welfare.tools.SpanUtils;
import com.ralvadex.welfare.tools.WelfareUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailTimeLineAdapter extends RecyclerView.Adapter<OrderDetailTimeLineAdapter.OrderDetailTimeLineViewHolder> {

    /**
     * Owned by the adapter: setTraces copies the caller's items into it, so later edits to the
     * caller's list do not change the rows until setTraces runs again.
     */
    private List<Traces> traces = new ArrayList<>();

    @Override
    public OrderDetailTimeLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    /**
     * Null or empty input leaves the list empty, giving zero rows; notifyDataSetChanged runs in
     * every case so the cleared state is drawn.
     */
    public void setTraces(List<Traces> traces) {
        this.traces.clear();
        if (!CollectionUtils.isEmpty(traces)) {
            this.traces.addAll(traces);
        }
        notifyDataSetChanged();
    }

    public OrderDetailTimeLineAdapter.OrderDetailTimeLineViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        View itemView = DensityUtils2.inflate(parent.getContext(), R.layout.welfare_v_time_line_layout, parent, false);
        return new OrderDetailTimeLineAdapter.OrderDetailTimeLineViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(OrderDetailTimeLineAdapter.OrderDetailTimeLineViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(OrderDetailTimeLineAdapter.OrderDetailTimeLineViewHolder holder, int position) {
        holder.fillView(position, traces.get(position));
    }

    @Override
    public int getItemCount() {
        return traces.size();
    }

    public class OrderDetailTimeLineViewHolder extends RecyclerView.ViewHolder {

        private TextView stationView;
        private TextView timeView;
        /**
         * Read from the freshly inflated layout before any colour is applied, so rows other than
         * the first can be restored after a recycled holder showed the first row's colour.
         */
        private ColorStateList defaultStationColors;

        public OrderDetailTimeLineViewHolder(View itemView) {
            super(itemView);

            stationView = itemView.findViewById(R.id.tv_station);
            defaultStationColors = stationView.getTextColors();
            timeView = itemView.findViewById(R.id.tv_time);
        }

        private void fillView(int pos, Traces model) {
            // Only position 0 gets the highlight colour; every other position resets to the saved
            // colours, which a recycled holder needs.
            if (pos == 0) {
                stationView.setTextColor(ResourceUtils.getColor(R.color.welfare_c_tv_31CB86));
            } else {
                stationView.setTextColor(defaultStationColors);
            }
            // Empty station or time text clears the view, so no text from an earlier row is
            // kept.
            if (!StringUtils.isEmpty(model.acceptStation)) {
                stationView.setText(model.acceptStation);
                // Runs after setText so the span range is measured against the station text just
                // set.
                highlightStation(model);
            } else {
                stationView.setText("");
            }
            if (!StringUtils.isEmpty(model.acceptTime)) {
                timeView.setText(model.acceptTime);
            } else {
                timeView.setText("");
            }
        }

        private void highlightStation(Traces model) {
            List<String> phones = WelfareUtils.findPhoneNumbers(model.acceptStation);
            int[] range = WelfareUtils.findLastPhoneRange(model.acceptStation);
            // The span is applied only when the range has exactly two entries and at least one
            // phone number was found; otherwise the plain text stays as set.
            if (range != null && range.length == 2 && !CollectionUtils.isEmpty(phones)) {
                SpanUtils.setClickableSpanWithColor(new SpanUtils.SpanClickListener() {
                    @Override
                    public void onClick() {
                    }
                }, stationView, range[0], range[1], "#3377FF");
            }
        }

    }
}
