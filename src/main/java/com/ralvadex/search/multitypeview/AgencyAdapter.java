/*
 * Fills one dealer search row in the search_item_agency layout and routes its three tap targets
 * back into the adapter. bindItem sets the text fields and the order-share bar, then attaches
 * call, enquiry and whole-row listeners that call the package-private callbacks here. Those
 * callbacks read the fields stored by setTrackInfo, so it must run before users tap.
 */
package com.ralvadex.search.multitypeview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.SearchDealerBean;
import com.ralvadex.search.finals.DTypeEnum;
import com.ralvadex.search.utils.KeywordHighlighter;
import com.ralvadex.search.utils.SearchEventTracker;
import com.ralvadex.search.utils.SearchRouter;

public class AgencyAdapter extends BaseItemProvider<SearchDealerBean, BaseWrapperMultiTypeViewHolder> {


    /**
     * Tracking values stay null until setTrackInfo runs. They are read when a row is tapped, not
     * when it is bound, so a later setTrackInfo also changes rows that are already bound.
     */
    private String seriesId;
    private String pageName;
    private String cityId;

    public AgencyAdapter(Context context) {
        super(context);
    }

    /**
     * Parameter order is series, city, page, which differs from the field order above, so
     * positional callers must follow this signature.
     */
    public void setTrackInfo(String seriesId,String cityId,String pageName) {
        this.seriesId = seriesId;
        this.cityId = cityId;
        this.pageName = pageName;
    }
    @Override
    public int getLayoutId() {
        return R.layout.search_item_agency;
    }

    @Override
    protected void bindItem(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull SearchDealerBean data) {
        TextView distance = ((TextView) holder.getView(R.id.tv_distance));
        distance.setText(KeywordHighlighter.formatDistance(data.distanceValue));
        ((TextView) holder.getView(R.id.tv_agency_name)).setText(data.name);
        ((TextView) holder.getView(R.id.tv_sale_region)).setText(String.format("售%s",data.saleRegion));
        ((TextView) holder.getView(R.id.tv_detail_address)).setText(data.vendorSaleAddress);
        // A missing or unparseable orderCount leaves orderPercent at 0, so the bar shows empty
        // instead of failing the bind.
        double orderPercent = 0;
        if(!TextUtils.isEmpty(data.orderCount)) {
            try {
                orderPercent = Double.parseDouble(data.orderCount);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Values outside 0 to 100 reset the bar to 0. Inside that range the int cast truncates, so
        // "85.7" shows 85. A parsed "NaN" fails both comparisons, and its int cast gives 0.
        if(orderPercent < 0 || orderPercent > 100) {
            ((ProgressBar) holder.getView(R.id.progress_dealer_order_percent)).setProgress(0);
        } else {
            ((ProgressBar) holder.getView(R.id.progress_dealer_order_percent)).setProgress((int) orderPercent);
        }


        // A fresh listener is built on every bind and captures this holder and this row's data, so
        // a recycled holder always points at the bean it last showed.
        holder.getView(R.id.tv_call_number).setOnClickListener(new CallClickListener(this,holder,data));
        ((TextView) holder.getView(R.id.inquiry_reserve_price)).setText(SearchRouter.getLizText());
        holder.getView(R.id.inquiry_reserve_price).setOnClickListener(new EnquiryClickListener(this,data));
        holder.itemView.setOnClickListener(new ItemClickListener(this,holder,data));

    }

    /**
     * Position is looked up from the holder at tap time rather than fixed at bind time, so a row
     * that moved since binding reports its current slot.
     */
    final void onCallClick(BaseWrapperMultiTypeViewHolder holder,SearchDealerBean data,View v) {
        int pos = getHolderPosition(holder);
        int rid = pos + 1;//采用1开始计位法
        SearchEventTracker.trackHotline(pageName, cityId, seriesId, rid, DTypeEnum.getValueByKey(10002));//精小商列表点击拨打电话埋点
        showCallDialog(data.callCenterNumber);
    }

    /**
     * The query parameters are joined onto the bean's enquirySchema with '&', so they follow
     * whatever query the schema already carries.
     */
    final void onEnquiryClick(SearchDealerBean data,View v) {
        SearchEventTracker.trackClick("xundijia", "jingxiaoshangliebiao", (Object) seriesId, DTypeEnum.getValueByKey(10002));
        String schema = data.enquirySchema;
        Router2.build(String.format("%s&ptitle=%s&ctitle=xundijia&crgn=jingxiaoshangliebiao", schema, Eventor.getPageTitle())).go(getContext());
    }

    /**
     * bean.id must be a decimal integer string, because Integer.parseInt throws on anything else.
     */
    final void onItemClick(BaseWrapperMultiTypeViewHolder holder,SearchDealerBean bean,View v) {
        int pos = getHolderPosition(holder);
        int rid = pos + 1;
        String extra = "";
        SearchEventTracker.trackSearchCard("jingxiaoshang", pageName, cityId, bean.id, DTypeEnum.getValueByKey(10004), rid, "chexingkapian");
        SearchRouter.openDealerDetail((Activity) (getContext()),1,seriesId,Integer.parseInt(bean
                .id),extra);
    }


    /**
     * Shows the number in a two-button dialog. The first button overrides only its label, so its
     * tap behaviour comes from DialogButton's defaults.
     */
    private void showCallDialog(final String phone) {
        DialogBuilder.create()
                .setContent(phone).setButtons(
                new DialogButton() {
                    @Override
                    public String text() {
                        return DensityUtils2.getString(R.string.search_cancel);
                    }
                }
                , new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                // ACTION_DIAL opens the dialer with the number filled in and does
                                // not place the call. Hyphens are stripped first, so
                                // "400-123-4567" becomes "tel:4001234567".
                                AgencyAdapter.this.getContext().startActivity(new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + phone.replace("-", ""))));
                                dialog.dismiss();
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "呼叫";
                    }
                }
        )
                .build((Activity) getContext()).show();
    }
}
