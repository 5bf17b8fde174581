/*
 * RecyclerView adapter for nearby car dealers. Each bound row shows the dealer's logo, name, sale
 * region, distance and address, and gets new listener objects built from this adapter and that
 * dealer. The handlers onCallClick, onInquiryClick, onMapClick and onDetailClick send tracking
 * events and then start a throttled phone call through the Router, the city picker, an external
 * map dialog or the dealer detail activity. The dealer list is created lazily by getDealers, and
 * callers fill it through the list that method returns.
 */
package com.ralvadex.carmodel.adapter;

import presenter.StringUtils2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.NearDealersBean;
import com.ralvadex.carmodel.utils.CityPickerIntents;
import com.ralvadex.carmodel.utils.EventBuilder;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.view.activity.CarDealerDetailActivity;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.widgets.dialog.ExternalMapDialog;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;
import com.drarono.router.Router;

import java.util.ArrayList;
import java.util.List;

public class NearDealersAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<NearDealersBean.ListBean> dealers;
    /**
     * Text shown on every row's call button; setCallCenterLabel affects only rows bound after the
     * change.
     */
    private String callCenterLabel = "400电话";
    /**
     * Time in milliseconds of the last call that went through. It is 0 at start, so the first
     * dialPhone always passes the throttle.
     */
    private long lastCallTime;

    public void setCallCenterLabel(String callCenterLabel) {
        this.callCenterLabel = callCenterLabel;
    }


    public NearDealersAdapter(Context context) {
        this.context = context;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDealer((DealerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Creates the list lazily so that getItemCount never sees null. Callers add dealers to the
     * returned list and must notify the adapter themselves.
     */
    public List<NearDealersBean.ListBean> getDealers() {
        if (dealers == null) {
            dealers = new ArrayList<>();
        }
        return dealers;
    }


    public DealerViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new DealerViewHolder(LayoutInflater.from(context).inflate(R.layout.carmodel_near_dealers, parent, false));
    }


    public void bindDealer(DealerViewHolder holder, int position) {
        // Reads the field directly. Rows are bound only for positions below getItemCount, which
        // calls getDealers first, so the list exists by this point.
        NearDealersBean.ListBean dealer = dealers.get(position);
        // A null entry returns early and leaves the recycled row's previous content and listeners
        // in place.
        if (dealer == null) {
            return;
        }
        ImageLoader.load(dealer.getLogoUrl()).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_SMALL).into(holder.logoImage);
        String dealerName = dealer.getDealerName();
        // A vendor type prefixes the name with a hyphen: type X and name Y give 'X-Y'.
        if (!TextUtils.isEmpty(dealer.getVenderTypeName())) {
            dealerName = dealer.getVenderTypeName() + "-" + dealer.getDealerName();
        }
        holder.nameText.setText(dealerName);
        holder.saleRegionText.setVisibility(TextUtils.isEmpty(dealer.getSaleRegion()) ? View.GONE : View.VISIBLE);
        holder.saleRegionText.setText(dealer.getSaleRegion());
        String distance = "";
        // The address appears only together with a distance. Distance 2.3km and address Main St
        // give '2.3km | Main St'; an empty distance blanks the whole line even when an address
        // exists.
        if (!TextUtils.isEmpty(dealer.getDistance())) {
            distance = dealer.getDistance()+" | "+ dealer.getVendorSaleAddress();
        }
        holder.distanceText.setText(distance);
        holder.callButton.setText(callCenterLabel);
        // New listeners are set on every bind so that a recycled holder acts on the dealer and
        // position of its current row.
        holder.callButton.setOnClickListener(new NearDealerDetailClickListener(this, dealer));
        holder.askPriceButton.setText(PriceAskRouter.getBottomPriceText());
        holder.askPriceButton.setOnClickListener(new NearDealerClickListener(this, position, dealer));
        holder.navigationButton.setOnClickListener(new NearDealerSelectClickListener(this, dealer));
        holder.itemView.setOnClickListener(new NearDealerPositionClickListener(this, dealer, position));
    }


    @Override
    public int getItemCount() {
        return getDealers().size();
    }

    /**
     * 打电话
     */
    private void dialPhone(String dealerId, String callCenterNumber) {
        // Calls within 3000 ms of the last accepted one are dropped. If a call is accepted at
        // 10000, a tap at 12500 differs by 2500 and is ignored; a tap at 13001 goes through and
        // resets lastCallTime.
        long now = System.currentTimeMillis();
        if (now - lastCallTime > 3000) {
            lastCallTime = now;
            EventTracker.track("400dianhua", "", "car_model", "fujinjingxiaoshang");
            // The context is cast to Activity, so this adapter must be built with an Activity
            // context or a ClassCastException is thrown here.
            Router.callMethod().setServicePath("ralvadex://draronoApp/clues.core")
                    .setMethodValue("callPhone")
                    .addMethodParams("key_activity", (Activity) context)
                    .addMethodParams("key_serialId", StringUtils2.safeString(""))
                    .addMethodParams("key_carId", StringUtils2.safeString(""))
                    .addMethodParams("key_type", 1)
                    .addMethodParams("key_id", StringUtils2.safeString(dealerId))
                    .addMethodParams("key_salerId", "")
                    .addMethodParams("key_phone", StringUtils2.safeString(callCenterNumber))
                    .addMethodParams("key_pfrom", StringUtils2.safeString(Eventor.getPageFrom()))
                    .addMethodParams("key_crgn", StringUtils2.safeString(""))
                    .addMethodParams("key_ptitle", StringUtils2.safeString(Eventor.getPageTitle())).execute();
        }
    }

    /**
     * Looks up every row view once, when the holder is created; bindDealer writes to these fields
     * directly.
     */
    class DealerViewHolder extends RecyclerView.ViewHolder {


        private final ImageView logoImage;
        private final TextView nameText;
        private final TextView distanceText;
        private final TextView callButton;
        private final TextView askPriceButton;
        private final ImageView navigationButton;
        private final TextView saleRegionText;

        public DealerViewHolder(View view) {
            super(view);

            logoImage = (ImageView)view.findViewById(R.id.carmodel_iv_logo);
            nameText = (TextView)view.findViewById(R.id.carmodel_tv_dealer_name);
            distanceText = (TextView)view.findViewById(R.id.carmodel_tv_dealer_distance_address);
            callButton = (TextView)view.findViewById(R.id.carmodel_tv_dealer_call);
            askPriceButton = (TextView)view.findViewById(R.id.carmodel_tv_ask_price);
            saleRegionText = (TextView)view.findViewById(R.id.carmodel_tv_sale_region);
            navigationButton = (ImageView)view.findViewById(R.id.carmodel_navigation);
        }
    }

    final void onCallClick(NearDealersBean.ListBean dealer, View view) {
        // The 3000 ms throttle in dialPhone is shared by taps on all rows, not tracked per dealer.
        dialPhone(dealer.getDealerId(), dealer.getCallCenterNumber());
    }

    final void onInquiryClick(int position, NearDealersBean.ListBean dealer, View view) {
        // Sends the click position 1-based, so the first row reports 1.
        EventBuilder.create()
                .setCtitle("xundijia")
                .setCrgn("fujinjingxiaoshang")
                .setCpos(position + 1)
                .setRefid(dealer.getSerialId())
                .setReftype("car_model")
                .sendClick();
        CityPickerIntents.openCityPicker(context, StringUtils2.safeString(dealer.getSerialId()),
                "", StringUtils2.safeString(dealer.getDealerId()), "xundijia",
                "fujinjingxiaoshangye", "fujinjingxiaoshang");
    }

    final void onMapClick(NearDealersBean.ListBean dealer, View view) {
        // The navigation click event is sent before the coordinates are parsed, so it is recorded
        // even when no dialog opens.
        new EventTracker.EventBuilder()
                .setType(Eventor.Type.CLICK)
                .setEvent("ditudaohang")
                .build()
                .send();
        // A null or non-numeric coordinate returns here, before the dialog is built, so no map
        // dialog opens.
        double mapLat;
        double mapLng;
        try {
            mapLat = Double.parseDouble(dealer.getMapLat());
            mapLng = Double.parseDouble(dealer.getMapLng());
        } catch (NumberFormatException | NullPointerException e) {
            return;
        }
        String name = dealer.getDealerName();
        // This second event is sent only after both coordinates parse.
        EventTracker.trackEvent("daohang");
        ExternalMapDialog dialog = new ExternalMapDialog(context, mapLat, mapLng, StringUtils2.safeString(name));
        dialog.show();
    }

    final void onDetailClick(NearDealersBean.ListBean dealer, int position, View view) {
        // The position is again reported 1-based, as a string.
        new EventTracker.EventBuilder()
                .setType(Eventor.Type.CLICK)
                .setId(StringUtils2.safeString(dealer.getDealerId()))
                .setAction("fujinjingxiaoshang")
                .setPosition("" + (position + 1))
                .setTarget("dealer")
                .setModule("car_model")
                .setId(StringUtils2.safeString(dealer.getDealerId()))
                .build()
                .send();
        // The city id is read from ServerConfig when the row is clicked, not when it is bound.
        Intent intent = CarDealerDetailActivity.buildIntent(context,
                3, ServerConfig.getCityId(),
                "", dealer.getDealerId(), "", dealer.getMasterId());
        context.startActivity(intent);
    }
}
