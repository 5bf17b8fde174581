/*
 * Shows a floating bottom bar for a car series on the config page. setSerialInfo starts a two-step
 * request chain. The min-price result stores crdId in the static PriceAskRouter.priceTypeMap and
 * keeps referTotalPrice and carId, then bottom prices are requested for the current city, and
 * setBottomDataToView binds that result. Type 1 selects a compact layout with one action button;
 * any other type selects a split layout with detail links, per-status actions and a content event.
 * showContent, set during binding, gates the slide animations that scrollListener drives, so the
 * bar animates only after data has arrived and been judged worth showing.
 */
package com.ralvadex.carmodel.widget;

import presenter.RequestCallback;
import presenter.StringUtils2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.BottomPriceByCarInfoBean;
import com.ralvadex.carmodel.bean.MinPriceBean;
import com.ralvadex.carmodel.model.SummarizeModel;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.view.activity.CarModelIntroduceActivity;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.StringUtils;
import com.drarono.router.Router;

/* **
 * Desc: 车型配置底部悬浮栏
 */
public class CarDifferenceConfigBottomView extends FrameLayout implements RequestCallback {

    /**
     * These views are looked up once in initView and reused by every bind.
     */
    TextView carNameView;
    TextView carPriceView;
    TextView reducePriceView;
    TextView minPriceHalfView;
    TextView referPriceView;
    TextView carInfoHalfView;
    TextView carInfoView;

    RelativeLayout carInfoLayout;
    public String serialId;
    /**
     * Transaction price total from the min-price result. A non-empty value, combined with an empty
     * priceTypeMap entry for the series, makes the action button offer the transaction flow.
     */
    private String referTotalPrice;
    /**
     * Starts empty and is replaced by the car id from the min-price result; it is passed only to
     * the transaction dialog.
     */
    private String carId = "";
    private SummarizeModel summarizeModel;
    /**
     * Decides whether setBottomVisible may animate the bar. It is false until data is bound; in
     * type 1 it is cleared again for status 2 or a missing refer price.
     */
    public boolean showContent;
    private final String tagSerialMinPrice = "S_TAG_GET_SERIAL_MIN_PRICE";
    private final String tagBottomPrice = "BOTTOM_PRICE_BY_CAR_INFO";

    int type;//1=新样式 其他=旧样式  控制 查成交价 获取底价的 显示和跳转
    /**
     * The platform's scaled touch slop in pixels. Scroll steps within it in either direction leave
     * the bar unchanged.
     */
    private int touchSlop;

    public CarDifferenceConfigBottomView(@NonNull Context context) {
        super(context);
        initView();
    }

    public CarDifferenceConfigBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CarDifferenceConfigBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.carmodel_diff_config_bottom_view, this);
        carInfoLayout = (RelativeLayout) view.findViewById(R.id.carmodel_rl_carinfo);
        carNameView = (TextView) view.findViewById(R.id.carmodel_tv_car_name);
        carPriceView = (TextView) view.findViewById(R.id.carmodel_tv_car_price);
        reducePriceView = (TextView) view.findViewById(R.id.carmodel_tv_reduce_price);
        referPriceView = (TextView) view.findViewById(R.id.carmodel_tv_refer_price);
        minPriceHalfView = (TextView) view.findViewById(R.id.carmodel_tv_get_min_price_half);
        carInfoHalfView = (TextView) view.findViewById(R.id.carmodel_tv_car_info_half);
        carInfoView = (TextView) view.findViewById(R.id.carmodel_tv_car_info);

        summarizeModel = new SummarizeModel();
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop(); //最小滚动距离

    }


    public void setSerialInfo(String serialId, int type) {
        this.serialId = serialId;
        this.type = type;
        // The result arrives in onRequestSuccess, which chains the second request. Calling this
        // again restarts the chain and overwrites serialId and type.
        summarizeModel.getSerialMinPrice(tagSerialMinPrice, this.serialId, this);
    }

    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void onRequestSuccess(String tag, Object model) {
        // The two tags are matched differently: the min-price tag case-insensitively, the
        // bottom-price tag exactly.
        if (tagSerialMinPrice.equalsIgnoreCase(tag)) { //获取crdId 以及底价信息请求成功
            if (model instanceof MinPriceBean) {
                MinPriceBean bean = (MinPriceBean) model;
                String crdId = bean.crdId;

                // priceTypeMap is static and keyed by serialId. A non-empty crdId is stored. An
                // empty crdId overwrites an existing entry with "" but adds no entry when none
                // exists, so either way a later lookup reads empty.
                if (!StringUtils.isEmpty(crdId)) {
                    PriceAskRouter.priceTypeMap.put(serialId,crdId);
                } else {
                    if (PriceAskRouter.priceTypeMap.containsKey(serialId)) {
                        PriceAskRouter.priceTypeMap.put(serialId, "");
                    }
                }
                referTotalPrice = bean.referTotalPrice;
                carId = bean.carId;
                // Chained only after the fields above are set, so binding sees this response's
                // referTotalPrice and carId. The city id is read from ServerConfig at this moment.
                summarizeModel.getSerialPricesByCarInfo(tagBottomPrice, ServerConfig.getCityId(), serialId, CarDifferenceConfigBottomView.this);
            }
        } else if (tagBottomPrice.equals(tag)) { //获取底部价格信息
            if (model instanceof BottomPriceByCarInfoBean) {
                BottomPriceByCarInfoBean bean = (BottomPriceByCarInfoBean) model;
                setBottomDataToView(bean);
            }
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable e) {

    }

    @Override
    public boolean canReceive() {
        // Returns false for a null context or a finishing Activity, and true for any other
        // context.
        Context context = getContext();
        if (context != null) {
            if (context instanceof Activity) {
                return !((Activity) context).isFinishing();
            }
            return true;
        }
        return false;
    }

    /**
     * Binds one bottom-price result. A null bean hides the row and stops before any text is set.
     */
    private void setBottomDataToView(BottomPriceByCarInfoBean bean) {
        if (bean == null) { //无数据则不显示这一栏
            carInfoLayout.setVisibility(GONE);
            return;
        }
        // Shown first; the type-1 branches below may hide it again depending on status and refer
        // price.
        carInfoLayout.setVisibility(VISIBLE);

        int saleStatus = bean.getSaleStatus();

        String serialName = bean.getSerialName();
        String maxFavorablePrice = bean.getMaxFavorablePrice();
        String localPriceRange = bean.getLocalPriceRange();
        String referPrice = bean.getReferPrice();

        carNameView.setText(serialName != null ? serialName : "");

        if (type == 1) {
            showContent = true;
            // The int status is converted to a string so it can match the string cases; for
            // example, 1 becomes "1".
            switch (String.valueOf(saleStatus)) {
                case "1": //在销
                    if (!TextUtils.isEmpty(localPriceRange)) { //有价格列表
                        carPriceView.setVisibility(VISIBLE);
                        carPriceView.setText(localPriceRange);
                        referPriceView.setVisibility(GONE);

                        if (TextUtils.isEmpty(maxFavorablePrice)) {  //优惠价
                            reducePriceView.setVisibility(GONE);
                        } else {
                            reducePriceView.setVisibility(VISIBLE);
                            reducePriceView.setText(maxFavorablePrice);
                        }
                    } else {  //无价格列表
                        carPriceView.setVisibility(GONE);
                        carPriceView.setVisibility(VISIBLE);
                        // With no price range, the text falls back to the refer price or a
                        // no-price label, and the whole bar hides when the refer price is empty.
                        // For example, referPrice "" gives GONE and showContent false.
                        carPriceView.setText(TextUtils.isEmpty(referPrice) ? "暂无价格" : ("指导价 " + referPrice));
                        carInfoLayout.setVisibility(TextUtils.isEmpty(referPrice) ? GONE : VISIBLE);
                        showContent = !TextUtils.isEmpty(referPrice);

                    }
                    break;
                case "2": //停售  停售不显示
                    carInfoLayout.setVisibility(GONE);
                    showContent = false;
                    break;
                default: //其他状态 当做非在销处理
                    // Any status other than 1 or 2 shows the refer price with a presale prefix and
                    // hides the bar when that price is empty.
                    carPriceView.setVisibility(GONE);
                    referPriceView.setVisibility(VISIBLE);
                    referPriceView.setText(TextUtils.isEmpty(referPrice) ? "暂无价格" : ("预售价 " + referPrice));
                    carInfoLayout.setVisibility(TextUtils.isEmpty(referPrice) ? GONE : VISIBLE);
                    showContent = !TextUtils.isEmpty(referPrice);
                    break;
            }

            carInfoHalfView.setVisibility(GONE);
            minPriceHalfView.setVisibility(GONE);
            carInfoView.setVisibility(VISIBLE);
            // An empty serialId is looked up under the "" key. For example, referTotalPrice "12.5"
            // with no crdId stored gives the transaction button, while a stored crdId "7" gives
            // the bottom-price button whatever referTotalPrice is.
            String priceType = PriceAskRouter.priceTypeMap.get(StringUtils.isEmpty(serialId) ? "" : serialId);
            if (!StringUtils.isEmpty(referTotalPrice) && StringUtils.isEmpty(priceType)) {
                carInfoView.setText("查成交价");
                carInfoView.setOnClickListener(new View.OnClickListener() { //查成交价
                    @Override
                    public void onClick(View v) {
                        onTransactionClick(v);
                    }
                });
            } else {
                carInfoView.setText("获取底价");
                carInfoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) { //底价
                        onBottomPriceClick(v);
                    }
                });
            }

            // 此模式点击 没有跳车型主页操作
            carInfoLayout.setOnClickListener(null);

        } else {  //旧模式
            // In this layout showContent stays true for every status, so the scroll animation runs
            // even when no price is shown.
            showContent = true;
            switch (String.valueOf(saleStatus)) {
                case "1": //在销
                    if (!TextUtils.isEmpty(localPriceRange)) { //有价格列表
                        carPriceView.setVisibility(VISIBLE);
                        carPriceView.setText(localPriceRange);
                        referPriceView.setVisibility(GONE);

                        if (TextUtils.isEmpty(maxFavorablePrice)) {  //优惠价
                            reducePriceView.setVisibility(GONE);
                        } else {
                            reducePriceView.setVisibility(VISIBLE);
                            reducePriceView.setText(maxFavorablePrice);
                        }
                    } else {  //无价格列表
                        carPriceView.setVisibility(GONE);
                        referPriceView.setVisibility(VISIBLE);
                        referPriceView.setText(TextUtils.isEmpty(referPrice) ? "暂无价格" : ("指导价 " + referPrice));
                    }
                    break;
                case "2": //停售
                    // For status 2 only the main price text changes; the reduce and refer views
                    // keep whatever state an earlier bind left them in.
                    carPriceView.setVisibility(VISIBLE);
                    carPriceView.setText("停售");
                    break;
                default: //其他状态 当做非在销处理
                    carPriceView.setVisibility(GONE);
                    reducePriceView.setVisibility(GONE);
                    referPriceView.setVisibility(VISIBLE);
                    referPriceView.setText(TextUtils.isEmpty(referPrice) ? "暂无价格" : ("预售价 " + referPrice));
                    break;
            }

            // A second pass picks the action buttons. Statuses 1 and 8 use the half-width pair, 2
            // and 4 use the single detail button, and any other status leaves all three as they
            // were.
            switch (String.valueOf(saleStatus)) { //根据 crdId 和 referTotalPrice 确定是出现查成交价还是获取底价
                case "1": //在销
                    carInfoHalfView.setVisibility(VISIBLE);
                    minPriceHalfView.setVisibility(VISIBLE);
                    carInfoView.setVisibility(GONE);
                    // Same rule as the compact layout: the transaction flow appears only when
                    // referTotalPrice is non-empty and no crdId is stored for the series.
                    String priceType = PriceAskRouter.priceTypeMap.get(StringUtils.isEmpty(serialId) ? "" : serialId);
                    if (!StringUtils.isEmpty(referTotalPrice) && StringUtils.isEmpty(priceType)) {
                        minPriceHalfView.setText("查成交价");
                        minPriceHalfView.setOnClickListener(new View.OnClickListener() { //查成交价
                            @Override
                            public void onClick(View v) {
                                onTransactionClickAlt(v);
                            }
                        });
                    } else {
                        minPriceHalfView.setText("获取底价");
                        minPriceHalfView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) { //底价
                                onBottomPriceClickAlt(v);
                            }
                        });
                    }
                    break;
                case "4":
                case "2":
                    carInfoHalfView.setVisibility(GONE);
                    minPriceHalfView.setVisibility(GONE);
                    carInfoView.setVisibility(VISIBLE);
                    break;
                case "8": //即将上市
                    carInfoHalfView.setVisibility(VISIBLE);
                    minPriceHalfView.setVisibility(VISIBLE);
                    carInfoView.setVisibility(GONE);
                    minPriceHalfView.setText("上市提醒");
                    minPriceHalfView.setOnClickListener(new View.OnClickListener() { //上市提醒
                        @Override
                        public void onClick(View v) {
                            onMarketRemindClick(v);
                        }
                    });
                    break;
                default:
                    break;
            }

            // serialName is captured from this bean, so the detail intents carry the name from the
            // latest bind. These listeners are attached for every status in this layout.
            carInfoHalfView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDetailClick(serialName,v);
                }
            });
            carInfoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDetailClickAlt(serialName,v);
                }
            });
            carInfoLayout.setOnClickListener(new View.OnClickListener() { //点击车型名称
                @Override
                public void onClick(View v) {
                    onSerialDetailClick(serialName,v);
                }
            });
            // A content event is sent on every bind in this layout, so a repeated bottom-price
            // response sends it again.
            new EventTracker.Builder()
                    .setType(Eventor.Type.CONTENT)
                    .setContentName("chexingkapian")
                    .setCSID(serialId)
                    .setStartPage("car_model")
                    .build()
                    .send();
        }
    }


    /**
     * Sends the click event, then opens the transaction dialog with null-safe ids, the current
     * page id and referTotalPrice.
     */
    final void onTransactionClick(View v) { //查成交价
        new EventTracker.Builder()
                .setType(Eventor.Type.CLICK)
                .setTypeKey("xundijia")
                .setName("chachengjiao")
                .setCSID(serialId)
                .setStartPage("car_model")
                .build()
                .send();
        getContext().startActivity(PriceAskRouter.createTransactionDialogIntent(getContext(),
                StringUtils2.safeString(serialId),
                StringUtils2.safeString(carId),
                "xundijia",
                StringUtils2.safeString(Eventor.getPageId()),
                "chachengjiao",
                StringUtils2.safeString(referTotalPrice)));
    }

    /**
     * Opens the price-ask flow with only the series id: carId is passed as empty and the trailing
     * source argument is 0.
     */
    final void onBottomPriceClick(View v) {
        new EventTracker.Builder()
                .setType(Eventor.Type.CLICK)
                .setTypeKey("xundijia")
                .setName("bottom")
                .setCSID(serialId)
                .setStartPage("car_model")
                .build()
                .send();

        getContext().startActivity(PriceAskRouter.createPriceAskIntentWithSource(getContext(),
                serialId,
                "",
                "xundijia",
                StringUtils2.safeString(Eventor.getPageId()),
                "bottom", 0));
    }

    /**
     * Sends the same event and intent as onTransactionClick, for the half-width button of the
     * split layout.
     */
    final void onTransactionClickAlt(View v) { //查成交价
        new EventTracker.Builder()
                .setType(Eventor.Type.CLICK)
                .setTypeKey("xundijia")
                .setName("chachengjiao")
                .setCSID(serialId)
                .setStartPage("car_model")
                .build()
                .send();
        getContext().startActivity(PriceAskRouter.createTransactionDialogIntent(getContext(),
                StringUtils2.safeString(serialId),
                StringUtils2.safeString(carId),
                "xundijia",
                StringUtils2.safeString(Eventor.getPageId()),
                "chachengjiao",
                StringUtils2.safeString(referTotalPrice)));
    }

    /**
     * Sends the same event and intent as onBottomPriceClick, for the half-width button of the
     * split layout.
     */
    final void onBottomPriceClickAlt(View v) {
        new EventTracker.Builder()
                .setType(Eventor.Type.CLICK)
                .setTypeKey("xundijia")
                .setName("bottom")
                .setCSID(serialId)
                .setStartPage("car_model")
                .build()
                .send();
        getContext().startActivity(PriceAskRouter.createPriceAskIntentWithSource(getContext(),
                serialId,
                "",
                "xundijia",
                StringUtils2.safeString(Eventor.getPageId()),
                "bottom", 0));
    }

    final void onMarketRemindClick(View v) { //上市提醒
        new EventTracker.Builder()
                .setType(Eventor.Type.CLICK)
                .setTypeKey("shangshitixing")
                .setName("bottom")
                .setCSID(serialId)
                .setStartPage("car_model")
                .build()
                .send();
        // The router call is resolved by service path and method name; its result is cast to
        // Intent and started directly, with an empty car id.
        Intent intent = (Intent) Router.callMethod()
                .setServicePath("ralvadex://draronoApp/clues.core")
                .setMethodValue("openCarOnMarketRemindActivity")
                .addMethodParams("key_activity", getContext())
                .addMethodParams("key_serialId", serialId)
                .addMethodParams("key_carId", "")
                .addMethodParams("key_from", "chekuanye")
                .execute();
        getContext().startActivity(intent);
    }

    /**
     * Starts the series introduction activity before sending the click event. onDetailClickAlt
     * does the same for the single detail button.
     */
    final void onDetailClick(String serialName,View v) {
        Intent intent = CarModelIntroduceActivity.buildIntent(getContext(), serialId, serialName);
        getContext().startActivity(intent);
        new EventTracker.Builder()
                .setType(Eventor.Type.CLICK)
                .setToid(serialId)
                .setTypeKey("chexingxiangqing")
                .setName("bottom")
                .setPageName("car_model")
                .build()
                .send();
    }

    final void onDetailClickAlt(String serialName,View v) {
        Intent intent = CarModelIntroduceActivity.buildIntent(getContext(), serialId, serialName);
        getContext().startActivity(intent);
        new EventTracker.Builder()
                .setType(Eventor.Type.CLICK)
                .setToid(serialId)
                .setTypeKey("chexingxiangqing")
                .setName("bottom")
                .setPageName("car_model")
                .build()
                .send();
    }

    /**
     * Unlike the detail buttons, this sends the event before starting the activity, and the event
     * also records the series as CSID along with the start page.
     */
    final void onSerialDetailClick(String serialName,View v) {
        new EventTracker.Builder()
                .setType(Eventor.Type.CLICK)
                .setToid(serialId)
                .setName("bottom")
                .setCSID(serialId)
                .setStartPage("car_model")
                .setPageName("car_model")
                .build()
                .send();
        Intent intent = CarModelIntroduceActivity.buildIntent(getContext(), serialId, serialName);
        getContext().startActivity(intent);
    }

    /**
     * The argument is the inverse of showing: false slides the bar in if it is GONE, and true
     * slides it out if it is VISIBLE. Nothing happens before initView has run or while showContent
     * is false.
     */
    public void setBottomVisible(boolean visible) {
        if (carInfoLayout == null) {
            return;
        }
        if (showContent) {//有内容
            if (!visible) {//显示
                if (carInfoLayout.getVisibility() == GONE) {
                    Animation animation = AnimationUtils.loadAnimation(carInfoLayout.getContext(), R.anim.invoice_anim_pk_in);
                    carInfoLayout.startAnimation(animation);
                    carInfoLayout.setVisibility(VISIBLE);
                    carInfoLayout.setEnabled(true);
                }
            } else {//隐藏
                if (carInfoLayout.getVisibility() == VISIBLE) {
                    Animation animation = AnimationUtils.loadAnimation(carInfoLayout.getContext(), R.anim.invoice_anim_pk_out);
                    carInfoLayout.startAnimation(animation);
                    carInfoLayout.setVisibility(GONE);
                    carInfoLayout.setEnabled(false);
                }
            }
        }
    }

    /**
     * Attach this to the page's RecyclerView. With a slop of 8, dy -12 shows the bar, dy 12 hides
     * it, and dy 5 or -5 does nothing. The visibility checks in setBottomVisible stop repeated
     * steps from restarting the animation.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (dy < -touchSlop) { //大于最小滚动距离 向上滚动
                setBottomVisible(false);
            } else if (dy > touchSlop) { //向下滚动
                setBottomVisible(true);
            }
        }

    };

}
