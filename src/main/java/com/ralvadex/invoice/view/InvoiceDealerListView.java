/*
 * A vertical list of dealer cards with a radio choice between all dealers and nearby dealers. By
 * default it shows three rows, and a "look more" control expands it. setDealerData fills the full
 * list and builds the adapter. Picking "nearby" with no nearby data calls the host's
 * DealerRetryListener, and the host supplies the result through setNearList. Card taps come back
 * through DealerListAdapter.DealerItemListener and start router calls or intents, each followed by
 * an analytics event.
 */
package com.ralvadex.invoice.view;

import presenter.AnalyticsTracker;
import presenter.AppInfoFacade;
import presenter.LocationPermissionUtils;
import presenter.PriceAskIntents;
import presenter.StringUtils2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.carmodel.invoice.R2;
import com.ralvadex.data.Eventor;
import com.ralvadex.invoice.adapter.DealerListAdapter;
import com.ralvadex.carmodel.bean.common.CarModelCommonVendorBean;
import com.ralvadex.invoice.bean.InvoiceDealerListBean;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.drarono.router.Router;

import java.util.List;

public class InvoiceDealerListView extends LinearLayout implements RadioGroup.OnCheckedChangeListener, DealerListAdapter.DealerItemListener{
    @BindView(R2.id.carmodel_rv_reduce_near) RadioButton mRvNear;
    @BindView(R2.id.carmodel_rb_reduce_max) RadioButton mRbReduceMax;
    @BindView(R2.id.carmodel_rg_dealer_selector) RadioGroup mRgDealerSelector;
    @BindView(R2.id.carmodel_rlv_dealers) RecyclerView mRlvDealers;
    @BindView(R2.id.carmodel_tv_look_more) TextView mTvLookMore;
    private Context context;
    private List<CarModelCommonVendorBean> allDealers;
    /**
     * Null until setNearList gets a non-empty list; onCheckedChanged uses null to mean nearby
     * dealers still have to be fetched.
     */
    private List<CarModelCommonVendorBean> nearDealers;
    private DealerListAdapter adapter;
    private String serialId;
    private String carId;
    /**
     * Makes filterDealers return the whole list instead of the first three. Each radio change sets
     * it back to false.
     */
    private boolean lookMoreExpanded;
    private DealerRetryListener listener;

    public InvoiceDealerListView(@NonNull Context context) {
        this(context,null);
    }

    public InvoiceDealerListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InvoiceDealerListView(@NonNull Context context, @Nullable AttributeSet attrs,
                                 @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView(){
        setOrientation(VERTICAL);
        View view = inflate(getContext(), R.layout.invoice_view_invoice_dealer_list,this);
        ButterKnife.bind(view);
        mRlvDealers.setLayoutManager(new LinearLayoutManager(context));
        mRlvDealers.setNestedScrollingEnabled(false);
        // Registered last, after binding, so the group reports to onCheckedChanged once the views
        // exist.
        mRgDealerSelector.setOnCheckedChangeListener(this);
    }

    /**
     * The ids are stored even when the view hides itself, because onPhoneClick and
     * onAskSellerClick read carId later. A null bean or empty list hides the whole view and leaves
     * the adapter unset.
     */
    public void setDealerData(String serialId,String carId,InvoiceDealerListBean invoiceDealerListBean){
        this.serialId = serialId;
        this.carId = carId;
        if(invoiceDealerListBean == null){
            setVisibility(GONE);
            return;
        }
        if(invoiceDealerListBean.getList() == null || invoiceDealerListBean.getList().isEmpty()){
            setVisibility(GONE);
            return;
        }
        allDealers = invoiceDealerListBean.getList();
        // "Look more" is shown only when rows would be cut, meaning more than three.
        if(allDealers.size()>3){
            mTvLookMore.setVisibility(VISIBLE);
        }else{
            mTvLookMore.setVisibility(GONE);
        }
        adapter = new DealerListAdapter(context, filterDealers(invoiceDealerListBean.getList()));
        adapter.setListener(this);
        mRlvDealers.setAdapter(adapter);
    }

    /**
     * With 5 dealers and lookMoreExpanded false, this returns subList(0, 3), a view of the first
     * three. With 3 or fewer, or when expanded, it returns the list as passed.
     */
    public List<CarModelCommonVendorBean> filterDealers(List<CarModelCommonVendorBean> data){
        if(data.size() <= 3){
            return data;
        }
        if(!lookMoreExpanded){
            return data.subList(0, 3);
        }
        return data;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        lookMoreExpanded = false;
        // Any checked id other than the "reduce max" button is treated as the nearby choice.
        if(checkedId == R.id.carmodel_rb_reduce_max){
            refreshDealers(allDealers);
        }else{
            if(nearDealers == null){
                // Without a usable location, it asks for one and quietly moves the selection back
                // to the "reduce max" button.
                if(!LocationPermissionUtils.hasValidLocation()){
                    LocationPermissionUtils.showLocationDialog(context);
                    resetSelection();
                    return;
                }
                // The host is expected to fetch nearby dealers and call setNearList with the
                // result.
                if(listener != null){
                    listener.onRetry();
                }
            }else{
                refreshDealers(nearDealers);
            }
        }
    }

    /**
     * The adapter must already exist, which means setDealerData was earlier given a non-empty
     * list. Once expanded, "look more" stays hidden whatever the list size.
     */
    public void refreshDealers(List<CarModelCommonVendorBean> list){
        if(lookMoreExpanded){
            mTvLookMore.setVisibility(GONE);
        }else{
            if(list != null && list.size()>3){
                mTvLookMore.setVisibility(VISIBLE);
            }else{
                mTvLookMore.setVisibility(GONE);
            }
        }
        adapter.setVendors(filterDealers(list));
        adapter.notifyDataSetChanged();
    }

    @OnClick(R2.id.carmodel_tv_look_more) public void onLookMore(){
        lookMoreExpanded = true;
        // In nearby mode with no nearby data yet, only the flag changes. The next list shown will
        // be expanded.
        if(mRgDealerSelector.getCheckedRadioButtonId() == R.id.carmodel_rb_reduce_max){
            refreshDealers(allDealers);
        }else if(nearDealers != null){
            refreshDealers(nearDealers);
        }
        new AnalyticsTracker.Builder()
                .setEventType(Eventor.Type.CLICK)
                .setEvent("jingxiaoshangbaojiagengduo")
                .setSerialId(serialId)
                .setPage("car_model")
                .build()
                .send();
    }

    @Override
    public void onItemClick(CarModelCommonVendorBean bean, View view, int position) {
        if(bean == null) return;
        String vendorId = bean.getVendorId();
        String serialId = bean.getSerialId();
        // The dialog opens only when both ids are present. The click event is sent either way.
        if(!TextUtils.isEmpty(vendorId) && !TextUtils.isEmpty(serialId)){
            Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/automodel.core")
                    .setMethodValue("openAskSellerDialogActivity")
                    .addMethodParams("key_activity", context)
                    .addMethodParams("key_serialId", serialId)
                    .addMethodParams("key_vendorId", vendorId)
                    .execute();
        }

        new AnalyticsTracker.Builder()
                .setEventType(Eventor.Type.CLICK)
                .setEvent("zixunxiaoshou")
                .setModule("jingxiaoshangkapian")
                .setSerialId(serialId)
                .setPage("car_model")
                .build()
                .send();
    }

    @Override
    public void onAskPriceClick(CarModelCommonVendorBean bean, View view, int position) {
        if(bean == null) return;
        String serialId = bean.getSerialId();
        String carId = bean.getCarId();
        String saleId = bean.getDealerId();
        // The bean's own dealer id is used as the sale id. The intent starts only when all three
        // ids are non-empty.
        if(!TextUtils.isEmpty(serialId) && !TextUtils.isEmpty(carId) && !TextUtils.isEmpty(saleId)){
            Intent intent = PriceAskIntents.buildPriceAskWithEssayIntent(
                    context, String.valueOf(serialId),
                    "", "xundijia",
                    "pinpaiye", "remen",
                    saleId, serialId + "",
                    "car_price");
            context.startActivity(intent);
        }

        new AnalyticsTracker.Builder()
                .setEventType(Eventor.Type.CLICK)
                .setEvent("xundijia")
                .setModule("jingxiaoshangkapian")
                .setSerialId(serialId)
                .setPage("car_model")
                .build()
                .send();
    }

    @Override
    public void onPhoneClick(CarModelCommonVendorBean bean, View view, int position) {
        if(bean == null) return;
        String dealerId = bean.getDealerId();
        String serialId = bean.getSerialId();
        // dealerId must be a decimal integer string, or Integer.valueOf throws. The view's context
        // must be an Activity for the cast. carId is the one stored by setDealerData, not the
        // bean's.
        if(TextUtils.isEmpty(dealerId)){
            return;
        }
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("openDealerDetailActivity")
                .addMethodParams("key_activity", (Activity) context)
                .addMethodParams("key_type", 2)
                .addMethodParams("key_id", carId)
                .addMethodParams("key_dealerId", Integer.valueOf(dealerId))
                .addMethodParams("key_cityId", AppInfoFacade.getFirstValue())
                .execute();

        new AnalyticsTracker.Builder()
                .setEventType(Eventor.Type.CLICK)
                .setDealerId(dealerId)
                .setEvent("jingxiaoshangkapian")
                .setSerialId(serialId)
                .setPage("car_model")
                .setObjectType("dealer")
                .build()
                .send();
    }

    @Override
    public void onAskSellerClick(CarModelCommonVendorBean bean, View view, int position) {
        if (bean == null) {
            return;
        }
        String serialId = bean.getSerialId();
        // Every string argument goes through nullToEmpty, so missing bean fields reach the router
        // as empty strings. The context must be an Activity for the cast.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("callPhone")
                .addMethodParams("key_activity", (Activity) context)
                .addMethodParams("key_serialId", StringUtils2.nullToEmpty(serialId))
                .addMethodParams("key_carId", StringUtils2.nullToEmpty(carId))
                .addMethodParams("key_type", 1)
                .addMethodParams("key_id", StringUtils2.nullToEmpty(bean.getDealerId()))
                .addMethodParams("key_salerId", "")
                .addMethodParams("key_phone", StringUtils2.nullToEmpty(bean.getCallCenterNumber()))
                .addMethodParams("key_pfrom", StringUtils2.nullToEmpty(Eventor.getPageFrom()))
                .addMethodParams("key_crgn", StringUtils2.nullToEmpty("liebiao"))
                .addMethodParams("key_ptitle", StringUtils2.nullToEmpty(Eventor.getPageTitle()))
                .execute();

        new AnalyticsTracker.Builder()
                .setEventType(Eventor.Type.CLICK)
                .setEvent("400dianhua")
                .setModule("jingxiaoshangkapian")
                .setSerialId(serialId)
                .setPage("car_model")
                .build()
                .send();
    }

    @Override
    public void onPreferentialClick(CarModelCommonVendorBean bean, View view, int position) {
        // Only labels of type 1 toggle. notifyItemChanged redraws just the tapped row.
        if(bean == null || bean.label == null || bean.label.type != 1){
            return;
        }
        bean.label.setShowStatus();
        adapter.notifyItemChanged(position);
    }

    public void setNearList(InvoiceDealerListBean bean){
        // A failed or empty fetch leaves nearDealers null. Checking the "reduce max" button while
        // the listener is attached runs onCheckedChanged, which shows all dealers again.
        if(bean == null){
            ToastUtils.show("网络错误");
            mRgDealerSelector.check(R.id.carmodel_rb_reduce_max);
            return;
        }
        List<CarModelCommonVendorBean> nears = bean.getList();
        if(nears == null || nears.isEmpty()){
            ToastUtils.show("网络错误");
            mRgDealerSelector.check(R.id.carmodel_rb_reduce_max);
            return;
        }
        nearDealers = nears;
        refreshDealers(nearDealers);
    }

    /**
     * The listener is removed while checking, so the programmatic change does not run
     * onCheckedChanged and start another location prompt or retry.
     */
    public void resetSelection(){
        mRgDealerSelector.setOnCheckedChangeListener(null);
        mRgDealerSelector.check(R.id.carmodel_rb_reduce_max);
        mRgDealerSelector.setOnCheckedChangeListener(this);
    }

    public void setListener(DealerRetryListener listener) {
        this.listener = listener;
    }

    public interface DealerRetryListener{
        void onRetry();
    }
}
