/*
 * RecyclerView adapter for a list of gas stations. Each station is bound into one item layout that
 * shows its name, oil code, discounted price, address, distance and picture. The host replaces the
 * list with setStations or appends pages with addStations, and both refresh the whole list. Each
 * bind attaches a navigate listener to the navigation icon and a detail listener to the row. These
 * call back into onNavigateClick, which logs and opens a map dialog, and onDetailClick, which
 * opens the station screen and then logs.
 */
package com.ralvadex.carservice.gasStation;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.bean.RefueListResponseBean;
import com.ralvadex.carservice.view.activity.RefuelDetailActivity;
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
import java.util.ArrayList;
import java.util.List;

public class GasStationAdapter extends RecyclerView.Adapter {

    private List<RefueListResponseBean.ListBean> stations;
    private Context context;

    public GasStationAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the given list reference as it is; null is allowed, because getItemCount treats null
     * or empty as 0.
     */
    public void setStations(List<RefueListResponseBean.ListBean> stations) {
        this.stations = stations;
        notifyDataSetChanged();
    }

    /**
     * Null or empty input becomes an empty list. If the current list is empty, the incoming list
     * object itself becomes the backing list, so later appends go into that same object.
     */
    public void addStations(List<RefueListResponseBean.ListBean> stations) {
        if (CollectionUtils.isEmpty(stations)) {
            stations = new ArrayList<>();
        }
        if (CollectionUtils.isEmpty(this.stations)) {
            this.stations = stations;
        } else {
            this.stations.addAll(stations);
        }
        notifyDataSetChanged();
    }

    /**
     * 获取数据
     *
     * @return station list
     */
    public List<RefueListResponseBean.ListBean> getStations() {
        return stations;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one view type exists, so viewType is ignored.
        return createOilViewHolder(parent, viewType);
    }

    public OilViewHolder createOilViewHolder(ViewGroup parent, int viewType) {
        View view = DensityUtils2.inflate(parent.getContext(), R.layout.carservice_item_gas_station, parent, false);
        return new OilViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindOilViewHolder((OilViewHolder) holder, position);
    }

    /**
     * Listeners are rebuilt on every bind, so each click carries the position and bean of the row
     * currently shown, not the one from when the holder was created.
     */
    public void bindOilViewHolder(final OilViewHolder holder, final int position) {
        final RefueListResponseBean.ListBean bean = stations.get(position);
        holder.stationName.setText(bean.getStationName());
        holder.oilCode.setText(bean.getOilCode());
        // Always gives two decimals, for example 3.5 becomes "3.50".
        String price = new DecimalFormat("######0.00").format(bean.getDiscountPrice());
        if (!StringUtils.isEmpty(price)) {
            // The enlarged span runs from 1 to length + 1, so it skips the currency sign and
            // covers only the digits: "¥3.50/升" enlarges indices 1 to 5.
            SpannableString spannableString = SpannableTextHelper.absoluteSize("¥" + price + "/升", 1, price.length() + 1, DensityUtils2.sp2px(context, 16F));
            holder.oilPrice.setText(spannableString);
        }
        holder.address.setText(bean.getLocation());
        if (!StringUtils.isEmpty(bean.getDistance())) {
            holder.area.setText(bean.getDistance() + "km");
        } else {
            // Cleared explicitly because recycled holders would otherwise keep a previous
            // station's distance.
            holder.area.setText("");
        }

        holder.navigationIcon.setOnClickListener(new NavigateClickListener(this, position, bean));

        ImageLoader.load(bean.getStationPic()).setCornerRadius(DensityUtils2.dp2px((float) 12)).into(holder.oilIcon);

        holder.itemView.setOnClickListener(new DetailClickListener(this, bean, position));
    }

    /**
     * Logs the tap with a 1-based position, then opens the external map dialog. If longitude or
     * latitude fails to parse, the stack trace is printed and the dialog is not opened.
     */
    final void onNavigateClick(int position, RefueListResponseBean.ListBean bean, final View view) {
        new EventorUtils.Builder()
                .setType(Eventor.Type.CLICK)
                .setCpos("" + (position + 1))
                .setCtitle("daohang")
                .build()
                .event();
        double lng = 0, lat = 0;
        try {
            lng = Double.parseDouble(bean.getLongitude());
            lat = Double.parseDouble(bean.getLatitude());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // The dialog takes latitude before longitude, which is the reverse of the parse order
        // above.
        ExternalMapDialog dialog = new ExternalMapDialog(context, lat, lng, EmptyCheckUtil.checkEmpty(bean.getStationName()));
        dialog.show();

    }

    /**
     * context must be an Activity, or the cast throws. The detail screen is started before the
     * click is logged, and the logged position is 1-based.
     */
    final void onDetailClick(RefueListResponseBean.ListBean bean, int position, View view) {
        context.startActivity(RefuelDetailActivity.getStartIntent(
                ((Activity) context),
                bean.getSupplierId(),
                bean.getStationId(),
                bean.getOilCode(),
                bean.getStationName(),
                bean.getStationPic()));
        new EventorUtils.Builder()
                .setType(Eventor.Type.CLICK)
                .setCpos("" + (position + 1))
                .setCtitle("jiayouzhankazu")
                .build()
                .event();
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(stations) ? 0 : stations.size();
    }

    /**
     * Caches the item layout's child views once per holder so that binds skip the lookups.
     */
    class OilViewHolder extends RecyclerView.ViewHolder {

        private final ImageView oilIcon;
        private final TextView stationName;
        private final TextView oilCode;
        private final TextView oilPrice;
        private final TextView address;
        private final TextView area;
        private final ImageView navigationIcon;

        public OilViewHolder(View itemView) {
            super(itemView);
            oilIcon = (ImageView) itemView.findViewById(R.id.carservice_iv_oil);
            stationName = (TextView) itemView.findViewById(R.id.carservice_tv_oil_name);
            oilCode = (TextView) itemView.findViewById(R.id.carservice_tv_oil_code);
            oilPrice = (TextView) itemView.findViewById(R.id.carservice_tv_oil_price);
            address = (TextView) itemView.findViewById(R.id.carservice_tv_address);
            area = (TextView) itemView.findViewById(R.id.carservice_tv_area);
            navigationIcon = (ImageView) itemView.findViewById(R.id.carservice_iv_navigation);
        }
    }
}
