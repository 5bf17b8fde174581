/*
 * Shows the configuration differences of one car series, one pager page per model year, with a
 * bottom price bar and an optional wish-configuration entrance. onCreate binds the views and sends
 * three presenter requests: the difference config, the wish entrance and the minimum price.
 * Results come back through onRequestSuccess, which branches on the tag string. The min-price
 * result fills referTotalPrice, carId and the shared PriceAskRouter.priceTypeMap, then sends the
 * serial-price request whose result feeds updateBottomPrice. updateBottomPrice sets
 * carInfoEnabled, which the pages' shared scroll listener reads before sliding the price bar in or
 * out.
 */
package com.ralvadex.carmodel.view.activity;

import presenter.CarDifferenceConfigPresenter;
import presenter.StringUtils2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.CarDiffConfigPagerAdapter;
import com.ralvadex.carmodel.bean.BottomPriceByCarInfoBean;
import com.ralvadex.carmodel.bean.CarDifferenceConfigResponseBean;
import com.ralvadex.carmodel.bean.CarmodelWishConfigEntranceBean;
import com.ralvadex.carmodel.bean.DiffCarYearGroupBean;
import com.ralvadex.carmodel.bean.MinPriceBean;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.utils.CarModelUtils;
import com.ralvadex.carmodel.utils.EventBuilder;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.carmodel.widget.CarDifferenceConfigView;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.ralvadex.libcommon.widgets.navigation.OnTabPreSelectedListener;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.router.Router;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class CarDifferenceConfigActivity extends BaseCarModelActivity implements View.OnClickListener, Loading.LoadingListener, OnTabPreSelectedListener {

    /**
     * Request tags; onRequestStart, onRequestSuccess and onRequestFail branch on them, so each
     * must stay distinct from the others.
     */
    private static final String INIT_TAG = "S_TAG_INIT";
    private final String minPriceTag = "S_TAG_GET_SERIAL_MIN_PRICE";
    private final String wishConfigTag = "S_TAG_WISH_CONFIG_ENTRANCE";
    /**
     * Car id from the min-price response, empty until it arrives; passed to the transaction-price
     * dialog intent.
     */
    private String carId = "";
    /**
     * Filled from the extra of the same key by the param injector; it is sent with every request
     * and is the key into PriceAskRouter.priceTypeMap.
     */
    @IntentParam(name = "serialId")
    public String serialId;
    /**
     * Value 1 selects the single full-width bottom button in updateBottomPrice; any other value
     * selects the split layout with half buttons.
     */
    @IntentParam(name = "bottomType")
    int bottomType;//底部样式
    private LinearLayout container;
    private Loading loadingView;
    private BpTabIndicator tabIndicator;
    private ViewPager viewPager;
    /**
     * One page per model year, in the order of the response's year list; the pager adapter and the
     * offscreen limit both use it.
     */
    List<View> yearViews = new ArrayList<>();
    private ImageView wishEntranceView;

    RelativeLayout carInfoLayout;
    private TextView carNameView;
    private TextView carPriceView;
    private TextView referPriceView;
    private TextView reducePriceView;
    /**
     * Set only by updateBottomPrice; while it is false, setCarInfoVisible ignores scrolling and
     * the bar keeps its last visibility.
     */
    boolean carInfoEnabled;

    private final String bottomPriceTag = "BOTTOM_PRICE_BY_CAR_INFO";
    private TextView minPriceHalfView;
    private TextView carInfoHalfView;
    private TextView carInfoView;
    /**
     * Minimum scroll step in pixels; steps between minus and plus this value leave the price bar
     * alone.
     */
    private int touchSlop;
    /**
     * Reference total price from the min-price response; when it is non-empty and no price type is
     * recorded, the transaction-price button is chosen.
     */
    private String referTotalPrice;

    /**
     * Uses the same extra keys that the param injector reads, so serialId arrives as a String and
     * bottomType as an Integer.
     */
    public static Intent newIntent(Activity activity, String serialId, int bottomType) {
        Intent intent = new Intent(activity, CarDifferenceConfigActivity.class);
        intent.putExtra("serialId", serialId);
        intent.putExtra("bottomType", bottomType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    // Tracing starts before super.onCreate and ends after the requests are sent, so it covers view
    // binding and request dispatch.
    NBSTraceEngine.startTracing(this.getClass().getName());
    super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_activity_car_difference_config);
        // Views are bound before any request, so the request callbacks find loadingView and the
        // price widgets already set.
        initViews();
        requestInitData();
        // Kept out of requestInitData, so reload after an error does not fetch the minimum price
        // again.
        requestMinPrice();
    NBSAppInstrumentation.activityCreateEndIns();
}

    /**
     * Its success handler stores the price data and then requests the serial prices.
     */
    private void requestMinPrice() {
        ((CarDifferenceConfigPresenter) presenter).loadMinPrice(minPriceTag, serialId);
    }

    /**
     * The casts assume the inherited presenter is the CarDifferenceConfigPresenter that
     * createPresenter returns.
     */
    private void requestInitData() {
        ((CarDifferenceConfigPresenter) presenter).loadDifferenceConfig(INIT_TAG, serialId);
        ((CarDifferenceConfigPresenter) presenter).loadWishConfigEntrance(wishConfigTag, serialId);
    }

    private void initViews() {
        ViewConfiguration viewConfiguration = ViewConfiguration.get(this);
        touchSlop = viewConfiguration.getScaledTouchSlop();

        findViewById(R.id.carmodel_back).setOnClickListener(this);
        container = (LinearLayout) findViewById(R.id.carmodel_container);
        // The loading view covers the content container and reports retries back through reload.
        loadingView = Loading.create(this, container);
        loadingView.setLoadingListener(this);
        tabIndicator = (BpTabIndicator) findViewById(R.id.carmodel_indictor);
        tabIndicator.setOnTabPreSelectedListener(this);
        viewPager = (ViewPager) findViewById(R.id.carmodel_view_pager);

        wishEntranceView = (ImageView) findViewById(R.id.carmodel_wish_config_entrance);

        // Bottom price bar and its parts; updateBottomPrice fills them and setCarInfoVisible
        // animates the bar.
        carInfoLayout = (RelativeLayout) findViewById(R.id.carmodel_rl_carinfo);
        carNameView = (TextView) findViewById(R.id.carmodel_tv_car_name);
        carPriceView = (TextView) findViewById(R.id.carmodel_tv_car_price);
        reducePriceView = (TextView) findViewById(R.id.carmodel_tv_reduce_price);
        referPriceView = (TextView) findViewById(R.id.carmodel_tv_refer_price);
        minPriceHalfView = (TextView) findViewById(R.id.carmodel_tv_get_min_price_half);
        carInfoHalfView = (TextView) findViewById(R.id.carmodel_tv_car_info_half);
        carInfoView = (TextView) findViewById(R.id.carmodel_tv_car_info);
    }

    /**
     * Returns a new presenter bound to this activity on every call.
     */
    public CarDifferenceConfigPresenter createRequester() {
        return new CarDifferenceConfigPresenter(this);
    }

    @Override
    public void onRequestStart(String tag) {
        // Only the initial config request drives the loading overlay; the price and wish requests
        // run without it.
        if (INIT_TAG.equalsIgnoreCase(tag)) {
            if (loadingView != null) {
                loadingView.setStatus(Loading.Status.START);
            }
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        if (INIT_TAG.equalsIgnoreCase(tag)) {
            // The instanceof test also rejects null, so a null or unexpected response shows the
            // empty state.
            if (response != null && response instanceof CarDifferenceConfigResponseBean) {
                CarDifferenceConfigResponseBean configBean = (CarDifferenceConfigResponseBean) response;
                final List<String> yearList = configBean.yearList;
                List<DiffCarYearGroupBean> diffGroupList = configBean.diffCarYearDTOList;
                // A null or empty year list gives no tabs and no pages and is shown as empty.
                if (yearList != null && yearList.size() > 0) {
                    // The indicator is bound to the pager before the titles are set and before the
                    // adapter exists.
                    tabIndicator.setViewPager(viewPager);
                    // Tabs show the years with a suffix; the raw years are still used to match
                    // groups.
                    List<String> yearStringList = appendYearSuffix(yearList);
                    String[] tabs = new String[yearStringList.size()];
                    tabIndicator.setTitles(yearStringList.toArray(tabs));

                    //VP的内容填充
                    for (int i = 0; i < yearList.size(); i++) {
                        String year = yearList.get(i);
                        // Each year gets the group whose year matches ignoring case, or null when
                        // none matches, and the page receives it as is.
                        DiffCarYearGroupBean yearGroup = findYearGroup(year, diffGroupList);
                        CarDifferenceConfigView view = new CarDifferenceConfigView(this);
                        view.setData(year, yearGroup, serialId, bottomType);
                        // All pages share one listener, so scrolling any year's list moves the
                        // same price bar.
                        view.addScrollListener(scrollListener);
                        yearViews.add(view);
                    }
                    viewPager.setAdapter(new CarDiffConfigPagerAdapter(yearViews));
                    // The limit equals the page count, so with three years all three pages stay
                    // alive while tabs switch.
                    viewPager.setOffscreenPageLimit(yearViews.size());
                    // Both the indicator and the pager start on the first year.
                    tabIndicator.setSelection(0);
                    viewPager.setCurrentItem(0);

                    showLoadingSuccess();
                } else {
                    showLoadingEmpty();
                }
            } else {
                showLoadingEmpty();
            }
        } else if (minPriceTag.equalsIgnoreCase(tag)) {//刷新价格区域
            if (response instanceof MinPriceBean) {
                MinPriceBean data = (MinPriceBean) response;
                String crdId = data.crdId;
                // A non-empty crdId is recorded for this series; an empty one only blanks an
                // existing entry and never adds a key. A missing key and an empty value both later
                // count as no price type.
                if (!StringUtils.isEmpty(crdId)) {
                    PriceAskRouter.priceTypeMap.put(serialId, crdId);
                } else if (PriceAskRouter.priceTypeMap.containsKey(serialId)) {
                    PriceAskRouter.priceTypeMap.put(serialId, "");
                }
                // These must be set before the serial-price request is sent, since
                // updateBottomPrice reads referTotalPrice and the map when that response arrives.
                referTotalPrice = data.referTotalPrice;
                carId = data.carId;
                ((CarDifferenceConfigPresenter) presenter).loadSerialPrices(bottomPriceTag, serialId);
            }
        } else if (bottomPriceTag.equals(tag)) {
            if (response instanceof BottomPriceByCarInfoBean) {
                BottomPriceByCarInfoBean data = (BottomPriceByCarInfoBean) response;
                updateBottomPrice(data);
            }
        } else if (wishConfigTag.equalsIgnoreCase(tag) &&
                response != null && response instanceof CarmodelWishConfigEntranceBean) {
            final CarmodelWishConfigEntranceBean entranceBean = (CarmodelWishConfigEntranceBean) response;
            // The entrance shows only when flag parses to 1 and url is non-empty; otherwise it is
            // hidden and its click listener removed.
            if (CarModelUtils.parseIntSafe(entranceBean.flag) == 1 &&
                    !TextUtils.isEmpty(entranceBean.url)) {
                if (wishEntranceView != null) {
                    wishEntranceView.setVisibility(View.VISIBLE);
                    wishEntranceView.setOnClickListener(v -> onWishEntranceClick(entranceBean, v));
                }
            } else {
                wishEntranceView.setVisibility(View.GONE);
                wishEntranceView.setOnClickListener(null);
            }
        }
    }

    /**
     * Sends the click event, then opens the entrance url through Router2.
     */
    final void onWishEntranceClick(CarmodelWishConfigEntranceBean entranceBean, View view) {
        EventBuilder.create().setCtitle("dingzhixinyuandan").sendClick();
        Router2.build(entranceBean.url).go(this);
    }

    /**
     * Builds a new list with one title per year, in the same order, each year followed by a fixed
     * suffix; null or empty input gives an empty list.
     */
    private List<String> appendYearSuffix(List<String> srcList) {
        List<String> dstList = new ArrayList<>();
        if (srcList != null && srcList.size() > 0) {
            for (int i = 0; i < srcList.size(); i++) {
                String year = srcList.get(i);
                dstList.add(year + "款");
            }
        }
        return dstList;
    }

    /**
     * Example with a touchSlop of 16: dy of -20 shows the bar, dy of 10 changes nothing, and dy of
     * 20 hides it.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (dy < -touchSlop) {//向下滑动
                setCarInfoVisible(false);
            } else if (dy > touchSlop) {//向上滑动
                setCarInfoVisible(true);
            }
        }
    };
    /**
     * False slides the bar in only if it is GONE, and true slides it out only if it is VISIBLE, so
     * repeated scrolls in one direction don't restart the animation. The enabled state follows
     * visibility.
     */
    private void setCarInfoVisible(boolean isHide) {
        if (carInfoLayout == null)
            return;
        if (carInfoEnabled) {
            if (!isHide) {
                if (carInfoLayout.getVisibility() == View.GONE) {
                    Animation animation = AnimationUtils.loadAnimation(carInfoLayout.getContext(), R.anim.invoice_anim_pk_in);
                    carInfoLayout.startAnimation(animation);
                    carInfoLayout.setVisibility(View.VISIBLE);
                    carInfoLayout.setEnabled(true);
                }
            } else {
                if (carInfoLayout.getVisibility() == View.VISIBLE) {
                    Animation animation = AnimationUtils.loadAnimation(carInfoLayout.getContext(), R.anim.invoice_anim_pk_out);
                    carInfoLayout.startAnimation(animation);
                    carInfoLayout.setVisibility(View.GONE);
                    carInfoLayout.setEnabled(false);
                }
            }
        }
    }
    /**
     * 根据年份查找年份组数据
     */
    private DiffCarYearGroupBean findYearGroup(String year, List<DiffCarYearGroupBean> diffGroupList) {
        // Returns the first group whose year equals the given year ignoring case; null entries are
        // skipped, and an empty year, an empty list or no match gives null.
        if (!TextUtils.isEmpty(year) && diffGroupList != null && diffGroupList.size() > 0) {
            for (int i = 0; i < diffGroupList.size(); i++) {
                DiffCarYearGroupBean yearGroup = diffGroupList.get(i);
                if (yearGroup != null && year.equalsIgnoreCase(yearGroup.year))
                    return yearGroup;
            }
        }
        return null;
    }

    private void showLoadingSuccess() {
        if (loadingView != null) {
            loadingView.setStatus(Loading.Status.SUCCESS);
        }
    }

    private void showLoadingEmpty() {
        if (loadingView != null) {
            loadingView.setStatus(Loading.Status.EMPTY, "", "");
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable e) {
        if (INIT_TAG.equalsIgnoreCase(tag)) {
            showLoadingError();
        }
    }

    private void showLoadingError() {
        if (loadingView != null) {
            loadingView.setStatus(Loading.Status.ERROR);
        }
    }

    @Override
    public void reload(Loading.Status status) {
        // Retries only from the error state and repeats only the config and wish requests.
        if (status == Loading.Status.ERROR) {
            requestInitData();
        }
    }

    @Override
    public void onTabPreSelected(int position) {
    }

    @Override
    public void onClick(View v) {
    // Click handling sits between enter and exit tracing calls; only the back button is handled,
    // and it finishes the activity.
    NBSActionInstrumentation.onClickEventEnter(v, this);
    int id = v.getId();
        if (R.id.carmodel_back == id) {
            finish();
        }
    NBSActionInstrumentation.onClickEventExit();
}

    /**
     * Null data hides the bar. Otherwise the bar is shown first, and then bottomType picks the
     * layout: 1 gives one full-width button and may hide the bar again, while any other value
     * gives split half buttons and sends a content event.
     */
    private void updateBottomPrice(BottomPriceByCarInfoBean data) {
        if (data == null) {
            carInfoLayout.setVisibility(View.GONE);
            return;
        }
        carInfoLayout.setVisibility(View.VISIBLE);
        // saleState is switched on as its decimal string, so 1 becomes "1".
        int saleState = data.getSaleStatus();//销售状态
        String serialName = data.getSerialName();
        String maxFavorablePrice = data.getMaxFavorablePrice();
        String localPriceRange = data.getLocalPriceRange();
        String referPrice = data.getReferPrice();//指导价
        carNameView.setText(serialName == null ? "" : serialName);
        // Single-button layout. On sale with a local range shows the range and any discount. On
        // sale without a range, or any state other than 1 and 2, shows the refer price, and the
        // bar is shown and enabled only if that price is non-empty. State 2 disables and hides the
        // bar.
        if (bottomType == 1) {
            carInfoEnabled = true;
            switch (String.valueOf(saleState)) {
                case "1"://在售
                    if (!TextUtils.isEmpty(localPriceRange)) {
                        carPriceView.setVisibility(View.VISIBLE);
                        carPriceView.setText(localPriceRange);
                        referPriceView.setVisibility(View.GONE);
                        //是否显示优惠价格
                        if (TextUtils.isEmpty(maxFavorablePrice)) {
                            reducePriceView.setVisibility(View.GONE);
                        } else {
                            reducePriceView.setVisibility(View.VISIBLE);
                            reducePriceView.setText(maxFavorablePrice);
                        }
                    } else {
                        carPriceView.setVisibility(View.GONE);
                        referPriceView.setVisibility(View.VISIBLE);
                        referPriceView.setText(TextUtils.isEmpty(referPrice) ? "暂无价格" : "指导价 " + referPrice);
                        carInfoLayout.setVisibility(!TextUtils.isEmpty(referPrice) ? View.VISIBLE : View.GONE);
                        carInfoEnabled = !TextUtils.isEmpty(referPrice);
                    }
                    break;
                case "2"://停售
                    carInfoEnabled = false;
                    carInfoLayout.setVisibility(View.GONE);
                    break;
                default:
                    carPriceView.setVisibility(View.GONE);
                    referPriceView.setVisibility(View.VISIBLE);
                    referPriceView.setText(TextUtils.isEmpty(referPrice) ? "暂无价格" : "预售价 " + referPrice);
                    carInfoLayout.setVisibility(!TextUtils.isEmpty(referPrice) ? View.VISIBLE : View.GONE);
                    carInfoEnabled = !TextUtils.isEmpty(referPrice);
                    break;
            }
            // The half buttons are always hidden here, and the full button's text depends on the
            // price type recorded for this series.
            carInfoHalfView.setVisibility(View.GONE);
            minPriceHalfView.setVisibility(View.GONE);
            carInfoView.setVisibility(View.VISIBLE);
            //底部按钮 查成交价 or 获取底价
            String priceType = PriceAskRouter.priceTypeMap.get(StringUtils.isEmpty(serialId) ? "" : serialId);
            if (!StringUtils.isEmpty(referTotalPrice)
                    && StringUtils.isEmpty(priceType)) {
                carInfoView.setText("查成交价");
                carInfoView.setOnClickListener(v -> onPriceInquiryClick(v));
            } else {
                carInfoView.setText("获取底价");
                carInfoView.setOnClickListener(v -> onBottomInquiryClick(v));
            }
            // The bar itself gets no click handler in this layout.
            carInfoLayout.setOnClickListener(null);
        } else {
            // Split layout: the bar stays enabled for scroll hiding whatever the price. This first
            // switch fills the price texts; state 2 puts a fixed text in carPriceView and leaves
            // the other texts as they were.
            carInfoEnabled = true;
            switch (String.valueOf(saleState)) {
                case "1"://在售
                    if (!TextUtils.isEmpty(localPriceRange)) {
                        carPriceView.setVisibility(View.VISIBLE);
                        carPriceView.setText(localPriceRange);
                        referPriceView.setVisibility(View.GONE);
                        //是否显示优惠价格
                        if (TextUtils.isEmpty(maxFavorablePrice)) {
                            reducePriceView.setVisibility(View.GONE);
                        } else {
                            reducePriceView.setVisibility(View.VISIBLE);
                            reducePriceView.setText(maxFavorablePrice);
                        }
                    } else {
                        carPriceView.setVisibility(View.GONE);
                        referPriceView.setVisibility(View.VISIBLE);
                        referPriceView.setText(TextUtils.isEmpty(referPrice) ? "暂无价格" : "指导价 " + referPrice);
                    }
                    break;
                case "2"://停售
                    carPriceView.setVisibility(View.VISIBLE);
                    carPriceView.setText("停售");
                    break;
                default:
                    carPriceView.setVisibility(View.GONE);
                    reducePriceView.setVisibility(View.GONE);
                    referPriceView.setVisibility(View.VISIBLE);
                    referPriceView.setText(TextUtils.isEmpty(referPrice) ? "暂无价格" : "预售价 " + referPrice);
                    break;
            }

            // This second switch picks the buttons. On sale shows the half buttons with the same
            // price-type choice as above, 8 shows a remind button, 2 and 4 show only the full
            // button, and any other state leaves button visibility untouched.
            switch (String.valueOf(saleState)) {//底部按钮状态
                case "1"://在售
                    carInfoHalfView.setVisibility(View.VISIBLE);
                    minPriceHalfView.setVisibility(View.VISIBLE);
                    carInfoView.setVisibility(View.GONE);
                    String priceType = PriceAskRouter.priceTypeMap.get(StringUtils.isEmpty(serialId) ? "" : serialId);
                    if (!StringUtils.isEmpty(referTotalPrice)
                            && StringUtils.isEmpty(priceType)) {
                        minPriceHalfView.setText("查成交价");
                        minPriceHalfView.setOnClickListener(v -> onChachengjiaoClick(v));
                    } else {
                        minPriceHalfView.setText("获取底价");
                        minPriceHalfView.setOnClickListener(v -> onBottomPriceClick(v));
                    }
                    break;
                case "8"://未上市
                    carInfoHalfView.setVisibility(View.VISIBLE);
                    minPriceHalfView.setVisibility(View.VISIBLE);
                    carInfoView.setVisibility(View.GONE);
                    minPriceHalfView.setText("上市提醒");
                    minPriceHalfView.setOnClickListener(v -> onRemindClick(v));
                    break;
                case "4":
                case "2"://停售
                    carInfoHalfView.setVisibility(View.GONE);
                    minPriceHalfView.setVisibility(View.GONE);
                    carInfoView.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }

            // All three handlers open the same introduce screen for this series; they differ only
            // in the click event they send.
            carInfoHalfView.setOnClickListener(v -> onCarDetailClick(serialName, v));
            carInfoView.setOnClickListener(v -> onCarDetailBottomClick(serialName, v));
            carInfoLayout.setOnClickListener(v -> onCarDetailHalfClick(serialName, v));

            // Sent on every update, and only in the split layout.
            new EventTracker.EventBuilder()
                    .setType(Eventor.Type.CONTENT)
                    .setContentTitle("chexingkapian").setContentId(serialId).setContentType("car_model").build()
                    .send();
        }
    }

    /**
     * Sends the click event, then opens the transaction-price dialog, with the ids, the page title
     * and the refer price each passed through safeString.
     */
    final void onPriceInquiryClick(View v) {
        new EventTracker.EventBuilder()
                .setType(Eventor.Type.CLICK)
                .setTitle("xundijia").setRegion("chachengjiao")
                .setContentId(serialId).setContentType("car_model").build()
                .send();
        startActivity(PriceAskRouter.createTransactionDialogIntent(this,
                StringUtils2.safeString(serialId),
                StringUtils2.safeString(carId),
                "xundijia",
                StringUtils2.safeString(Eventor.getPageTitle()),
                "chachengjiao",
                StringUtils2.safeString(referTotalPrice)));
    }

    /**
     * Sends a bottom-region click event, then starts the price-ask intent with serialId passed as
     * is and an empty string as the next argument.
     */
    final void onBottomInquiryClick(View v) {
        new EventTracker.EventBuilder().setType(Eventor.Type.CLICK)
                .setTitle("xundijia").setRegion("bottom").setContentId(serialId)
                .setContentType("car_model").build().send();
        startActivity(PriceAskRouter.createPriceAskIntentWithSource(this, serialId, "", "xundijia", StringUtils2.safeString(Eventor.getPageTitle()), "bottom", 0));
    }

    /**
     * Same event and intent as onPriceInquiryClick, used by the split layout's half button.
     */
    final void onChachengjiaoClick(View v) {
        new EventTracker.EventBuilder()
                .setType(Eventor.Type.CLICK)
                .setTitle("xundijia").setRegion("chachengjiao").setContentId(serialId)
                .setContentType("car_model").build()
                .send();
        startActivity(PriceAskRouter.createTransactionDialogIntent(this,
                StringUtils2.safeString(serialId),
                StringUtils2.safeString(carId),
                "xundijia",
                StringUtils2.safeString(Eventor.getPageTitle()),
                "chachengjiao",
                StringUtils2.safeString(referTotalPrice)));
    }

    /**
     * Same event and intent as onBottomInquiryClick, used by the split layout's half button.
     */
    final void onBottomPriceClick(View v) {
        new EventTracker.EventBuilder().setType(Eventor.Type.CLICK)
                .setTitle("xundijia").setRegion("bottom").setContentId(serialId)
                .setContentType("car_model").build().send();
        startActivity(PriceAskRouter.createPriceAskIntentWithSource(this, serialId, "", "xundijia", StringUtils2.safeString(Eventor.getPageTitle()), "bottom", 0));
    }

    /**
     * Gets the intent by calling a method through the router's service path, passing this
     * activity, the series id, an empty car id and a source; the cast needs that call to return an
     * Intent.
     */
    final void onRemindClick(View v) {
        new EventTracker.EventBuilder().setType(Eventor.Type.CLICK)
                .setTitle("shangshitixing").setRegion("bottom").setContentId(serialId)
                .setContentType("car_model").build().send();

        startActivity((Intent) Router.callMethod().setServicePath("ralvadex://draronoApp/clues.core").setMethodValue("openCarOnMarketRemindActivity")
                .addMethodParams("key_activity", this)
                .addMethodParams("key_serialId", serialId)
                .addMethodParams("key_carId", "")
                .addMethodParams("key_from", "chekuanye")
                .execute());
    }

    /**
     * Opens the introduce screen first, then sends the event.
     */
    final void onCarDetailClick(String name, View v) {
        startActivity(CarModelIntroduceActivity.buildIntent(this, serialId, name));
        new EventTracker.EventBuilder()
                .setType(Eventor.Type.CLICK)
                .setSerialId(serialId)
                .setTitle("chexingxiangqing")
                .setRegion("bottom")
                .setPageType("car_model")
                .build().send();
    }

    final void onCarDetailBottomClick(String name, View v) {
        startActivity(CarModelIntroduceActivity.buildIntent(this, serialId, name));
        new EventTracker.EventBuilder()
                .setType(Eventor.Type.CLICK).setSerialId(serialId).setTitle("chexingxiangqing")
                .setRegion("bottom").setPageType("car_model").build().send();
    }

    /**
     * Sends the event before opening; unlike the other two handlers it sets a content id and type
     * and no title.
     */
    final void onCarDetailHalfClick(String name, View v) {
        new EventTracker.EventBuilder()
                .setType(Eventor.Type.CLICK)
                .setSerialId(serialId)
                .setRegion("bottom")
                .setContentId(serialId)
                .setContentType("car_model")
                .setPageType("car_model")
                .build().send();

        startActivity(CarModelIntroduceActivity.buildIntent(this, serialId, name));
    }

    @Override
    public BasePresenter2 createPresenter() {
        return createRequester();
    }

    @Override
    public Object getPresenter() {
        return createRequester();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    // This and the lifecycle overrides below only add tracing calls around the super call and
    // change no behaviour.
    NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
    return super.onKeyDown(keyCode, event);
}

    @Override
    protected void onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
}

    @Override
    protected void onResume() {
    NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
    super.onResume();
    NBSAppInstrumentation.activityResumeEndIns();
}

    @Override
    protected void onStart() {
    NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
}

    @Override
    protected void onStop() {
    NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
    super.onStop();
}
}
