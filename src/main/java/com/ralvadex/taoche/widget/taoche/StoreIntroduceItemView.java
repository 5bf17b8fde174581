/*
 * Fills a store card on a trade detail page from the header bean's vendor: name, address,
 * map-navigation icon and an appointment button. The bean's source string drives the behaviour.
 * Sources "2" and "4" hide the map icon. Only sources "5" and "6" open the dealer shop screen when
 * the photo, name or address is tapped. The map click is wired only when the vendor's map info
 * parses into two non-zero coordinates. Each child view is found lazily through a getter that
 * caches the lookup and inflates the layout on first use.
 */
package com.ralvadex.taoche.widget.taoche;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.widgets.dialog.ExternalMapDialog;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.bean.TaoCheTradeDetailHeaderBean;
import com.ralvadex.taoche.bean.TaoCheVendorBean;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.taoche.utils.TextUtil;
import com.ralvadex.taoche.view.activity.TaoCheDealerShopDetailActivity;
import com.ralvadex.taoche.view.activity.TaoCheTradeDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import presenter.ResourceConfigManager;

public class StoreIntroduceItemView extends FrameLayout implements BeanBinder<TaoCheTradeDetailHeaderBean> {

    private View mainView;
    private RelativeLayout mapContent;
    private TextView storeName;
    private TextView storeLocation;
    private TextView askPrice;
    private ImageView mapLocationIcon;
    private ImageView storePhoto;
    private Context context;

    public StoreIntroduceItemView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void bind(String uniqueId, final TaoCheTradeDetailHeaderBean bean) {
        // Without a bean or vendor the method returns without changing anything. The card keeps
        // whatever a previous bind set.
        if (bean == null || bean.getVendor() == null) return;

        final TaoCheVendorBean vendor = bean.getVendor();
        final String source = bean.getSource();
        // INVISIBLE still reserves the icon's space in the layout. Clearing the name's compound
        // drawables also removes any icon drawn beside the store name.
        if(!"2".equalsIgnoreCase(source) && !"4".equalsIgnoreCase(source)){
            getMapLocation().setVisibility(View.VISIBLE);
        }else{
            getMapLocation().setVisibility(View.INVISIBLE);
            getStoreName().setCompoundDrawables(null,null,null,null);
        }

        String vendorName = vendor.getVendorName();
        final String vendorId = vendor.getVendorId();
        final String serialId = bean.getSerialId();

        getStoreName().setText(TextUtil.orEmpty(vendorName));
        final String vendorAddress = vendor.getVendorAddress();
        getStoreLocation().setText(TextUtil.orEmpty(vendorAddress));
        final String mapInfo = vendor.getMapInfo();
        // Clears the listener from a previous bind first. Without this, a card rebound with bad or
        // missing coordinates would still open the old location.
        getMapLocation().setOnClickListener(null);
        try{
            // The map info is read as "longitude,latitude". For "116.4,39.9", v[0] = 116.4 becomes
            // the longitude and v[1] = 39.9 becomes the latitude. Input with three parts or no
            // comma leaves no listener.
            if(mapInfo.contains(",")) {
                final String v[] = mapInfo.split(",");

                if(v != null && v.length == 2){
                    final Double latitude = Double.valueOf(v[1]);
                    final Double longitude = Double.valueOf(v[0]);
                    // A zero in either coordinate is treated as no location, so the icon stays
                    // unclickable.
                    if ((latitude != 0) && (longitude != 0)) {
                        getMapLocation().setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                EventTracker.trackEvent("dianpudaohang");
                                new ExternalMapDialog(getContext(), latitude, longitude, TextUtil.orEmpty(vendorAddress)).show();
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                    }
                }
            }
        }catch (Exception ignored){
        }
        // The photo, the name and the address share one handler. The event is sent on every tap,
        // but navigation happens only for sources "5" and "6".
        getStorePhoto().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                openStoreDetail(bean, source);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        getStoreName().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                openStoreDetail(bean, source);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        getStoreLocation().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                openStoreDetail(bean, source);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The button label and the dialog button text come from the resource configuration under
        // one key. Each falls back to a fixed default string when it is not configured.
        final String postion = ResourceConfigManager.NAME_KEY_4;
        String askPrice = ResourceConfigManager.getInstance().getNameByType(postion);
        final String dialogButtonText = ResourceConfigManager.getInstance().getButtonNameByType(postion);
        getAskPrice().setText(TextUtil.orDefault(askPrice, "预约到店看车"));
        getAskPrice().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The appointment dialog can only be shown when the hosting context is the
                    // trade detail activity. In any other host the tap records nothing and opens
                    // nothing.
                    if(getContext() != null && getContext() instanceof TaoCheTradeDetailActivity){
                        new EventTracker.EventBuilder()
                                .setEvent("ershoucheyuyuekanche")
                                .setItemId(serialId)
                                .setPosition("map")
                                .setSourceType("car_model")
                                .setSource(source)
                                .build()
                                .send();
                        ((TaoCheTradeDetailActivity)getContext()).showAskPriceDialog(TextUtil.orDefault(dialogButtonText, "立即预约"), "cheyuanxiangqingye", "ershoucheyuyuekanche", "map");
                    }
                    NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Sends the store click event before checking the source, so taps on other sources are still
     * tracked even though they do not navigate.
     */
    private void openStoreDetail(TaoCheTradeDetailHeaderBean bean, String source) {
        new EventTracker.EventBuilder()
                .setEvent("shangjiadianpu")
                .setPosition("zhongbu")
                .build()
                .send();
        if ("5".equalsIgnoreCase(source) || "6".equalsIgnoreCase(source)) {
            if (bean == null) return;
            final TaoCheVendorBean vendor = bean.getVendor();
            if (vendor == null) return;
            String vendorId = vendor.getVendorId();
            String vendorName = vendor.getVendorName();
            String vendorAddress = vendor.getVendorAddress();
            // Uses the constructor context to both build and start the intent, with the vendor's
            // id, name and address.
            final Intent intent = TaoCheDealerShopDetailActivity.createIntent(context, vendorId, vendorName, vendorAddress);
            context.startActivity(intent);
        }
    }

    /**
     * Inflates into this view once. Every getter below calls it, so whichever getter runs first
     * triggers the inflation.
     */
    public View getMainView() {
        if (mainView == null) {
            mainView = inflate(getContext(), R.layout.taoche_view_taoche_trade_detail_store_introduce_item, this);
        }
        return mainView;
    }

    public RelativeLayout getMapContent() {
        if (mapContent == null) {
            mapContent = (RelativeLayout) getMainView().findViewById(R.id.taoche_map_content);
        }
        return mapContent;
    }

    public TextView getStoreName() {
        if (storeName == null) {
            storeName = (TextView) getMainView().findViewById(R.id.taoche_store_name);
        }
        return storeName;
    }

    public TextView getStoreLocation() {
        if (storeLocation == null) {
            storeLocation = (TextView) getMainView().findViewById(R.id.taoche_store_location);
        }
        return storeLocation;
    }

    public TextView getAskPrice() {
        if (askPrice == null) {
            askPrice = (TextView) getMainView().findViewById(R.id.taoche_ask_price);
        }
        return askPrice;
    }

    public ImageView getMapLocation() {
        if (mapLocationIcon == null) {
            mapLocationIcon = (ImageView) getMainView().findViewById(R.id.taoche_store_location_image);
        }
        return mapLocationIcon;
    }

    public ImageView getStorePhoto() {
        if (storePhoto == null) {
            storePhoto = (ImageView) getMainView().findViewById(R.id.taoche_store_image);
        }
        return storePhoto;
    }
}
