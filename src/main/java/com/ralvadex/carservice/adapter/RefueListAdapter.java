/*
 * Binds a list of refuelling stations into RecyclerView rows showing name, oil code, formatted
 * discount price, a spend-and-reduce badge, address, distance, subsidy cover and a rounded station
 * photo. Each bind attaches two listeners that call back into the adapter.
 * RefuelListItemClickListener goes to openNavigation, which logs a click event and opens an
 * ExternalMapDialog at the parsed coordinates. RefuelListRowClickListener goes to onStationClick,
 * which forwards to the optional OnStationClickListener. The station list is held by reference,
 * and callers must notify the adapter themselves after setStations.
 */
package com.ralvadex.carservice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.bean.RefueListResponseBean;
import com.ralvadex.carservice.widget.drawable.CDB;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.address.view.SpannableTextHelper;
import com.ralvadex.libcommon.commentsystem.util.EmptyCheckUtil;
import com.ralvadex.libcommon.commentsystem.util.EventorUtils;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.dialog.ExternalMapDialog;
import com.drarono.root.image.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

public class RefueListAdapter extends RecyclerView.Adapter<RefueListAdapter.StationViewHolder> {
    /**
     * Can be null or empty, and both are treated as zero rows by getItemCount and
     * onBindViewHolder.
     */
    private List<RefueListResponseBean.ListBean> stations;
    private Context context;
    private OnStationClickListener stationClickListener;

    public RefueListAdapter(Context context) {
        this.context = context;
    }

    public void setStations(List<RefueListResponseBean.ListBean> stationList) {
        // Only stores the reference and does not call notifyDataSetChanged, so the caller must
        // refresh the list after this call.
        this.stations = stationList;
    }

    public List<RefueListResponseBean.ListBean> getStations() {
        return stations;
    }

    @Override
    public RefueListAdapter.StationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = DensityUtils2.getInflater();
        return new StationViewHolder(inflater.inflate(R.layout.carservice_refue_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RefueListAdapter.StationViewHolder holder, final int position) {
        // A null entry inside a non-empty list is skipped, leaving the recycled row showing its
        // previous station.
        if (!CollectionUtils.isEmpty(stations)) {
            final RefueListResponseBean.ListBean stationBean = stations.get(position);
            if (stationBean != null) {
                holder.stationName.setText(stationBean.getStationName());
                holder.oilCode.setText(stationBean.getOilCode());
                // The pattern forces exactly two decimals, so for example a price of 7.2 becomes
                // "7.20".
                String discountPrice = new DecimalFormat("######0.00").format(stationBean.getDiscountPrice());
                boolean priceEmpty = StringUtils.isEmpty(discountPrice);
                if (!priceEmpty) {
                    holder.oilPrice.setVisibility(View.VISIBLE);
                    // Span bounds 1 to length+1 cover just the number. For "¥7.20/升" that is
                    // characters 1 to 5, "7.20", which are drawn at 16sp while the currency sign
                    // and unit keep the default size.
                    SpannableString spannableString = SpannableTextHelper.absoluteSize("¥" + discountPrice + "/升", 1, discountPrice.length() + 1, DensityUtils2.sp2px(context, 16f));
                    holder.oilPrice.setText(spannableString);
                } else {
                    holder.oilPrice.setVisibility(View.GONE);
                }
                // The badge appears only when both the spend threshold and the reduction are
                // present, and is hidden otherwise.
                if (stationBean.getDefaultAmount() == null
                        || stationBean.getDiscountAmount() == null) {
                    holder.discountLayout.setVisibility(View.GONE);
                } else {
                    holder.fullDiscountText.setText("加油" + stationBean.getDefaultAmount());
                    holder.reduceText.setText("减" + stationBean.getDiscountAmount());
                    holder.discountLayout.setVisibility(View.VISIBLE);

                }
                holder.address.setText(stationBean.getLocation());
                if (!StringUtils.isEmpty(stationBean.getDistance()))
                    holder.area.setText(stationBean.getDistance() + "km");
                else
                    holder.area.setText("");
                holder.subsidyCover.setVisibility(stationBean.getIsSubsidiesStation() ? View.VISIBLE : View.GONE);
                // Position and bean are captured at bind time, so the callback receives the values
                // from this bind rather than a looked-up current position.
                holder.navigationIcon.setOnClickListener(new RefuelListItemClickListener(this, position, stationBean));
                ImageLoader.load(stationBean.getStationPic())
                        .setCornerRadius(DensityUtils2.dp2px(12.0F))
                        .into(holder.stationPic);
                holder.itemView.setOnClickListener(new RefuelListRowClickListener(this, stationBean, position));
            }
        }
    }

    /**
     * Logs a click with a 1-based position (index 0 is reported as "1") before the coordinate
     * check, so the event is sent even when no dialog follows.
     */
    final void openNavigation(int position, RefueListResponseBean.ListBean stationBean, View view) {
        new EventorUtils.Builder()
                .setType(Eventor.Type.CLICK)
                .setCpos("" + (position + 1))
                .setCtitle("daohang")
                .build()
                .event();
        // Missing or non-numeric coordinates are caught, and the dialog is not opened.
        double longitude = 0;
        double latitude = 0;
        try {
            longitude = Double.parseDouble(stationBean.getLongitude());
            latitude = Double.parseDouble(stationBean.getLatitude());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        String name = stationBean.getLocation();
        // ExternalMapDialog takes latitude before longitude, the reverse of the parse order above.
        ExternalMapDialog externalMapDialog = new ExternalMapDialog(context, latitude, longitude, EmptyCheckUtil.checkEmpty(stationBean.getStationName()));
        externalMapDialog.show();
    }

    /**
     * With no listener registered, a row tap does nothing.
     */
    final void onStationClick(RefueListResponseBean.ListBean stationBean, int position, View view) {
        if (stationClickListener != null) {
            stationClickListener.onStationClick(stationBean, position);
        }
    }

    public void setOnStationClickListener(OnStationClickListener onStationClickListener) {
        this.stationClickListener = onStationClickListener;
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(stations) ? 0 : stations.size();
    }

    /**
     * Looks up each row view once at creation and builds the badge backgrounds then, so binding
     * only sets text and visibility.
     */
    class StationViewHolder extends RecyclerView.ViewHolder {
        private final ImageView stationPic;
        private final TextView stationName;
        private final TextView oilCode;
        private final TextView oilPrice;
        private final TextView address;
        private final TextView area;
        private final ImageView navigationIcon;
        private final LinearLayout discountLayout;
        private final TextView fullDiscountText;
        private final TextView reduceText;
        private final ImageView subsidyCover;

        public StationViewHolder(View itemView) {
            super(itemView);
            stationPic = (ImageView) itemView.findViewById(R.id.carservice_iv_oil);
            stationName = (TextView) itemView.findViewById(R.id.carservice_tv_oil_name);
            oilCode = (TextView) itemView.findViewById(R.id.carservice_tv_oil_code);
            oilPrice =
                    (TextView) itemView.findViewById(R.id.carservice_tv_oil_price);
            address = (TextView) itemView.findViewById(R.id.carservice_tv_address);
            area = (TextView) itemView.findViewById(R.id.carservice_tv_area);
            navigationIcon = (ImageView) itemView.findViewById(R.id.carservice_iv_navigation);

            discountLayout = (LinearLayout) itemView.findViewById(R.id.ll_manjian);
            // Each holder gets its own rounded gradient drawable for the badge, running between
            // the two colour resources.
            discountLayout.setBackground(CDB.getGradientBuilder().setRectangleShape().setCornerRadius(2.0F, true).
                    setGradientStart(itemView.getResources().getColor(R.color.carservice_c_FF6452)).setGradientEnd(itemView.getResources().getColor(R.color.carservice_c_FFC152)).build());
            fullDiscountText = (TextView) itemView.findViewById(R.id.tv_manjian_1);
            // A white fill with corner radii given as four values, which rounds only some corners
            // of the threshold label.
            fullDiscountText.setBackground(CDB.getGradientBuilder().setSolidColor(Color.parseColor("#ffffff")).setCornerRadii(1.0F, 0.0F, 1.0F, 0.0F, true).build());
            reduceText = (TextView) itemView.findViewById(R.id.tv_manjian_2);
            subsidyCover = (ImageView) itemView.findViewById(R.id.carservice_iv_oil_cover);
        }
    }

    /**
     * Receives the bound station and its adapter position when a whole row is tapped.
     */
    public interface OnStationClickListener {
        void onStationClick(RefueListResponseBean.ListBean stationBean, int position);
    }
}
