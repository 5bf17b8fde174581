/*
 * A bottom action bar for a car style detail page, built on FrameLayout, which picks one of three
 * layouts from a sale-state code string. bindCarInfo (or bindCarInfoOnly followed by getMainView)
 * stores the ids and state, inflates the layout once and, for state "1", requests bottom info. The
 * async results come back through the RequestCallback methods and are routed by tag string. Those
 * results rewrite the buttons (WeChat contact, seller avatar, loan button, ask-price subtext) and
 * toggle the price-reduction subscription. onClick reads the shared fields (weixinFlag, loan,
 * subscribed) to pick each action, and release() disposes pending work.
 */
package com.ralvadex.carmodel.widget.introduce;

import io.reactivex.functions.Consumer;

import presenter.CollectionUtils;
import presenter.RequestCallback;
import presenter.StringUtils2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarModelIntelligentLoanBean;
import com.ralvadex.carmodel.bean.CarModelSellerResponseBean;
import com.ralvadex.carmodel.bean.IntroduceBootomInfoBean;
import com.ralvadex.carmodel.bean.ReduceNotifyBean;
import com.ralvadex.carmodel.bean.ReduceSubscribeBean;
import com.ralvadex.carmodel.bean.ResDraroNoCarBean;
import com.ralvadex.carmodel.bean.SerialWXFlagBean;
import com.ralvadex.carmodel.bean.common.CarModelSellCommonSellerBean;
import com.ralvadex.carmodel.model.CarIntroduceModel;
import com.ralvadex.carmodel.model.CarNotifyModel;
import com.ralvadex.carmodel.utils.DialogLauncher;
import com.ralvadex.carmodel.utils.EventBuilder;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.ModuleRouter;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.utils.SpanUtils;
import com.ralvadex.carmodel.widget.dialog.AskSellerDialogActivity;
import com.ralvadex.carmodel.widget.dialog.SubscribeReducePriceSuccessDialog;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.tools.Router2;
import com.drarono.root.image.ImageLoader;
import com.drarono.router.Router;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CarStyleDetailBottomContent extends FrameLayout implements RequestCallback, View.OnClickListener {

    /**
     * Tag strings are passed as the api name to the model calls and compared again in
     * onRequestSuccess and onRequestFail to tell responses apart. INTELLIGENT_LOAN_TAG is only
     * matched in onRequestFail.
     */
    private final String INTELLIGENT_LOAN_TAG = "S_TAG_INTELLIGENT_LOAN";
    private final String REMOVE_NOTIFY_TAG = "S_TAG_REMOVE_NOTIFY";
    private final String ADD_NOTIFY_TAG = "S_TAG_ADD_NOTIFY";
    private final String GET_NOTIFY_TAG = "S_TAG_GET_NOTIFY";
    private final String GET_FIRST_SELL_TAG = "S_TAG_GET_FIRST_SELL";
    public static final String BOTTOM_INFO_TAG = "S_TAG_GET_BOTTOM_INFO";

    /**
     * Subscription for the asynchronous config read in loadOffMarketText, disposed in release().
     */
    private Disposable draronoCarDisposable;
    private String serialId = "";
    private String masterId = "";
    private String carId = "";
    private String saleState;
    private View mainView;
    /**
     * True when the last known notify status was 0. handleNotifyClick reads it to choose between
     * the delete and add requests.
     */
    private boolean subscribed;
    /**
     * Holds holdPrice. An empty value hides the reduce-notify text, but it is only read when the
     * on-market layout is first inflated.
     */
    private String reduceNotifyTip;
    /**
     * Time of the last accepted notify click, used for the 500 ms debounce in onClick.
     */
    private long lastClickTime = 0;

    private SubscribeReducePriceSuccessDialog subscribeDialog;
    private String serialName = "";
    /**
     * Set from the bottom-info response. When null, openLoanPage falls back to the dealer loan
     * dialog route instead of the loan schema.
     */
    CarModelIntelligentLoanBean.Loan loan;
    /**
     * True when the bottom-info WeChat flag is nonzero. It swaps what the contact area and the
     * remind button do in onClick.
     */
    boolean weixinFlag;
    /**
     * Every request started here is added so that release() can dispose it.
     */
    private List<Disposable> requestDisposables = new ArrayList<>();

    public CarStyleDetailBottomContent(@NonNull Context context) {
        super(context);
    }

    public CarStyleDetailBottomContent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CarStyleDetailBottomContent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * State "4" or "8" with a non-empty holdPrice is remapped to "1", so the on-market layout is
     * used and bottom info is requested. For example, ("8", "12.5") gives "1", while ("8", "")
     * stays "8".
     */
    public void setSaleState(String status, String holdPrice) {
        if (("4".equalsIgnoreCase(status) || "8".equals(status)) && !TextUtils.isEmpty(holdPrice)) {
            status = "1";
        }
        this.saleState = status;
    }

    /**
     * Inflates only while mainView is null, so changing saleState afterwards does not switch
     * layouts. View.inflate with this as root attaches the layout and returns this container, so
     * mainView is this view itself, and its findViewById searches the inflated children.
     */
    public View getMainView() {
        if (mainView == null) {
            if ("4".equalsIgnoreCase(saleState) || "8".equalsIgnoreCase(saleState)) {
                removeAllViews();
                mainView = inflate(getContext(), R.layout.carmodel_car_style_detail_off_market_bottom_content, this);
                TextView offMarketText = mainView.findViewById(R.id.carmodel_off_market);
                offMarketText.setOnClickListener(this);
                loadOffMarketText(offMarketText);
            } else if ("2".equalsIgnoreCase(saleState)) {
                removeAllViews();
                mainView = inflate(getContext(), R.layout.carmodel_car_style_detail_off_sales_bottom_content, this);
                TextView offMarketText = mainView.findViewById(R.id.carmodel_off_sales);
                offMarketText.setOnClickListener(this);
            } else {
                removeAllViews();
                mainView = inflate(getContext(), R.layout.carmodel_car_style_detail_on_market_bottom_content, this);
                mainView.findViewById(R.id.carmodel_contact_seller).setOnClickListener(this);
                mainView.findViewById(R.id.carmodel_reduce_notify_text).setOnClickListener(this);
                // Visibility depends on reduceNotifyTip, so bindCarInfo must set the tip before
                // this runs.
                mainView.findViewById(R.id.carmodel_reduce_notify_text).setVisibility(TextUtils.isEmpty(reduceNotifyTip) ? GONE : VISIBLE);
                TextView priceRemind = mainView.findViewById(R.id.carmodel_reduce_price_remind);
                priceRemind.setOnClickListener(this);
                TextView askReservePrice = mainView.findViewById(R.id.carmodel_ask_reserve_price);
                // Starts with the single-line label from PriceAskRouter. onRequestSuccess may
                // later append a small second line.
                askReservePrice.setText(PriceAskRouter.getPriceText(masterId));
                mainView.findViewById(R.id.carmodel_ask_reserve_price).setOnClickListener(this);
            }
        }
        return mainView;
    }

    private void loadOffMarketText(TextView offMarketText) {
        // Reads the "draronoCar" app config asynchronously. If the config, its shangShiTiXing part
        // or its text is missing or empty, the layout's default text stays. Errors are ignored.
        // release() disposes the subscription.
        draronoCarDisposable = AppConfigManager.getAppConfigAsync("draronoCar", ResDraroNoCarBean.class)
                .subscribe((Consumer<ResDraroNoCarBean>) resDraronoCarBean -> {
                    if (resDraronoCarBean == null) {
                        return;
                    }

                    ResDraroNoCarBean.shangShiTiXing data = resDraronoCarBean.shangShiTiXing;
                    if (data == null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(data.getText())) {
                        offMarketText.setText(data.getText());
                    }
                }, (Consumer<Throwable>) throwable -> {
                });
    }

    /**
     * The order matters: the ids and tip are stored first, setSaleState remaps the state using
     * holdPrice, and the layout is inflated before the response can look up its views. The request
     * check uses the remapped this.saleState, not the parameter.
     */
    public void bindCarInfo(String carId, String serialId, String masterId, String saleState, String holdPrice) {
        setSerialId(serialId);
        setCarId(carId);
        setMasterId(masterId);
        reduceNotifyTip = holdPrice;
        setSaleState(saleState, holdPrice);
        getMainView();
        if ("1".equalsIgnoreCase(this.saleState)) {
            requestDisposables.add(CarIntroduceModel.getsInstance().getBottomInfo(BOTTOM_INFO_TAG, getSerialId(), this.carId, 2, this));
        }
    }

    /**
     * Repeats the bottom-info request with the stored ids and state, without rebinding or
     * reinflating.
     */
    public void requestBottomInfo() {
        if ("1".equalsIgnoreCase(this.saleState)) {
            requestDisposables.add(CarIntroduceModel.getsInstance().getBottomInfo(BOTTOM_INFO_TAG, getSerialId(), this.carId, 2, this));
        }
    }

    /**
     * Stores the same values as bindCarInfo but neither inflates nor requests. getMainView is
     * inflated later on demand, for example by updateNotifyButton.
     */
    public void bindCarInfoOnly(String carId, String serialId, String masterId, String saleState, String holdPrice) {
        setSerialId(serialId);
        setCarId(carId);
        setMasterId(masterId);
        reduceNotifyTip = holdPrice;
        setSaleState(saleState, holdPrice);
    }

    /**
     * When logged out, no request is sent and the button is shown as unsubscribed (status 1). The
     * serialId comes from the argument, but carId comes from the field.
     */
    public void queryNotify(String serialId) {
        if (ModuleRouter.isLoggedIn()) {
            requestDisposables.add(CarNotifyModel.getsInstance().getNotifyCar(GET_NOTIFY_TAG, serialId, carId, 1, this));
        } else {
            updateNotifyButton(1);
        }
    }

    @Override
    public void onRequestSuccess(String api, Object o) {
        if (ADD_NOTIFY_TAG.equals(api)) {
            if (o instanceof ReduceSubscribeBean) {
                ReduceSubscribeBean result = (ReduceSubscribeBean) o;
                // Status 0 means the subscription succeeded. The dialog needs an Activity context
                // and is created once, then reused. A vendor list of two or more entries opens the
                // dialog, a shorter list shows a toast, and a null list shows neither. The button
                // switches to subscribed whenever status is 0.
                if (result.status == 0) {
                    if (getContext() instanceof Activity) {
                        if (subscribeDialog == null) {
                            subscribeDialog = new SubscribeReducePriceSuccessDialog((Activity) getContext());
                            subscribeDialog.setCanceledOnTouchOutside(false);
                        }

                        if (result.vendorList != null) {
                            if (result.vendorList.size() >= 2) {
                                subscribeDialog.setData(result.vendorList, serialId, carId);
                                if (!subscribeDialog.isShowing()) {
                                    subscribeDialog.show();
                                }
                            } else {
                                ToastUtils.show("降价订阅成功！");
                            }
                        }
                    }
                    updateNotifyButton(0);
                }
            }
        } else if (REMOVE_NOTIFY_TAG.equals(api)) {
            if (o instanceof ReduceNotifyBean) {
                ReduceNotifyBean result = (ReduceNotifyBean) o;
                // The toast only appears on status 0, but the button is reset to unsubscribed
                // whatever the status.
                if (result.status == 0) {
                    ToastUtils.show("已取消降价订阅");
                }
                updateNotifyButton(1);
            }
        } else if (GET_NOTIFY_TAG.equals(api)) {
            if (o instanceof ReduceNotifyBean) {
                ReduceNotifyBean result = (ReduceNotifyBean) o;
                // The status is passed through unchanged, and 0 is read as subscribed by
                // updateNotifyButton.
                updateNotifyButton(result.status);
            }
        } else if (BOTTOM_INFO_TAG.equals(api) && o instanceof IntroduceBootomInfoBean) {
            final IntroduceBootomInfoBean bean = (IntroduceBootomInfoBean) o;
            final CarModelIntelligentLoanBean loanBean = bean.getCarModelIntelligentLoanBean();
            final CarModelSellerResponseBean sellerBean = bean.getCarModelSellerResponseBean();
            if (loanBean != null) {
                // The field is overwritten only when loanBean is present. Otherwise the loan from
                // an earlier response is kept.
                loan = loanBean.getLoan();
            }
            SerialWXFlagBean flagBean = bean.getSerialWXFlagBean();
            weixinFlag = flagBean != null && flagBean.flag != 0;
            // WeChat case. The remind button becomes a green "联系销售" button with a WeChat icon,
            // contact_seller is hidden, and the ll_contact_seller area shows the loan icon and
            // loan text instead. onClick then opens the loan page from that area and the seller
            // dialog from the remind button.
            if (flagBean != null && flagBean.flag != 0) {
                TextView button = (TextView) getMainView().findViewById(R.id.carmodel_reduce_price_remind);
                button.setBackground(DensityUtils.getDrawable(R.drawable.carmodel_shape_c_solid_52ce42_round_100));
                button.setText(SpanUtils.prependIconSpan(getContext(), "联系销售", R.drawable.carmodel_ic_wechat_bottom));
                if (loan != null) {
                    if ("1".equals(loan.getFlag())) {
                        EventBuilder.create().setCtitle("yichehuidaikuanmaiche")
                                .setDtype("weixindifu")
                                .setRefid(serialId)
                                .setReftype("car_model")
                                .sendContent();

                    } else {
                        EventBuilder.create().setCtitle("yipaidaikuanmaiche")
                                .setDtype("weixindifu")
                                .setRefid(serialId)
                                .setReftype("car_model")
                                .sendContent();
                    }
                }
                // INVISIBLE keeps the view's space in the layout, unlike GONE.
                mainView.findViewById(R.id.carmodel_contact_seller).setVisibility(INVISIBLE);
                ((ImageView) mainView.findViewById(R.id.carmodel_sell_avar)).setImageResource(R.drawable.carmodel_ic_daikuan_bottom);
                TextView textView = (TextView) mainView.findViewById(R.id.carmodel_tv_second_button);
                if (loanBean != null && loanBean.getLoan() != null) {
                    textView.setText(StringUtils2.safeString(loanBean.getLoan().getText()));
                }
                mainView.findViewById(R.id.carmodel_ll_contact_seller).setOnClickListener(this);
                mainView.findViewById(R.id.carmodel_ll_contact_seller).setVisibility(VISIBLE);
                new EventTracker.Builder()
                        .setType(Eventor.Type.CONTENT)
                        .setChannel("difu")
                        .setAction("weixinlianxixiaoshou")
                        .setSerialId(serialId)
                        .setPageType("car_model")
                        .build()
                        .send();
            } else {
                // Non-WeChat case. The contact text is shown unless the seller list has a non-null
                // first entry. In that case the text is hidden and that seller's avatar is loaded,
                // circle-cropped, into the contact area.
                mainView.findViewById(R.id.carmodel_ll_contact_seller).setVisibility(GONE);
                TextView contactSeller = (TextView) mainView.findViewById(R.id.carmodel_contact_seller);
                contactSeller.setVisibility(VISIBLE);
                if (sellerBean != null && !CollectionUtils.isEmpty(sellerBean.getList())
                        && sellerBean.getList().get(0) != null) {
                    final String avatarUrl = sellerBean.getList().get(0).getSalerAvatar();
                    contactSeller.setVisibility(View.INVISIBLE);
                    ImageLoader.load(avatarUrl)
                            .setCircleCrop(true)
                            .into((ImageView) mainView.findViewById(R.id.carmodel_sell_avar));
                    mainView.findViewById(R.id.carmodel_ll_contact_seller).setOnClickListener(this);
                    mainView.findViewById(R.id.carmodel_ll_contact_seller).setVisibility(VISIBLE);
                }
                if (loanBean != null) {
                    // This local shadows the field but holds the same value that was just assigned
                    // to it.
                    final CarModelIntelligentLoanBean.Loan loan = loanBean.getLoan();
                    TextView button = (TextView) getMainView().findViewById(R.id.carmodel_reduce_price_remind);
                    if (button != null)
                        button.setBackground(DensityUtils.getDrawable(R.drawable.carmodel_shape_c_solid_3377ff_round_100));

                    if (loan != null) {
                        final String flag = loan.getFlag();
                        final String[] schema = {loan.getSchema()};
                        String text = loan.getText();
                        String showText = loan.getShowText();
                        // The loan button text is set only when both the text and the schema are
                        // non-empty. If either is missing, the layout's text and visibility stay
                        // unchanged.
                        if (button != null && !TextUtils.isEmpty(text) && !TextUtils.isEmpty(schema[0])) {
                            button.setVisibility(VISIBLE);
                            button.setText(StringUtils2.safeString(text));

                            // For flag "1" or "2" with a showText, the label becomes two lines,
                            // and only the second line is sized at 9dp. For example, text "Loan"
                            // and showText "0 down" give "Loan\n0 down" of length 11, and the span
                            // covers 11-6=5 to 11.
                            if (!TextUtils.isEmpty(showText) && ("1".equals(flag) || "2".equals(flag))) {
                                String sumText = text + "\n" + showText;
                                SpannableStringBuilder style = new SpannableStringBuilder(sumText);
                                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(9, true);
                                style.setSpan(sizeSpan, sumText.length() - showText.length(), sumText.length(),
                                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                button.setText(style);
                            }
                        }
                        // Flag "1" sends one event title. Any other value, including null, sends
                        // the other.
                        if ("1".equals(flag)) {
                            EventBuilder.create().setCtitle("yichehuidaikuanmaiche")
                                    .setDtype("difu")
                                    .setRefid(serialId)
                                    .setReftype("car_model")
                                    .sendContent();
                        } else {
                            EventBuilder.create().setCtitle("yipaidaikuanmaiche")
                                    .setDtype("difu")
                                    .setRefid(serialId)
                                    .setReftype("car_model")
                                    .sendContent();
                        }
                    }
                }
            }

            // Runs in both branches. A non-empty crdId is stored per serialId in the static map
            // shared through PriceAskRouter. An empty one only blanks an entry that already exists
            // and never adds a new key.
            if (loanBean != null && loanBean.getInquiry() != null) {
                CarModelIntelligentLoanBean.Inquiry inquiry = loanBean.getInquiry();
                String crdId = inquiry.getCrdId();
                if (!TextUtils.isEmpty(crdId)) {
                    PriceAskRouter.priceTypeMap.put(serialId, crdId);
                } else if (PriceAskRouter.priceTypeMap.containsKey(serialId)) {
                    PriceAskRouter.priceTypeMap.put(serialId, "");
                }

                String showText = inquiry.getShowText();
                if (!TextUtils.isEmpty(showText)) {
                    TextView askPriceText = (TextView) mainView.findViewById(R.id.carmodel_ask_reserve_price);
                    // Same two-line pattern as the loan button: the price label plus showText,
                    // with the 9dp span starting at sumText.length() - showText.length().
                    String sumText = PriceAskRouter.getPriceText(masterId) + "\n" + showText;
                    SpannableStringBuilder style = new SpannableStringBuilder(sumText);
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(9, true);
                    style.setSpan(sizeSpan, sumText.length() - showText.length(), sumText.length(), Spannable
                            .SPAN_INCLUSIVE_INCLUSIVE);
                    askPriceText.setText(style);
                }
            }
        }
    }

    /**
     * Status 0 means subscribed, and any other value means not subscribed. getMainView inflates
     * the layout if that hasn't happened yet. In the off-market and off-sales layouts the view
     * isn't found, so only the flag changes.
     */
    private void updateNotifyButton(int status) {
        subscribed = status == 0;
        TextView textView = (TextView) getMainView().findViewById(R.id.carmodel_reduce_notify_text);
        if (textView != null) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null,
                    subscribed ? DensityUtils.getDrawable(R.drawable.carmodel_img_reduce_unselected) :
                            DensityUtils.getDrawable(R.drawable.carmodel_reduce_img_selected), null, null);
            textView.setText(subscribed ? "已订阅" : "降价提醒");
            // The width is copied only after contact_seller has been measured (a nonzero width),
            // so calls made before the first layout pass leave the width unchanged.
            if (getMainView().findViewById(R.id.carmodel_contact_seller) != null && getMainView().findViewById(R.id
                    .carmodel_contact_seller).getMeasuredWidth() != 0) {
                textView.getLayoutParams().width = getMainView().findViewById(R.id.carmodel_contact_seller).getMeasuredWidth();
            }
        }
    }

    @Override
    public void onRequestStart(String s) {

    }

    @Override
    public void onRequestFail(String api, Throwable throwable) {
        // The loan tag is compared case-insensitively and the notify tags exactly. Failures of
        // GET_NOTIFY_TAG and BOTTOM_INFO_TAG leave the UI as it was.
        if (api.equalsIgnoreCase(INTELLIGENT_LOAN_TAG)) {
            TextView button = (TextView) getMainView().findViewById(R.id.carmodel_reduce_price_remind);
            if (button != null) {
                button.setVisibility(VISIBLE);
            }
        } else if (api.equals(ADD_NOTIFY_TAG)) {
            ToastUtils.show("订阅失败");
        } else if (api.equals(REMOVE_NOTIFY_TAG)) {
            ToastUtils.show("取消降价订阅失败！");
        }
    }

    @Override
    public boolean canReceive() {
        // Returns true only when the context is an Activity that is not finishing.
        return getContext() != null && getContext() instanceof Activity && !((Activity) getContext()).isFinishing();
    }

    public String getSerialId() {
        return serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.carmodel_reduce_notify_text) {
            // 防抖
            long currentTime = System.currentTimeMillis();
            long timeDiff = currentTime - lastClickTime;
            if (timeDiff > 500) {
                lastClickTime = currentTime;
                handleNotifyClick();
            }
        } else if (id == R.id.carmodel_contact_seller || id == R.id.carmodel_ll_contact_seller) {
            // With weixinFlag set, the contact area opens the loan page and the remind button
            // opens the seller dialog. Without it, the roles are reversed.
            if (weixinFlag) {
                openLoanPage("weixindifu");
            } else {
                EventTracker.trackClick("lianxixiaoshou");
                showAskSellerDialog();
            }
        } else if (id == R.id.carmodel_reduce_price_remind) {
            if (weixinFlag) {
                new EventTracker.Builder()
                        .setType(Eventor.Type.CLICK)
                        .setEvent("weixinlianxixiaoshou")
                        .setPosition("difu")
                        .setSerialId(serialId)
                        .setPageType("car_model")
                        .build()
                        .send();
                showAskSellerDialog();
            } else {
                openLoanPage("difu");
            }
        } else if (id == R.id.carmodel_ask_reserve_price) {
            new EventTracker.Builder()
                    .setType(Eventor.Type.CLICK)
                    .setEvent("xundijia")
                    .setPosition("difu")
                    .setSerialId(serialId)
                    .build()
                    .send();
            // The price-ask screen is opened with the stored serialId and carId and fixed source
            // labels for this bottom bar.
            Intent intent = PriceAskRouter.createPriceAskIntentWithSource(getContext(), serialId, carId, "xundijia",
                    "chekuanye", "difu", 0);
            getContext().startActivity(intent);
        } else if (id == R.id.carmodel_off_market) {
            EventTracker.trackView("shangshitixing", serialId);
            // The router call returns an Intent that is started right away, with the current
            // context passed as the activity parameter.
            Intent intent = (Intent) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/clues.core")
                    .setMethodValue("openCarOnMarketRemindActivity")
                    .addMethodParams("key_activity", getContext())
                    .addMethodParams("key_serialId", serialId)
                    .addMethodParams("key_carId", carId)
                    .addMethodParams("key_from", "chekuanye")
                    .execute();
            getContext().startActivity(intent);
        } else if (id == R.id.carmodel_off_sales) {
            EventTracker.trackView("ershouche", "difu", serialId);
            // Casts the context to Activity, so this click requires an Activity host. serialName
            // falls back through safeString when it was never set.
            DialogLauncher.showDialog((Activity) getContext(), serialId, masterId, StringUtils2.safeString(serialName));
        }
    }

    /**
     * Requires an Activity context because of the cast. The city id is read from ServerConfig at
     * click time.
     */
    private void showAskSellerDialog() {
        Intent intent = AskSellerDialogActivity.buildIntentForCarWithSource((Activity) getContext(), carId, ServerConfig.getCityId()
                , 2, serialId, "difu");
        getContext().startActivity(intent);
    }

    /**
     * With a loan, the crgn argument only goes to the tracking event, and the URL always gets
     * "&crgn=difu" plus the current page title appended to the schema. Without a loan, crgn is
     * passed to the dealer loan dialog route.
     */
    private void openLoanPage(String crgn) {
        if (loan != null) {
            final String[] schema = {loan.getSchema()};
            if ("1".equals(loan.getFlag())) {
                EventTracker.trackEvent("yichehuidaikuanmaiche", serialId, "car_model", crgn);
            } else {
                EventTracker.trackEvent("yipaidaikuanmaiche", serialId, "car_model", crgn);
            }
            Router2.build(schema[0] + "&crgn=difu&ptitle=" + StringUtils2.safeString(Eventor.getPageTitle()))
                    .go(getContext());
        } else {
            Intent intent = (Intent) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/clues.core")
                    .setMethodValue("openDealerLoanDialogActivity")
                    .addMethodParams("key_activity", getContext())
                    .addMethodParams("key_serialId", serialId)
                    .addMethodParams("key_carId", carId)
                    .addMethodParams("key_ctitle", "jiangjiatixing")
                    .addMethodParams("key_ptitle", "chekuanye")
                    .addMethodParams("key_crgn", crgn)
                    .execute();
            getContext().startActivity(intent);
        }
    }

    /**
     * Disposes the config read, dismisses the subscribe dialog and disposes every pending request.
     * Exceptions thrown while disposing the requests are swallowed, so the call always returns
     * normally.
     */
    public void release() {
        if (draronoCarDisposable != null && !draronoCarDisposable.isDisposed()) {
            draronoCarDisposable.dispose();
        }
        if (subscribeDialog != null) {
            subscribeDialog.dismiss();
        }
        if (!CollectionUtils.isEmpty(requestDisposables)) {
            try {
                for (Disposable requestDisposable : requestDisposables) {
                    if (!requestDisposable.isDisposed()) {
                        requestDisposable.dispose();
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * serialName is only used when the off-sales button opens the dialog.
     */
    public void setSerialName(String serialName) {
        this.serialName = serialName;
    }

    /**
     * The request is chosen from subscribed, which only changes when a response arrives. A second
     * accepted click before that therefore sends the same request again. When logged out, a login
     * dialog is shown on the Activity context.
     */
    private void handleNotifyClick() {
        if (ModuleRouter.isLoggedIn()) {
            if (subscribed) {
                EventTracker.trackEvent("quxiaojiangjiatixing", serialId, "car_model", "difu");
                requestDisposables.add(CarNotifyModel.getsInstance().deleteNotifyCar(REMOVE_NOTIFY_TAG,
                        getSerialId(), carId, 1, this));
            } else {
                EventTracker.trackEvent("jiangjiatixing", serialId, "car_model", "difu");
                requestDisposables.add(CarNotifyModel.getsInstance().addNotifyCar(ADD_NOTIFY_TAG, getSerialId(), carId,
                        1, this));
            }
        } else {
            ModuleRouter.showGoLoginDialog((Activity) getContext());
        }
    }
}
