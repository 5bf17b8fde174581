/*
 * Renders one search-result card for a car series: a header, price rows, a row of category tabs
 * and a RecyclerView whose items depend on the checked tab. bindData stores the series and page
 * context, updates the tracking fields of each item binder and fills the price rows, then rebuilds
 * the tabs. Checking a tab fires onCheckedChanged, which refills the shared dataList and hands it
 * to the single MultiTypeAdapter. The style tab has its own year selector that refills the same
 * list. Window visibility and detach reach the CardVisibilityListener only while a series is
 * bound.
 */
package com.ralvadex.search.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.AdLinkOpener;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.search.R;
import com.ralvadex.search.R2;
import com.ralvadex.search.bean.ConditionBean;
import com.drarono.ssp.ad.bean.AdBean;
import com.ralvadex.search.bean.SearchAdParamsHelper;
import com.ralvadex.search.bean.SearchCarBean;
import com.ralvadex.search.bean.SearchDealerBean;
import com.ralvadex.search.bean.SearchLookMoreBean;
import com.ralvadex.search.bean.SearchPraiseHeaderBean;
import com.ralvadex.search.bean.SearchSerialBean;
import com.ralvadex.search.bean.SearchStyleBean;
import com.ralvadex.search.bean.SearchStyleTabBean;
import com.ralvadex.search.bean.SellerBean;
import com.ralvadex.search.finals.DTypeEnum;
import com.ralvadex.search.model.HotSearchModel;
import com.ralvadex.search.multitype.MultiTypeAdapter;
import com.ralvadex.search.multitypeview.AgencyAdapter;
import com.ralvadex.search.multitypeview.BaseItemProvider;
import com.ralvadex.search.multitypeview.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.search.multitypeview.CarAppraiseAdapter;
import com.ralvadex.search.multitypeview.CarScoreHeaderAdapter;
import com.ralvadex.search.multitypeview.SearchLookMoreAdapter;
import com.ralvadex.search.multitypeview.SearchPropertyAdapter;
import com.ralvadex.search.multitypeview.SearchStyleItemProvider;
import com.ralvadex.search.multitypeview.SellerAdapter;
import com.ralvadex.search.multitypeview.UsedCarAdapter;
import com.ralvadex.search.utils.KeywordHighlighter;
import com.ralvadex.search.utils.SearchEventTracker;
import com.ralvadex.search.utils.SearchRouter;
import com.ralvadex.search.widget.CategoryButton;
import com.ralvadex.search.widget.NoLastDividerDecoration;
import com.drarono.ssp.ad.AdManager;
import com.drarono.viewmodel.usedcar.model.TaoCheUsedCarListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 车系卡片视图
 */
public class SearchSerialCardView extends FrameLayout implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, CarAppraiseAdapter.ActionListener {
    /**
     * Cache key for a boolean set the first time the sales tab is opened; while it is false, the
     * sales button shows its tip marker.
     */
    private static final String SELLER_INDICT_KEY = "sellerIndict";

    /**
     * These views are injected by ButterKnife.bind in initView and are null until that call.
     */
    @BindView(R2.id.view_car_serial)
    SerialCarCardHeader mSearchCarTypeView;
    @BindView(R2.id.tv_final_price)
    TextView mTvFinalPrice;
    @BindView(R2.id.tv_enquiry_price)
    TextView mTvEnquiryPrice;
    @BindView(R2.id.rg_index)
    RadioGroup mRgIndex;
    @BindView(R2.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R2.id.hs_car_filter_type)
    HorizontalScrollView hsCategories;
    @BindView(R2.id.iv_ad_place_holder)
    View placeHolder;
    @BindView(R2.id.ll_final_price)
    View llFinalPrice;
    @BindView(R2.id.rl_root)
    View rootView;

    /**
     * Built once by getMultiTypeAdapter and shared by every tab; it picks a binder by the class of
     * each item.
     */
    private MultiTypeAdapter adapter;
    private SearchSerialBean serialBean;
    private SearchLookMoreBean lookMoreBean;
    private List<SearchSerialBean.StyleGroupBean> styleGroupList;
    private List<SearchStyleBean> styleList;
    /**
     * One list is reused for all tabs. It is cleared and refilled on each switch and passed to the
     * adapter. It is created on the first bindCarSummary.
     */
    private List<Object> dataList;
    private String serialName, serialId, pageTag, pageFrom;
    /**
     * Taken from the last bound series and passed to the invoice-price list in onPriceClick.
     */
    private int minPriceCarId;
    /**
     * Used only by the dealer, used-car and sales tabs. Each switch removes it first, so it is
     * never added twice.
     */
    private NoLastDividerDecoration dividerDecoration;
    private AdBean adBean;
    /**
     * Holds the year labels and the checked year index. bindStyleTabs replaces it, so a rebind
     * resets the year to the first one.
     */
    private SearchStyleTabBean styleTab;

    /**
     * Last window visibility seen; read by getAdVisibility and onDetachedFromWindow.
     */
    private boolean visible;
    /**
     * Stays null with the attribute-set constructor, so the visibility callbacks are then skipped.
     */
    private CardVisibilityListener listener;
    private AgencyAdapter dealerBinder;
    private SearchStyleItemProvider styleBinder;
    private SellerAdapter sellerBinder;
    private SearchLookMoreAdapter lookMoreBinder;
    private CarAppraiseAdapter conditionBinder;
    private UsedCarAdapter usedCarBinder;

    /**
     * Used when the card is built in code; the listener gets the attach and detach callbacks.
     */
    public SearchSerialCardView(Context context, CardVisibilityListener listener) {
        super(context);
        this.listener = listener;
        initView(context);
    }

    /**
     * Inflation constructor; no listener is set here.
     */
    public SearchSerialCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflates the layout into this frame, binds the views and sets up the list. The root stays
     * hidden until bindData finds car data.
     */
    private void initView(Context context) {
        View contentView = DensityUtils.inflate(context, R.layout.search_result_car_type, this, true);
        setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        );
        // Binding must come before any use of the injected fields below.
        ButterKnife.bind(contentView);
        dividerDecoration = new NoLastDividerDecoration(getContext(), 0,
                1, DensityUtils.getColor(R.color.search_c_E6E6E6),
                2, DensityUtils.dp2px(20), DensityUtils.dp2px(20));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Stops the inner list from handling nested scrolling itself, so the card scrolls with its
        // parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(getMultiTypeAdapter());

        // Registered before any tab exists, so the checks made later in bindCategoryTabs go
        // through onCheckedChanged.
        mRgIndex.setOnCheckedChangeListener(this);
        mSearchCarTypeView.setEnquiryClickListener(new SearchSerialCardClickListener(this, context));
        mSearchCarTypeView.setNakedPriceClickListener(new SerialCardClickListener(this, context));

        rootView.setVisibility(GONE);
    }

    /**
     * Picks one of three targets. A series that has stopped selling opens the trade filter for it.
     * A series waiting for sale whose price range is empty or contains "暂无" opens the launch
     * reminder. Anything else opens the enquiry link, preferring the ad schema when the car has an
     * ad. Example: isStopSelling false, isWaitingSale true, priceRange "暂无报价" leads to the
     * reminder.
     */
    final void onEnquiryClick(Context context, View v) {
        if (serialBean.carData == null) return;
        SearchCarBean carBean = serialBean.carData;
        if (carBean.isStopSelling()) {
            SearchEventTracker.trackClick("ershoucheyuyuekanche", "chexingkapian", carBean.serialId, DTypeEnum.getValueByKey(10002));
            SearchRouter.openTradeFilter((Activity) context, "brandid", String.valueOf(carBean.serialId), carBean.serialName);
        } else if (carBean.isWaitingSale() && (TextUtils.isEmpty(carBean.priceRange) || carBean.priceRange.contains("暂无"))) {
            SearchEventTracker.trackClick("shangshitixing", "chexingkapian", carBean.serialId, DTypeEnum.getValueByKey(10002));
            SearchRouter.openCarOnMarketRemind((Activity) context, String.valueOf(carBean.serialId), "");
        } else {
            // The same region name goes into both the click tracking and the link's crgn
            // parameter.
            String localEventCName = carBean.checkHasAd() ? "pinpaizhuanquchexing" : "chexingkapian";
            SearchEventTracker.buildClickParams("xundijia", localEventCName,
                    carBean.serialId, DTypeEnum.getValueByKey(10002), 1);
            // 车系卡片上，如果有广告则优先走广告，然后才走询底价
            if (carBean.checkHasAd()) {
                // The query is appended with '&', so the schema must already carry a query string.
                AdLinkOpener.openLink(((Activity) context), String.format("%s&ptitle=%s&ctitle=%s&crgn=%s",
                            carBean.advertisingEnquirySchema, Eventor.getPageTitle(), "xundijia", localEventCName), adBean);
            } else {
                Router2.build(String.format("%s&ptitle=%s&ctitle=%s&crgn=%s",
                        carBean.enquirySchema, Eventor.getPageTitle(), "xundijia", localEventCName)).go(context);
            }
        }
    }
    
    /**
     * Uses the page fields and minPriceCarId stored by the last bindData.
     */
    final void onPriceClick(Context context, View v) {
        SearchEventTracker.trackSearchCard("luochejia", pageTag, pageFrom,
                serialId, "car_price", 1, "chexingkapian");
        SearchRouter.openInvoicePriceSerialList((Activity) context, serialId, serialName, minPriceCarId);
    }

    /**
     * Registers one binder per item class. Every class that switchCategory or the year selector
     * puts into dataList must be registered here. Binders that need per-series values are kept in
     * fields so that bindCarSummary can update them.
     */
    private MultiTypeAdapter getMultiTypeAdapter() {
        if (adapter == null) {
            adapter = new MultiTypeAdapter();
            styleBinder = new SearchStyleItemProvider(getContext());
            conditionBinder = new CarAppraiseAdapter(getContext(), this);
            sellerBinder = new SellerAdapter(getContext());
            dealerBinder = new AgencyAdapter(getContext());
            usedCarBinder = new UsedCarAdapter(getContext());
            lookMoreBinder = new SearchLookMoreAdapter(getContext());
            adapter.register(SearchStyleBean.class, styleBinder);
            adapter.register(SearchSerialBean.class, new SearchPropertyAdapter(getContext()));
            adapter.register(ConditionBean.class, conditionBinder);
            adapter.register(SellerBean.class, sellerBinder);
            adapter.register(SearchDealerBean.class, dealerBinder);
            adapter.register(SearchPraiseHeaderBean.class, new CarScoreHeaderAdapter(getContext()));
            adapter.register(SearchLookMoreBean.class, lookMoreBinder);
            adapter.register(TaoCheUsedCarListBean.class, usedCarBinder);
            adapter.register(SearchStyleTabBean.class, new StyleTabBinder(getContext()));
        }
        return adapter;
    }

    /**
     * Returns with the root hidden when the series has no car data. Only the first ADX result
     * supplies the ad. Binders are configured before the tabs are rebuilt, because checking a tab
     * at once fills the list with the lookMoreBean made in bindCarSummary.
     */
    public void bindData(SearchSerialBean serial, String pageFrom, String tag, String[] keywords, SearchAdParamsHelper.AdxContent adxContent) {
        SearchCarBean car = prepareCarData(serial, pageFrom, tag);
        if (car == null) return;
        if (adxContent != null && !CollectionUtils.isEmpty(adxContent.result) && adxContent.result.get(0) != null) {
            adBean = adxContent.result.get(0).adBean;
        }
        bindCarSummary(pageFrom, tag, car);
        mSearchCarTypeView.bindData(car, keywords, serial.minCarPriceText);
        // The transaction-price row is shown only when the series reports such a price.
        if (serial.hasTransactionPrice()) {
            mTvFinalPrice.setText(serial.getMarkPrice());
            llFinalPrice.setVisibility(VISIBLE);
        } else {
            llFinalPrice.setVisibility(GONE);
        }
        //更新询底价信息
        if (TextUtils.isEmpty(serial.getEnquireText())) {
            mTvEnquiryPrice.setVisibility(GONE);
        } else {
            mTvEnquiryPrice.setText(serial.getEnquireText());
            mTvEnquiryPrice.setVisibility(VISIBLE);
        }
        minPriceCarId = serial.minPriceCarId;
        // Must run after bindCarSummary. Checking a tab here calls switchCategory straight away,
        // and that needs lookMoreBean and the binders' parameters.
        bindCategoryTabs(serial);
        rootView.setVisibility(VISIBLE);
    }

    /**
     * Returns VISIBLE only when the window is visible, a series is bound and the placeholder is
     * not gone by KeywordHighlighter.isViewGone; in every other case it returns INVISIBLE, never
     * GONE.
     */
    public int getAdVisibility() {
        return visible && serialBean != null && !KeywordHighlighter.isViewGone(placeHolder) ? VISIBLE : INVISIBLE;
    }

    private void bindCarSummary(String pageFrom, String tag, SearchCarBean car) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        // A fresh bean on each bind, so the titles set by the tab switches apply to the current
        // series.
        lookMoreBean = new SearchLookMoreBean(car.serialName, String.valueOf(car.serialId), pageFrom, tag);
        styleBinder.setTrackParams(pageFrom, tag, String.valueOf(car.serialId), car.serialName);
        conditionBinder.setPageInfo(pageFrom, tag);
        sellerBinder.setSearchParams(String.valueOf(car.serialId), car.serialName);
        dealerBinder.setTrackInfo(String.valueOf(car.serialId), pageFrom, tag);
        usedCarBinder.setSearchParams(pageFrom, tag);
        lookMoreBinder.updateFromCar(car);
    }

    @Nullable
    private SearchCarBean prepareCarData(SearchSerialBean serial, String pageFrom, String tag) {
        // Page context and serialBean are stored before the null check, so a series without
        // carData is still kept as serialBean while the card is hidden.
        this.pageFrom = pageFrom;
        this.pageTag = tag;
        serialBean = serial;
        if (serial == null || serial.carData == null) {
            rootView.setVisibility(GONE);
            return null;
        }
        SearchCarBean car = serial.carData;
        // Stored as text; reportExposure parses it back to an int.
        serialId = String.valueOf(car.serialId);
        serialName = car.serialName;
        return car;
    }

    /**
     * 绑定tab
     */
    private void bindCategoryTabs(SearchSerialBean serialBean) {
        // clearCheck fires onCheckedChanged with -1, which finds no button and returns, so
        // clearing does not switch any content.
        mRgIndex.clearCheck();
        mRgIndex.removeAllViews();
        //车款
        boolean shouldCheckDefault = true;
        // Tab order follows the order of addView, and each button id is the tab type read by
        // switchCategory. Sales (6) is added before dealer (4) and used car (5).
        if (!CollectionUtils.isEmpty(serialBean.styleGroupList)) {
            styleGroupList = serialBean.styleGroupList;
            bindStyleTabs(serialBean.styleGroupList);
            mRgIndex.addView(createCategoryButton("车款", 1));
        }
        if (!CollectionUtils.isEmpty(serialBean.properties)) {
            CategoryButton buttonConfig = (CategoryButton) createCategoryButton("配置", 2);
            mRgIndex.addView(buttonConfig);
            if (this.serialBean.intentionType != null && this.serialBean.intentionType == 3) {
                // The button is already in the group, so this check triggers switchCategory at
                // once.
                buttonConfig.setChecked(true);
                shouldCheckDefault = false;
            }
        }
        if (serialBean.reviewData != null && !CollectionUtils.isEmpty(serialBean.reviewData.reviewList)) {
            CategoryButton commentButton = (CategoryButton) createCategoryButton("点评", 3);
            mRgIndex.addView(commentButton);
            if (this.serialBean.intentionType != null && this.serialBean.intentionType == 2) {
                commentButton.setChecked(true);
                shouldCheckDefault = false;
            }
        }
        //销售信息
        if (!CollectionUtils.isEmpty(serialBean.saleInfoList)) {
            mRgIndex.addView(createCategoryButton("销售", 6));
        }
        //经销商
        if (!CollectionUtils.isEmpty(serialBean.dealerList)) {
            mRgIndex.addView(createCategoryButton("经销商", 4));
        }
        //二手车
        if (!CollectionUtils.isEmpty(serialBean.usedCarList)) {
            mRgIndex.addView(createCategoryButton("二手车", 5));
        }
        boolean isCategoryVisible = mRgIndex.getChildCount() > 0;
        if (isCategoryVisible) {
            // Example: only properties and dealerList are non-empty and intentionType is null. The
            // tabs are config(2) and dealer(4), and config, the first child, is checked.
            if (shouldCheckDefault) {
                ((CategoryButton) mRgIndex.getChildAt(0)).setChecked(true);
            }
            hsCategories.setVisibility(VISIBLE);
            mRecyclerView.setVisibility(VISIBLE);
        } else {
            hsCategories.setVisibility(GONE);
            mRecyclerView.setVisibility(GONE);
            dataList.clear();
        }
    }

    /**
     * Takes each group's timeLimit as a year label, in list order. The checked index is reset to
     * 0, so getStyleCarData starts with the first group.
     */
    private void bindStyleTabs(List<SearchSerialBean.StyleGroupBean> styleGroups) {
        styleTab = new SearchStyleTabBean();
        styleTab.checkedTab = 0;
        if (CollectionUtils.isEmpty(styleGroups)) return;
        String[] tabs = new String[styleGroups.size()];
        for (int i = 0; i < styleGroups.size(); i++) {
            tabs[i] = styleGroups.get(i).timeLimit;
        }
        styleTab.tabs = tabs;
    }

    /**
     * Rebuilds dataList for the tab whose id is the tab type. lookMoreBean is always appended last
     * with the title of that tab. The divider is re-added only for the list tabs 4, 5 and 6.
     */
    private void switchCategory(CategoryButton view) {
        dataList.clear();
        mRecyclerView.removeItemDecoration(dividerDecoration);
        // After clearSerial the list stays empty and the adapter is not refreshed.
        if (serialBean == null) return;
        // 按钮 id 即 tab 类型
        switch (view.getId()) {
            case 1:
                //车款
                getStyleCarData();
                break;
            case 2:
                //配置
                if (!CollectionUtils.isEmpty(serialBean.properties)) {
                    dataList.add(serialBean);
                }
                lookMoreBean.setTabAndTitle("查看完整配置", 2);
                break;
            case 3:
                //点评
                if (serialBean.reviewData != null) {
                    dataList.add(new SearchPraiseHeaderBean(serialBean.reviewData.rating, serialBean.reviewData.topicCount));
                    if (!CollectionUtils.isEmpty(serialBean.reviewData.reviewList)) {
                        dataList.addAll(serialBean.reviewData.reviewList);
                    }
                    lookMoreBean.setTabAndTitle("查看全部点评", 3);
                }
                break;
            case 4:
                //经销商
                mRecyclerView.addItemDecoration(dividerDecoration);
                if (!CollectionUtils.isEmpty(serialBean.dealerList)) {
                    dataList.addAll(serialBean.dealerList);
                }
                lookMoreBean.setTabAndTitle("查看更多经销商", 4);
                break;
            case 5:
                //二手车
                mRecyclerView.addItemDecoration(dividerDecoration);
                if (!CollectionUtils.isEmpty(serialBean.usedCarList)) {
                    dataList.addAll(serialBean.usedCarList);
                }
                lookMoreBean.setTabAndTitle("查看全部车源", 5);
                break;
            case 6:
                mRecyclerView.addItemDecoration(dividerDecoration);
                //销售
                if (!CollectionUtils.isEmpty(serialBean.saleInfoList)) {
                    dataList.addAll(serialBean.saleInfoList);
                }
                lookMoreBean.setTabAndTitle("查看全部销售", 6);
                break;
        }
        // The look-more row ends every tab, even when the tab added no items before it.
        dataList.add(lookMoreBean);
        adapter.setItems(dataList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Inflated without attaching, so the caller adds it to the group. The id doubles as the tab
     * type. Only the sales tab (6) shows its tip, and only until the cache flag is set.
     */
    private View createCategoryButton(String title, int id) {
        CategoryButton btn = (CategoryButton) DensityUtils.inflate(getContext(), R.layout.search_card_category, mRgIndex, false);
        btn.setText(title);
        btn.setTipVisibility(id == 6 && !CacheManager.getInstance().getBoolean(SELLER_INDICT_KEY, false) ? VISIBLE : GONE);
        btn.setId(id);
        return btn;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Also reached with -1 from clearCheck; no view matches, so it returns.
        CategoryButton view = (CategoryButton) mRgIndex.findViewById(checkedId);
        if (view == null) return;
        // The first time the sales tab is opened, the flag is stored and the tip is hidden for
        // good.
        if (checkedId == 6 && !CacheManager.getInstance().getBoolean(SELLER_INDICT_KEY, false)) {
            CacheManager.getInstance().putBoolean(SELLER_INDICT_KEY, true);
            view.setTipVisibility(View.GONE);
        }
        switchCategory(view);
        SearchEventTracker.trackDetailTab(view.getText().toString());
    }

    @Override
    @OnClick({R2.id.view_car_serial, R2.id.ll_enquiry_price})
    public void onClick(View v) {
        // The header opens the series summary, sending the ad click track when the car has an ad;
        // the ad case also changes the DTypeEnum key and the region used in tracking. The enquiry
        // row starts the transaction-price dialog intent from the context.
        int id = v.getId();
        if (R.id.view_car_serial == id) {
            SearchEventTracker.trackSearchCard("canpei", pageTag, pageFrom, serialId, DTypeEnum.getValueByKey(serialBean.carData.checkHasAd() ? 10006 : 10002), 1, serialBean.carData.checkHasAd() ? "pinpaizhuanquchexing" : "toubu");
            if (serialBean.carData.checkHasAd()) {
                AdManager.getInstance().sendClickTrack((adBean));
            }
            SearchRouter.openSummarize((Activity) getContext(), serialId, serialName);
        } else if (R.id.ll_enquiry_price == id) {
            SearchEventTracker.buildClickParams("xundijia", "chachengjiaokapian",
                    serialId, DTypeEnum.CAR_MODEL.getValue(), 1);
            getContext().startActivity(SearchRouter.openPriceAskTransactionDialog(getContext(), String.valueOf(serialId),
                    String.valueOf(serialBean.getCarModelId()), "xundijia", Eventor.getPageTitle(),
                    "chachengjiaokapian", serialBean.getLowestPrice()));
        }
    }

    /**
     * Drops only the bean; views and lists stay as they are. Tab switches and visibility callbacks
     * then do nothing until the next bindData.
     */
    public void clearSerial() {
        serialBean = null;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Kept for getAdVisibility and onDetachedFromWindow. onAttached fires on every change to
        // VISIBLE while a series is bound.
        this.visible = visibility == VISIBLE;
        if (serialBean == null || !visible || listener == null) return;
        listener.onAttached();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Notifies only when the last window visibility seen was not VISIBLE.
        if (serialBean == null || visible || listener == null) return;
        listener.onDetached();
    }

    public void reportExposure() {
        Log.d("车型卡片", "曝光");
        int id;
        // If no series has been bound, serialId is null and parseInt throws NumberFormatException,
        // so nothing is reported.
        try {
            id = Integer.parseInt(serialId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }
        SearchEventTracker.trackExposure(id, pageTag, pageFrom, serialName);
    }

    /**
     * Flips the like state on the local item and rebinds that row with the "赞" payload. It then
     * sends the topic id. Example: ding 5 with isDing false becomes 6 with isDing true. An id that
     * cannot be parsed is sent as 0.
     */
    @Override
    public void onItemAction(int position, ConditionBean item) {
        //更新ui
        if (item.isDing) {
            item.ding--;
            item.isDing = false;
        } else {
            item.ding++;
            item.isDing = true;
        }
        adapter.notifyItemChanged(position, "赞");
        //通知服务端
        long topicId = 0;
        try {
            topicId = Long.parseLong(item.id);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        HotSearchModel.getsInstance().supportTopic(topicId);
        SearchEventTracker.trackPfromClick("dianzan", "koubei", item.id);
    }

    private void getStyleCarData() {
        // The year selector row appears only when there are two or more years; with a single year,
        // only the styles are listed.
        if (styleTab != null && !CollectionUtils.isEmpty(styleTab.tabs) && styleTab.tabs.length > 1) {
            dataList.add(styleTab);
        }
        if (styleTab != null && !CollectionUtils.isEmpty(styleTab.tabs)) {
            // Picks the styles of the checked year group; checkedTab indexes styleGroupList
            // because the labels came from it in the same order.
            styleList = styleGroupList.get(styleTab.checkedTab).styleList;
        }
        if (!CollectionUtils.isEmpty(styleList)) {
            // Hides the divider of the last style by changing the shared bean itself.
            styleList.get(styleList.size() - 1).showDivider = false;
            dataList.addAll(styleList);
        }
        lookMoreBean.setTabAndTitle("查看全部车款", 1);
    }

    /**
     * An inner class, because it rebuilds the card's dataList and styleTab when another year is
     * chosen.
     */
    private class StyleTabBinder extends BaseItemProvider<SearchStyleTabBean, BaseWrapperMultiTypeViewHolder> {

        private StyleTabBinder(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.search_result_car_type_tab;
        }

        @Override
        protected void bindItem(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull SearchStyleTabBean item) {
            RadioGroup yearGroup = (RadioGroup) holder.getView(R.id.rg_year);
            yearGroup.removeAllViews();
            for (int i = 0; i < item.tabs.length; i++) {
                RadioButton button = (RadioButton) DensityUtils.inflate(getContext(), R.layout.search_car_type_tab_button, yearGroup, false);
                button.setText(item.tabs[i]);
                // Button ids equal their indices, so the checkedId in the listener is the year
                // group index.
                button.setId(i);
                button.setChecked(i == item.checkedTab);
                yearGroup.addView(button);
            }
            yearGroup.setOnCheckedChangeListener((group, checkedId) -> {
                //让选中的保持不变
                if (styleTab == null || styleTab.checkedTab == checkedId) return;
                SearchEventTracker.trackClickTitle("nianfen");
                styleTab.checkedTab = checkedId;
                // Refills the list the same way as switchCategory for tab 1, without touching the
                // divider, which the style tab never uses.
                dataList.clear();
                getStyleCarData();
                dataList.add(lookMoreBean);
                adapter.setItems(dataList);
                adapter.notifyDataSetChanged();
            });
        }
    }

    /**
     * Implemented by the host to learn when a bound card becomes visible in its window or is
     * detached.
     */
    public interface CardVisibilityListener {
        void onAttached();

        void onDetached();
    }
}
