/*
 * Builds and fills the header card of a car-model page: name, market tag, guide and local prices,
 * dealer count, owner price, config-difference count, subsidy price, highlight tags, entrance
 * cards, new-energy cards, gift coupons, a brand expert, a text ad and a query-price view. The
 * layout is inflated on the first call to any view getter, and each child view is looked up once
 * and cached in a field. Construction starts a 500 ms timer that paints grey placeholders unless
 * bind has already set headLoaded. Construction also starts an async config load that decides
 * whether the parameter guide is shown. bind copies the head bean into the views and attaches
 * click handlers that open activities, bottom dialogs or routes and send tracking events.
 * dispose() cancels the stored subscriptions and the last shown appraise dialog.
 */
package com.ralvadex.carmodel.widget.introduce;

import io.reactivex.functions.Consumer;

import presenter.PresenterObserver;
import presenter.RequestCallback;
import presenter.CollectionUtils;
import presenter.StringUtils2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.cardao.bean.CarTag;
import com.ralvadex.carmodel.CarModelBundle;
import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.TagFlowAdapter;
import com.ralvadex.carmodel.bean.BrandExpertBean;
import com.ralvadex.carmodel.bean.CarModelIntroduceHeadBean;
import com.ralvadex.clues.widget.GiftCouponSummaryView;
import com.ralvadex.carmodel.bean.MinPriceBean;
import com.ralvadex.carmodel.bean.NcapDataBeen;
import com.ralvadex.carmodel.bean.ResDraroNoCarBean;
import com.ralvadex.carmodel.bean.SummarizeNewEntryCardBean;
import com.ralvadex.carmodel.bean.summarize.SummarizeCarCardEntranceBean;
import com.ralvadex.carmodel.bean.summarize.SummarizeHeadSerialInfoBean;
import com.ralvadex.carmodel.common.SummarizeGuideManager;
import com.ralvadex.carmodel.common.base.DataBinder;
import com.ralvadex.carmodel.utils.EventBuilder;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.ModuleRouter;
import com.ralvadex.carmodel.utils.SaleStatusUtils;
import com.ralvadex.carmodel.utils.PriceLabelUtils;
import com.ralvadex.carmodel.utils.SpanUtils;
import com.ralvadex.carmodel.view.activity.CarDifferenceConfigActivity;
import com.ralvadex.carmodel.view.activity.CarModelSimpleParamActivity;
import com.ralvadex.carmodel.widget.NewEnergyCardLayout;
import com.ralvadex.carmodel.widget.SummarizeGuideView;
import com.ralvadex.carmodel.widget.customview.AdViewContainer;
import com.ralvadex.carmodel.widget.customview.QueryPriceView;
import com.ralvadex.carmodel.widget.dialog.AppraiseBottomDialog;
import com.ralvadex.carmodel.widget.dialog.H5BottomDialog;
import com.ralvadex.carmodel.widget.dialog.KeepValueBottomDialog;
import com.ralvadex.carmodel.widget.dialog.SafeBottomDialog;
import com.ralvadex.carmodel.widget.flowlayout.TagFlowLayout;
import com.ralvadex.data.Eventor;
import com.ralvadex.invoice.view.InvoicePriceSerialListActivity;
import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.tools.AdLinkOpener;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.drarono.root.image.ImageLoader;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdBean;

import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Receives its data through DataBinder.bind and acts as a RequestCallback for two tagged requests:
 * the safety-data dialog and the chat id lookup. Fields filled by bind or by the setters
 * (serialId, masterId, localPriceRange, headData) are read later by click handlers, so their
 * values are whatever was set before the click.
 */
public class CarModelIntroduceCardLayout extends FrameLayout implements RequestCallback,DataBinder<CarModelIntroduceHeadBean> {
    private static final String logTag = "CarModelIntroduceCardLa";
    public static String toHalfWidth(String input) {
        try {
            char[] c = input.toCharArray();
            for (int i = 0; i < c.length; i++) {
                // 12288 is U+3000, the ideographic space, and it becomes the ASCII space 32.
                if (c[i] == 12288) {
                    // 特殊处理空格
                    c[i] = (char) 32;
                } else if (c[i] > 65280 && c[i] < 65375) {
                    // The range 65281..65374 (U+FF01..U+FF5E) holds the full-width forms of
                    // '!'..'~', and subtracting 65248 (0xFEE0) gives the ASCII code. For example
                    // '！' 65281 becomes 33 '!', and 'Ａ' 65313 becomes 65 'A'.
                    c[i] = (char) (c[i] - 65248);
                }
            }
            return new String(c);
        } catch (Exception e) {
            // A null input makes toCharArray throw, and the catch returns the input as given, so
            // null stays null.
            return input;
        }
    }
    private final Context context;
    private TextView serialName;
    private TextView serialType;
    private TextView serialParamsBtn;
    private LinearLayout serialLogoDescGroup;
    private LinearLayout bottomGroup;
    private TextView serialDesc;
    private TextView serialDirctPrice;
    private TextView serialLocalPrice;
    private TextView serialDownPrice;
    private LinearLayout serialOwnerPriceGroup;
    private LinearLayout serialBzlGroup;
    private ImageView serialImg;
    private RelativeLayout ownerBzlGroup;
    private TextView serialOwnerPrice;
    private TextView serialBzl;
    private View placeHolder;
    /**
     * Starts as "" and is only changed by setSerialId. Events and dialogs triggered before that
     * call carry the empty id.
     */
    private String serialId = "";
    /**
     * Set once by bind and never reset. onDelayTimeout reads it to skip the placeholder after real
     * data has arrived.
     */
    private boolean headLoaded = false;
    private View cardRootView;
    private TextView helpPriceTv;
    private LinearLayout tagFlowLlGroup;
    private TagFlowLayout tagFlowLayout;
    private SummarizeGuideView summarizeGuideView;
    private CarModelIntroduceEntranceLayout entranceLayout;
    private NewEnergyCardLayout newEnergyCardLayout;
    private RelativeLayout chatParent;
    private AdapterViewFlipper chatFlipper;
    private TextView chatNumber;
    private CarModelIntroduceHeadBean headData;
    private AppraiseBottomDialog appraiseDialog;
    private RelativeLayout brandExpert;
    private RecyclerView tagFlowRecylerView;
    private TagFlowAdapter tagFlowAdapter;
    private AdViewContainer adInterceptParent;
    private AdBean adBean;
    private View emptyView;
    private GiftCouponSummaryView giftCouponItemView;
    private final String safeDialogTag="S_TAG_SALF_DIALOG";
    private TextView adInterceptTitle;
    private TextView adInterceptIcon;
    private QueryPriceView queryPriceView;
    /**
     * Local price range saved by the latest bind whose sale status is not "2". The tag dialogs
     * receive it, so it stays null until such a bind.
     */
    private String localPriceRange;
    /**
     * Time of the last appraise dialog that was shown. It starts at 0, so the first tag-13 click
     * always passes the 3000 ms gap check.
     */
    private long lastDialogTime;
    private Disposable syncDisposable;
    private Disposable carDisposable;
    private View diffConfigRedPoint;
    private String masterId;
    private static final String rongIdTag ="S_TAG_GET_RONG_ID";
    private String rongIdKey = "";
    private String rongTargetName = "";
    private String rongTargetTitle = "";
    /**
     * Chains to the three-argument constructor, so every construction path starts the placeholder
     * timer and the guide config load.
     */
    public CarModelIntroduceCardLayout(@NonNull Context context) {
        this(context, null);
    }

    public CarModelIntroduceCardLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Keeps the given context for dialogs, routing and config checks. initDelayedPlaceholder runs
     * before any data arrives.
     */
    public CarModelIntroduceCardLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initDelayedPlaceholder();
    }

    /**
     * Starts a one-shot 500 ms timer whose value is ignored; only its firing matters. Timer errors
     * are swallowed. The subscription is not stored, so dispose() does not cancel it, and
     * onDelayTimeout relies on headLoaded to do nothing after bind.
     */
    private void initDelayedPlaceholder() {
        Observable.timer(500L, TimeUnit.MILLISECONDS)
                .compose(SchedulerUtils.applySchedulers())
                .subscribe(new PresenterObserver<Long>() {
                    @Override
                    public void handleSuccess(Long aLong) {
                        onDelayTimeout(aLong);
                    }
                    @Override
                    public void handleError(Throwable e) {

                    }
                });
        // Runs independently of the timer, so the guide may appear before or after the
        // placeholder.
        loadGuideConfig();
    }

    /**
     * Paints the grey placeholder only if bind has not run yet. Once headLoaded is true, a
     * late timeout leaves the real price views alone.
     */
    private void onDelayTimeout(Long aLong) {
        if (headLoaded == false){
            getCardRootView().findViewById(R.id.carmodel_home_dirct_price)
                    .setBackgroundColor(DensityUtils2.getResources().getColor(R.color.carmodel_c_F8F8F8));
            getCardRootView().findViewById(R.id.carmodel_home_local_price)
                    .setBackgroundColor(DensityUtils2.getResources().getColor(R.color.carmodel_c_F8F8F8));
            // bind sets this placeholder back to GONE. Whichever of the two runs first, headLoaded
            // keeps the placeholder from returning after bind.
            getPlaceHolader().setVisibility(VISIBLE);
        }
    }

    private void loadGuideConfig() {
        // The subscription is kept in carDisposable so dispose() can stop a result that arrives
        // after the page is gone. Errors only reach the logger.
        carDisposable = AppConfigManager.getAppConfigAsync("draronoCar", ResDraroNoCarBean.class)
                .subscribe((Consumer<ResDraroNoCarBean>) bean -> {
                    // Decides whether the params guide is shown, based on the "draronoCar" config.
                    boolean b = SummarizeGuideManager.shouldShowGuide(context, bean, SummarizeGuideManager.GuideType.PARAMS);
                    settingGuideView(b);
                }, (Consumer<Throwable>) throwable -> {
                    Logger.error("", "");
                });
    }

    /**
     * On show, sets the guide text, makes the guide visible and sends one content event tagged
     * with the serialId current when the config arrives. Otherwise it only hides the guide.
     */
    private void settingGuideView(boolean isShowGuide) {
        if (isShowGuide) {
            getSummarizeGuideView().setText("点击查看参数配置");
            getSummarizeGuideView().setGuideVisibility(context, View.VISIBLE);

            new EventTracker.Builder().type(Eventor.Type.CONTENT).action("yindaodongxiao").category("canpei")
                    .refId(serialId).refType("car_model").build().send();
        } else {
            getSummarizeGuideView().setGuideVisibility(context, View.GONE);
        }
    }

    /**
     * Uses View.inflate with this card as the root, so the layout is attached to the card and the
     * returned view is the card itself. The first getter call anywhere performs the inflation, and
     * later calls reuse it.
     */
    private View getCardRootView() {
        if (cardRootView == null) {
            cardRootView = inflate(getContext(), R.layout.carmodel_view_introduce_card_layout_view, this);
        }
        return cardRootView;
    }

    @Override
    public void bind(String tag, CarModelIntroduceHeadBean headBean) {
        headLoaded = true;
        // This getter call inflates the layout if needed before the plain findViewById calls
        // below. Without it, those calls could return null and throw.
        getSerialLogoDescGroup().setVisibility(VISIBLE);
        getPlaceHolader().setVisibility(GONE);

        // Clears the grey background that onDelayTimeout may have painted on both price views.
        findViewById(R.id.carmodel_home_dirct_price).setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.carmodel_home_local_price).setBackgroundColor(Color.TRANSPARENT);


        // Stored before the rest of binding, because tag clicks read the sale, popularity and
        // safety URLs from headData.
        setHeadData(headBean);
        SummarizeHeadSerialInfoBean serialInfoBean = headBean.getSerialInfo();
        if (serialInfoBean != null) {
            String serialName = StringUtils2.safeString(serialInfoBean.getSerialName());
            // safeString guards toHalfWidth against a null name, which it would otherwise return
            // unchanged.
            getSerialName().setText(toHalfWidth(serialName));

            // The listener captures this serialInfoBean, so the parameter page opens with the data
            // from the latest bind.
            getSerialParamsBtn().setOnClickListener(v -> openSerialParams(serialInfoBean, v));
            bindSerialType(serialInfoBean, serialInfoBean.getCarMarket());
            bindModelTags(serialInfoBean);

            // Sale status "2" hides the local price. The block at the entrance cards below hides
            // those for the same status.
            if("2".equalsIgnoreCase(serialInfoBean.getSaleStatus())){
                getSerialLocalPrice().setVisibility(GONE);
            }else{
                getSerialLocalPrice().setVisibility(VISIBLE);
                localPriceRange = serialInfoBean.getLocalPriceRange();
                if (!TextUtils.isEmpty(localPriceRange)) {
                    getSerialLocalPrice().setText(buildPriceSpan(localPriceRange));
                } else {
                    // With no local range, the text shows "--" for the S_DB_ONLY_ONE_SERIAL_DATA
                    // tag and "暂无报价" for any other tag, all in bold.
                    String text = "S_DB_ONLY_ONE_SERIAL_DATA".equalsIgnoreCase(tag) ? "--" : "暂无报价";
                    SpannableString spannableString = SpanUtils.setBold(text,0,text.length());
                    getSerialLocalPrice().setText(spannableString);
                }
            }
            String referPrice = serialInfoBean.getReferPrice();
            if (TextUtils.isEmpty(referPrice)) {
                // With no reference price, statuses 4, 100, 103 and 8 show "暂无报价", and every other
                // status shows "暂无指导价".
                if("4".equals(serialInfoBean.getSaleStatus()) || "100".equals(serialInfoBean.getSaleStatus()) || "103".equals(serialInfoBean.getSaleStatus()) || "8".equalsIgnoreCase(serialInfoBean.getSaleStatus())){
                    getSerialDirctPrice().setVisibility(VISIBLE);
                    getSerialDirctPrice().setText("暂无报价");
                }else{
                    getSerialDirctPrice().setVisibility(VISIBLE);
                    getSerialDirctPrice().setText("暂无指导价");
                }
            } else {
                getSerialDirctPrice().setVisibility(VISIBLE);
                // Formats the label for the sale status, a space, then the reference price. The
                // label text comes from PriceLabelUtils.
                getSerialDirctPrice().setText(String.format("%s %s", PriceLabelUtils.getPriceTypeLabelExtended(serialInfoBean.getSaleStatus()), referPrice));
            }

            String serialSecondLevel = serialInfoBean.getSerialSecondLevel();
            if (!TextUtils.isEmpty(serialSecondLevel)) {
                getSerialDesc().setVisibility(VISIBLE);
                // The " / " separator is added only while the direct price is visible, so the
                // level text reads as a continuation of the price.
                if (getSerialDirctPrice().getVisibility() == VISIBLE) {
                    getSerialDesc().setText(String.format(" / %s", serialSecondLevel));
                } else {
                    getSerialDesc().setText(serialSecondLevel);
                }
            } else {
                getSerialDesc().setVisibility(GONE);
                getSerialDesc().setText("");
            }

            String dealerCount = serialInfoBean.getDealerCount();
            // The dealer count is shown as given, with no formatting; an empty value hides the
            // view.
            if (TextUtils.isEmpty(dealerCount)) {
                getSerialDownPrice().setVisibility(GONE);
            } else {
                getSerialDownPrice().setVisibility(VISIBLE);
                getSerialDownPrice().setText( dealerCount);
            }

            String carOwnerPrice = serialInfoBean.getCarOwnerPrice();
            // An owner price shows the owner/difference-config row and makes the owner price group
            // open the invoice price list.
            if (!TextUtils.isEmpty(carOwnerPrice)) {
                getOwnerBzlGroup().setVisibility(VISIBLE);
                getSerialOwnerPriceGroup().setVisibility(VISIBLE);
                getSerialOwnerPrice().setText(carOwnerPrice);
                getSerialOwnerPriceGroup().setOnClickListener(v -> openInvoicePriceList(serialInfoBean, v));
            } else {
                getSerialOwnerPriceGroup().setVisibility(GONE);
            }

            int configSum = serialInfoBean.getConfigSum();

            serialInfoBean.getPremrate();

            // A positive configSum shows the difference-config entry with the count followed by
            // "条", so 12 becomes "12条". Zero or a negative value hides it.
            if (configSum > 0) {
                getOwnerBzlGroup().setVisibility(VISIBLE);
                CacheManager cacheManager = CacheManager.getInstance(CarModelBundle.class);
                // The red point defaults to shown until openDiffConfig stores false under this
                // key. Every later bind then reads false and keeps it hidden.
                boolean isShowRedPoint = cacheManager.getBoolean("CAR_MODEL_SP_DIFF_CONFIG_RED_POINT_TIP", true);
                getDiffConfigRedPoint().setVisibility(isShowRedPoint ? VISIBLE : GONE);
                getSerialBzlGroup().setVisibility(VISIBLE);
                getSerialBzl().setText((configSum) + "条");
                getSerialImg().setImageResource(R.drawable.carmodel_difference_config_icon);
                getSerialBzlGroup().setOnClickListener(v -> openDiffConfig(serialInfoBean, cacheManager, v));
            } else {
                getSerialBzlGroup().setVisibility(GONE);
            }

            String subsidizedReferPrice = serialInfoBean.getSubsidizedReferPrice();
            // The subsidy line shows "补贴后售价 " followed by the value, and is hidden when the value
            // is empty.
            if (TextUtils.isEmpty(subsidizedReferPrice)) {
                getHelpPriceTv().setVisibility(GONE);
            } else {
                getHelpPriceTv().setVisibility(VISIBLE);
                getHelpPriceTv().setText(String.format("补贴后售价 %s", subsidizedReferPrice));
            }
        }

        if(serialInfoBean != null){
            if("2".equalsIgnoreCase(serialInfoBean.getSaleStatus())){
                getEntranceLayout().setVisibility(GONE);
            }else{
                List<SummarizeCarCardEntranceBean> cards = headBean.getCarCards();
                // Entrance cards appear only for a non-empty list. The list is handed to the
                // entrance layout with an empty tag.
                if (cards != null && cards.size() > 0) {
                    getEntranceLayout().setVisibility(VISIBLE);
                    getEntranceLayout().bind("", cards);
                } else {
                    getEntranceLayout().setVisibility(GONE);
                }
            }
        }
        if(serialInfoBean != null){
            List<SummarizeNewEntryCardBean> newCards = headBean.getNewEntryCards();
            // Exactly four new-entry cards are required. Any other count, such as 3 or 5, or a
            // null list hides both the card layout and its divider line.
            if (newCards != null && newCards.size() == 4) {
                getNewEnergyCardLayout().setVisibility(VISIBLE);
                getCardRootView().findViewById(R.id.carmodel_home_new_enrgy_cards_layout_line).setVisibility(VISIBLE);
                getNewEnergyCardLayout().setData(newCards);
            } else {
                getNewEnergyCardLayout().setVisibility(GONE);
                getCardRootView().findViewById(R.id.carmodel_home_new_enrgy_cards_layout_line).setVisibility(GONE);
            }

        }
        // These three calls run even when the serial info is null, because they read only
        // headBean.
        bindGiftCoupon(tag,headBean);
        getChatParent().setVisibility(GONE);
        bindBrandExpert(headBean);
    }

    public ImageView getSerialImg() {
        if (serialImg == null) {
            serialImg = (ImageView) getCardRootView().findViewById(R.id.carmodel_home_owner_icon);
        }
        return serialImg;
    }

    /**
     * Sends the "canpei" click and opens the simple parameter page with the serial id, name,
     * mapped sale status, level code and new-energy flag. It then marks the guide dismissed under
     * "SP_GO_PARAM" so SummarizeGuideView can stop showing it.
     */
    final void openSerialParams(SummarizeHeadSerialInfoBean serialInfoBean,View view){
        //参数入口
        EventTracker.clickEvent("canpei", StringUtils2.safeString("" + serialInfoBean.getSerialId()));
        Intent intent = CarModelSimpleParamActivity.createIntentFromIntroduce(getContext(),
                StringUtils2.safeString("" + serialInfoBean.getSerialId()),
                StringUtils2.safeString((serialInfoBean.getSerialName())),
                SaleStatusUtils.toSaleStatus("" + serialInfoBean.getSaleStatus()),
                serialInfoBean.getSerialLevelCode(),
                serialInfoBean.getNewEnergy());
        getContext().startActivity(intent);
        getSummarizeGuideView().markDismissed(context, "SP_GO_PARAM");
    }

    /**
     * Sends the owner-price click and opens the invoice price list for this serial. Null id, name
     * or trim id become safe strings, and the last argument is always "".
     */
    final void openInvoicePriceList(SummarizeHeadSerialInfoBean serialInfoBean,View view){
        EventTracker.clickEventWithType("chezhujiagerukou", StringUtils2.safeString("" + serialInfoBean.getSerialId()), "car_model");

        Intent intent = InvoicePriceSerialListActivity.createIntent(getContext(), StringUtils2.safeString("" + serialInfoBean
                .getSerialId()), StringUtils2.safeString(serialInfoBean.getSerialName()),StringUtils2.safeString(
               serialInfoBean.getInvoiceTrimId() ), "");
        getContext().startActivity(intent);
    }

    /**
     * Casts the context to Activity, so the card must live in an Activity. After opening the
     * difference-config page, it hides the red point and stores false so later binds keep it
     * hidden.
     */
    final void openDiffConfig(SummarizeHeadSerialInfoBean serialInfoBean,CacheManager cacheManager,View view){
        EventBuilder.create().setCtitle("chayipeizhi").setRefid(serialInfoBean.getSerialId()).setReftype
                ("car_model").sendClick();

        Intent intent = CarDifferenceConfigActivity.newIntent((Activity) getContext(), "" + serialInfoBean.getSerialId(), 1);
        getContext().startActivity(intent);
        getDiffConfigRedPoint().setVisibility(GONE);
        if (cacheManager != null)
            cacheManager.putBoolean("CAR_MODEL_SP_DIFF_CONFIG_RED_POINT_TIP", false);
    }

    /**
     * The expert block shows only when the bean exists and isUse() is true. The avatar, the name
     * and the whole block each open the expert's route and send the same click event.
     */
    private void bindBrandExpert(CarModelIntroduceHeadBean carDetailsHeadData) {
        if (carDetailsHeadData != null && carDetailsHeadData.getBrandExpertBean() != null &&
                carDetailsHeadData.getBrandExpertBean().isUse()) {
            getBrandExpert().setVisibility(VISIBLE);

            BrandExpertBean brandExpertBean = carDetailsHeadData.getBrandExpertBean();
            ImageView ivAvatar = findViewById(R.id.carmodel_home_iv_expert);
            TextView tvName = findViewById(R.id.carmodel_home_tv_expert_name);
            TextView tvDesc = findViewById(R.id.carmodel_home_tv_expert_desc);
            TextView tvTitle = findViewById(R.id.carmodel_home_tv_expert_title);
            ImageLoader.load(brandExpertBean.getImage()).setCircleCrop(true)
                    .into(ivAvatar);
            tvName.setText(brandExpertBean.getName());
            tvDesc.setText(brandExpertBean.getSlogan());
            tvTitle.setText(brandExpertBean.getExpertTitle());
            tvName.setOnClickListener(v -> openExpertPageFromName(brandExpertBean, v));
            ivAvatar.setOnClickListener(v -> openExpertPage(brandExpertBean, v));
            getBrandExpert().setOnClickListener(v -> openExpertPageFromCard(brandExpertBean, v));
        } else {
            getBrandExpert().setVisibility(GONE);
        }
    }

    /**
     * Routes to the expert's user schema and sends a click event in module "pinpaizhuanjia",
     * category "yichehao", with the current serialId.
     */
    final void openExpertPage(BrandExpertBean brandExpertBean,View view){
        Router2.build(brandExpertBean.getUserSchema()).go(context);
        new EventTracker.Builder().type(Eventor.Type.CLICK).userId(brandExpertBean.getUserId())
                .module("pinpaizhuanjia").refId(serialId).refType("car_model").category("yichehao").build().send();
    }
    /**
     * Same route and event as openExpertPage; it is bound to the expert name text.
     */
    final void openExpertPageFromName(BrandExpertBean brandExpertBean,View view){
        Router2.build(brandExpertBean.getUserSchema()).go(context);
        new EventTracker.Builder().type(Eventor.Type.CLICK).userId(brandExpertBean.getUserId())
                .module("pinpaizhuanjia").refId(serialId).refType("car_model").category("yichehao").build().send();
    }
    /**
     * Same route and event as openExpertPage; it is bound to the whole expert block.
     */
    final void openExpertPageFromCard(BrandExpertBean brandExpertBean,View view){
        Router2.build(brandExpertBean.getUserSchema()).go(context);
        new EventTracker.Builder().type(Eventor.Type.CLICK).userId(brandExpertBean.getUserId())
                .module("pinpaizhuanjia").refId(serialId).refType("car_model").category("yichehao").build().send();
    }

    private View getDiffConfigRedPoint() {
        if (diffConfigRedPoint == null) {
            diffConfigRedPoint = getCardRootView().findViewById(R.id.carmodel_difference_config_red_point);
        }
        return diffConfigRedPoint;
    }

    /**
     * Bolds every character except the last and sizes the last one at 14 dp. For example,
     * "12.5-20万" has length 8, so indices 0..6 are bold and "万" at index 7 is resized. An empty or
     * null range returns the plain "暂无指导价" text.
     */
    private SpannableStringBuilder buildPriceSpan(String localPriceRange) {
        if (!TextUtils.isEmpty(localPriceRange)) {
            SpannableStringBuilder priceSpan = new SpannableStringBuilder(localPriceRange);
            priceSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, localPriceRange.length() - 1, Spanned
                    .SPAN_EXCLUSIVE_EXCLUSIVE);//粗体
            priceSpan.setSpan(new AbsoluteSizeSpan(DensityUtils2.dp2px(14.0F)), localPriceRange
                    .length()-1, localPriceRange.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return priceSpan;
        }
        return new SpannableStringBuilder("暂无指导价");
    }

    /**
     * Keeps only tags whose id is 7, 8, 9, 13 or 15, in their original order. Integer.valueOf
     * throws NumberFormatException for a non-numeric id, and nothing here catches it.
     */
    private void bindModelTags(SummarizeHeadSerialInfoBean serialInfoBean) {
        List<CarTag> modelTags = serialInfoBean.getModelTags();
        if (modelTags != null && modelTags.size() > 0) {
            List<CarTag> tagList = new ArrayList<>();
            for (int i = 0; i < modelTags.size(); i++) {
                CarTag carTag = modelTags.get(i);
                int id = Integer.valueOf(carTag.getId());
                //7:销量，8：人气,13:点评
                if (7 == id || 8 == id || id == 9 || id == 13 ||
                        id == 15) {
                    tagList.add(carTag);
                }
            }
            // The filtered list may be empty, and bindTagFlow then hides the group just as a null
            // or empty modelTags list does here.
            bindTagFlow(tagList, serialInfoBean);
        } else {
            getTagFlowLlGroup().setVisibility(GONE);
        }
    }

    private void bindTagFlow(List<CarTag> tags, SummarizeHeadSerialInfoBean serialInfoBean) {
        // Tags are shown only for sale status "1". Any other status hides the group even when tags
        // exist.
        boolean onSale = serialInfoBean != null && "1".equalsIgnoreCase(serialInfoBean.getSaleStatus());
        if (tags != null && tags.size() > 0 && onSale) {
            getTagFlowLlGroup().setVisibility(VISIBLE);
            // A tap passes the tapped CarTag to onTagClick. A null item is ignored.
            getTagFlowRecylerView().setAdapter(getTagFlowAdapter().setTags(tags).setListener((index, item) -> {
                if (item != null) {
                    onTagClick(item);
                }
            }));
        } else {
            getTagFlowLlGroup().setVisibility(GONE);
        }
    }

    /**
     * Dispatches on the numeric tag id: 7, 8 and 9 open an H5 bottom dialog with the sale,
     * popularity or safety URL; 13 opens the appraise dialog; 15 opens the keep-value dialog. Each
     * branch needs headData with serial info, and 7, 8 and 9 also need a non-empty URL, otherwise
     * nothing happens.
     */
    private void onTagClick(CarTag item) {
        int carTagId = Integer.parseInt(item.getId());
        if (carTagId == 7) {//销量
            if (getHeadData() != null && getHeadData().getSerialInfo() != null) {
                String saleUrl = getHeadData().getSerialInfo().getSaleListUrl();
                if (!TextUtils.isEmpty(saleUrl)) {
                    H5BottomDialog h5BottomDialog = new H5BottomDialog(getContext());
                    h5BottomDialog.setUrl(saleUrl);
                    h5BottomDialog.setSourceTag(masterId);
                    h5BottomDialog.setPriceInfo(serialId, localPriceRange);
                    h5BottomDialog.show();

                    EventTracker.clickEvent("xiaoliangbiaoqian", StringUtils2.safeString(serialId));
                }
            }
        } else if (carTagId == 8) {//人气
            if (getHeadData() != null && getHeadData().getSerialInfo() != null) {
                String popularUrl = getHeadData().getSerialInfo().getPopularListUrl();
                if (!TextUtils.isEmpty(popularUrl)) {
                    H5BottomDialog h5BottomDialog = new H5BottomDialog(getContext());
                    h5BottomDialog.setUrl(popularUrl);
                    h5BottomDialog.setSourceTag(masterId);
                    h5BottomDialog.setPriceInfo(serialId, localPriceRange);
                    h5BottomDialog.show();

                    EventTracker.clickEvent("renqibiaoqian", StringUtils2.safeString(serialId));
                }
            }
        } else if (carTagId == 9) {//安全
            if (getHeadData() != null && getHeadData().getSerialInfo() != null) {
                String safeUrl = getHeadData().getSerialInfo().getSafeListUrl();
                if (!TextUtils.isEmpty(safeUrl)) {
                    H5BottomDialog h5BottomDialog = new H5BottomDialog(getContext());
                    h5BottomDialog.setUrl(safeUrl);
                    h5BottomDialog.setSourceTag(masterId);
                    h5BottomDialog.setPriceInfo(serialId, localPriceRange);
                    h5BottomDialog.show();
                    EventTracker.clickEvent("anquanbiaoqian", StringUtils2.safeString(serialId));
                }
            }
        } else if (carTagId == 13) {//点评
            if (getHeadData() != null && getHeadData().getSerialInfo() != null) {
                // Only a shown instance replaces appraiseDialog, so dispose() cancels the most
                // recently shown dialog.
                AppraiseBottomDialog dialog = new AppraiseBottomDialog(getContext(), serialId, localPriceRange);
                dialog.setCurrentTag(masterId);
                long curTime = System.currentTimeMillis();
                // Allows at most one appraise dialog per 3000 ms. A click at 10 000 ms after one
                // shown at 8 000 ms builds a dialog but does not show it. A click at 11 000 ms
                // shows it and moves lastDialogTime to 11 000.
                if (curTime - lastDialogTime >= 3000) {
                    lastDialogTime = curTime;
                    appraiseDialog = dialog;
                    appraiseDialog.show();
                }
                // The click event is sent even when the throttle suppressed the dialog.
                EventTracker.clickEvent("dianpingbiaoqian", StringUtils2.safeString(serialId));
            }
        } else if(carTagId == 15){
            if (getHeadData() != null && getHeadData().getSerialInfo() != null) {
                KeepValueBottomDialog keepValueBottomDialog = new KeepValueBottomDialog(getContext());
                keepValueBottomDialog.setCityName(masterId);
                String value =  item.getValue();
                // Removes the "三年保值率" label from the tag value, so only the rate text reaches the
                // dialog. A null value becomes "".
                value = StringUtils2.safeString(value).replace("三年保值率","");
                keepValueBottomDialog.showKeepValue(serialId, value, localPriceRange);

                // Unlike the other branches, this dialog is shown through
                // DensityUtils2.showDialog. It sends two click events.
                DensityUtils2.showDialog(keepValueBottomDialog);

                new EventTracker.Builder().type(Eventor.Type.CLICK).title("baozhilvtag").refId
                        (serialId).refType("car_model").build().send();
                EventTracker.clickEventWithType("sannianbaozhilv",
                        serialId, "car_model");
            }
        }
    }

    /**
     * Shows the coupon view only for a non-empty active list and sends a content event each time
     * it does. The second event is skipped when the bean came from cache, so cached rebinds do not
     * repeat it.
     */
    private void bindGiftCoupon(String dataTag, CarModelIntroduceHeadBean carModelIntroduceHeadBean) {
        if (!CollectionUtils.isEmpty(carModelIntroduceHeadBean.active)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("cttitle", "lingquhongbao");
            params.put("ctrgn", "zongshu");
            params.put("refid", serialId);
            params.put("reftype", "car_model");
            Eventor.track(Eventor.Type.CONTENT, params);

            getGiftCouponItemView().setVisibility(VISIBLE);
            getGiftCouponItemView().setCoupons(carModelIntroduceHeadBean.active,serialId);

            if (!carModelIntroduceHeadBean.isCache) {
                new EventTracker.Builder().type(Eventor.Type.CONTENT).title("lingxianjinmokuai").refId
                        (serialId).refType("car_model").build().send();
            }
        } else {
            getGiftCouponItemView().setVisibility(GONE);
        }
    }

    /**
     * 车型标签
     */
    private void bindSerialType(SummarizeHeadSerialInfoBean serialInfoBean, CarTag carMarket) {
        if (carMarket != null) {
            getSerialType().setVisibility(VISIBLE);
            getSerialType().setText(carMarket.getValue());
            if ("1".equalsIgnoreCase(carMarket.getType())) {
                getSerialType().setBackgroundResource(R.drawable.carmodel_shape_market_tag_c_19_fe4b3a);
                getSerialType().setTextColor(ContextCompat.getColor(getContext(), R.color.carmodel_c_ffff4b3b));
            } else if ("3".equalsIgnoreCase(carMarket.getType())) {
                getSerialType().setBackgroundResource(R.drawable.carmodel_shape_market_tag_c_19_646464);
                getSerialType().setTextColor(ContextCompat.getColor(getContext(), R.color.carmodel_c_646464));
            } else {
                getSerialType().setBackgroundResource(R.drawable.carmodel_shape_market_tag_c_19_3377ff);
                getSerialType().setTextColor(ContextCompat.getColor(getContext(), R.color.carmodel_c_3377FF));
            }
        } else {
            getSerialType().setVisibility(GONE);
        }
    }

    @Override
    public void onRequestStart(String tag) {
    }

    @Override
    public void onRequestSuccess(String tag, Object obj) {
        if (safeDialogTag.equalsIgnoreCase(tag)) {
            if(obj!=null && obj instanceof NcapDataBeen){
                NcapDataBeen data = (NcapDataBeen) obj;
                if(getContext()!=null && getContext() instanceof Activity) {
                    SafeBottomDialog safeBottomDialog = new SafeBottomDialog((Activity) getContext());
                    safeBottomDialog.setData(data);
                    safeBottomDialog.show();
                }
            }
        }else if (rongIdTag.equalsIgnoreCase(tag)){
            if (obj instanceof Map){
                Map<String,String> resultMap = (Map<String, String>) obj;
                String sourceId =resultMap.get(rongIdKey);
                ModuleRouter.openMsgCenterChat((Activity) context,sourceId,rongTargetName,rongTargetTitle);
            }
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable e) {
        // Failures are only logged, for either tag.
        Logger.error(logTag, "onRequestFail: "+e.getMessage());
    }

    @Override
    public boolean canReceive() {
        Context context = getContext();
        if (context != null && context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Affects only events and dialogs that run after this call.
     */
    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    private View getPlaceHolader() {
        if (placeHolder == null) {
            placeHolder = getCardRootView().findViewById(R.id.carmodel_home_view_placeholder);
        }
        return placeHolder;
    }

    /**
     * Like the other view getters, looks up the view once and caches it, inflating the layout
     * first through getCardRootView.
     */
    private TextView getSerialName() {
        if (serialName == null) {
            serialName = (TextView) getCardRootView().findViewById(R.id.carmodel_home_serial_name);
        }
        return serialName;
    }

    /**
     * An empty or null name is ignored and the current text stays.
     */
    public void setSerialName(String name) {
        if (!TextUtils.isEmpty(name)) {
            getSerialName().setText(toHalfWidth(name));
        }
    }

    private TextView getSerialType() {
        if (serialType == null) {
            serialType = (TextView) getCardRootView().findViewById(R.id.carmodel_home_car_type);
        }
        return serialType;
    }

    private TextView getSerialParamsBtn() {
        if (serialParamsBtn == null) {
            serialParamsBtn = ((TextView) getCardRootView().findViewById(R.id.carmodel_home_params_btn));
        }
        return serialParamsBtn;
    }

    private LinearLayout getSerialLogoDescGroup() {
        if (serialLogoDescGroup == null) {
            serialLogoDescGroup = ((LinearLayout) getCardRootView().findViewById(R.id.carmodel_home_ll_image_desc));
        }
        return serialLogoDescGroup;
    }

    private TextView getSerialDesc() {
        if (serialDesc == null) {
            serialDesc = (TextView) getCardRootView().findViewById(R.id.carmodel_home_car_desc);
        }
        return serialDesc;
    }

    private TextView getSerialLocalPrice() {
        if (serialLocalPrice == null) {
            serialLocalPrice = (TextView) getCardRootView().findViewById(R.id.carmodel_home_local_price);
        }
        return serialLocalPrice;
    }

    private TextView getSerialDirctPrice() {
        if (serialDirctPrice == null) {
            serialDirctPrice = (TextView) getCardRootView().findViewById(R.id.carmodel_home_dirct_price);
        }
        return serialDirctPrice;
    }

    private TextView getSerialDownPrice() {
        if (serialDownPrice == null) {
            serialDownPrice = (TextView) getCardRootView().findViewById(R.id.carmodel_home_down_price);
        }
        return serialDownPrice;
    }

    private TextView getSerialOwnerPrice() {
        if (serialOwnerPrice == null) {
            serialOwnerPrice = (TextView) getCardRootView().findViewById(R.id.carmodel_home_owner_price);
        }
        return serialOwnerPrice;
    }

    private LinearLayout getSerialOwnerPriceGroup() {
        if (serialOwnerPriceGroup == null) {
            serialOwnerPriceGroup = (LinearLayout) getCardRootView().findViewById(R.id.carmodel_ll_owner_price);
        }
        return serialOwnerPriceGroup;
    }

    private TextView getSerialBzl() {
        if (serialBzl == null) {
            serialBzl = (TextView) getCardRootView().findViewById(R.id.carmodel_home_owner_bzl);
        }
        return serialBzl;
    }

    private LinearLayout getSerialBzlGroup() {
        if (serialBzlGroup == null) {
            serialBzlGroup = (LinearLayout) getCardRootView().findViewById(R.id.carmodel_ll_owner_bzl);
        }
        return serialBzlGroup;
    }

    private RelativeLayout getOwnerBzlGroup() {
        if (ownerBzlGroup == null) {
            ownerBzlGroup = (RelativeLayout) getCardRootView().findViewById(R.id.carmodel_ll_owner_bzl_group);
        }
        return ownerBzlGroup;
    }

    private TextView getHelpPriceTv() {
        if (helpPriceTv == null) {
            helpPriceTv = (TextView) getCardRootView().findViewById(R.id.carmodel_home_tv_help_price);
        }
        return helpPriceTv;
    }

    private LinearLayout getTagFlowLlGroup() {
        if (tagFlowLlGroup == null) {
            tagFlowLlGroup = (LinearLayout) getCardRootView().findViewById(R.id.carmodel_ll_tag_flow_group);
        }
        return tagFlowLlGroup;
    }

    /**
     * On first use, sets a horizontal LinearLayoutManager, turns off nested scrolling so the
     * parent handles vertical scrolling, and attaches the shared adapter.
     */
    private RecyclerView getTagFlowRecylerView() {
        if (tagFlowRecylerView == null) {
            tagFlowRecylerView = (RecyclerView) getCardRootView().findViewById(R.id.carmodel_rlv_flow_tag);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            tagFlowRecylerView.setLayoutManager(linearLayoutManager);
            tagFlowRecylerView.setNestedScrollingEnabled(false);
            tagFlowRecylerView.setAdapter(getTagFlowAdapter());
        }
        return tagFlowRecylerView;
    }

    /**
     * One adapter instance is created with null data and reused across binds. bindTagFlow supplies
     * the tags and the listener.
     */
    private TagFlowAdapter getTagFlowAdapter(){
        if (tagFlowAdapter == null) {
            tagFlowAdapter = new TagFlowAdapter(context,null);
        }
        return tagFlowAdapter;
    }
    private SummarizeGuideView getSummarizeGuideView() {
        if (summarizeGuideView == null) {
            summarizeGuideView = (SummarizeGuideView) getCardRootView().findViewById(
                    R.id.carmodel_summarize_guide_view);
        }
        return summarizeGuideView;
    }

    private CarModelIntroduceEntranceLayout getEntranceLayout() {
        if (entranceLayout == null) {
            entranceLayout = (CarModelIntroduceEntranceLayout) getCardRootView().findViewById(R.id
                    .carmodel_home_evtrance_view);
        }
        return entranceLayout;
    }
    private NewEnergyCardLayout getNewEnergyCardLayout(){
        if (newEnergyCardLayout == null) {
            newEnergyCardLayout = (NewEnergyCardLayout) getCardRootView().findViewById(R.id
                    .carmodel_home_new_enrgy_cards_layout);
        }
        return newEnergyCardLayout;
    }

    private RelativeLayout getChatParent() {
        if (chatParent == null) {
            chatParent = (RelativeLayout) getCardRootView().findViewById(R.id
                    .carmodel_home_chat_info);
        }
        return chatParent;
    }
    private RelativeLayout getBrandExpert() {
        if (brandExpert == null) {
            brandExpert = (RelativeLayout) getCardRootView().findViewById(R.id
                    .carmodel_home_brand_expert);
        }
        return brandExpert;
    }
    private AdViewContainer getAdInterceptParent() {
        if (adInterceptParent == null) {
            adInterceptParent = (AdViewContainer) getCardRootView().findViewById(R.id
                    .carmodel_home_ll_intercept_ad);
        }
        return adInterceptParent;
    }

    private GiftCouponSummaryView getGiftCouponItemView() {
        if (giftCouponItemView == null) {
            giftCouponItemView = (GiftCouponSummaryView) getCardRootView().findViewById(R.id
                    .carmodel_gift_coupon);
        }
        return giftCouponItemView;
    }
    private TextView getAdInterceptTitle() {
        if (adInterceptTitle == null) {
            adInterceptTitle = (TextView) getCardRootView().findViewById(R.id
                    .carmodel_home_introduce_ad_title);
        }
        return adInterceptTitle;
    }
    private TextView getAdInterceptIcon() {
        if (adInterceptIcon == null) {
            adInterceptIcon = (TextView) getCardRootView().findViewById(R.id
                    .carmodel_home_introduce_ad_icon);
        }
        return adInterceptIcon;
    }
    private AdapterViewFlipper getChatFlipper() {
        if (chatFlipper == null) {
            chatFlipper = (AdapterViewFlipper) getCardRootView().findViewById(R.id
                    .carmodel_home_user_filter);
        }
        return chatFlipper;
    }
    private TextView getChatNumber() {
        if (chatNumber == null) {
            chatNumber = (TextView) getCardRootView().findViewById(R.id
                    .carmodel_home_chat_number);
        }
        return chatNumber;
    }


    public CarModelIntroduceHeadBean getHeadData() {
        return headData;
    }

    public void setHeadData(CarModelIntroduceHeadBean headData) {
        this.headData = headData;
    }

    /**
     * Stores the ad even when null, so updateExposure uses the latest one. The ad row shows when
     * the ad has a title or content, hides when both are empty, and taps open the ad link.
     */
    public void bindAdIntercept(String s,AdBean headBean){
        this.adBean = headBean;
        if(headBean == null){
            getAdInterceptParent().setVisibility(GONE);
        }else{
            if(TextUtils.isEmpty(headBean.getTitle()) && TextUtils.isEmpty(headBean.getContent())){
                getAdInterceptParent().setVisibility(GONE);
            }else{
                getAdInterceptIcon().setText(headBean.getContent());
                getAdInterceptTitle().setText(headBean.getTitle());
                getAdInterceptParent().setVisibility(VISIBLE);
                getAdInterceptParent().setOnClickListener(v -> openAdClick(headBean, v));
            }
        }
    }

    /**
     * Cancels the appraise dialog last shown, disposes any live subscriptions, and hides the guide
     * if it is visible. It does not touch the placeholder timer.
     */
    public void dispose(){
        if (appraiseDialog != null) {
            appraiseDialog.cancel();
        }
        if (syncDisposable != null && !syncDisposable.isDisposed()) {
            syncDisposable.dispose();
        }
        if(carDisposable!=null && !carDisposable.isDisposed()){
            carDisposable.dispose();
        }
        if (getSummarizeGuideView().getVisibility() == View.VISIBLE) {
            getSummarizeGuideView().setGuideVisibility(context, View.GONE);
        }
    }

    /**
     * Opens the ad link and sends the click event only when the context is an Activity. Otherwise
     * a tap does nothing.
     */
    final void openAdClick( AdBean headParentBean,View view){
        if(context instanceof Activity){
            AdLinkOpener.openLink((Activity)context,headParentBean.getUrl(), headParentBean);
            EventTracker.trackAdClick("ad_wenzilian", "" + headParentBean.getCreativeId(), "ad_default");
        }
    }

    /**
     * Exposure flags: each one is set when its view is reported on screen and cleared when it goes
     * off screen again.
     */
    boolean adExposed ;
    boolean queryPriceExposed;
    /**
     * When the card is visible and the ad row is on screen, an ad exposure is sent on that call.
     * When the card is not visible, the adExposed flag limits the exposure to one per on-screen
     * period and resets once the row leaves the screen. The query-price view sends one exposure
     * per period in which it is shown and on screen, and resets when it is shown but off screen.
     */
    public void updateExposure(boolean  visible){

        if(getAdInterceptParent() == null){
            return;
        }

        if(visible && !getAdInterceptParent().isOutOfScreen() ){
            if(adBean!=null){
                AdManager.getInstance().sendExposure(adBean);
                EventTracker.trackExposure("" + adBean.getCreativeId(), "ad_wenzilian", "ad_default");
            }
            adExposed = true;
        }

        if(!adExposed){
            if(!getAdInterceptParent().isOutOfScreen()){
                if(adBean!=null){
                    AdManager.getInstance().sendExposure(adBean);
                    EventTracker.trackExposure("" + adBean.getCreativeId(), "ad_wenzilian",
                            "ad_default");
                }
                adExposed = true;
            }
        }else if(getAdInterceptParent().isOutOfScreen()){
            adExposed = false;
        }

        if(!queryPriceExposed){
            if(getQueryPriceView().isShown() && !getQueryPriceView().isOutOfScreen()){
                getQueryPriceView().sendExposure();
                queryPriceExposed = true;
            }
        }else if(getQueryPriceView().isShown() && getQueryPriceView().isOutOfScreen() ){
            queryPriceExposed = false;
        }
    }

    /**
     * Passed to the tag dialogs as their source tag and, for the keep-value dialog, as its city
     * name.
     */
    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public QueryPriceView getQueryPriceView(){
        if (queryPriceView == null) {
            queryPriceView = (QueryPriceView) getCardRootView().findViewById(R.id
                    .carmodel_query_price);
        }
        return queryPriceView;
    }

    /**
     * Passes the min-price bean to the query-price view as given. dataTag is ignored.
     */
    public void bindMinPrice(String dataTag, MinPriceBean minPriceBean) {
        getQueryPriceView().setData(minPriceBean);
    }
}
