/*
 * Full-width popup that shows one dealer's name, region, distance and address, and offers map,
 * phone-call and price-inquiry actions. The constructor stores the source and serial identifiers,
 * then builds the view at once. The three package-level listener classes keep this popup and call
 * openMap, callVendor or openInquiry on a click. Those methods use the stored identifiers for
 * routing and for tracker events.
 */
package com.ralvadex.rongyun.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.widgets.dialog.ExternalMapDialog;
import com.ralvadex.rongyun.R;
import com.ralvadex.rongyun.fragment.ConversationFragmentSC;
import com.ralvadex.rongyun.model.VendorBean;
import com.ralvadex.rongyun.util.RouterNavigator;
import com.ralvadex.rongyun.util.Tracker;

import presenter.StrUtils;

public class VendorPopupWindow extends PopupWindow {

    /**
     * Must be an Activity for callVendor, which casts it.
     */
    private Context context;
    private String sourceId;
    private String sourceName;
    private String serialId;
    private String serialName;

    public VendorPopupWindow(Context context, VendorBean vendorBean, String sourceId, String sourceName, String serialId, String serialName) {
        super();
        this.context = context;
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        this.serialId = serialId;
        this.serialName = serialName;
        // context must be assigned before this call, which inflates with it; the identifiers are
        // read only later, when a listener fires.
        bindVendor(vendorBean);
    }

    private void bindVendor(final VendorBean vendorBean) {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.rong_color_ffffff)));
        setOutsideTouchable(false);
        //设置弹窗的焦点
        setFocusable(true);

        View popupWindowView = LayoutInflater.from(context).inflate(R.layout.rong_view_vendor_popup_window, null);
        setContentView(popupWindowView);
        // With a null bean the inflated layout shows unchanged and no action listeners are
        // attached.
        if (vendorBean != null) {
            //经销商名称
            ((TextView) popupWindowView.findViewById(R.id.rong_vendor_name)).setText(StrUtils.nullToEmpty(vendorBean.dealerName));
            //地区
            TextView saleRegionTV = ((TextView) popupWindowView.findViewById(R.id.rong_vendor_sale_region));
            // TextUtils.isEmpty treats null and "" alike, so a missing region hides the view.
            if (TextUtils.isEmpty(vendorBean.saleRegion)) {
                saleRegionTV.setVisibility(View.GONE);
            } else {
                saleRegionTV.setVisibility(View.VISIBLE);
                saleRegionTV.setText(StrUtils.nullToEmpty(vendorBean.saleRegion));
            }
            //地址距离
            TextView distance = popupWindowView.findViewById(R.id.rong_vendor_distance);
            String distanceStr = StrUtils.nullToEmpty(vendorBean.distance);
            String vendorSaleAddress = StrUtils.nullToEmpty(vendorBean.vendorSaleAddress);
            String lat = StrUtils.nullToEmpty(vendorBean.mapLat);
            String lng = StrUtils.nullToEmpty(vendorBean.mapLng);
            StringBuilder distanceBuilder = new StringBuilder();
            // With a distance the text reads like "2.3km|Some Road" and the map icon is visible;
            // without one, only the address shows and the icon is hidden with no listener.
            if (!TextUtils.isEmpty(distanceStr)) {
                distanceBuilder.append(distanceStr).append("|");
                popupWindowView.findViewById(R.id.rong_distance_icon).setVisibility(View.VISIBLE);
                // Coordinates stay strings here and are parsed only when the icon is tapped.
                popupWindowView.findViewById(R.id.rong_distance_icon).setOnClickListener(new MapClickListener(this, lat, lng, vendorSaleAddress));
            } else {
                popupWindowView.findViewById(R.id.rong_distance_icon).setVisibility(View.GONE);
            }
            distanceBuilder.append(StrUtils.nullToEmpty(vendorSaleAddress));
            distance.setText(distanceBuilder);
            //立即通话
            popupWindowView.findViewById(R.id.rong_vendor_call_phone).setOnClickListener(new CallClickListener(this, vendorBean));
            //发起询价
            popupWindowView.findViewById(R.id.rong_vendor_ask_price).setOnClickListener(new InquiryClickListener(this, vendorBean));
        }
    }

    final void openMap(String lat, String lng, String vendorSaleAddress, View v) {
        // Coordinates that do not parse reach the dialog as 0.0 through parseDouble.
        new ExternalMapDialog(context, parseDouble(lat), parseDouble(lng), vendorSaleAddress).show();
        Tracker.getInstance()
                .setEvent("daohang")
                .track();
    }

    private Double parseDouble(String lat) {
        try {
            return Double.parseDouble(lat);
        } catch (Exception e) {
            return 0.0;
        }

    }

    final void callVendor(VendorBean item, View v) {
        // Throws ClassCastException if the popup was built with a non-Activity context; the
        // constant 2 and the empty string are passed as they stand.
        RouterNavigator.callPhone(((Activity) context), sourceId, sourceName,
                2, item.dealerId, serialId, serialName, Eventor.getPageId(), "", Eventor.getPageFrom());

        // Tracking runs after the call routing returns and is tagged with the stored sourceId and
        // a fixed source type.
        Tracker.getInstance()
                .setEvent("tonghua")
                .setAction("weiliao")
                .setSourceId(sourceId)
                .setSourceType("car_model")
                .track();
    }

    final void openInquiry(VendorBean item, View v) {
        // The inquiry URL is built from the dealer's inquirySchema and the current page-from value
        // before routing to it.
        Router2.build(ConversationFragmentSC.buildAskPriceUrl(item.inquirySchema, Eventor.getPageFrom(), "xundijia"
                , "jingxiaoshangkapian")).go(context);
        // Tracked after navigation with the same event and action names used to build the URL.
        Tracker.getInstance()
                .setEvent("xundijia")
                .setAction("jingxiaoshangkapian")
                .setSourceId(sourceId)
                .setSourceType("car_model")
                .track();
    }

}
