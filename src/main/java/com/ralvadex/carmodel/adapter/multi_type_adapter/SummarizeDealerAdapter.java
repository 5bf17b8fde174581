/*
 * Binds the nearby-dealer section of a car summary list. The outer adapter fills one header row
 * with a look-more link and a horizontal RecyclerView, and the inner adapter draws one card per
 * dealer in that list. Each card gets small listener objects that call back into the inner
 * adapter, which logs a click event and then opens a dialog, a screen or a router call. Phone
 * requests pass through the outer callDealer, where the lastCallTime timestamp is shared by every
 * card.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import presenter.CollectionUtils;
import presenter.StringUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.common.CarModelCommonVendorBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeVenderBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.utils.CityPickerIntents;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.ModuleRouter;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.view.activity.CarDealerDetailActivity;
import com.ralvadex.carmodel.widget.introduce.IntroduceItemCallback;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.widgets.dialog.ExternalMapDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;
import com.drarono.router.Router;

import java.util.ArrayList;
import java.util.List;

class SummarizeDealerAdapter extends BaseMultiTypeAdapter<MultiTypeSummarizeVenderBean, BaseWrapperMultiTypeViewHolder> {
    /**
     * This callback receives the look-more tap as action 1108.
     */
    private final IntroduceItemCallback introduceCallback;
    /**
     * The inner adapter is created lazily on the first bind and then reused. Every header this
     * adapter binds shares it, and it holds the dealer list from the most recent bind.
     */
    private DealerListAdapter2 dealerAdapter;
    /**
     * Holds the time in milliseconds of the last accepted phone request. It starts at 0, so the
     * first tap passes the three-second check.
     */
    private long lastCallTime;

    public SummarizeDealerAdapter(Context context, IntroduceItemCallback introduceItemCallback) {
        super(context);
        this.introduceCallback = introduceItemCallback;

    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_summarize_head_clickalbe_view;
    }

    /**
     * Each bind wires the look-more link and gives the dealer RecyclerView a new horizontal
     * LinearLayoutManager. It then attaches the shared inner adapter, replaces its list with the
     * item's vendor list and redraws every card.
     */
    @Override
    protected void convert(@NonNull final BaseWrapperMultiTypeViewHolder holder, @NonNull final MultiTypeSummarizeVenderBean item) {


        holder.getView(R.id.carmodel_tv_look_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The whole section bean is passed, not a single dealer, and the position is read
                // when the tap happens.
                introduceCallback.onItemAction(1108, item, view, getPosition(holder));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        //附近经销商
        ((RecyclerView) holder.getView(R.id.carmodel_rcv_dealers)).setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Only the first bind creates the inner adapter; later binds reuse it.
        if (dealerAdapter == null) {
            dealerAdapter = new DealerListAdapter2();
        }
        ((RecyclerView) holder.getView(R.id.carmodel_rcv_dealers)).setAdapter(dealerAdapter);
        // setDealers stores the returned list reference without copying it.
        dealerAdapter.setDealers(item.getCarSerialVendorListResponseBean().getList());

        // setDealers does not notify anyone, so this full refresh is what makes the cards redraw
        // with the new list.
        dealerAdapter.notifyDataSetChanged();

    }

    /**
     * This inner class reaches the outer adapter's getContext and callDealer through its implicit
     * outer reference.
     */
    class DealerListAdapter2 extends RecyclerView.Adapter<DealerListAdapter2.DealerViewHolder> {

        /**
         * The list starts empty, so no cards are shown before the first setDealers call.
         */
        private List<CarModelCommonVendorBean> dealers = new ArrayList<>();

        @Override
        public DealerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateDealerView(parent, viewType);
        }

        @Override
        public void onBindViewHolder(DealerViewHolder holder, int position) {
            bindDealer(holder, position);
        }

        public DealerListAdapter2() {
        }

        public void setDealers(List<CarModelCommonVendorBean> dealers) {
            this.dealers = dealers;
        }

        /**
         * The card is inflated against the parent without attaching it, as RecyclerView requires.
         * viewType is ignored because every card uses the same layout.
         */
        public DealerViewHolder inflateDealerView(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.carmodel_item_dealer_view, parent, false);
            return new DealerViewHolder(view);
        }

        /**
         * position must fall within the current list, or dealers.get throws. A null entry skips
         * all binding for that card.
         */
        public void bindDealer(DealerViewHolder holder, final int position) {
            final CarModelCommonVendorBean bean = dealers.get(position);
            if (bean != null) {

                // Falls back to 0 when the id is null or not an integer. For example, "1024" gives
                // 1024, while "abc" throws inside parseInt, is caught and leaves 0.
                int dealerId = 0;
                try {
                    dealerId = Integer.parseInt(bean.getDealerId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Logging both the parsed and the raw id lets a 0 from a failed parse be told
                // apart from a real id.
                Logger.log("onBindViewHolder", ": DealerId=" + dealerId + "bean.dealerId=" + bean.getDealerId());

                holder.dealerNameView.setText(bean.getDealerName());
                // With distance "3.2km" and address "North Road" the text is "3.2km | North Road".
                // A null or empty distance shows the address alone.
                String address = TextUtils.isEmpty(bean.getDistance()) ? bean.getVendorSaleAddress() : bean.getDistance() + " | " + bean.getVendorSaleAddress();
                holder.addressView.setText(address);
                // New listeners are made on every bind, each capturing the bean bound now, so a
                // recycled card acts on the dealer it currently shows.
                holder.navView.setOnClickListener(new MapNavigateClickListener(this,bean));
                holder.askPriceView.setOnClickListener(new InquiryClickListener(this,bean,dealerId));
                // The contact label is taken from PriceAskRouter, not from the bean.
                holder.contactView.setText(PriceAskRouter.getHotlineText());
                holder.contactView.setOnClickListener(new PhoneCallClickListener(this,bean));
                holder.itemView.setOnClickListener(new DealerDetailClickListener(this,bean,position,dealerId));

                if (!TextUtils.isEmpty(bean.getSaleRegion())) {
                    holder.sellAreaView.setText(bean.getSaleRegion());
                    holder.sellAreaView.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the region view's space, so the card's layout stays the same
                    // whether or not a region exists.
                    holder.sellAreaView.setVisibility(View.INVISIBLE);
                }

                // The avatar and ask-seller views are shown only when the dealer has a default
                // sale. The avatar's listener leads to startChatWithSaler.
                CarModelCommonVendorBean.DefaultSaleBean sale = bean.getDefaultSale();
                if (sale != null) {
                    holder.sellerImageView.setVisibility(View.VISIBLE);
                    holder.askSellerView.setVisibility(View.VISIBLE);
                    // Loads the avatar URL into the image view with a circle crop.
                    ImageLoader.load(sale.getSalerAvatar()).setCircleCrop(true).into(holder.sellerImageView);
                    holder.askSellerView.setOnClickListener(new VendorSaleClickListener(this,bean,sale));
                    holder.sellerImageView.setOnClickListener(new ChatClickListener2(this,bean,sale));
                } else {
                    // GONE collapses both views, so the card reclaims their space when there is no
                    // sale.
                    holder.sellerImageView.setVisibility(View.GONE);
                    holder.askSellerView.setVisibility(View.GONE);
                }

            }
        }

        /**
         * Logs the map-navigation click, then opens an external map dialog at the bean's
         * coordinates. A null dealer name becomes an empty label.
         */
        final void openMap(CarModelCommonVendorBean bean,View v){
            double lat = bean.getMapLat();
            double lng = bean.getMapLng();
            String dealerName = bean.getDealerName();
            new EventTracker.EventBuilder()
                    .type(Eventor.Type.CLICK)
                    .pageFrom("fujinjingxiaoshang")
                    .action("ditudaohang")
                    .serialId(bean.getSerialId())
                    .module("car_model")
                    .build()
                    .send();
            new ExternalMapDialog(getContext(), lat, lng, StringUtils.nullToEmpty(dealerName)).show();
        }

        /**
         * Logs the inquiry click, then opens the city picker with the serial id, the car id and
         * the dealer id as text (0 becomes "0"). The current page title is also passed, with null
         * turned into an empty string.
         */
        final void openInquiry(CarModelCommonVendorBean bean,int dealerId,View v){
            new EventTracker.EventBuilder()
                    .type(Eventor.Type.CLICK)
                    .pageFrom("fujinjingxiaoshang")
                    .action("xundijia")
                    .serialId(bean.getSerialId())
                    .module("car_model")
                    .build()
                    .send();
            CityPickerIntents.openCityPicker(getContext(), bean.getSerialId(), bean.getCarId(), dealerId + "", "xundijia", StringUtils.nullToEmpty(Eventor.getPageTitle()), "fujinjingxiaoshang");
        }

        /**
         * Goes through the outer callDealer, whose three-second window is shared by every card
         * because lastCallTime lives on the outer adapter.
         */
        final void callPhone(CarModelCommonVendorBean bean,View v){
            callDealer(bean.getDealerId(), bean.getCallCenterNumber(), bean.getSerialId());
        }

        /**
         * Logs the click with position plus one, so row 0 is reported as "1". It then builds the
         * detail intent with ServerConfig's city id and the parsed dealer id, and starts it from
         * the adapter's context.
         */
        final void openDealerDetail(CarModelCommonVendorBean bean,int position,int dealerId,View v){

            new EventTracker.EventBuilder()
                    .type(Eventor.Type.CLICK)
                    .pageFrom("fujinjingxiaoshang")
                    .dealerId(bean.getDealerId())
                    .position(position + 1 + "")
                    .serialId(bean.getSerialId())
                    .module("car_model")
                    .objectType("dealer")
                    .build()
                    .send();

            Intent intent = CarDealerDetailActivity.buildIntent(getContext(), 1, ServerConfig.getCityId(), bean.getSerialId(), dealerId, bean.getSerialId(), 2);
            getContext().startActivity(intent);
        }

        /**
         * This has the same effect as startChatWithSaler: both only forward to startChat.
         */
        final void chatWithSaler(CarModelCommonVendorBean bean,CarModelCommonVendorBean.DefaultSaleBean sale,View v){
            startChat(bean,sale);
        }

        final void startChatWithSaler(CarModelCommonVendorBean bean,CarModelCommonVendorBean.DefaultSaleBean sale,View v){
            startChat(bean,sale);
        }

        /**
         * sale must be non-null; bindDealer creates the sale listeners only when the sale exists.
         * getContext must return an Activity, or the cast throws ClassCastException. The method
         * logs the click, then passes the sale's vendor id, mobile number and id to
         * ModuleRouter.callPhone.
         */
        private void startChat(CarModelCommonVendorBean bean,CarModelCommonVendorBean.DefaultSaleBean sale){
            
            EventTracker.trackClickEvent("tonghua", "fujinjingxiaoshang", bean.getSerialId(), "car_model");
            ModuleRouter.callPhone((Activity) getContext(), bean.getSerialId(), bean.getCarId(), sale.getVendorId(), sale.getScMobile(), "", Eventor.getPageTitle(),  sale.getScId(), 2);
        }

        @Override
        public int getItemCount() {
            // Returns 0 when CollectionUtils reports the list as empty, and its size otherwise.
            return CollectionUtils.isEmpty(dealers) ? 0 : dealers.size();
        }



        /**
         * Looks up the card's subviews once at creation, so each bind reuses them instead of
         * searching the view tree.
         */
        class DealerViewHolder extends RecyclerView.ViewHolder {
            private final TextView dealerNameView;
            private final TextView sellAreaView;
            private final TextView addressView;
            private final ImageView navView;
            private final TextView askPriceView;
            private final TextView contactView;
            private final ImageView sellerImageView;
            private final TextView askSellerView;

            public DealerViewHolder(View itemView) {
                super(itemView);
                dealerNameView = itemView.findViewById(R.id.carmodel_dealer_name);
                sellAreaView = itemView.findViewById(R.id.carmodel_dealer_sell_area);
                addressView = itemView.findViewById(R.id.carmodel_dealer_address);
                navView = itemView.findViewById(R.id.carmodel_nav);
                askPriceView = itemView.findViewById(R.id.carmodel_dealer_ask_price);
                contactView = itemView.findViewById(R.id.carmodel_dealer_contance);
                sellerImageView = itemView.findViewById(R.id.carmodel_dealer_seller_image_content);
                askSellerView = itemView.findViewById(R.id.carmodel_dealer_ask_seller);
            }
        }
    }

    /**
     * With a tap accepted at 10,000 ms, a tap at 12,500 ms (difference 2,500) is dropped, exactly
     * 3,000 is also dropped, and 13,001 passes. Dropped taps do not move lastCallTime, so the
     * window always runs from the last accepted call. An accepted call logs an event, then asks
     * the clues.core router service to place the call, with nulls turned into empty strings.
     */
    private void callDealer(String dealerId, String phoneNumber, String carSerialId) {
        long now = System.currentTimeMillis();
        // Ignore repeated taps within three seconds
        if (now - lastCallTime > 3000) {
            lastCallTime = now;
            EventTracker.trackEvent("400dianhua", carSerialId, "car_model", "fujinjingxiaoshang");
            // The context is cast to Activity here too, so this throws if the adapter was built
            // with a context that is not an Activity.
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/clues.core")
                    .setMethodValue("callPhone")
                    .addMethodParams("key_activity", (Activity) getContext())
                    .addMethodParams("key_serialId", StringUtils.nullToEmpty(carSerialId))
                    .addMethodParams("key_carId", StringUtils.nullToEmpty(""))
                    .addMethodParams("key_type", 1)
                    .addMethodParams("key_id", StringUtils.nullToEmpty(dealerId))
                    .addMethodParams("key_salerId", "")
                    .addMethodParams("key_phone", StringUtils.nullToEmpty(phoneNumber))
                    .addMethodParams("key_pfrom", StringUtils.nullToEmpty(Eventor.getPageFrom()))
                    .addMethodParams("key_crgn", StringUtils.nullToEmpty("fujinjingxiaoshang"))
                    .addMethodParams("key_ptitle", StringUtils.nullToEmpty(Eventor.getPageTitle()))
                    .execute();
        }
    }

}
