/*
 * Builds the bottom action bar of the car-model introduce page and wires its buttons to the
 * price-ask, seller-contact, loan and price-drop-notify flows. The bar uses one of three layouts,
 * chosen from saleStatus and sellStatusText. Callers pass the serial id, master id, status and
 * text through applyData or updateData, which store them and inflate the bar lazily. The on-market
 * layout also fires a bottom-info request, and its reply, routed by tag to onRequestSuccess,
 * restyles the loan and seller buttons and sets loanInfo and wxContactEnabled, which onClick reads
 * later. Notify requests and EventBus posts both end in updateNotify, which redraws the notify
 * icon and text from notifyOn. The constructors register with EventBus, and started requests go
 * into requests, so release must run when the view is done to dispose them and unregister.
 */
package com.ralvadex.carmodel.widget.introduce;

import io.reactivex.functions.Consumer;

import presenter.CacheCallback;
import presenter.RequestCallback;
import presenter.CollectionUtils;
import presenter.StringUtils2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.ralvadex.carmodel.bean.event.CarmodelCollectEvent;
import com.ralvadex.carmodel.model.CarIntroduceModel;
import com.ralvadex.carmodel.model.CarNotifyModel;
import com.ralvadex.carmodel.utils.DialogLauncher;
import com.ralvadex.carmodel.utils.EventBuilder;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.ModuleRouter;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.utils.PriceLabelUtils;
import com.ralvadex.carmodel.utils.SpanUtils;
import com.ralvadex.carmodel.widget.dialog.AskSellerDialogActivity;
import com.ralvadex.carmodel.widget.dialog.SubscribeReducePriceSuccessDialog;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.tools.Router2;
import com.drarono.root.image.ImageLoader;
import com.drarono.router.Router;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车型介绍页下方几个界面的实现
 *
 */

@SuppressWarnings("ALL")
public class CarModelIntroduceBottomContent extends FrameLayout implements RequestCallback, View.OnClickListener {
    /**
     * Holds the decimal string of the int given to setSaleStatus, so 4 becomes "4". initBottomView
     * compares it with "1", "2", "4" and "8". While it is still null it matches none of them.
     */
    private String saleStatus; // 标记哪种类型
    private View mainView; // 主view
    /**
     * True only when the last CarmodelCollectEvent had status 0. toggleNotify reads it to choose
     * between a delete request and an add request.
     */
    private boolean notifyOn;
    /**
     * Each request carries one of these tags, and onRequestSuccess and onRequestFail compare
     * against them to tell which call answered. tagIntelligentLoan is compared case-insensitively
     * in onRequestFail.
     */
    public final static String tagIntelligentLoan = "S_TAG_INTELLIGENT_LOAN";//智能贷款
    private final String tagGetFirstSell = "S_TAG_GET_FIRST_SELL";//经销商第一个
    private final String tagGetBottomInfo = "S_TAG_GET_BOTTOM_INFO";//底部信息
    private final String tagRemoveNotify = "S_TAG_REMOVE_NOTIFY";
    private final String tagAddNotify = "S_TAG_ADD_NOTIFY";
    private final String tagGetNotify = "S_TAG_GET_NOTIFY";
    private String serialId = "";
    private String masterId = "";
    private String serialName = "";
    /**
     * Time in milliseconds of the last accepted notify click. onClick drops notify clicks that
     * come within 500 ms of it.
     */
    private long lastClickTime = 0L;

    /**
     * Holds the Disposables started by this view so that release can dispose the ones still
     * running.
     */
    private List<Disposable> requests = new ArrayList<>();
    private SubscribeReducePriceSuccessDialog subscribeDialog;
    private String sellStatusText = "";
    /**
     * Set when toggleNotify opens the login dialog. The next queryNotifyIfNeeded call skips its
     * query once and clears the flag, because the login callback sends its own add or delete
     * request.
     */
    private boolean pendingLogin;
    /**
     * Loan block from the last bottom-info reply. While it is null, openLoan falls back to the
     * dealer-loan screen instead of the loan schema.
     */
    private CarModelIntelligentLoanBean.Loan loanInfo;
    /**
     * True when the bottom-info reply carried a SerialWXFlagBean whose flag is not 0. It swaps
     * what the loan button and the avatar block do in onClick.
     */
    private boolean wxContactEnabled;


    /**
     * Every constructor registers with EventBus straight away, so each instance must later reach
     * release to be unregistered.
     */
    public CarModelIntroduceBottomContent(@NonNull Context context) {
        super(context);
        registerBus();
    }

    public CarModelIntroduceBottomContent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        registerBus();
    }

    public CarModelIntroduceBottomContent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerBus();
    }

    private void registerBus() {
        EventBus.getDefault().register(CarModelIntroduceBottomContent.this);
    }

    /**
     * Only stores the value. Nothing is redrawn here, because initBottomView runs through
     * getMainView only while mainView is null.
     */
    public void setSaleStatus(int status) {
        this.saleStatus = "" + status;
    }


    /**
     * Inflates on first use. After that, later status changes keep the old layout until resetState
     * clears mainView. If saleStatus matches no branch, mainView stays null and so does the return
     * value.
     */
    private View getMainView() {
        if (mainView == null) {
            initBottomView();
        }
        return mainView;
    }

    /**
     * Status "4", "8" or "1" gives either the remind layout or the on-market layout. The remind
     * layout is used only when the text is empty or no-data and the status is not "1". Status "2"
     * gives the off-sales layout. Any other status leaves the children and mainView untouched.
     */
    public void initBottomView() {
        if ("4".equals(saleStatus) || "8".equals(saleStatus) || "1".equalsIgnoreCase(saleStatus)) {
            // Drops earlier children so that the inflate call below leaves only the new layout
            // attached.
            removeAllViews();
            // 上市提醒
            if (PriceLabelUtils.isEmptyOrNoData(sellStatusText) && !"1".equals(saleStatus)) {
                // View.inflate with this as root attaches the layout and returns the root, so
                // mainView is this container and findViewById searches the new children.
                mainView = inflate(getContext(), R.layout.carmodel_summarize_off_market_bottom_content, this);
                mainView.findViewById(R.id.carmodel_on_market_remind).setOnClickListener(this);
                TextView tv = (TextView) mainView.findViewById(R.id.carmodel_on_market_remind);
                // The remind label may be replaced later, asynchronously, from the app config.
                bindLoanHint(tv);
            }
            // 上市
            else {
                mainView = inflate(getContext(), R.layout.carmodel_summarize_on_market_bottom_content, this);
                mainView.findViewById(R.id.carmodel_notify_content).setOnClickListener(this);
                mainView.findViewById(R.id.carmodel_contact_seller).setOnClickListener(this);
                mainView.findViewById(R.id.carmodel_bottom_reduce_price).setOnClickListener(this);
                // The notify block shows only when sellStatusText is non-empty. Status "1" with
                // empty text therefore takes the on-market layout but without the notify block.
                if (StringUtils.isEmpty(sellStatusText)) {
                    mainView.findViewById(R.id.carmodel_notify_content).setVisibility(GONE);
                } else {
                    mainView.findViewById(R.id.carmodel_notify_content).setVisibility(VISIBLE);
                }
                TextView tvAskPrice = (TextView) mainView.findViewById(R.id.carmodel_bottom_ask_price);
                // Label comes from PriceAskRouter for the master id. A bottom-info reply may add a
                // smaller second line to it later.
                tvAskPrice.setText(PriceAskRouter.getPriceText(masterId));
                tvAskPrice.setOnClickListener(this);

                TextView refPrice = (TextView) mainView.findViewById(R.id.carmodel_contact_seller);
                refPrice.setText("联系销售");
                refPrice.setVisibility(View.VISIBLE);
                Drawable img = getContext().getResources().getDrawable(R.drawable.carmodel_zongshu_bar_kefu);
                // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
                // are set to its minimum size first.
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight()); //设置边界
                refPrice.setCompoundDrawables(null, img, null, null);

                TextView reducePrice = (TextView) mainView.findViewById(R.id.carmodel_bottom_reduce_price);
                reducePrice.setText("贷款买车");
                reducePrice.setVisibility(View.VISIBLE);

                // Bottom info is requested only for this layout. Until the reply reaches
                // onRequestSuccess, the seller, loan and ask-price buttons keep the defaults set
                // here.
                requests.add(CarIntroduceModel.getsInstance().getBottomInfo(tagGetBottomInfo, getSerialId(), "", 1, this));

                //在售 埋点相关
                if ("4".equals(saleStatus) || "8".equals(saleStatus)) {
                    EventTracker.Builder event = new EventTracker.Builder()//
                            .type(Eventor.Type.CONTENT)//
                            .action("xundijia")//
                            .region("difu")//显示
                            .serialId(serialId)//车系车型必选
                            .module("car_model");
                    event.build().send();
                }

            }
        } else if ("2".equals(saleStatus)) {
            // 未上市
            removeAllViews();
            mainView = inflate(getContext(), R.layout.carmodel_summarize_off_sales_bottom_content, this);
            TextView view = (TextView) mainView.findViewById(R.id.carmodel_second_car_remind);
            view.setOnClickListener(this);
        }
    }

    /**
     * Reads the config object asynchronously. The label changes only when the bean, its
     * entranceText and its shangShiTiXing are all non-null and the text is non-empty; otherwise
     * the layout's own label stays. Errors are ignored, and the Disposable is kept so release can
     * cancel a read that is still pending.
     */
    private void bindLoanHint(final TextView tv) {
        Disposable request = AppConfigManager.getAppConfigAsync("draronoCar", ResDraroNoCarBean.class)//
                .subscribe((Consumer<ResDraroNoCarBean>) bean -> {
                    if (bean == null || bean.entranceText == null) return;
                    ResDraroNoCarBean.shangShiTiXing shangShiTiXing = bean.shangShiTiXing;
                    if (shangShiTiXing == null) return;
                    if (!StringUtils.isEmpty(shangShiTiXing.getText())) {
                        tv.setText(shangShiTiXing.getText());
                    }
                }, (Consumer<Throwable>) error -> {
                });
        requests.add(request);
    }


    /**
     * Just forwards to applyData with the same arguments.
     */
    public void updateData(String serialId, String masterId, int saleStatus, String sellStatusText) {
        applyData(serialId, masterId, saleStatus, sellStatusText);
    }

    public void setSerialName(String serialName) {
        this.serialName = serialName;
    }

    /**
     * All fields must be set before getMainView, because initBottomView reads sellStatusText,
     * masterId, serialId and saleStatus while it inflates. If the bar is already inflated, nothing
     * is rebuilt until resetState runs.
     */
    public void applyData(String serialId, String masterId, int saleStatus, String sellStatusText) {
        this.sellStatusText = sellStatusText;
        setSerialId(serialId);
        setMasterId(masterId);
        setSaleStatus(saleStatus);
        getMainView();
    }

    /**
     * Dispatches on the tag. A reply object of an unexpected type for its tag is ignored.
     */
    @Override
    public void onRequestSuccess(String tag, Object object) {

        if (tagAddNotify.equals(tag)) {
            if (object instanceof ReduceSubscribeBean) {
                ReduceSubscribeBean bean = (ReduceSubscribeBean) object;
                // Status 0 means the subscription was added. The dialog needs an Activity context,
                // and it is created once and then reused.
                if (bean.status == 0) {// 订阅成功状态
                    if (getContext() instanceof Activity) {
                        if (subscribeDialog == null) {
                            subscribeDialog = new SubscribeReducePriceSuccessDialog((Activity) getContext());
                            subscribeDialog.setCanceledOnTouchOutside(false);
                        }

                        // Two or more vendors fill and show the dialog, and fewer give a toast. A
                        // null list gives neither, but the icon is still switched below.
                        if (bean.vendorList != null) {
                            if (bean.vendorList.size() >= 2) {
                                subscribeDialog.setData(bean.vendorList, serialId, "");
                                if (!subscribeDialog.isShowing())
                                    subscribeDialog.show();
                            } else {
                                ToastUtils.show("降价订阅成功！");
                            }
                        }
                    }
                    // Event status 0 sets notifyOn to true and shows the subscribed state.
                    updateNotify(new CarmodelCollectEvent(0));
                }
            }
        } else if (tagRemoveNotify.equals(tag)) {
            if (object instanceof ReduceNotifyBean) {
                ReduceNotifyBean bean = (ReduceNotifyBean) object;
                if (bean.status == 0) {
                    ToastUtils.show("已取消降价订阅");
                }
                // The icon switches to the off state (status 1) whatever bean.status is. The toast
                // shows only when the status is 0.
                updateNotify(new CarmodelCollectEvent(1));
            }
        } else if (tagGetNotify.equals(tag)) {
            if (object instanceof ReduceNotifyBean) {
                ReduceNotifyBean bean = (ReduceNotifyBean) object;
                // The server status is passed through unchanged, and only 0 counts as subscribed.
                updateNotify(new CarmodelCollectEvent(bean.status));
            }
        } else if (tagGetBottomInfo.equals(tag)) {
            if (object instanceof IntroduceBootomInfoBean) {
                IntroduceBootomInfoBean response = (IntroduceBootomInfoBean) object;
                CarModelIntelligentLoanBean intelligentLoanBean = response.getCarModelIntelligentLoanBean();
                CarModelSellerResponseBean sellerBean = response.getCarModelSellerResponseBean();
                SerialWXFlagBean serialWXFlagBeanBean = response.getSerialWXFlagBean();
                // loanInfo changes only when the reply has a loan block, so a reply without one
                // keeps the earlier value.
                if (intelligentLoanBean != null) {
                    loanInfo = intelligentLoanBean.getLoan();
                }
                // The flag chooses between two arrangements. A non-zero flag turns the loan button
                // into a contact-seller button and moves the loan entry into the avatar block. A
                // zero flag keeps the loan button and shows the first seller's avatar when one is
                // listed.
                wxContactEnabled = serialWXFlagBeanBean != null && serialWXFlagBeanBean.flag != 0;
                if (serialWXFlagBeanBean != null && serialWXFlagBeanBean.flag != 0) {
                    TextView reducePrice = (TextView) getMainView().findViewById(R.id.carmodel_bottom_reduce_price);
                    reducePrice.setBackground(DensityUtils.getDrawable(R.drawable.carmodel_shape_c_solid_52ce42_round_100));
                    reducePrice.setText(SpanUtils.prependIconSpan(getContext(), "联系销售", R.drawable.carmodel_ic_wechat_bottom));
                    // The exposure event is sent only when a loan block exists. Flag "1" picks one
                    // event title, and any other flag picks the other.
                    if (loanInfo != null) {
                        if ("1".equals(loanInfo.getFlag())) {
                            EventBuilder.create()//
                                    .setCttitle("yichehuidaikuanmaiche")//
                                    .setDtype("weixindifu")//
                                    .setRefid(serialId)//
                                    .setReftype("car_model")//
                                    .sendContent();//
                        } else {
                            EventBuilder.create()//
                                    .setCttitle("yipaidaikuanmaiche")//
                                    .setDtype("weixindifu")//
                                    .setRefid(serialId)//
                                    .setReftype("car_model")//
                                    .sendContent();//
                        }
                    }

                    TextView tvRefPrice = (TextView) mainView.findViewById(R.id.carmodel_contact_seller);
                    // INVISIBLE rather than GONE, so the contact button keeps its space in the
                    // layout.
                    tvRefPrice.setVisibility(INVISIBLE);

                    ImageView imageView = (ImageView) mainView.findViewById(R.id.carmodel_sell_avar);
                    imageView.setImageResource(R.drawable.carmodel_ic_daikuan_bottom);

                    // The avatar block takes the loan text as its label. Without a loan block, the
                    // label stays as the layout sets it.
                    TextView contactButton = (TextView) mainView.findViewById(R.id.carmodel_tv_second_button);
                    if (intelligentLoanBean != null && intelligentLoanBean.getLoan() != null) {
                        contactButton.setText(StringUtils2.safeString(intelligentLoanBean.getLoan().getText()));
                    }

                    // With the flag on, clicks on this block go to openLoan (see onClick).
                    mainView.findViewById(R.id.carmodel_ll_contact_seller).setOnClickListener(this);
                    mainView.findViewById(R.id.carmodel_ll_contact_seller).setVisibility(VISIBLE);

                    new EventTracker.Builder()//
                            .type(Eventor.Type.CONTENT)//
                            .region("difu")//
                            .action("weixinlianxixiaoshou")//
                            .serialId(serialId)//车系车型必选
                            .module("car_model")
                            .build().send();

                } else {
                    // Without the flag, the avatar block is hidden unless a first seller is found
                    // below.
                    mainView.findViewById(R.id.carmodel_ll_contact_seller).setVisibility(GONE);

                    TextView tvRefPrice = (TextView) mainView.findViewById(R.id.carmodel_contact_seller);
                    tvRefPrice.setVisibility(View.VISIBLE);

                    if (sellerBean != null) {
                        // Only the first seller counts. Its avatar replaces the contact button,
                        // which goes invisible, and the exposure event gets the element touxiang.
                        // With no usable seller, the same event is sent without that element.
                        if (!CollectionUtils.isEmpty(sellerBean.getList()) && sellerBean.getList().get(0) != null) {
                            String url = sellerBean.getList().get(0).getSalerAvatar();

                            tvRefPrice.setVisibility(INVISIBLE);

                            ImageLoader.load(url).setCircleCrop(true).into((ImageView) mainView.findViewById(R.id.carmodel_sell_avar));
                            mainView.findViewById(R.id.carmodel_ll_contact_seller).setOnClickListener(this);
                            mainView.findViewById(R.id.carmodel_ll_contact_seller).setVisibility(VISIBLE);
                            new EventTracker.Builder()
                                    .type(Eventor.Type.CONTENT)
                                    .action("lianxixiaoshou")
                                    .region("difu")
                                    .serialId(serialId)
                                    .module("car_model")
                                    .element("touxiang")
                                    .build().send();
                        } else {
                            new EventTracker.Builder()
                                    .type(Eventor.Type.CONTENT)
                                    .action("lianxixiaoshou")
                                    .region("difu")
                                    .serialId(serialId)
                                    .module("car_model")
                                    .build().send();
                        }
                    } else {
                        new EventTracker.Builder()
                                .type(Eventor.Type.CONTENT)
                                .action("lianxixiaoshou")
                                .region("difu")
                                .serialId(serialId)
                                .module("car_model")
                                .build().send();
                    }

                    // Restores the loan button's normal background in case an earlier reply
                    // applied the flagged style.
                    if (intelligentLoanBean != null) {
                        CarModelIntelligentLoanBean.Loan loan = intelligentLoanBean.getLoan();

                        TextView reducePrice = (TextView) getMainView().findViewById(R.id.carmodel_bottom_reduce_price);
                        if (reducePrice != null) {
                            // 还原样式
                            reducePrice.setBackground(DensityUtils.getDrawable(R.drawable.carmodel_shape_c_solid_3377ff_round_100));
                        }

                        if (loan != null) {
                            String showText = loan.getShowText();
                            String flag = loan.getFlag();
                            String schema = loan.getSchema();
                            String text = loan.getText();
                            // The button needs both text and schema before it takes the loan text
                            // and a click listener. Otherwise it keeps the text set in
                            // initBottomView.
                            if (reducePrice != null && !StringUtils.isEmpty(text)
                                    && !StringUtils.isEmpty(schema)) {
                                reducePrice.setVisibility(View.VISIBLE);
                                reducePrice.setOnClickListener(this);
                                reducePrice.setText(StringUtils2.safeString(text));
                                // For flag "1" or "2" a second line is added at 9 dip. Example:
                                // text "Loan" and showText "0%" give "Loan\n0%", length 7, so the
                                // span runs from 7-2=5 to 7 and covers only "0%".
                                if (!StringUtils.isEmpty(showText) && ("1".equals(flag) || "2".equals(flag))) {
                                    SpannableStringBuilder builder = new SpannableStringBuilder(text + '\n' + showText);
                                    builder.setSpan(new AbsoluteSizeSpan(9, true), (text + '\n' + showText).length() - showText.length(), (text + '\n' + showText).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    reducePrice.setText(builder);
                                }
                            }
                            // Same flag split as the event above, but with dtype difu instead of
                            // weixindifu.
                            if ("1".equals(flag)) {
                                EventBuilder.create()//
                                        .setCttitle("yichehuidaikuanmaiche")//
                                        .setDtype("difu")//
                                        .setRefid(serialId)//
                                        .setReftype("car_model")//
                                        .sendContent();//
                            } else {
                                EventBuilder.create()//
                                        .setCttitle("yipaidaikuanmaiche")//
                                        .setDtype("difu")//
                                        .setRefid(serialId)//
                                        .setReftype("car_model")//
                                        .sendContent();//
                            }
                        }
                    }
                }
                // Writes the price type for this serial into the shared
                // PriceAskRouter.priceTypeMap. A non-empty crdId is stored. An empty crdId blanks
                // an entry that already exists but never adds a new one.
                if (intelligentLoanBean != null && intelligentLoanBean.getInquiry() != null) {
                    CarModelIntelligentLoanBean.Inquiry inquiry = intelligentLoanBean.getInquiry();
                    String crdId = inquiry.getCrdId();
                    if (!StringUtils.isEmpty(crdId)) {
                        PriceAskRouter.priceTypeMap.put(serialId, crdId);
                    } else if (PriceAskRouter.priceTypeMap.containsKey(serialId)) {
                        PriceAskRouter.priceTypeMap.put(serialId, "");
                    }
                    String showText = inquiry.getShowText();
                    TextView tvAskPrice = (TextView) mainView.findViewById(R.id.carmodel_bottom_ask_price);
                    if (!StringUtils.isEmpty(showText)) {
                        // Same two-line sizing as the loan button: the span starts at full length
                        // minus showText length, so only showText is drawn at 9 dip.
                        SpannableStringBuilder builder = new SpannableStringBuilder(PriceAskRouter.getPriceText(masterId) + '\n' + showText);
                        builder.setSpan(new AbsoluteSizeSpan(9, true), (PriceAskRouter.getPriceText(masterId) + '\n' + showText).length() - showText.length(), (PriceAskRouter.getPriceText(masterId) + '\n' + showText).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvAskPrice.setText(builder);
                    } else {
                        tvAskPrice.setText(PriceAskRouter.getPriceText(masterId));
                    }
                }
            }
        }
    }

    /**
     * Runs both from EventBus posts on the main thread and directly from request callbacks. Status
     * 0 means subscribed, and any other value means not subscribed. It looks up the notify image
     * and text by id, so it relies on the on-market layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNotify(CarmodelCollectEvent event) {
        notifyOn = event.getNotifyStatus() == 0;
        ImageView imageView = (ImageView) getMainView().findViewById(R.id.carmodel_reduce_notify_image);
        Drawable drawable = null;
        if (notifyOn) {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.carmodel_img_reduce_unselected);
        } else {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.carmodel_reduce_img_selected);
        }
        imageView.setImageDrawable(drawable);
        TextView textView = (TextView) getMainView().findViewById(R.id.carmodel_reduce_notify_txt);
        textView.setText(notifyOn ? "已订阅" : "降价提醒");
        // Once the contact button has been measured, the notify text takes its width. Before the
        // first layout pass the measured width is 0, and nothing changes.
        if (getMainView().findViewById(R.id.carmodel_contact_seller) != null && getMainView().findViewById(R.id.carmodel_contact_seller).getMeasuredWidth() != 0) {
            textView.getLayoutParams().width = getMainView().findViewById(R.id.carmodel_contact_seller).getMeasuredWidth();
        }
    }

    /**
     * Only the loan tag and the two notify writes react here. Failed bottom-info or notify-query
     * requests leave the bar as it is.
     */
    @Override
    public void onRequestFail(String tag, Throwable error) {
        if (tagIntelligentLoan.equalsIgnoreCase(tag)) {
            TextView reducePrice = (TextView) getMainView().findViewById(R.id.carmodel_bottom_reduce_price);
            if (reducePrice != null) {
                reducePrice.setVisibility(VISIBLE);
            }
        } else if (tagAddNotify.equals(tag)) {
            ToastUtils.show("订阅失败");
        } else if (tagRemoveNotify.equals(tag)) {
            ToastUtils.show("取消降价订阅失败！");
        }
    }

    /**
     * Returns true only when the context is an Activity that is not finishing. A null or
     * non-Activity context gives false.
     */
    @Override
    public boolean canReceive() {
        return !(getContext() == null || !(getContext() instanceof Activity) || ((Activity) getContext()).isFinishing());
    }

    /**
     * Dismisses the dialog, disposes the requests that are still live and unregisters from
     * EventBus. An exception while disposing is printed and ends the loop early, but unregistering
     * still happens.
     */
    public void release() {
        if (subscribeDialog != null) {
            subscribeDialog.dismiss();
        }
        if (!CollectionUtils.isEmpty(requests)) {
            try {
                for (Disposable r : requests) {
                    if (!r.isDisposed()) {
                        r.dispose();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each view id maps to one flow. When wxContactEnabled is true, the loan button and the avatar
     * block swap roles: the loan button opens the seller dialog and the avatar block opens the
     * loan flow.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.carmodel_notify_content) {
            long nowTime = System.currentTimeMillis();
            // 500 ms debounce. A click 300 ms after the last accepted one is dropped, while one at
            // 600 ms goes through and resets lastClickTime.
            if (nowTime - lastClickTime > 500) {
                lastClickTime = nowTime;
                toggleNotify();
            }
        } else if (id == R.id.carmodel_on_market_remind) {
            String serialId = getSerialId();
            EventTracker.trackClick("shangshitixing", serialId);
            // The router call returns an Intent built elsewhere, and this view only starts it with
            // the current serial id.
            Intent intent = (Intent) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/clues.core")
                    .setMethodValue("openCarOnMarketRemindActivity")
                    .addMethodParams("key_activity", getContext())
                    .addMethodParams("key_serialId", getSerialId())
                    .addMethodParams("key_carId", "")
                    .addMethodParams("key_from", "chexingzongshuyejieshao")
                    .execute();
            getContext().startActivity(intent);
        } else if (id == R.id.carmodel_second_car_remind) {
            String serialId = getSerialId();
            EventTracker.trackClick("ershouche", "difu", serialId);
            // Casts the context to Activity, so this button needs an Activity context.
            DialogLauncher.showDialog((Activity) getContext(), serialId, masterId, StringUtils2.safeString(serialName));
        } else if (id == R.id.carmodel_contact_seller) {
            new EventTracker.Builder()
                    .type(Eventor.Type.CLICK)
                    .clickAction("lianxixiaoshou")
                    .source("difu")
                    .serialId(serialId)
                    .module("car_model")
                    .build().send();
            openAskSeller();
        } else if (id == R.id.carmodel_bottom_reduce_price) {
            if (wxContactEnabled) {
                new EventTracker.Builder()
                        .type(Eventor.Type.CLICK)
                        .clickAction("weixinlianxixiaoshou")
                        .source("difu")
                        .serialId(serialId)
                        .module("car_model")
                        .build().send();
                openAskSeller();
            } else {
                openLoan("difu");
            }
        } else if (id == R.id.carmodel_bottom_ask_price) {
            EventTracker.trackEvent("xundijia", "difu", serialId, "car_model", "1");
            // Opens the price-ask screen for the serial, with page title and region difu as its
            // source.
            Intent intent = PriceAskRouter.createPriceAskIntentWithSource(
                    getContext(),
                    getSerialId(),
                    "",
                    "xundijia",
                    StringUtils2.safeString(Eventor.getPageTitle()),
                    "difu", 1);
            getContext().startActivity(intent);
        } else if (id == R.id.carmodel_ll_contact_seller) {
            if (wxContactEnabled) {
                openLoan("weixindifu");
            } else {
                new EventTracker.Builder()
                        .type(Eventor.Type.CLICK)
                        .element("touxiang")
                        .clickAction("lianxixiaoshou")
                        .source("difu")
                        .serialId(serialId)
                        .module("car_model")
                        .build().send();
                openAskSeller();
            }
        }
    }

    private void openLoan(String source) {
        if (loanInfo != null) {
            if ("1".equals(loanInfo.getFlag())) {
                EventTracker.trackEvent("yichehuidaikuanmaiche", serialId, "car_model", source);
            } else {
                EventTracker.trackEvent("yipaidaikuanmaiche", serialId, "car_model", source);
            }
            Router2.build(loanInfo.getSchema() + "&crgn=difu&ptitle=" + StringUtils2.safeString(Eventor.getPageTitle())).go(getContext());
        } else {
            Intent intent = (Intent) Router.callMethod()
                    .setServicePath("ralvadex://draronoApp/clues.core")
                    .setMethodValue("openDealerLoanDialogActivity")
                    .addMethodParams("key_activity", getContext())
                    .addMethodParams("key_serialId", getSerialId())
                    .addMethodParams("key_carId", "")
                    .addMethodParams("key_ctitle", "daikuanmaiche")
                    .addMethodParams("key_ptitle", StringUtils2.safeString(Eventor.getPageTitle()))
                    .addMethodParams("key_crgn", source)
                    .execute();
            getContext().startActivity(intent);
        }
    }

    /**
     * Opens the seller dialog for the current serial in the city from ServerConfig, with difu as
     * the source.
     */
    private void openAskSeller() {
        Intent intent = AskSellerDialogActivity.buildIntentForCarWithSource(getContext(), "", ServerConfig.getCityId(), 1, getSerialId(), "difu");
        getContext().startActivity(intent);
    }

    /**
     * When logged in, it sends a delete request if notifyOn is true and an add request otherwise,
     * and the reply goes to onRequestSuccess. When not logged in, it asks for login and subscribes
     * to the login dialog's result. pendingLogin is set only if that result observable exists.
     */
    private void toggleNotify() {
        if (ModuleRouter.isLoggedIn()) {
            if (notifyOn) {
                EventTracker.trackEvent("quxiaojiangjiatixing", serialId, "car_model", "difu");
                requests.add(CarNotifyModel.getsInstance().deleteNotifyCar(tagRemoveNotify, getSerialId(), "", 0, this));
            } else {
                EventTracker.trackEvent("jiangjiatixing", serialId, "car_model", "difu");
                requests.add(CarNotifyModel.getsInstance().addNotifyCar(tagAddNotify, getSerialId(), "", 0, this));
            }
        } else {
            ModuleRouter.ensureLogin((Activity) getContext());
            Observable<Intent> observable = ModuleRouter.showGoLoginDialogResult((Activity) getContext());
            if (observable != null) {
                pendingLogin = true;
                observable.subscribe(new CacheCallback() {
                    @Override
                    public void handleSuccess(Object result) {
                        handleIntent((Intent) result);
                    }

                    @Override
                    public void handleError(Throwable error) {

                    }

                    public void handleIntent(Intent intent) {
                        // Login is checked again because the dialog can close without a login.
                        // notifyOn is read at this point, so an event that changed it in the
                        // meantime decides which request is sent.
                        if (ModuleRouter.isLoggedIn()) {// 二次判断登录状态
                            if (notifyOn) {
                                EventTracker.trackEvent("quxiaojiangjiatixing", serialId, "car_model", "difu");
                                requests.add(CarNotifyModel.getsInstance().deleteNotifyCar(tagRemoveNotify, getSerialId(), "", 0, CarModelIntroduceBottomContent.this));
                            } else {
                                EventTracker.trackEvent("jiangjiatixing", serialId, "car_model", "difu");
                                requests.add(CarNotifyModel.getsInstance().addNotifyCar(tagAddNotify, getSerialId(), "", 0, CarModelIntroduceBottomContent.this));
                            }
                        }
                    }
                });
            }
        }
    }

    public String getSerialId() {
        return serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public void setMasterId(final String masterId) {
        this.masterId = masterId;
    }

    /**
     * A logged-out user gets the off state set locally, without any request.
     */
    public void queryNotify(String serialId) {
        if (ModuleRouter.isLoggedIn()) {
            requests.add(CarNotifyModel.getsInstance()
                    .getNotifyCar(tagGetNotify, serialId, "", 0, this));
        } else {
            updateNotify(new CarmodelCollectEvent(1));
        }
    }

    /**
     * Like queryNotify, but it consumes one pendingLogin. The first call after toggleNotify
     * started a login skips the query and clears the flag.
     */
    public void queryNotifyIfNeeded(String serialId) {
        if (!pendingLogin) {
            if (ModuleRouter.isLoggedIn()) {
                requests.add(CarNotifyModel.getsInstance()
                        .getNotifyCar(tagGetNotify, serialId, "", 0, this));
            } else {
                updateNotify(new CarmodelCollectEvent(1));
            }
        } else {
            pendingLogin = false;
        }

    }

    /**
     * Nothing happens when a request starts; the bar shows no loading state.
     */
    @Override
    public void onRequestStart(String tag) {

    }

    /**
     * Drops the inflated layout, so the next data (e.g. after a city change) inflates it anew.
     */
    public void resetState() {
        // The old children stay attached until the next initBottomView call removes them with
        // removeAllViews.
        mainView = null;
    }
}
