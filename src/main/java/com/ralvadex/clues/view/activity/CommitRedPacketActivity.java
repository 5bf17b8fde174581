/*
 * Drives an order page for a car-purchase offer. It loads the activity details and the dealer list
 * through PromotionPresenter, lets the user pick a dealer and enter a name and mobile, then
 * creates an order, shows a pay dialog and hands payment to PayManager. Presenter results come
 * back through onRequestSuccess and onRequestFail, routed by the string tag each request was sent
 * with. Order ids and amounts from earlier responses are kept in fields and reused later, so an
 * order must exist before payOrder or the order-detail query can run. Closing the pay dialog,
 * whether by dismissal or by countdown timeout, opens the red-packet detail page once and finishes
 * this activity.
 */
package com.ralvadex.clues.view.activity;

import io.reactivex.functions.Consumer;

import presenter.PayRequest;
import presenter.PromotionPresenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvadex.carmodel.common.widget.FormProtocolCheckBox;
import com.ralvadex.clues.CluesBundle;
import com.ralvadex.clues.R;
import com.ralvadex.clues.adapter.YiPaiRedListAdapter;
import com.ralvadex.clues.bean.ActiveInfo;
import com.ralvadex.clues.bean.GiftCouponBean;
import com.ralvadex.clues.bean.GiftDealerListBean;
import com.ralvadex.clues.bean.OrderBean;
import com.ralvadex.clues.bean.OrderPayBean;
import com.ralvadex.clues.bean.RedPacketDetailBean;
import com.ralvadex.clues.common.BaseCluesActivity;
import com.ralvadex.clues.utils.ClueConstants;
import com.ralvadex.clues.utils.ClueParams;
import com.ralvadex.clues.utils.EventorUtils2;
import com.ralvadex.clues.utils.GsonHolder;
import com.ralvadex.clues.utils.LoginHelper;
import com.ralvadex.clues.utils.CluesCommonUtils;
import com.ralvadex.clues.view.dialog.PayMoneyDialog;
import com.ralvadex.clues.widget.WrapContentLinearLayoutManager;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.webview.BPWebViewActivity;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.drarono.paylibrary.PayListener;
import com.drarono.paylibrary.PayManager;
import com.drarono.root.image.ImageLoader;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registered under the xuanche/CommitRedPacket route. It implements PayListener, so PayManager
 * reports payment outcomes straight back to this activity, which turns them into pay-dialog
 * states.
 */
@NBSInstrumented
@ActivityRouter(path = "xuanche/CommitRedPacket", scheme = "draronoApp", desc = "购车优惠下单页")
public class CommitRedPacketActivity extends BaseCluesActivity implements PayListener
{

    /**
     * Injected from the extra of the same key. It is sent as the series id with every presenter
     * request and is also used as the page's refid for event tracking.
     */
    @IntentParam(key = "serialId")
    String serialId;
    /**
     * Identifies the promotion in the active-info, dealer, create-order and pay requests.
     */
    @IntentParam(key = "activeId")
    String activeId;
    /**
     * Only forwarded to createOrder in submitOrder.
     */
    @IntentParam(key = "pId")
    String pId;

    /**
     * The extra keys here match those the ParamInjector reads. No tracker extra is added, so the
     * injected tracker field ends up null.
     */
    public static Intent createIntent(Context context, String serialId, String activeId, String activeType, String pId)
    {
        Intent intent = new Intent(context, CommitRedPacketActivity.class);
        intent.putExtra("serialId", serialId);
        intent.putExtra("activeId", activeId);
        intent.putExtra("activeType", activeType);
        intent.putExtra("pId", pId);
        return intent;
    }

    /**
     * Same as the other overload, but it also carries tracker, which submitOrder passes on to
     * createOrder.
     */
    public static Intent createIntent(Context context, String serialId, String activeId, String activeType, String pId, String tracker)
    {
        Intent intent = new Intent(context, CommitRedPacketActivity.class);
        intent.putExtra("serialId", serialId);
        intent.putExtra("activeId", activeId);
        intent.putExtra("activeType", activeType);
        intent.putExtra("pId", pId);
        intent.putExtra("tracker", tracker);
        return intent;
    }

    /**
     * Delegates to createPresenter, so each call builds a new PromotionPresenter. The requests in
     * this class go through the inherited presenter field instead.
     */
    @Override
    public PromotionPresenter getPresenter()
    {
        return createPresenter();
    }

    /**
     * Request tags. Each presenter call passes one, and onRequestSuccess and onRequestFail switch
     * on it to route the result. The order-detail query uses the literal GET_ORDER_DETAIL rather
     * than a constant.
     */
    public static final String GET_DEALERS_LIST_TAG = "getDealersList";
    public static final String ACTIVE_INFO_TAG = "get_active_info";
    public static final String CREATE_ORDER_TAG = "create_order";
    public static final String ORDER_PAY_TAG = "orderPay";
    public static final String ACTIVE_COUPON_INFO_TAG = "get_active_coupon_info";
    /**
     * Compared as a string. With "1", the gift wording is used and no dealer is preselected. With
     * "2", the first coupon is always shown as a single card. Any other value uses the cash-back
     * wording.
     */
    @IntentParam(key = "activeType")
    String activeType;
    /**
     * Optional tracking value that is forwarded unchanged to createOrder.
     */
    @IntentParam(key = "tracker")
    String tracker;
    @BindView(2131492908)
    ImageView cluesBack;
    @BindView(2131492954)
    FormProtocolCheckBox mCluesTvConfrimTip;
    @BindView(2131493014)
    LinearLayout mCluesLlDealerItem;
    @BindView(2131493052)
    RecyclerView mRecyclerView;
    @BindView(2131493130)
    TextView cluesTvCarName;
    @BindView(2131493059)
    TextView cluesRedTitle;
    @BindView(2131493208)
    TextView cluesYchRedMoney;
    @BindView(2131493209)
    TextView cluesYchRedContent;
    @BindView(2131493210)
    TextView cluesYchRedTitle;
    @BindView(2131493058)
    RelativeLayout cluesRedPacketYch;
    @BindView(2131492974)
    ImageView cluesIvAnquan;
    @BindView(2131492979)
    ImageView cluesIvCarPhoto;
    @BindView(2131493041)
    TextView cluesLqfx;
    @BindView(2131493018)
    LinearLayout cluesLlInvoice;

    @BindView(2131493150)
    TextView cluesTvGcl;
    @BindView(2131492940)
    EditText mCluesEdittextMobile;
    @BindView(2131493110)
    TextView mCluesTextviewDealer;
    @BindView(2131492992)
    ImageView mCluesIvPhoneClose;
    @BindView(2131492941)
    EditText mCluesEdittextName;
    @BindView(2131492990)
    ImageView mCluesIvNameClose;
    @BindView(2131493188)
    TextView cluesTvShuoming;
    @BindView(2131493155)
    TextView cluesTvHuodongTitle;
    @BindView(2131493352)
    TextView tv_gouche;
    @BindView(2131493121)
    TextView mCluesTvAskPrice;
    @BindView(2131493116)
    TextView cluesTvActive;
    @BindView(2131493168)
    TextView cluesTvMoney;
    @BindView(2131493170)
    TextView cluesTvNameTitle;
    @BindView(2131492985)
    ImageView cluesIvInvoice;

    /**
     * Set from the create-order response. Together with orderId, it is reused by payOrder, the pay
     * dialog, the order-detail query and the detail page.
     */
    private String orderNum;
    private String orderTip;
    /**
     * Taken from the active-info response. It is shown on the submit button and in the pay dialog,
     * and sent with createOrder. It stays null until that response arrives.
     */
    private String payAmount;
    private String orderId;
    private String headTitle;
    private String serialName;
    /**
     * Filled from active info. proId is sent to createOrder as a string (proId + ""), together
     * with proName and cityName.
     */
    private int proId;
    private String proName;
    private int cityId;
    private String cityName;

    /**
     * Starts as true and follows the protocol checkbox through onCheckedChange. submitOrder passes
     * it to the form validation, so unchecking the box blocks order creation.
     */
    private boolean protocolChecked = true; // 是否同意购车协议
    /**
     * Used for the horizontal list when a non-"2" activity has more than one coupon.
     */
    private YiPaiRedListAdapter redListAdapter;
    private PayMoneyDialog payDialog;
    /**
     * Dealers from the last dealer-list response. The whole list is handed to the picker screen,
     * and its first entry becomes the default dealer when activeType is not "1".
     */
    private ArrayList<GiftDealerListBean.DealerBean> dealerList;
    PayManager payHelper;
    /**
     * Set from the pay dialog's choice. launchPay maps 1 to PayManager id 2 and 2 to PayManager id
     * 1, so the two numbering schemes must not be mixed up.
     */
    private int payType = 2; // 1、微信 2、支付宝
    /**
     * Subscription to the dealer picker's result; onDestroy disposes it if it is still live.
     */
    private Disposable dealerDisposable;
    /**
     * Copied from active info; the value 1 switches the name hint, the invoice section and the
     * button labels.
     */
    private int verificationType;
    /**
     * Cleared before each order-detail query in onResume. It is set to true only when that
     * response reports status "2" while the pay dialog is showing.
     */
    private boolean orderDetailPaid;
    /**
     * True between onResume and onPause.
     */
    private boolean resumed;
    /**
     * Makes sure the detail page is started and this activity finished at most once. Both the
     * dismiss listener and the timeout handler call openRedPacketDetail, sometimes one right after
     * the other.
     */
    private boolean openDetailPending = true;
    /**
     * Combined with payType in isWechatPayPending. launchPay sets payStarted and clears
     * payFinished, and each PayListener success, failure or cancel sets payFinished.
     */
    private boolean payStarted;
    private boolean payFinished;
    private boolean orderPaid;

    public NBSTraceUnit _nbs_trace;

    /**
     * The layout and views are set up before loadData so the responses find the adapter and fields
     * ready. The refid/reftype page params link tracked events to this series. payHelper is only
     * needed once the user picks a payment method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clues_activity_commit_red_packet);
        HashMap<String, Object> map = new HashMap<>();
        map.put("refid", serialId);
        map.put("reftype", "car_model");
        Eventor.putPageParams(map);
        initViews();
        initListeners();
        loadData();
        payHelper = PayManager.getInstance();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * A WeChat payment counts as pending when it was launched but no PayListener outcome has
     * arrived. In that case, if the pay dialog is still up, the activity asks the server for the
     * order detail. The GET_ORDER_DETAIL branch then switches the dialog to success or failure.
     */
    @Override
    protected void onResume()
    {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        resumed = true;
        if (payDialog != null)
        {
            payDialog.isShowing();
        }
        // 此处是请求订单详情查询支付状态，若已支付，则将payDialog设置为付款成功
        if (isWechatPayPending())
        {
            if (payDialog != null && payDialog.isShowing())
            {
                // Cleared first so a true value left over from an earlier query cannot mark this
                // new one as paid.
                orderDetailPaid = false;
                ((PromotionPresenter) presenter).loadOrderDetail("GET_ORDER_DETAIL", orderNum, orderId, activeType, this);
            }
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Wires the back button, the protocol checkbox, dealer picking and order submission. This must
     * run after setContentView so the bound views exist.
     */
    private void initListeners()
    {
        cluesBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Protocol links open in the in-app web view. The checked state is only stored here and is
        // read when the order is submitted.
        mCluesTvConfrimTip.setPrivacyListener(new FormProtocolCheckBox.ProtocolListener()
        {
            @Override
            public void onLinkClick(View v, String url)
            {
                BPWebViewActivity.open(CommitRedPacketActivity.this, url);

            }

            @Override
            public void onCheckedChange(View v, boolean isChecked)
            {
                protocolChecked = isChecked;
            }
        });
        // Opens the dealer picker with the current dealer list and the currently selected dealer
        // id, which is read from the presenter's getName, and subscribes to the picked result.
        mCluesLlDealerItem.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dealerDisposable = GiftDealersListActivity.createIntent(CommitRedPacketActivity.this, dealerList, ((PromotionPresenter) presenter).getName()).subscribe(new Consumer()
                {
                    @Override
                    public void accept(Object intent) throws Exception
                    {
                        onDealerPicked((Intent) intent);
                    }

                    // A null intent leaves the current selection untouched. The presenter's
                    // setName, setMobile and setCode slots receive the dealer id, name and code,
                    // the same slots submitOrder reads back.
                    public void onDealerPicked(Intent it) throws Exception
                    {
                        if (it != null)
                        {
                            ((PromotionPresenter) presenter).setName(it.getStringExtra("dealerId"));
                            ((PromotionPresenter) presenter).setMobile(it.getStringExtra("dealerName"));
                            ((PromotionPresenter) presenter).setCode(it.getStringExtra("dealerCode"));
                            //  设置优惠信息
                            String couponInfoStr = it.getStringExtra("couponList");
                            Gson gson = GsonHolder.getGson();
                            GiftDealerListBean.DealerBean couponBean;
                            if (gson instanceof Gson)
                            {
                                couponBean = NBSGsonInstrumentation.fromJson(gson, couponInfoStr, GiftDealerListBean.DealerBean.class);
                            } else
                            {
                                couponBean = gson.fromJson(couponInfoStr, GiftDealerListBean.DealerBean.class);
                            }
                            if (couponBean != null && !CollectionUtils.isEmpty(couponBean.couponList))
                            {
                                showCoupons(couponBean.couponList);
                            }
                            mCluesTextviewDealer.setText(ClueParams.format(it.getStringExtra("dealerName")));
                        }
                    }
                }, new Consumer()
                {
                    @Override
                    public void accept(Object error) throws Exception
                    {
                        onDealerError((Throwable) error);
                    }

                    // Picker errors are swallowed, and the earlier dealer selection stays in
                    // place.
                    public void onDealerError(Throwable e) throws Exception
                    {

                    }
                });
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Tracks the order click against the series, then validates the form and creates the
        // order.
        mCluesTvAskPrice.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                EventorUtils2.trackClickRefType("xiadan", serialId, "car_model");
                submitOrder();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void initViews()
    {
        cluesIvAnquan.setVisibility(View.GONE);
        // The coupon list and its adapter must exist before any response calls showCoupons.
        initRecyclerView();
        cluesTvNameTitle.setText("购车姓名");
        // Called with an empty starting value, so the mobile falls back to the cache or the
        // logged-in account.
        setupMobileField(mCluesEdittextMobile, mCluesIvPhoneClose, "");
        // Plain text; the name is limited to 16 characters.
        mCluesEdittextName.setInputType(InputType.TYPE_CLASS_TEXT);
        InputFilter[] filters = {new InputFilter.LengthFilter(16)};
        mCluesEdittextName.setFilters(filters);
        // Connects the clear icon to the name field through the shared ClueConstants helper.
        setupClearButton(mCluesEdittextName, mCluesIvNameClose, "");
        // Runs before active info arrives, so headTitle is still null and verificationType is
        // still 0 here. onRequestSuccess calls this again with the loaded values.
        refreshTitles();

    }

    /**
     * For example, with activeType "1", an empty headTitle and verificationType 1, the title falls
     * back to the default gift text and the claim label reads 领取红包. Any non-"1" activeType always
     * gets the cash wording, whatever headTitle or verificationType hold.
     */
    private void refreshTitles()
    {
        if ("1".equals(activeType))
        {
            if (StringUtils.isEmpty(headTitle))
            {
                cluesRedTitle.setText("悦行购车礼");
            } else
            {
                cluesRedTitle.setText(headTitle);
            }
            cluesTvHuodongTitle.setText("如何获得活动权益");
            if (verificationType == 1)
            { // 到店核销
                cluesLqfx.setText("领取红包");
            } else {
                cluesLqfx.setText("领取返现/权益");
            }
        } else
        {
            cluesRedTitle.setText("悦行现金购车礼");
            cluesTvHuodongTitle.setText("如何获得现金红包");
            cluesLqfx.setText("领取返现");
        }
    }

    private void setupClearButton(EditText mCluesEdittextName, ImageView mClueIvNameClose, String nameStr)
    {
        ClueConstants.setupClearButton(this, mCluesEdittextName, mClueIvNameClose, null);
    }

    /**
     * Picks the initial mobile in this order: the given string, then the cached
     * CAR_CLUES_CAR_PARAMS_MOBILE value, then the logged-in user's mobile, and otherwise an empty
     * string.
     */
    private void setupMobileField(EditText mCluesEdittextMobile, ImageView mClueIvPhoneClose, String mobileStr)
    {
        ClueConstants.setupPhoneClearButton(this, mCluesEdittextMobile, mClueIvPhoneClose, null);
        String output = mobileStr;
        if (StringUtils.isEmpty(mobileStr))
        {
            mobileStr = CacheManager.getInstance(CluesBundle.class).getString("CAR_CLUES_CAR_PARAMS_MOBILE");
            if (StringUtils.isEmpty(mobileStr))
            {
                if (LoginHelper.isLoggedIn())
                {
                    mobileStr = LoginHelper.getMobile();
                    if (StringUtils.isEmpty(mobileStr))
                    {
                        output = "";
                    } else
                    {
                        output = mobileStr;
                    }
                } else
                {
                    output = "";
                }
            } else
            {
                output = mobileStr;
            }
        }
        mCluesEdittextMobile.setText(output);
        // Keeps the full number so submitOrder can send it when the field later shows a value
        // containing '*'.
        ClueConstants.mobile = output;
        // Passes 0 to setClearVisibility when a number was filled in and 1 when the field is
        // empty.
        if (!StringUtils.isEmpty(output))
        {
            ClueConstants.setClearVisibility(this, mCluesEdittextMobile, 0);
        } else
        {
            ClueConstants.setClearVisibility(this, mCluesEdittextMobile, 1);
        }
    }

    /**
     * Sends the active-info and dealer-list requests together. Each response is handled on its own
     * under its tag in onRequestSuccess.
     */
    private void loadData()
    {
        ((PromotionPresenter) presenter).loadActiveInfo(ACTIVE_INFO_TAG, serialId, activeId, activeType, this);
        ((PromotionPresenter) presenter).loadGiftDealers(GET_DEALERS_LIST_TAG, serialId, activeId, activeType, this);
    }

    private void initRecyclerView()
    {
        // Horizontal list whose height wraps its content, used for several coupons.
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        redListAdapter = new YiPaiRedListAdapter(this);
        // Change animations are turned off so that resetting coupons updates items in place
        // without the default change animation.
        mRecyclerView.setAdapter(redListAdapter);
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public PromotionPresenter createPresenter()
    {
        return new PromotionPresenter(this);
    }

    /**
     * Results whose type does not match the expected bean for their tag are ignored. The exception
     * is GET_ORDER_DETAIL, which still decides success or failure.
     */
    @Override
    public void onRequestSuccess(String tag, Object result)
    {
        switch (tag)
        {
            case ACTIVE_INFO_TAG:
                if (result != null && result instanceof ActiveInfo)
                {
                    ActiveInfo activeInfo = (ActiveInfo) result;
                    // Stores the fields later needed for the pay dialog and order creation before
                    // updating any views.
                    headTitle = activeInfo.getHeadTitle();
                    serialName = activeInfo.getSerialName();
                    ClueParams.format(serialName);
                    proId = activeInfo.getProId();
                    cityId = activeInfo.getCityId();
                    cityName = activeInfo.getCityName();
                    proName = activeInfo.getProName();
                    payAmount = activeInfo.getPayAmount();
                    verificationType = activeInfo.verificationType;
                    // Verification type 1 hides the invoice icon, the invoice row and the
                    // explanation text, and changes the name hint and the purchase label.
                    if (verificationType == 1)
                    {
                        mCluesEdittextName.setHint("请填写您的姓名");
                        cluesTvShuoming.setVisibility(View.GONE);
                        cluesIvInvoice.setVisibility(View.GONE);
                        cluesLlInvoice.setVisibility(View.GONE);
                        tv_gouche.setText("到店核销");
                    } else
                    {
                        cluesIvInvoice.setVisibility(View.VISIBLE);
                        cluesLlInvoice.setVisibility(View.VISIBLE);
                        cluesTvShuoming.setVisibility(View.VISIBLE);
                        mCluesEdittextName.setHint("购车姓名需与购车发票一致");
                        tv_gouche.setText("到店购车");
                    }
                    // Re-run now that headTitle and verificationType are known.
                    refreshTitles();
                    cluesTvMoney.setText(ClueParams.format(payAmount));
                    // An empty amount means no payment step shows on the button. Otherwise the
                    // button shows the amount, e.g. payAmount "99" gives 支付¥99.
                    if (StringUtils.isEmpty(payAmount))
                    {
                        mCluesTvAskPrice.setText("提交订单");
                    } else
                    {
                        mCluesTvAskPrice.setText("支付¥" + payAmount);
                    }
                    ImageLoader.load(activeInfo.getWhiteImg()).into(cluesIvCarPhoto);
                    // The initial coupon display; a later dealer pick or an ACTIVE_COUPON_INFO_TAG
                    // response may replace it.
                    showCoupons(activeInfo.getCouponList());
                    String contentStr = activeInfo.getDescription();
                    cluesTvActive.setText(ClueParams.format(contentStr));
                }
                break;
            case GET_DEALERS_LIST_TAG:
                if (result != null && result instanceof GiftDealerListBean)
                {
                    // The list is kept even when it is empty, because the picker receives it
                    // as-is.
                    dealerList = ((GiftDealerListBean) result).dealerList;
                    if (!CollectionUtils.isEmpty(dealerList))
                    {
                        // Only the first dealer is considered as a default, and it is applied only
                        // when activeType is not "1".
                        GiftDealerListBean.DealerBean item = dealerList.get(0);
                        String id = item.id;
                        String name = item.name;
                        // 通过ActiveType判断不是增量红包时，设置默认的经销商 // 增量红包（1 === activeType）的话，那么默认不选择经销商
                        if (!"1".equals(activeType))
                        {
                            ((PromotionPresenter) presenter).setName(id);
                            ((PromotionPresenter) presenter).setMobile(name);
                            mCluesTextviewDealer.setText(ClueParams.format(item.name));
                            ((PromotionPresenter) presenter).setCode(ClueParams.format(item.code));
                        }
                    }
                }
                break;
            case CREATE_ORDER_TAG:
                if (result != null && result instanceof OrderBean)
                {
                    OrderBean orderBean = (OrderBean) result;
                    // The ids are stored before the message check, so they are set even when the
                    // order is rejected with a message.
                    orderId = orderBean.getOrderId();
                    orderNum = orderBean.getOrderNum();
                    orderTip = orderBean.getOrderTip();
                    // A non-empty message is treated as a rejection: it is shown as a toast and no
                    // pay dialog opens.
                    if (!StringUtils.isEmpty(orderBean.getMessage()))
                    {
                        LoadingDialog.dismiss(this);
                        ToastUtils.show(orderBean.getMessage());
                        return;
                    } else
                    {
                        showPayDialog();
                    }
                }
                break;
            case ORDER_PAY_TAG:
                // The loading dialog is dismissed for any pay result, before the message or type
                // is checked.
                LoadingDialog.dismiss(this);
                if (result != null && result instanceof OrderPayBean)
                {
                    OrderPayBean payInfo = (OrderPayBean) result;
                    if (!StringUtils.isEmpty(payInfo.getMessage()))
                    {
                        ToastUtils.show(payInfo.getMessage());
                        return;
                    } else
                    {
                        // Only reached when the server returned no message, so the payment data is
                        // taken as usable.
                        launchPay(payInfo);
                    }
                }
                break;
            // Reached only from the onResume check. A paid status "2" while the dialog shows marks
            // success. A null result, another status or a closed dialog falls through to
            // showFailure when the dialog is still showing.
            case "GET_ORDER_DETAIL":
                if (result != null && result instanceof RedPacketDetailBean)
                {
                    RedPacketDetailBean redPacketDetailBean = (RedPacketDetailBean) result;
                    OrderBean orderBean = redPacketDetailBean.getOrder();
                    if (orderBean != null)
                    {
                        String orderStatus = orderBean.getOrderStatus();
                        // 订单状态 2 为已支付
                        if ("2".equals(orderStatus))
                        {
                            if (payDialog != null && payDialog.isShowing())
                            {
                                orderDetailPaid = true;
                            }
                        }
                    }
                }
                if (orderDetailPaid)
                {
                    if (payDialog != null && payDialog.isShowing())
                    {
                        payDialog.showSuccess();
                    }
                } else
                {
                    if (payDialog != null && payDialog.isShowing())
                    {
                        payDialog.showFailure();
                    }
                }
                break;
            case ACTIVE_COUPON_INFO_TAG:
                // The unchecked cast assumes the presenter delivers a list of GiftCouponBean for
                // this tag.
                if (result != null && result instanceof List)
                {
                    List<GiftCouponBean> couponBeans = (List<GiftCouponBean>) result;
                    showCoupons(couponBeans);
                }
                break;
        }
    }

    /**
     * Lays out the coupon area from activeType and the coupon count. With activeType "2", the
     * first coupon is always shown on the single card. Otherwise several coupons go to the
     * horizontal list, and exactly one goes to the card. An empty or null list clears the title
     * and hides both views.
     */
    private void showCoupons(List<GiftCouponBean> coupons)
    {
        if (!CollectionUtils.isEmpty(coupons))
        {
            String title = ClueParams.format(serialName);
            if ("1".equals(activeType))
            {
                cluesTvCarName.setText("购" + title + "享悦行专属购车礼");
            } else
            {
                // For example, coupons worth 200 and 500 give 购<series>额外返500元现金.
                cluesTvCarName.setText("购" + title + "额外返" + calculateMaxCouponAmount(coupons) + "元现金");
            }
            if ("2".equals(activeType))
            {
                GiftCouponBean data = coupons.get(0);
                String giftName = data.getCouponName();
                String giftDesc = data.getCouponTip();
                String giftPrice = data.getCouponAmount();
                mRecyclerView.setVisibility(View.GONE);
                cluesRedPacketYch.setVisibility(View.VISIBLE);
                cluesYchRedContent.setText(ClueParams.format(giftDesc));
                cluesYchRedTitle.setText(ClueParams.format(giftName));
                if (StringUtils.isEmpty(giftPrice))
                {
                    cluesYchRedMoney.setText("");
                } else
                {
                    // Only the first character, the ¥ sign, gets the 20dp size. For example,
                    // giftPrice "500" becomes ¥500, with the span covering index 0 to 1.
                    int fLength = 1;
                    String priceStr = "¥" + giftPrice;
                    SpannableStringBuilder ssb = new SpannableStringBuilder(priceStr);
                    AbsoluteSizeSpan fraSpan = new AbsoluteSizeSpan(20, true);
                    ssb.setSpan(fraSpan, 0, fLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    cluesYchRedMoney.setText(ssb);
                }
            } else
            {
                // Two or more coupons switch to the list; the adapter receives the whole list.
                if (coupons.size() > 1)
                {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    cluesRedPacketYch.setVisibility(View.GONE);
                    redListAdapter.setCoupons(coupons);
                } else
                {
                    GiftCouponBean data = coupons.get(0);
                    String giftName = data.getCouponName();
                    String giftDesc = data.getCouponTip();
                    String giftPrice = data.getCouponAmount();
                    mRecyclerView.setVisibility(View.GONE);
                    cluesRedPacketYch.setVisibility(View.VISIBLE);
                    // Coupon type 1 is shown without an amount, on the yellow background, with the
                    // cluesTvGcl label visible. Every other type shows the amount on the red
                    // background.
                    if (1 == data.couponType)
                    {
                        cluesYchRedMoney.setVisibility(View.GONE);
                        cluesRedPacketYch.setBackgroundResource(R.drawable.clues_bg_hb_sigle_yellow);
                        cluesTvGcl.setVisibility(View.VISIBLE);
                    } else
                    {
                        cluesYchRedMoney.setVisibility(View.VISIBLE);
                        cluesRedPacketYch.setBackgroundResource(R.drawable.clues_ych_bpc_redpacket_bigred);
                        cluesTvGcl.setVisibility(View.GONE);
                    }
                    cluesYchRedContent.setText(ClueParams.format(giftDesc));
                    cluesYchRedTitle.setText(ClueParams.format(giftName));
                    if (StringUtils.isEmpty(giftPrice))
                    {

                        cluesYchRedMoney.setText("");
                    } else
                    {

                        int fLength = 1;
                        String priceStr = "¥" + giftPrice;
                        SpannableStringBuilder ssb = new SpannableStringBuilder(priceStr);
                        AbsoluteSizeSpan fraSpan = new AbsoluteSizeSpan(20, true);
                        ssb.setSpan(fraSpan, 0, fLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        cluesYchRedMoney.setText(ssb);
                    }
                }
            }
        } else
        {
            cluesTvCarName.setText("");
            mRecyclerView.setVisibility(View.GONE);
            cluesRedPacketYch.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the largest coupon amount as a string, read through parseIntSafe. For example,
     * amounts 200, 500 and 300 give "500", while an empty or null list gives "0".
     */
    private String calculateMaxCouponAmount(List<GiftCouponBean> coupons)
    {
        int price = 0;
        if (!CollectionUtils.isEmpty(coupons))
        {
            for (int i = 0; i < coupons.size(); i++)
            {
                int itemPrice = CluesCommonUtils.parseIntSafe(coupons.get(i).couponAmount);
                if (itemPrice >= price)
                {
                    price = itemPrice;
                }
            }
        }
        return price + "";
    }

    /**
     * Only create-order, pay and order-detail failures are handled. Failures of the active-info,
     * dealer or coupon requests leave the page as it is.
     */
    @Override
    public void onRequestFail(String tag, Throwable e)
    {
        switch (tag)
        {
            case CREATE_ORDER_TAG:
                // Cleared so that no pay or detail request reuses the id of an order that failed
                // to create.
                orderId = "";
                LoadingDialog.dismiss(this);
                ToastUtils.show(e.getMessage());
                break;
            case ORDER_PAY_TAG:
                LoadingDialog.dismiss(this);
                // A failed pay request shows the dialog's failure state instead of a toast.
                showDialogFail();
                break;
            case "GET_ORDER_DETAIL":
                if (payDialog != null && payDialog.isShowing())
                {
                    payDialog.showFailure();
                }
                break;
        }
    }

    @Override
    public void onRequestStart(String tag)
    {
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        resumed = false;
    }

    /**
     * Launches the chosen provider through the shared PayManager, with this activity registered as
     * its callback. The flags are set first, so from this point onResume treats a WeChat payment
     * as pending.
     */
    private void launchPay(OrderPayBean payInfo)
    {
        payStarted = true;
        payFinished = false;
        payHelper.setActivity(this);
        payHelper.setPayCallback((PayListener) this);
        if (payType == 1)
        {
            // Checks that WeChat is installed before building the WeChat pay request.
            if (!DensityUtils2.isWeixinInstalled())
            {
                ToastUtils.show("系统未安装微信服务,请更改");
                return;
            }
            OrderPayBean.WxpayInfo wxpayInfo = payInfo.getWxpayInfo();
            PayRequest payRequest = new PayRequest();
            PayReq payReq = new PayReq();
            // Copies the server's WeChat pay parameters field by field into the SDK's PayReq,
            // which becomes the payload.
            payReq.packageValue = wxpayInfo.getPackageValue();
            payReq.appId = wxpayInfo.getAppid();
            payReq.nonceStr = wxpayInfo.getNoncestr();
            payReq.partnerId = wxpayInfo.getPartnerId();
            payReq.prepayId = wxpayInfo.getPrepayId();
            payReq.sign = wxpayInfo.getSign();
            payReq.timeStamp = wxpayInfo.getTimestamp();
            payRequest.payload = payReq;
            // Here payType 1 is sent to PayManager as id 2; the Alipay branch below does the
            // reverse.
            payHelper.selectPay(2);
            payHelper.pay(2, payRequest);
        } else if (payType == 2)
        {
            // When no Alipay info is returned, the payment still starts with an empty content
            // string.
            String content = "";
            OrderPayBean.AlipayInfo alipayInfo = payInfo.getAlipayInfo();
            if (alipayInfo != null)
            {
                content = alipayInfo.getContent();
            }
            PayRequest payRequest = new PayRequest();
            payRequest.payload = content;
            payHelper.selectPay(1);
            payHelper.pay(1, payRequest);
        }
    }

    /**
     * Reads the trimmed name and mobile together with the dealer stored in the presenter. A
     * request is sent only when validateFormWithDealers accepts the values and the protocol is
     * checked.
     */
    private void submitOrder()
    {
        final String name = mCluesEdittextName.getText().toString().trim();
        final String mobile = mCluesEdittextMobile.getText().toString().trim();
        String mobilePass = mobile;
        // A field that contains '*' is showing a masked number, so the full value kept in
        // ClueConstants.mobile is sent instead.
        if (!StringUtils.isEmpty(mobile) && mobile.contains("*"))
        {
            mobilePass = ClueConstants.mobile;
        }
        String dealerId = ((PromotionPresenter) presenter).getName();
        String dealerName = ((PromotionPresenter) presenter).getMobile();
        final String dealerCode = ((PromotionPresenter) presenter).getCode();
        if (CluesCommonUtils.validateFormWithDealers(name, mobilePass, dealerId, protocolChecked))
        {
            // The loading dialog stays up until a CREATE_ORDER_TAG success or failure dismisses
            // it.
            LoadingDialog.show(this, "");
            ((PromotionPresenter) presenter).createOrder(CREATE_ORDER_TAG, tracker, activeId, activeType, serialId, dealerId,
                    name, mobilePass, payAmount, dealerName, proId + "", proName, cityName, pId, dealerCode, this);
        }
    }

    /**
     * Builds a new dialog for the created order. Any earlier dialog reference is overwritten, and
     * only the newest one receives payment states.
     */
    private void showPayDialog()
    {
        LoadingDialog.dismiss(this);
        payDialog = new PayMoneyDialog(this, activeType);
        payDialog.setMoney(payAmount);
        payDialog.setCountdownLabel(orderTip);
        payDialog.setOrderId(orderNum);
        payDialog.setRefId(serialId);
        // Any dismissal of the dialog leads to the detail page and finishes this activity, through
        // the one-shot guard.
        payDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                openRedPacketDetail();
            }
        });
        payDialog.setSelectListener(new PayMoneyDialog.PaySelectListener()
        {
            @Override
            public void onPaySelected(int payCode)
            {
                // The choice is stored before the request so that launchPay and isWechatPayPending
                // see the same provider.
                payType = payCode;
                LoadingDialog.show(CommitRedPacketActivity.this, "");
                ((PromotionPresenter) presenter).payOrder(ORDER_PAY_TAG, activeId, activeType, orderId, orderNum, payType, CommitRedPacketActivity.this);
            }

            // Releases PayManager and closes the dialog. The dismissal already calls
            // openRedPacketDetail, and openDetailPending turns the second call here into a no-op.
            @Override
            public void onTimeout()
            {
                PayManager.getInstance().release();
                if (payDialog != null && payDialog.isShowing())
                {
                    payDialog.dismiss();
                }
                openRedPacketDetail();
            }
        });
        payDialog.show();
    }

    /**
     * Opens the detail page for the current order and finishes this activity the first time it is
     * called; later calls do nothing.
     */
    private void openRedPacketDetail()
    {
        if (openDetailPending)
        {
            openDetailPending = false;
            startActivity(YiPaiRedPacketDetailActivity.createIntent(CommitRedPacketActivity.this, orderNum, orderId, activeType, serialId));
            finish();
        }
    }

    /**
     * Called from onPaySuccess; it does nothing to the UI when no dialog was ever created.
     */
    private void showDialogSuccess()
    {
        if (payDialog != null)
        {
            payDialog.showSuccess();
        }
        Log.e("TAG..DF:", "setDialogSuccess");
    }

    /**
     * Shared by the pay-request failure and by the failure and cancel callbacks.
     */
    private void showDialogFail()
    {
        if (payDialog != null)
        {
            payDialog.showFailure();
        }
        Log.e("TAG..DF:", "setDialogfail");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dismissing a dialog that is still showing runs its dismiss listener, which opens the detail
     * page if that has not happened yet. The picker subscription is disposed so its result cannot
     * reach a destroyed activity.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (payDialog != null)
        {
            if (payDialog.isShowing())
            {
                payDialog.dismiss();
            }
            payDialog = null;
        }
        if (dealerDisposable != null && !dealerDisposable.isDisposed())
        {
            dealerDisposable.dispose();
            dealerDisposable = null;
        }
    }

    /**
     * Only logs; the dialog keeps its current state while payment is in progress.
     */
    @Override
    public void onPaying(int payId)
    {
        Log.e("onPaying:", "onPaying");
    }

    /**
     * Every final outcome sets payFinished, so onResume stops querying the order detail
     * afterwards.
     */
    @Override
    public void onPaySuccess(int payId, String message)
    {
        payFinished = true;
        showDialogSuccess();
    }

    @Override
    public void onPayFailed(int payId, String payResult)
    {
        payFinished = true;
        showDialogFail();
    }

    /**
     * A cancelled payment is shown as a failure, the same as onPayFailed.
     */
    @Override
    public void onPayCancel(int payId)
    {
        payFinished = true;
        showDialogFail();
    }

    /**
     * Only logs the message; the dialog state is set by the success, failure and cancel callbacks.
     */
    @Override
    public void onPayFinish(int payId, String message)
    {
        Log.e("onPayFinish:", message);
    }

    /**
     * True only for a WeChat payment that was launched and has not finished. For example, payType
     * 1 with payStarted set and no callback yet gives true, which becomes false after
     * onPaySuccess. Alipay (payType 2) never counts as pending.
     */
    public boolean isWechatPayPending()
    {
        return payType == 1 && payStarted && !payFinished;
    }

    /**
     * The key handling and the lifecycle overrides below only add tracing hooks around the
     * superclass calls.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart()
    {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * Reports the start to the state monitor before calling super, and reports the stop the same
     * way in onStop.
     */
    @Override
    protected void onStart()
    {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop()
    {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
