/*
 * Builds and drives the header of a dealer page: a car block with sale price and estimated total,
 * a Baidu map pin, the dealer's name, address, phone and site rows, and a list of sales
 * consultants. The constructor inflates the layout and wires the listeners, but the dealer rows
 * stay hidden until setData fills them, either called directly or by refreshData after a network
 * fetch. setData also stores the dealer in mDealerInfo, which the big map page and each consultant
 * action read. setData then requests the consultants, whose callback fills the list. getRootView
 * exposes the inflated view, and clear releases the map.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.Analytics3;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.DealerController;
import com.drarono.autoeasy.asyncontroller.SalesConsultantController;
import com.drarono.autoeasy.asyncontroller.UserController;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.executor.BackgroundExecutor;
import com.drarono.autoeasy.model.CarCalculatorDataCenter;
import com.drarono.autoeasy.model.CarCalculatorModel;
import com.drarono.autoeasy.model.DealerSingle;
import com.drarono.autoeasy.model.SalesConsultant;
import com.drarono.autoeasy.model.SalesConsultantsModel;
import com.drarono.autoeasy.module.cartype.ConcreDealerMapNewActivity;
import com.drarono.autoeasy.module.cartype.DealerHomePageActivity;
import com.drarono.autoeasy.module.cartype.MobileSiteActivity;
import com.drarono.autoeasy.module.cartype.chat.ConversationActivity;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.tool.BaiduMapHelper;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.DataVersionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.StatisticsUtils;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.widget.Choose2BtnDialogForCheyouDetail;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.datebase.dao.CarDao;
import com.drarono.ycbaselib.datebase.dao.DealerDetailDao;
import com.drarono.ycbaselib.datebase.model.CarSummary;
import com.drarono.ycbaselib.datebase.model.DealerDetailInfo;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 经销商主页顶部视图
 */
@NBSInstrumented
public class DealerHomePageHeader implements View.OnClickListener
{
    /**
     * Host activity. It is used to inflate views, read the launching intent's extras, start other
     * pages and own the dialogs.
     */
    private BaseFragmentActivity mActivity;

    private View rootView;       // 顶层view
    /**
     * Car and price block. It is shown only when mCarId maps to a stored car summary.
     */
    private View headContainer;

    // 地图相关控件
    private MapView mMapView;    // 百度地图
    /**
     * Wraps mMapView to move the camera, add markers and receive map taps. It is created once in
     * initHeaderView and released in clear.
     */
    private BaiduMapHelper mMapUtil;
    /**
     * Holder for the coordinates, address and business mode sent to the big map page. It is
     * created on the first map open and overwritten on every later open.
     */
    private DealerSingle mSecondHandDealer;
    /**
     * Last dealer given to setData. It is null until then, and enterBigMap does nothing while it
     * is null.
     */
    private DealerDetailInfo mDealerInfo;

    /* 标题 */
    private ImageView ivDealerIcon;    // 图标
    private TextView tvDealerName;     // 名字
    /**
     * Phone row. It stays hidden until setData finds a non-empty number, which is then kept as the
     * tag of tvDealerTel for the click handler.
     */
    private View rlTelContainer;
    private TextView tvDealerAddress;  // 地址

    /* 信息 */
    private TextView tvDealerTel;      // 电话
    /**
     * Site row. Its URL lives in the tag of tvDealerHomepage, set in setData.
     */
    private View rlHomepageContainer;
    private TextView tvDealerHomepage; // 官网

    /**
     * Phone dialog for the dealer row. It is built on first use and reused, and each click
     * replaces its button text and listener.
     */
    private Choose2BtnDialogForCheyouDetail mTelDialog;

    /**
     * Car id from the caller. When it is empty, the price block stays hidden.
     */
    private String mCarId;
    /**
     * Single listener told about each dealer result that refreshData applies. addDataCallBack
     * replaces it.
     */
    private HeaderDataCallBack mCallback;

    /**
     * Both fields must be set before initHeaderView, because it reads mCarId and mActivity. Since
     * inflation happens here, getRootView returns a ready view right after construction.
     */
    public DealerHomePageHeader(BaseFragmentActivity activity, String carId, ViewGroup parent)
    {
        this.mActivity = activity;
        this.mCarId = carId;
        initHeaderView(parent);

    }

    private void initHeaderView(ViewGroup parent)
    {
        // The layout is inflated with attachToRoot false, so rootView is not yet added to the
        // parent.
        rootView = ResourceUtils.inflate(mActivity, R.layout.activity_dealer_home_page_header, parent, false);

        headContainer = rootView.findViewById(R.id.rl_price_container);

        // With no car id there is no summary to show, so the price block is hidden and no
        // calculator request is made.
        if(TextUtils.isEmpty(mCarId))
        {
            headContainer.setVisibility(View.GONE);
        }
        else
        {
            final CarSummary cs = CarDao.getInstance().getCarSummary(mCarId);
            if(cs != null)
            {
                headContainer.setVisibility(View.VISIBLE);

                TextView dealerHead = (TextView)headContainer.findViewById(R.id.tv_dealerhome_head);

                // Joins series, year with the 款 suffix, and model name, skipping each one that is
                // empty. trim drops the trailing space when the model name is missing, e.g. series
                // "A" and year "2020" give "A 2020款".
                StringBuilder sb = new StringBuilder();
                if(!TextUtils.isEmpty(cs.getmSeriesName()))//车系
                {
                    sb.append(cs.getmSeriesName()).append(" ");
                }

                if(!TextUtils.isEmpty(cs.getCar_YearType()))//年款
                {
                    sb.append(cs.getCar_YearType()).append("款").append(" ");
                }

                if(!TextUtils.isEmpty(cs.getCar_Name()))//车型
                {
                    sb.append(cs.getCar_Name());
                }

                dealerHead.setText(sb.toString().trim());

                TextView tvSalePrice = (TextView)headContainer.findViewById(R.id.tv_dealerhome_sale_price);
                // The sale price comes from the launching intent in units of ten thousand,
                // matching the 万 suffix. A missing extra reads as 0, and the full price tip text
                // is shown instead.
                mSalePrice = mActivity.getIntent().getDoubleExtra("salePrice", 0);
                // Two decimals are always printed and the integer part is optional, so 12.5 shows
                // as "12.50万" and 0.5 as ".50万".
                DecimalFormat df = new DecimalFormat("#.00");
                if (mSalePrice > 0)
                {
                    tvSalePrice.setText(df.format(mSalePrice) + "万");
                }
                else
                {
                    tvSalePrice.setText(ResourceUtils.getString(R.string.dealer_full_price_tip));
                }

                final TextView tvGuProce = (TextView)headContainer.findViewById(R.id.tv_dealerhome_gu_price);

                // The estimated total comes from an async loan calculator request. The callback
                // writes into tvGuProce, which it captures as final along with cs.
                UserController.getCarCalculatorButie2(mCarId, new NetCallback<CarCalculatorModel.CarMessage>() {
                    @Override
                    public void onSuccess(CarCalculatorModel.CarMessage carMessage)
                    {
                        // The calculator needs a price, so a null message or a non-positive sale
                        // price falls back to the tip text, the same as a failed request.
                        if (carMessage != null && mSalePrice > 0)
                        {
                            carMessage.carName = cs.getCar_Name();
                            // Converts back to whole units for the calculator, e.g. 12.5 becomes
                            // 125000. The cast truncates any fraction.
                            carMessage.carPrice = (int) (mSalePrice * 10000);
                            CarCalculatorModel.CarCalculatorCarData data =
                                    new CarCalculatorModel.CarCalculatorCarData(carMessage);
                            // The message from this request already carries subsidy data, so the
                            // data object is flagged as having it before the calculator
                            // initialises.
                            data.hasGetButieMsg = true;
                            CarCalculatorDataCenter center = new CarCalculatorDataCenter(data);
                            // initData runs the calculation, and getFullPrice returns the total in
                            // the same whole units as carPrice.
                            int fullPrice = center.initData().daiKuanCalculator.getFullPrice();
                            // Converts to ten thousands and rounds half up to two places, e.g.
                            // 123456 becomes 12.3456 and then 12.35. floatValue prints without
                            // trailing zeros, so 12.30 shows as 12.3.
                            BigDecimal bdFullPrice = new BigDecimal(fullPrice / 10000.0d);
                            bdFullPrice = bdFullPrice.divide(new BigDecimal("1"), 2, RoundingMode.HALF_UP);
                            tvGuProce.setText("预估总价：" + bdFullPrice.floatValue() + "万");
                        }
                        else
                        {
                            tvGuProce.setText("预估总价：" + ResourceUtils.getString(R.string.dealer_full_price_tip));
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        tvGuProce.setText("预估总价：" + ResourceUtils.getString(R.string.dealer_full_price_tip));
                    }
                });
            }
            else
            {
                // A car id with no stored summary is treated the same as no car id.
                headContainer.setVisibility(View.GONE);
            }
        }

        // 初始化地图
        mMapView = (MapView)rootView.findViewById(R.id.dealer_detail_map);
        mMapUtil = new BaiduMapHelper(mMapView);
        // Zoom buttons stay hidden. Taps on the map are routed to enterBigMap just below.
        mMapView.showZoomControls(false);

        ivDealerIcon = (ImageView)rootView.findViewById(R.id.dealer_home_dealer_icon);
        tvDealerName = (TextView)rootView.findViewById(R.id.dealer_home_dealer_name);
        tvDealerAddress = (TextView)rootView.findViewById(R.id.dealer_home_dealer_addr);
        tvDealerTel = (TextView)rootView.findViewById(R.id.dealer_home_dealer_tel);
        tvDealerHomepage = (TextView)rootView.findViewById(R.id.dealer_home_dealer_link);
        rlTelContainer = rootView.findViewById(R.id.rl_tel_container);
        rlHomepageContainer = rootView.findViewById(R.id.rl_homepage_container);

        // 隐藏数据
        rlTelContainer.setVisibility(View.GONE);
        // Both rows start hidden and only setData reveals them, so a header without dealer data
        // shows neither.
        rlHomepageContainer.setVisibility(View.GONE);
        rlTelContainer.setOnClickListener(this);
        // Taps on the map itself and on rl_map_click_container both lead to enterBigMap.
        mMapUtil.setMapClickListener(new BaiduMapHelper.MapClickListener()
        {
            @Override
            public void onEasyMapClick(LatLng point)
            {
                enterBigMap();
            }
        });
        rlHomepageContainer.setOnClickListener(this);
        rootView.findViewById(R.id.rl_map_click_container).setOnClickListener(this);

        mSalesConsultantsRootView = rootView.findViewById(R.id.dealer_home_sales_consultants_root);
        // The consultant section stays hidden until SalesConsultantCallback receives a non-empty
        // list.
        mSalesConsultantsRootView.setVisibility(View.GONE);
        mSalesConsultantsContainer = (LinearLayout)mSalesConsultantsRootView.findViewById(R.id.sales_consultant_container);
        mMoreSalesConsultantsView = (TextView)mSalesConsultantsRootView.findViewById(R.id.more_sales_consultants);
        // The expand toggle shares the consultant listener, which tells the views apart by id.
        mMoreSalesConsultantsView.setOnClickListener(mOnSalesConsultantsClickListener);
    }

    /**
     * Copies the dealer's coordinates, address and business mode into a DealerSingle as strings,
     * then opens the big map page.
     */
    private void enterBigMap()
    {
        if(mDealerInfo != null)
        {
            if(mSecondHandDealer == null)
            {
                mSecondHandDealer = new DealerSingle();
            }
            mSecondHandDealer.setBaiduMapLn(String.valueOf(mDealerInfo.BaiduMapLng));
            mSecondHandDealer.setBaiduMapLat(String.valueOf(mDealerInfo.BaiduMapLat));
            mSecondHandDealer.setDealerSaleAddr(mDealerInfo.VendorSaleAddr);
            mSecondHandDealer.setDealerBizMod("" + mDealerInfo.VendorBizMode);

            Intent intent = new Intent(mActivity, ConcreDealerMapNewActivity.class);
            Bundle bundle = new Bundle();
            // The dealer goes inside a nested Bundle stored under "mydealer". The vendor name is
            // sent twice, under two keys.
            bundle.putSerializable("dealer", mSecondHandDealer);
            intent.putExtra("mydealer", bundle);
            intent.putExtra("fullname", mDealerInfo.VendorName);
            intent.putExtra("dealername", mDealerInfo.VendorName);
            mActivity.startActivity(intent);
        }
    }

    public View getRootView()
    {
        return rootView;
    }

    @Override
    public void onClick(View view)
    {
        // Entry and exit calls to the trace engine bracket this handler. Every path through the
        // switch reaches the exit call at the end.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId())
        {
            case R.id.rl_map_click_container:  // 单击地图进入大地图页面
               enterBigMap();
                break;
            case R.id.rl_homepage_container:  //点击厂商主页
                // Only setData sets this URL tag. The row stays hidden until then, and an empty
                // tag does nothing.
                String url = (String)tvDealerHomepage.getTag();
                if(!ResourceUtils.isEmpty(url))
                {
                    MobileSiteActivity.openUrl(mActivity, url);
                }
                break;
            case R.id.rl_tel_container:
                EventTracker.onEvent(mActivity, "car-model-trim-dealer-call-click");
                // The serial id defaults to an empty string when there is no car id or stored
                // summary. The same value is sent with both the click and the confirm events.
                String serialId = "";
                CarSummary cs = null;
                if(!TextUtils.isEmpty(mCarId)) {
                    cs = CarDao.getInstance().getCarSummary(mCarId);
                    if(cs != null) {
                        serialId = cs.getmSerierId();
                    }
                }
                AnalyticsTracker.trackCallClick(serialId, mCarId, 10);
                // The tag holds the raw number from setData. With no number no dialog opens, but
                // the click events above have already been sent.
                final String tel = (String)tvDealerTel.getTag();
                if(!ResourceUtils.isEmpty(tel))
                {
                    if(mTelDialog == null)
                    {
                        mTelDialog = new Choose2BtnDialogForCheyouDetail(mActivity);
                    }
                    mTelDialog.setFristBtnTxt(tel);
                    // Copied into a final local so the anonymous listener can use it.
                    final String finalSerialId = serialId;
                    mTelDialog.setChooseOnClickListener(new Choose2BtnDialogForCheyouDetail.OnChooseOnClickListener()
                    {
                        @Override
                        public void onChooseOnClick(int id)
                        {
                            switch (id)
                            {
                                case Choose2BtnDialogForCheyouDetail.CHOSED:
                                    // Confirming passes the number to a DealerHomePageActivity
                                    // intent with mode 2 and records the confirmation in three
                                    // trackers.
                                    mActivity.startActivity(DealerHomePageActivity.createIntent(tel, 2));
                                    EventTracker.onEvent(mActivity, "car-model-trim-dealer-call-clickok");
                                    StatisticsUtils.onEvent("car-model-trim-dealer-call-clickok");
                                    AnalyticsTracker.trackCallConfirm(finalSerialId, mCarId);
                                    break;
                            }
                            // The dialog is dismissed for any button. Only CHOSED starts the call
                            // page and sends the confirm events.
                            ResourceUtils.dismissDialog(mActivity, mTelDialog);
                        }
                    });
                    ResourceUtils.showDialog(mActivity, mTelDialog);
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void setData(DealerDetailInfo vendorInfo)
    {
        // Stored first because the big map page and each consultant action read it. The argument
        // must be non-null, since its fields are read directly.
        mDealerInfo = vendorInfo;
        // 地址
        tvDealerAddress.setText(vendorInfo.VendorSaleAddr);

        // 名字
        String dealerName = "";
        // The name gets a prefix by business mode: 1 uses all_sydealer_4s, 2 uses all_jingxiao and
        // 3 uses all_qijian. Any other mode leaves the name empty.
        SpannableString s = null;
        if(vendorInfo.VendorBizMode == 1)//4S
        {
            dealerName = ResourceUtils.getString(R.string.all_sydealer_4s) + vendorInfo.VendorName;
        } else if(vendorInfo.VendorBizMode == 2) {//商家  经销商
            dealerName = ResourceUtils.getString(R.string.all_jingxiao) + vendorInfo.VendorName;
            // Only mode 2 gets a span, colouring characters 0 to 3 from the skin. The prefixed
            // name must therefore be at least three characters long, or setSpan throws.
            s = new SpannableString(dealerName);
        }else if(vendorInfo.VendorBizMode == 3){//旗舰店
            dealerName = ResourceUtils.getString(R.string.all_qijian) + vendorInfo.VendorName;
        }
        if (s != null) {
            s.setSpan(new ForegroundColorSpan(SkinManager.getInstance().getColor(
                    R.color.jingxiao_color)), 0, 3,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvDealerName.setText(s);
        }else {
            tvDealerName.setText(dealerName);
        }
        // 电话
        if(ResourceUtils.isEmpty(vendorInfo.getTel()))
        {
            rlTelContainer.setVisibility(View.GONE);
        }
        else
        {
            // The tag copies the number for onClick, which reads the tag rather than the displayed
            // text.
            rlTelContainer.setVisibility(View.VISIBLE);
            tvDealerTel.setText(vendorInfo.getTel());
            tvDealerTel.setTag(vendorInfo.getTel());
        }

        // 官网
        if(ResourceUtils.isEmpty(vendorInfo.MobileSite))
        {
            rlHomepageContainer.setVisibility(View.GONE);
        }
        else
        {
            rlHomepageContainer.setVisibility(View.VISIBLE);
            // The label is the trimmed vendor name followed by 官方网站. The URL itself is kept in the
            // tag.
            tvDealerHomepage.setText(vendorInfo.VendorName.trim() + "官方网站");
            tvDealerHomepage.setTag(vendorInfo.MobileSite);
        }

        // Bold is applied after the text is set, so it covers both the plain and the spanned case.
        tvDealerName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        //品牌
        String logoUrl = ResourceUtils.getMasterImageUrl(vendorInfo.MainMasterBrandId);
        // The logo comes from the main master brand id, not from the vendor.
        ImageLoader2.getInstance().displayImage(logoUrl, ivDealerIcon);

        // Exceptions from the map work are printed and swallowed, so a map failure does not stop
        // the consultant request below.
        try {
            LatLng point = new LatLng(vendorInfo.BaiduMapLat, vendorInfo.BaiduMapLng);
            mMapUtil.moveTo(vendorInfo.BaiduMapLat, vendorInfo.BaiduMapLng);

            // The marker follows the business mode: 1 and 2 have their own drawables, and any
            // other mode, 3 included, uses the qijian marker.
            if(vendorInfo.VendorBizMode == 1) {//4S店
                mMapUtil.addMarker(point, 0, R.drawable.map_4s_normal);
            }else if(vendorInfo.VendorBizMode == 2) {//经销商
                mMapUtil.addMarker(point, 0, R.drawable.map_jingxiao_normal);
            }else {
                mMapUtil.addMarker(point, 0, R.drawable.map_qijian_normal);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // Consultants are fetched only when IsShowSaleTag is 1. Otherwise the section keeps its
        // current state, which is hidden at first.
        if(vendorInfo.IsShowSaleTag == 1) {
            SalesConsultantController.getSalesConsultantsByVendor(vendorInfo.VendorID, new SalesConsultantCallback());
        }
    }

    /**
     * Map view destruction is guarded so that the helper release below still runs if onDestroy
     * throws.
     */
    public void clear()
    {
        try
        {
            if(mMapView != null)
            {
                mMapView.onDestroy();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        if(mMapUtil != null)
        {
            mMapUtil.release();
        }
    }

    /**
     * Fetches dealer details. A non-null result fills the header, notifies mCallback and is saved
     * to the local database on a background thread. A null result changes nothing.
     */
    public void refreshData(String vendorID)
    {
        DealerController.getDealerDetailInfo(vendorID, new NetCallback<DealerDetailInfo>()
        {
            @Override
            public void onSuccess(final DealerDetailInfo result)
            {
                if (result != null)
                {
                    setData(result);
                    if(mCallback != null) {
                        mCallback.getHeaderData(result);
                    }
                    // The save runs off the main thread after the views are updated, so the view
                    // update does not wait on the database write.
                    BackgroundExecutor.execute(new Runnable() {

                        @Override
                        public void run() {
                            DealerDetailDao.getInstance().save(result);
                        }
                    });

                }
            }
        });
    }

    public void addDataCallBack(HeaderDataCallBack callBack)
    {
        this.mCallback = callBack;
    }

    /**
     * Implemented by the host to receive each dealer result that refreshData has applied to the
     * header.
     */
    public interface HeaderDataCallBack {
        void getHeaderData(DealerDetailInfo result);
    }

    /**
     * 获取销售顾问列表回调
     */
    private class SalesConsultantCallback extends NetCallback<SalesConsultantsModel> {

        @Override
        public void onSuccess(SalesConsultantsModel salesConsultantsModel) {
            // A null model or an empty list leaves the section untouched, so any list shown
            // earlier stays shown.
            super.onSuccess(salesConsultantsModel);
            if(salesConsultantsModel != null && !CollectionUtils.isEmpty(salesConsultantsModel.list)) {
                // The list is replaced, and views already in the container are removed.
                mSalesConsultants = salesConsultantsModel.list;
                mSalesConsultantsContainer.removeAllViews();
                // Resets the toggle to its collapsed text and down arrow, since the rebuilt
                // container holds only the first two rows.
                mMoreSalesConsultantsView.setText(R.string.more_sales_consultants);
                Drawable drawable = SkinManager.getInstance().getDrawable(R.drawable.arrow_down_layer);
                // Compound drawables need explicit bounds, so the drawable's minimum size is used
                // here.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mMoreSalesConsultantsView.setCompoundDrawables(null, null, drawable, null);
                mSalesConsultantsRootView.setVisibility(View.VISIBLE);
                setSalesConsultants();
            }
        }
    }

    /**
     * 设置销售顾问列表
     */
    private void setSalesConsultants() {
        // Exposure is recorded each time the list is built, before any rows are added.
        embedStatisticsForSalesConsultantExposure();
        // At most two consultants are shown at first, and the toggle appears only when there are
        // more. E.g. with five consultants, two are shown and the toggle adds three.
        if(mSalesConsultants.size() <= 2) {
            mMoreSalesConsultantsView.setVisibility(View.GONE);
        } else {
            mMoreSalesConsultantsView.setVisibility(View.VISIBLE);
        }

        int count = 0;
        count = mSalesConsultants.size() > 2 ? 2 : mSalesConsultants.size();
        for (int i = 0; i < count; i++) {
            View consultantView = LayoutInflater.from(mActivity).inflate(R.layout.item_sales_consultant, mSalesConsultantsContainer, false);
            setConsultantView(consultantView, mSalesConsultants.get(i));
            mSalesConsultantsContainer.addView(consultantView);
        }
    }

    /**
     * Binds one consultant row. The info, chat and call views each carry the consultant as their
     * tag, which the shared listener checks before acting.
     */
    private void setConsultantView(View consultantView, final SalesConsultant salesConsultant) {
        View infoView = consultantView.findViewById(R.id.sales_consultant_info);
        infoView.setTag(salesConsultant);
        infoView.setOnClickListener(mOnSalesConsultantsClickListener);

        View chartView = consultantView.findViewById(R.id.sales_consultant_chat);

        // Chat is offered only when isim is 1. Otherwise the button keeps its space but is
        // invisible and disabled, with no tag or listener.
        if(salesConsultant.isim == 1) {
            chartView.setVisibility(View.VISIBLE);
            chartView.setEnabled(true);
            chartView.setTag(salesConsultant);
            chartView.setOnClickListener(mOnSalesConsultantsClickListener);
        } else {
            chartView.setVisibility(View.INVISIBLE);
            chartView.setEnabled(false);
        }

        View callView = consultantView.findViewById(R.id.sales_consultant_call);
        callView.setTag(salesConsultant);
        callView.setOnClickListener(mOnSalesConsultantsClickListener);

        CircleImageView headView = (CircleImageView) consultantView.findViewById(R.id.sales_consultant_head);
        ImageLoader2.getInstance().displayCircle(salesConsultant.SCPic, headView);
        TextView nameView = (TextView) consultantView.findViewById(R.id.sales_consultant_name);
        nameView.setText(salesConsultant.SCName);
        TextView descView = (TextView) consultantView.findViewById(R.id.sales_consultant_desc);
        // The description fills the format string with the text for the consultant's business mode
        // and the vendor name.
        descView.setText(String.format(ResourceUtils.getString(R.string.sales_consultant_desc), DataVersionUtils.getBizModeText(salesConsultant.VendorBizMode), salesConsultant.VendorName));
    }

    private LinearLayout mSalesConsultantsContainer;
    private View mSalesConsultantsRootView;
    private TextView mMoreSalesConsultantsView;
    private double mSalePrice;
    /**
     * Latest non-empty consultant list, which the toggle and the rows index into. It is null until
     * the first successful response.
     */
    private List<SalesConsultant> mSalesConsultants;
    /**
     * 销售顾问点击监听
     */
    View.OnClickListener mOnSalesConsultantsClickListener = new View.OnClickListener() {
        @SuppressWarnings("deprecation")
        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            switch (view.getId()) {
                case R.id.sales_consultant_info:
                    // A view without a consultant tag ends the handler early. The trace is closed
                    // first, because the return skips the exit call at the end.
                    if(!(view.getTag() instanceof SalesConsultant)) {
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    SalesConsultant salesConsultant = (SalesConsultant) view.getTag();
                    // A fresh Car is attached on each click, so its data matches the current car
                    // id and summary.
                    salesConsultant.car = new SalesConsultant.Car();
                    setCar(salesConsultant.car);
                    Analytics3.instance.trackConsultantClick(salesConsultant, 4, 3);
                    // The detail is fetched by IM user id and consultant id.
                    // SalesConsultantDetailCallback shows the dialog once it arrives.
                    SalesConsultantController.getSalesConsultantDetail(salesConsultant.imUserID, salesConsultant.SCId,
                            new SalesConsultantDetailCallback());
                    break;
                case R.id.sales_consultant_chat:
                    if(!(view.getTag() instanceof SalesConsultant)) {
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    final SalesConsultant consultant = (SalesConsultant) view.getTag();
                    consultant.car = new SalesConsultant.Car();
                    setCar(consultant.car);
                    Analytics3.instance.trackConsultantClick(consultant, 4, 1);
                    // The chat screen is opened from the Runnable given as the first callback of
                    // the login builder. The second callback is null.
                    LoginActivity.builder().build().setCallbacks(new Runnable() {
                        @Override
                        public void run() {
                            ConversationActivity.start(mActivity, consultant);
                        }
                    }, null).start(mActivity);
                    break;
                case R.id.sales_consultant_call:
                    if(!(view.getTag() instanceof SalesConsultant)) {
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    SalesConsultant consultant1 = (SalesConsultant) view.getTag();
                    consultant1.car = new SalesConsultant.Car();
                    setCar(consultant1.car);
                    Analytics3.instance.trackConsultantClick(consultant1, 4, 2);
                    final SalesConsultant finalConsultant = consultant1;
                    // Each call click builds a new dialog whose first button shows the
                    // consultant's mobile number.
                    final Choose2BtnDialogForCheyouDetail choose2BtnDialogForCheyouDetail = new Choose2BtnDialogForCheyouDetail(mActivity);
                    choose2BtnDialogForCheyouDetail.setFristBtnTxt(consultant1.SCMobile);
                    choose2BtnDialogForCheyouDetail.setChooseOnClickListener(new Choose2BtnDialogForCheyouDetail.OnChooseOnClickListener() {
                        @Override
                        public void onChooseOnClick(int id) {
                            switch (id) {
                                case Choose2BtnDialogForCheyouDetail.CHOSED:
                                    Analytics3.instance.trackCallConsultant(finalConsultant);
                                    try {
                                        // Confirming opens the dialer with the number through
                                        // ACTION_DIAL. If starting it fails, a toast is shown.
                                        Uri uri = Uri.parse("tel:" + finalConsultant.SCMobile);
                                        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                                        mActivity.startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        ToastUtil.show(R.string.toast_dial_failed);
                                    }
                                    break;
                            }
                            // The dialog is dismissed for any button, as with the dealer phone
                            // dialog.
                            ResourceUtils.dismissDialog(mActivity, choose2BtnDialogForCheyouDetail);
                        }
                    });
                    ResourceUtils.showDialog(mActivity, choose2BtnDialogForCheyouDetail);
                    break;
                case R.id.more_sales_consultants:
                    // The toggle's text tells the state apart: the "more" text means the list is
                    // collapsed.
                    if(TextUtils.equals(mMoreSalesConsultantsView.getText(), ResourceUtils.getString(R.string.more_sales_consultants))) {
                        int count = mSalesConsultants.size();
                        // Appends rows from index 2 on, after the two already shown. E.g. with
                        // five consultants, rows 2, 3 and 4 are added.
                        for (int i = 2; i < count; i++) {
                            View consultantView = LayoutInflater.from(mActivity).inflate(R.layout.item_sales_consultant, mSalesConsultantsContainer, false);
                            setConsultantView(consultantView, mSalesConsultants.get(i));
                            mSalesConsultantsContainer.addView(consultantView);
                        }

                        mMoreSalesConsultantsView.setText(R.string.collapse_sales_consultants);

                        Drawable drawable = SkinManager.getInstance().getDrawable(R.drawable.arrow_up_layer);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mMoreSalesConsultantsView.setCompoundDrawables(null, null, drawable, null);
                    } else {
                        // Removes every row after the first two, size minus two in all. This
                        // matches what the expand branch added, because a new list resets the
                        // toggle to collapsed.
                        mSalesConsultantsContainer.removeViews(2, mSalesConsultants.size() - 2);

                        mMoreSalesConsultantsView.setText(R.string.more_sales_consultants);

                        Drawable drawable = SkinManager.getInstance().getDrawable(R.drawable.arrow_down_layer);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mMoreSalesConsultantsView.setCompoundDrawables(null, null, drawable, null);
                    }
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    /**
     * Handles the detail response. The fetched consultant is a separate object, so it gets its own
     * Car before the dialog opens. Nothing happens if the activity is finishing.
     */
    private class SalesConsultantDetailCallback extends NetCallback<SalesConsultant> {
        @Override
        public void onSuccess(SalesConsultant salesConsultant) {
            super.onSuccess(salesConsultant);
            if(salesConsultant != null && mActivity != null && !mActivity.isFinishing()) {
                salesConsultant.car = new SalesConsultant.Car();
                setCar(salesConsultant.car);
                SalesConsultantDialog mDialog = new SalesConsultantDialog(mActivity, salesConsultant);
                ResourceUtils.showDialog(mActivity, mDialog);
            }
        }
    }

    /**
     * 设置车型信息供销售顾问数据使用
     * @param car
     */
    private void setCar(SalesConsultant.Car car) {
        // Reads mDealerInfo, so setData must run before any consultant action. This holds, because
        // only setData requests the list.
        car.masterId = mDealerInfo.MainMasterBrandId;
        car.carId = mCarId;
        // carInfo starts empty and serialId unset. Both are filled only when the car summary
        // exists, joining series, year, a string resource and model name with spaces.
        car.carInfo = "";
        CarSummary carSummary = CarDao.getInstance().getCarSummary(mCarId);
        if(carSummary != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(carSummary.getmSeriesName()).append(" ").append(carSummary.getCar_YearType()).append(ResourceUtils.getString(R.string.advisory_configuration_debutyearmouth)).append(" ").append(carSummary.getCar_Name());
            car.carInfo = sb.toString();
            car.serialId = carSummary.getmSerierId();
        }
    }

    /**
     * 销售顾问数据曝光
     */
    public void embedStatisticsForSalesConsultantExposure() {
        // Sends the serial id, or an empty string when there is no summary, with the code 4 that
        // this header's consultant click tracking also uses.
        CarSummary carSummary = CarDao.getInstance().getCarSummary(mCarId);
        Analytics3.instance.trackExposure(carSummary != null ? carSummary.getmSerierId() : "", 4);
    }
}
