/*
 * Shows the detail page of a car-purchase red-packet order and runs its actions: paying,
 * cancelling, refunding, uploading an invoice, withdrawing and claiming a moka coupon. onCreate
 * binds the views and asks OrderPresenter2 for the detail. Every presenter reply comes back
 * through onRequestSuccess or onRequestFail, keyed by a tag string, and several actions end by
 * calling requestOrderDetail again. A detail reply first runs applyOrderStatus for the
 * status-driven layout, then overwrites texts and visibilities from the order, activity, coupon
 * and dealer data, so that order decides what shows. Payment runs from the dialog to payOrder,
 * startPay and PayManager, then through the PayListener callbacks back into the dialog.
 */
package com.ralvadex.clues.view.activity;

import presenter.PayRequest;
import presenter.OrderPresenter2;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.clues.R;
import com.ralvadex.clues.adapter.YiPaiShopAdapter;
import com.ralvadex.clues.bean.ActiveInfo;
import com.ralvadex.clues.bean.GiftCouponBean;
import com.ralvadex.clues.bean.GiftDealerListBean;
import com.ralvadex.clues.bean.GiftOrderStatesEvent;
import com.ralvadex.clues.bean.MessageInfoBean;
import com.ralvadex.clues.bean.OrderBean;
import com.ralvadex.clues.bean.OrderPayBean;
import com.ralvadex.clues.bean.RedPacketDetailBean;
import com.ralvadex.clues.common.BaseCluesActivity;
import com.ralvadex.clues.common.CluesPresenter;
import com.ralvadex.clues.utils.ClueParams;
import com.ralvadex.clues.utils.CluesCommonUtils;
import com.ralvadex.clues.utils.EventorUtils2;
import com.ralvadex.clues.view.dialog.PayMoneyDialog;
import com.ralvadex.clues.view.dialog.PhoneCallHelper;
import com.ralvadex.clues.view.dialog.RedPacketDetailDialog;
import com.ralvadex.clues.widget.RedPacketItemView;
import com.ralvadex.clues.widget.WrapContentLinearLayoutManager;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.LiteAppLauncher;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.dialog.ExternalMapDialog;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.drarono.library.ylog.YLog;
import com.drarono.paylibrary.PayListener;
import com.drarono.paylibrary.PayManager;
import com.drarono.root.image.ImageLoader;
import com.drarono.router.Router;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registered with the router under the draronoApp host and the xuanche/RedPacketOrderDetail path,
 * and createIntent builds the same extras directly. As a PayListener it receives the results of
 * the payments startPay begins. Every request casts the inherited presenter field to
 * OrderPresenter2, so the presenter hooks below must keep returning that type.
 */
@NBSInstrumented
@ActivityRouter(host = "draronoApp", path = "xuanche/RedPacketOrderDetail", name = "购车优惠订单详情页")
public class YiPaiRedPacketDetailActivity extends BaseCluesActivity implements PayListener {

    /**
     * Tags sent with the cancel and refund requests; onRequestSuccess and onRequestFail switch on
     * the same strings to route each reply.
     */
    public static final String TAG_CANCEL = "cancel";
    public static final String TAG_REFUND = "refund";
    /**
     * Status codes are compared as strings. The same constants are matched against three different
     * values: the order status in applyOrderStatus, each coupon's status in the coupon loop, and
     * activeType, where STATUS_1 marks the type "1" flow.
     */
    public static final String STATUS_1 = "1";
    public static final String STATUS_2 = "2";
    public static final String STATUS_3 = "3";
    public static final String STATUS_4 = "4";
    public static final String STATUS_6 = "6";
    public static final String STATUS_5 = "5";
    public static final String STATUS_7 = "7";
    public static final String STATUS_8 = "8";
    public static final String STATUS_10 = "10";
    public static final String STATUS_9 = "9";
    @BindView(R.id.clues_iv_back)
    ImageView cluesIvback;
    @BindView(R.id.clues_rl_root)
    FrameLayout cluesRlRoot;
    @BindView(R.id.clues_rl_title)
    RelativeLayout cluesRlTitle;
    @BindView(R.id.clues_tv_pay_status)
    TextView cluesTvPayStatus;
    @BindView(R.id.clues_tv_pay_status_tips)
    TextView cluesTvPayStatusTips;
    @BindView(R.id.clues_tv_pay_cancel)
    TextView cluesTvPayCancel;
    @BindView(R.id.clues_tv_pay_now)
    TextView cluesTvPayNow;
    @BindView(R.id.clues_tv_upload_invoice)
    TextView cluesTvUploadInvoice;
    @BindView(R.id.clues_tv_wxtixian)
    TextView cluesTvWxtixian;
    @BindView(R.id.clues_iv_car_photo)
    ImageView cluesIvCarPhoto;
    @BindView(R.id.clues_tv_car_name)
    TextView cluesTvCarName;
    @BindView(R.id.clues_dingjin_money)
    TextView cluesDingjinMoney;
    @BindView(R.id.clues_tv_noused)
    TextView cluesTvNoused;
    @BindView(R.id.clues_tv_daodianma)
    TextView cluesTvDaodianma;
    @BindView(R.id.clues_iv_qrcode_image)
    ImageView cluesIvQrcodeImage;
    @BindView(R.id.clues_fl_qr_code)
    FrameLayout cluesFlQrCode;
    @BindView(R.id.clues_tv_sq_coupon)
    TextView cluesTvsyqtcx;
    @BindView(R.id.clues_tv_dingdanbianhao)
    TextView cluesTvDingdanbianhao;
    @BindView(R.id.clues_tv_xiadanshijian)
    TextView cluesTvXiadanshijian;
    @BindView(R.id.clues_tv_huodongqixian)
    TextView cluesTvHuodongqixian;
    @BindView(R.id.clues_user_name)
    TextView cluesUserName;
    @BindView(R.id.clues_user_phone)
    TextView cluesUserPhone;
    @BindView(R.id.clues_tv_again_upload_invoice)
    TextView cluesTvAgainUploadInvoice;
    @BindView(R.id.clues_tv_tuikuan)
    TextView cluesTvTuikuan;
    @BindView(R.id.clues_iv_logo)
    ImageView cluesIvLogo;
    @BindView(R.id.clues_tv_dealer_title)
    TextView cluesTvDealerTitle;
    @BindView(R.id.clues_view_line)
    View cluesViewLine;
    @BindView(R.id.clues_tv_dealer_address)
    TextView cluesTvDealerAddress;
    @BindView(R.id.clues_tv_destance)
    TextView cluesTvDestance;
    @BindView(R.id.clues_ll_dis)
    LinearLayout cluesLlDis;
    @BindView(R.id.clues_ll_map)
    LinearLayout cluesLlMap;
    @BindView(R.id.clues_map_guide)
    TextView cluesMapGuide;
    @BindView(R.id.clues_map_400)
    TextView cluesMap400;
    @BindView(R.id.clues_shop_push)
    LinearLayout cluesShopPush;
    @BindView(R.id.clues_shop_num)
    TextView cluesShopNum;
    @BindView(R.id.clues_shop_recy)
    RecyclerView cluesShopRecy;
    @BindView(R.id.clues_ll_pay_status_button)
    LinearLayout cluesLlPayStatusButton;
    @BindView(R.id.clues_rl_car_info)
    RelativeLayout cluesRlCarInfo;
    @BindView(R.id.clues_ll_active)
    LinearLayout cluesLlActive;
    @BindView(R.id.clues_ll_red_packet_container)
    LinearLayout cluesLlRedPacketContainer;
    @BindView(R.id.clues_tv_moka)
    TextView cluesTvMoka;
    @BindView(R.id.clues_ll_userinfo)
    LinearLayout cluesLlUserinfo;
    @BindView(R.id.clues_tv_dealer_title_shop)
    TextView cluesTvDealerTitleShop;
    @BindView(R.id.clues_bp_refresh)
    BPRefreshLayout cluesBpRefresh;

    /**
     * Filled from the launch extras under the keys createIntent writes. A successful detail load
     * replaces orderNum, orderId, activeType and serialId with the server's values, so later
     * requests and actions use those instead of the launch values.
     */
    @IntentParam(key = "orderNum")
    String orderNum;
    @IntentParam(key = "orderId")
    String orderId;
    @IntentParam(key = "activeType")
    String activeType = "1";

    /**
     * Request code for the gallery picker opened in openUploadInvoice; onActivityResult matches it
     * together with RESULT_OK. The other invoice flow uses request code 1000 and reloads only on
     * result 1001.
     */
    private static final int REQUEST_PICK_MEDIA = 2345;

    /**
     * Copied from ActiveInfo.getPush() on each detail load, and left at its previous value when a
     * reply has no activity block. The value 1 selects the multi-dealer layout in
     * applyOrderStatus, hides the refund button after the coupon loop and changes the tracking
     * labels of the hotline call.
     */
    int pushType = 0;

    /**
     * The dealer fields are written from the chosen dealer in onRequestSuccess and read by the map
     * dialog, the hotline call and the invoice upload; they stay null until a reply carries a
     * dealer.
     */
    private String dealerLogo;
    private String dealerName;

    private String dealerId;
    private String dealerTel;
    /**
     * description feeds the RedPacketDetailDialog opened from cluesLlActive; cashPage is the web
     * page opened for withdrawal when activeType is not "1", and is null until a reply sets it.
     */
    private String description;
    private RedPacketDetailDialog redPacketDialog;
    private String cashPage;
    /**
     * wxWithdrawable and hasMoka are cleared before each coupon loop and then set from the
     * coupons; orderStatusTip is also reused as the countdown label of the pay dialog.
     */
    private boolean wxWithdrawable;
    private String orderStatusTip;
    private boolean hasMoka;

    /**
     * Writes the four extras under the same keys the generated ParamInjector reads, so a caller
     * can open the page without the router; serialId also becomes the refid of the tracking params
     * in onCreate.
     */
    public static Intent createIntent(Context context, String orderNum, String orderId, String activeType, String serialId) {
        Intent intent = new Intent(context, YiPaiRedPacketDetailActivity.class);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("orderId", orderId);
        intent.putExtra("activeType", activeType);
        intent.putExtra("serialId", serialId);
        return intent;
    }

    /**
     * Created in initViews with cluesRlRoot as its container, so onCreate must call initViews
     * before it sets the START status.
     */
    private Loading loading;
    @IntentParam(key = "serialId")
    String serialId;

    /**
     * 0 means the QR code is folded behind cluesTvNoused and 1 means it is shown; the coupon loop
     * resets it to 0 and toggleQrCode flips it.
     */
    private int qrExpanded = 0;
    /**
     * refundVisible rules the refund button for type "1" orders and starts true on each load;
     * refundFlag rules it for other types and is written by each coupon's status in turn.
     */
    private boolean refundVisible;
    private boolean refundFlag;
    /**
     * Created lazily by getShopAdapter, so initViews and the detail reply work on the same adapter
     * instance.
     */
    private YiPaiShopAdapter shopAdapter;
    private ExternalMapDialog mapDialog;
    private String latitude;
    private String longitude;
    /**
     * Dealer list of the last reply; it goes to applyOrderStatus for the layout choice and to
     * CurrencyDealersListActivity when the dealer count is tapped.
     */
    private ArrayList<GiftDealerListBean.DealerBean> dealerList;
    /**
     * Set to true when a pushType 1 order has status "6"; it makes the order's own dealer win over
     * the list in applyOrderStatus.
     */
    private boolean useOrderDealer;
    public static final String TAG_GET_ORDER_DETAIL = "GET_ORDER_DETAIL";
    private static final String TAG_UPLOAD_YIPAI = "TAG_UPLOAD_YIPAI";

    /**
     * Both presenter hooks build a fresh OrderPresenter2 on each call, bound to this activity so
     * replies arrive in onRequestSuccess and onRequestFail.
     */
    @Override
    public CluesPresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public Object getPresenterObject() {
        return createPresenter();
    }

    public NBSTraceUnit _nbs_trace;

    /**
     * Opens a WeChat mini program page through the open SDK. It stops with a toast when
     * LiteAppLauncher reports the app missing, fills the request with the given originId as
     * userName and the page path, and logs any exception instead of throwing it.
     */
    public static void launchMiniProgram(Application app, String originId, String reportPageUrl) {
        if (!LiteAppLauncher.isAppInstalled()) {
            ToastUtils.show(R.string.clues_s_wexin_null);
            return;
        }
        try {
            final String appid = "YOUR_WECHAT_APP_ID";

            IWXAPI api = WXAPIFactory.createWXAPI(app,
                    appid);

            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = originId;

            req.path = reportPageUrl;
            req.miniprogramType = 2;

            api.sendReq(req);
        } catch (Exception e) {
            YLog.e("跳转小程序异常--" + e.toString());
        }
    }

    /**
     * Order matters here: tracking params are added before the layout, views are bound before
     * initViews, initViews creates loading before its START status, and the first detail request
     * is sent before the click listeners and payManager are set up. payManager is read only in
     * startPay, which runs after a pay reply.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Tags later tracking events with the car model; serialId here is the launch value, not
        // the one a later reply writes.
        HashMap<String, Object> params = new HashMap<>();
        params.put("refid", serialId);
        params.put("reftype", "car_model");
        Eventor.addParams(params);
        setContentView(R.layout.clues_yipai_red_packet_detail);
        ButterKnife.bind(this);
        initViews();
        loading.setStatus(Loading.Status.START);
        requestOrderDetail();
        bindClickListeners();

        payManager = PayManager.getInstance();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    PayManager payManager;

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Sends the current orderNum, orderId and activeType. Because a successful load overwrites
     * these fields, each reload uses the server's values. It is called from onCreate,
     * pull-to-refresh, the loading retry, and after cancel, refund, upload, the invoice screen and
     * a pay timeout.
     */
    private void requestOrderDetail() {
        ((OrderPresenter2) presenter).loadOrderDetail(TAG_GET_ORDER_DETAIL, orderNum, orderId, activeType, this);
    }

    /**
     * activeType "1" hides the user block and shows the navigation and hotline buttons; other
     * types show the user block and hide both buttons. This runs before any reply, so it uses the
     * launch value of activeType.
     */
    private void initViews() {

        if ("1".equals(activeType)) {
            cluesLlUserinfo.setVisibility(View.GONE);
            cluesMapGuide.setVisibility(View.VISIBLE);
            cluesMap400.setVisibility(View.VISIBLE);
        } else {
            cluesLlUserinfo.setVisibility(View.VISIBLE);
            cluesMapGuide.setVisibility(View.GONE);
            cluesMap400.setVisibility(View.GONE);
        }

        loading = Loading.create(this,cluesRlRoot);
        // The retry of the error or empty view repeats the detail request.
        loading.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                requestOrderDetail();
            }
        });

        // Pull-to-refresh only, with load-more off; each refresh repeats the detail request, and
        // both reply paths for the detail tag call finishRefresh to stop the indicator.
        cluesBpRefresh.init();
        cluesBpRefresh.setEnableRefresh(true);
        cluesBpRefresh.setEnableOverScrollBounce(true);
        cluesBpRefresh.setEnableLoadmore(false);
        cluesBpRefresh.setNestedScrollingEnabled(true);
        cluesBpRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestOrderDetail();
            }
        });

        // Built as vertical and then switched to horizontal before the adapter is set, so the
        // dealer cards scroll sideways.
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        cluesShopRecy.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        cluesShopRecy.setAdapter(getShopAdapter());
    }

    private YiPaiShopAdapter getShopAdapter() {
        if (shopAdapter == null) {
            shopAdapter = new YiPaiShopAdapter(this);
        }
        return shopAdapter;
    }

    /**
     * Each handler is wrapped in the NBS enter and exit calls. The actions go through the
     * presenter, a launcher or a dialog, and presenter results return through onRequestSuccess and
     * onRequestFail.
     */
    private void bindClickListeners() {
        cluesIvback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        //支付
        cluesTvPayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                showPayDialog();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        //上传发票
        cluesTvUploadInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The first-upload and re-upload buttons send the same tracking event and open the
                // same upload flow, which openUploadInvoice chooses by activeType.
                EventorUtils2.trackClickRefType("shangchuanfapiao", serialId, "car_model");
                openUploadInvoice();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        //提现
        cluesTvWxtixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);

                EventorUtils2.trackClickRefType("tixian", serialId, "car_model");
                // Type "1" orders withdraw inside a mini program that receives the login token;
                // other types open cashPage in a web view, which is null until a detail reply sets
                // it.
                if (STATUS_1.equals(activeType)) {
                    // Reads the login token from the account service through the router and casts
                    // the result to String.
                    String token = (String) Router.callMethod().setServicePath("ralvadex://draronoApp/login.account").setMethodValue("getToken").execute();

                    // the token value follows the first '='
                    String urlParam = token;
                    if (!TextUtils.isEmpty(urlParam)) {
                        // For a token like "t=abc", indexOf gives 1 and the substring is "abc";
                        // with no '=' indexOf gives -1, so the substring starts at 0 and the whole
                        // token is kept.
                        int index = token.indexOf("=");
                        urlParam = token.substring(index + 1, token.length());
                    }
                    String path = String.format("pages/my/my?source=1&token=%s", urlParam);
                    LiteAppLauncher.launchMiniProgram(AppGlobals.getAppContext(), "YOUR_PROFILE_MINI_PROGRAM_ID", path);

                } else {
                    WebViewLauncher.launch(YiPaiRedPacketDetailActivity.this, cashPage);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        cluesTvAgainUploadInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                EventorUtils2.trackClickRefType("shangchuanfapiao", serialId, "car_model");
                openUploadInvoice();
                NBSActionInstrumentation.onClickEventExit();
            }
        });


        //退款
        cluesTvTuikuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                showRefundDialog();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Builds a new dialog on each tap and keeps only the latest in redPacketDialog, which
        // onDestroy dismisses.
        cluesLlActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                redPacketDialog = new RedPacketDetailDialog(YiPaiRedPacketDetailActivity.this);
                redPacketDialog.setAnswer(description);
                redPacketDialog.show();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Cancel asks for confirmation first; only the first button sends cancelOrder, whose reply
        // arrives under TAG_CANCEL. The second button just closes the dialog.
        cluesTvPayCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                DialogBuilder.create().setTitle("确认取消订单？").setMessage("请等待经销商答复").setButtons(
                        new DialogButton() {
                            @Override
                            public String text() {
                                return "取消订单";
                            }

                            @Override
                            public DialogClickListener clickListener() {
                                return new DialogClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog) {
                                        // The confirmation is dismissed before the request goes
                                        // out, so it is gone by the time the reply is handled.
                                        if (dialog != null)
                                            dialog.dismiss();
                                        ((OrderPresenter2) presenter).cancelOrder(TAG_CANCEL, activeType, orderId, orderNum, YiPaiRedPacketDetailActivity.this);
                                    }
                                };
                            }
                        }, new DialogButton() {
                            @Override
                            public String text() {
                                return "考虑一下";
                            }

                            @Override
                            public DialogClickListener clickListener() {
                                return new DialogClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog) {
                                        if (dialog != null)
                                            dialog.dismiss();
                                    }
                                };
                            }
                        }
                ).setContext(YiPaiRedPacketDetailActivity.this).show();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        cluesMapGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // latitude and longitude are assigned whenever onRequestSuccess gets a dealer.
                // Both are parsed with parseDoubleSafe.
                mapDialog = new ExternalMapDialog(YiPaiRedPacketDetailActivity.this,
                        CluesCommonUtils.parseDoubleSafe(latitude),
                        CluesCommonUtils.parseDoubleSafe(longitude),
                        ClueParams.orEmpty(dealerName));
                mapDialog.show();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        cluesMap400.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Both branches make the same PhoneCallHelper call with the same dealer id and
                // phone; they differ only in the tracking label and the source string, chosen by
                // pushType.
                if (1 == pushType) {
                    EventorUtils2.trackClickCarModel("400dianhua", "pushhongbao", serialId);
                    PhoneCallHelper phoneCallHelper = new PhoneCallHelper();
                    phoneCallHelper.setCarParam(serialId);
                    // dealerId and dealerTel come from the last dealer shown by onRequestSuccess;
                    // before a dealer arrives they are null.
                    phoneCallHelper.requestPhoneNumberNoFallback(YiPaiRedPacketDetailActivity.this, dealerId, 1, dealerTel, "", Eventor.getPageFrom(), "pushhongbao", Eventor.getPreviousPageId());
                } else {
                    EventorUtils2.trackClickCarModel("400dianhua", "hongbaodingdan", serialId);
                    PhoneCallHelper phoneCallHelper = new PhoneCallHelper();
                    phoneCallHelper.setCarParam(serialId);
                    phoneCallHelper.requestPhoneNumberNoFallback(YiPaiRedPacketDetailActivity.this, dealerId, 1, dealerTel, "", Eventor.getPageFrom(), "hongbaodingdan", Eventor.getPreviousPageId());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        cluesShopNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // dealerList is the list of the last detail reply and is null before the first one
                // arrives.
                Intent intent = CurrencyDealersListActivity.createIntent(YiPaiRedPacketDetailActivity.this, dealerList, serialId);
                startActivity(intent);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Claims the moka coupon in a separate mini program page; the path carries a fixed channel
        // value, an app id and the token cut after its first '=' the same way as in the withdraw
        // handler.
        cluesTvMoka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                EventorUtils2.trackClickCarModel("lingqumoka", "", "");
                String token = (String) Router.callMethod().setServicePath("ralvadex://draronoApp/login.account").setMethodValue("getToken").execute();

                String urlParam = token;
                if (!TextUtils.isEmpty(urlParam)) {
                    int index = token.indexOf("=");
                    urlParam = token.substring(index + 1, token.length());
                }
                String path = String.format("subPackages/activities/OrderTransactionRedEnvelope/pages/OrderTransactionRedEnvelope/index/index?channel=%s&appId=%s&token=%s", "300139", "YOUR_APP_ID", urlParam);
                LiteAppLauncher.launchMiniProgram(AppGlobals.getAppContext(), "YOUR_REWARD_MINI_PROGRAM_ID", path);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Returns a presenter that reports back to this activity.
     */
    public OrderPresenter2 createPresenter() {
        return new OrderPresenter2(this);
    }

    /**
     * payType is written when the user picks a method in the pay dialog and read by startPay: 1
     * takes the WeChat branch and 2 the branch that reads getAlipayInfo.
     */
    private int payType;
    /**
     * payAmount holds the activity's pay amount from the last reply and is shown in the pay
     * dialog; payDialog keeps the latest dialog so the pay callbacks and onDestroy can reach it.
     */
    private String payAmount;
    private PayMoneyDialog payDialog;

    /**
     * Every presenter reply arrives here with its tag; tags without a case fall through the switch
     * and are ignored.
     */
    @Override
    public void onRequestSuccess(String tag, Object success) {
        switch (tag) {
            case TAG_GET_ORDER_DETAIL:
                OrderBean orderBean = null;
                // Stops the pull indicator before any early return, so an empty reply does not
                // leave it spinning.
                cluesBpRefresh.finishRefresh();
                // instanceof already rejects null; any reply that is not a RedPacketDetailBean
                // shows the empty state.
                if (success == null || !(success instanceof RedPacketDetailBean)) {
                    loading.setStatus(Loading.Status.EMPTY);
                    return;
                } else {
                    RedPacketDetailBean conentBean = (RedPacketDetailBean) success;
                    orderBean = conentBean.getOrder();
                    ActiveInfo activeInfo = conentBean.getActive();
                    // dealerList and pushType are stored before the order check, so they change
                    // even when the reply turns out to have no order.
                    dealerList = conentBean.getDealerList();
                    if (activeInfo != null) {
                        pushType = activeInfo.getPush();
                    }
                    // Chooses which dealer fills the dealer block. With pushType 1 and three
                    // dealers, the shop list is filled and labelled with 3 and no single dealer is
                    // chosen; with one dealer that dealer is chosen; status "6" then replaces
                    // either choice with the order's dealer. Other push types take the order's
                    // dealer directly.
                    GiftDealerListBean.DealerBean dealerBean = null;
                    if (orderBean == null) {
                        loading.setStatus(Loading.Status.EMPTY);
                        return;
                    }
                    loading.setStatus(Loading.Status.SUCCESS);
                    String currentStatus = orderBean.getOrderStatus();
                    if (1 == pushType) {
                        if (!CollectionUtils.isEmpty(dealerList)) {
                            if (dealerList.size() > 1) {//多家经销商展示列表
                                cluesShopNum.setText("全部" + dealerList.size() + "家通用");
                                getShopAdapter().setDealers(dealerList, serialId, pushType);
                                dealerBean = null;
                            } else {
                                dealerBean = dealerList.get(0);
                            }
                        }

                        if (TextUtils.equals(currentStatus, "6")) {
                            dealerBean = conentBean.getDealer();
                            useOrderDealer = true;
                        }
                    } else {
                        dealerBean = conentBean.getDealer();
                    }

                    // applyOrderStatus runs first so the lines below can overwrite its result: its
                    // status text is replaced with the server's status name, and the tip row is
                    // shown or hidden from orderStatusTip alone.
                    applyOrderStatus(currentStatus, pushType, dealerList, dealerBean, useOrderDealer);
                    String orderStatus = orderBean.getOrderStatusName();
                    orderStatusTip = orderBean.getOrderStatusTip();
                    cluesTvPayStatus.setText(orderStatus);
                    if (TextUtils.isEmpty(orderStatusTip)) {
                        cluesTvPayStatusTips.setVisibility(View.GONE);
                    } else {
                        cluesTvPayStatusTips.setVisibility(View.VISIBLE);
                        cluesTvPayStatusTips.setText(orderStatusTip);
                    }
                    // Without a QR code every code row is hidden; with one, the image is loaded
                    // and shown, though the coupon loop may fold it again.
                    String qrcode = orderBean.getQrcode();
                    String orderNum = orderBean.getOrderNum();
                    String orderTime = orderBean.getOrderTime();

                    if (TextUtils.isEmpty(qrcode)) {
                        cluesTvNoused.setVisibility(View.GONE);
                        cluesTvDaodianma.setVisibility(View.GONE);
                        cluesIvQrcodeImage.setVisibility(View.GONE);
                        cluesFlQrCode.setVisibility(View.GONE);
                    } else {
                        cluesTvNoused.setVisibility(View.GONE);
                        cluesTvDaodianma.setVisibility(View.VISIBLE);
                        cluesFlQrCode.setVisibility(View.VISIBLE);
                        cluesIvQrcodeImage.setVisibility(View.VISIBLE);
                        ImageLoader.load(qrcode).into(cluesIvQrcodeImage);
                    }
                    cluesTvDingdanbianhao.setText("订单编号: " + ClueParams.orEmpty(orderNum));

                    cluesTvXiadanshijian.setText("下单时间: " + ClueParams.orEmpty(orderTime));

//                隐私信息
                    orderId = orderBean.getOrderId();
                    this.orderNum = orderBean.getOrderNum();
                    String userName = orderBean.getUserName();
                    String userMobile = orderBean.getUserMobile();

                    cashPage = orderBean.getCashPage();

                    cluesUserName.setText(ClueParams.orEmpty(userName));
                    cluesUserPhone.setText(ClueParams.orEmpty(userMobile));
//                车款信息
                    if (activeInfo != null) {
                        // The activity block also replaces activeType and serialId, so everything
                        // after it, including the coupon loop, the dealer block and later
                        // requests, uses the server's activity type.
                        ImageLoader.load(activeInfo.getWhiteImg()).into(cluesIvCarPhoto);

                        String serialName = activeInfo.getSerialName();
                        activeType = activeInfo.getType();

                        serialId = activeInfo.getSerialId();
                        List<GiftCouponBean> couponList = activeInfo.getCouponList();
                        // Type "1" shows a gift title; other types show a cash title with the
                        // largest coupon amount, so coupons of 50 and 200 give 200.
                        if (STATUS_1.equals(activeType)) {
                            cluesTvCarName.setText("购" + ClueParams.orEmpty(serialName) + "享易车专属购车礼");
                        } else {
                            cluesTvCarName.setText("购" + ClueParams.orEmpty(serialName) + "额外返" + maxCouponAmount(couponList) + "元现金");
                        }

                        // This local payAmount only fills the deposit label; the field read by the
                        // pay dialog is set after the coupon block.
                        String payAmount = activeInfo.getPayAmount();
                        cluesDingjinMoney.setText(ClueParams.orEmpty(payAmount));
                        description = activeInfo.getDescription();
                        // Rebuilds the coupon rows from scratch after resetting wxWithdrawable,
                        // hasMoka and refundVisible. An exception anywhere in this block is
                        // printed, and the activity dates and the dealer block are still applied.
                        try {
                            cluesLlRedPacketContainer.removeAllViews();

                            wxWithdrawable = false;
                            hasMoka = false;
                             refundVisible = true;
                            if (!CollectionUtils.isEmpty(couponList)) {
                                cluesLlRedPacketContainer.setVisibility(View.VISIBLE);
                                for (int i = 0; i < couponList.size(); i++) {
                                    RedPacketItemView itemView = new RedPacketItemView(this);
                                    GiftCouponBean bean = couponList.get(i);
                                    itemView.bind(couponList.get(i), activeType);
                                    int couponType = bean.couponType;//1:moka
                                    String couponStatus = bean.getCouponStatus();
                                    // hasMoka becomes true when a moka coupon (couponType 1)
                                    // with status "2" is seen on a type "1" order. It is reset
                                    // on every load.
                                    if (STATUS_1.equals(activeType) && 1 == couponType && STATUS_2.equals(couponStatus)) {
                                        hasMoka = true;
                                    }
                                    String couponId = bean.couponId;
                                    // For type "1" or pushType 1 orders in status 3, 4, 5 or 6,
                                    // the QR code starts folded behind cluesTvNoused with a down
                                    // arrow, and tapping it calls toggleQrCode. The listener reads
                                    // the qrExpanded field at tap time, not when it is set.
                                    if ((STATUS_1.equals(activeType)||1==pushType)&&(STATUS_3.equals(currentStatus) || STATUS_4.equals(currentStatus)
                                            || STATUS_5.equals(currentStatus)|| STATUS_6.equals(currentStatus))) {
                                        cluesTvNoused.setVisibility(View.VISIBLE);
                                        cluesIvQrcodeImage.setVisibility(View.GONE);
                                        cluesFlQrCode.setVisibility(View.GONE);
                                        qrExpanded = 0;
                                        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.clues_down);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        cluesTvNoused.setCompoundDrawables(null, null, drawable, null);

                                        cluesTvNoused.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                                toggleQrCode(qrExpanded);
                                                NBSActionInstrumentation.onClickEventExit();
                                            }
                                        });
                                    }
                                    // Type "1": the refund label is fixed, and any coupon in
                                    // status 2, 4 or 5 turns refundVisible off for the whole
                                    // order.
                                    if (STATUS_1.equals(activeType)) {
                                        cluesTvTuikuan.setText("申请退款");
                                        if (STATUS_2.equals(couponStatus) || STATUS_4.equals(couponStatus)
                                                || STATUS_5.equals(couponStatus)) {
                                            refundVisible = false;
                                        }
                                    } else {
                                        // Other types: the text, listener and refundFlag are
                                        // overwritten by each coupon, so the last coupon decides.
                                        // With coupon statuses "7" then "6", the button ends with
                                        // the refund label and the dialog listener; a last coupon
                                        // in another status leaves refundFlag false.
                                        if (STATUS_6.equals(couponStatus)) {
                                            refundFlag = true;
                                            cluesTvTuikuan.setText("申请退款");
                                            cluesTvTuikuan.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    NBSActionInstrumentation.onClickEventEnter(v, this);
                                                    showRefundDialog();
                                                    NBSActionInstrumentation.onClickEventExit();
                                                }
                                            });
                                        } else if (STATUS_7.equals(couponStatus)) {
                                            refundFlag = true;
                                            cluesTvTuikuan.setText("退款中");
                                            cluesTvTuikuan.setOnClickListener(null);
                                        } else if (STATUS_8.equals(couponStatus)) {
                                            refundFlag = true;
                                            cluesTvTuikuan.setText("已退款");
                                            cluesTvTuikuan.setOnClickListener(null);
                                        } else {
                                            refundFlag = false;
                                        }
                                    }
                                    // A type "1" coupon in status 2 that is not a moka coupon
                                    // makes WeChat withdrawal available.
                                    if (STATUS_1.equals(activeType) && STATUS_2.equals(couponStatus)&& couponType != 1) {
                                        wxWithdrawable = true;
                                    }
                                    cluesLlRedPacketContainer.addView(itemView);
                                }
                                // These checks only hide a refund button that applyOrderStatus
                                // made visible; a button it hid stays hidden.
                                if (STATUS_1.equals(activeType)) {
                                    if (cluesTvTuikuan.getVisibility() == View.VISIBLE) {
                                        if (refundVisible) {
                                            cluesTvTuikuan.setVisibility(View.VISIBLE);
                                        } else {
                                            cluesTvTuikuan.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    if (cluesTvTuikuan.getVisibility() == View.VISIBLE) {
                                        if (refundFlag) {
                                            cluesTvTuikuan.setVisibility(View.VISIBLE);
                                        } else {
                                            cluesTvTuikuan.setVisibility(View.GONE);
                                        }
                                    }
                                }
                                // Type "1" shows the WeChat withdraw button only when a coupon
                                // allowed it; other types keep the visibility applyOrderStatus
                                // chose and only set the label.
                                if (STATUS_1.equals(activeType)) {
                                    if (wxWithdrawable) {
                                        cluesTvWxtixian.setText("微信提现");
                                        cluesTvWxtixian.setVisibility(View.VISIBLE);
                                    } else {
                                        cluesTvWxtixian.setVisibility(View.GONE);
                                    }
                                } else {
                                    cluesTvWxtixian.setText("提现");
                                }
                                // pushType 1 drops the refund button here, and the whole button
                                // row goes too when the withdraw button is also hidden.
                                if (1 == pushType) {
                                    cluesTvTuikuan.setVisibility(View.GONE);
                                    if (View.GONE == cluesTvTuikuan.getVisibility() && View.GONE == cluesTvWxtixian.getVisibility()) {
                                        cluesLlPayStatusButton.setVisibility(View.GONE);
                                    }
                                }
                                // A claimable moka coupon shows its button and makes the row
                                // visible again, even if the pushType 1 check above hid it.
                                if (hasMoka) {
                                    cluesTvMoka.setVisibility(View.VISIBLE);
                                    cluesLlPayStatusButton.setVisibility(View.VISIBLE);
                                } else {
                                    cluesTvMoka.setVisibility(View.GONE);
                                }
                            } else {
                                // With no coupons the container is hidden and none of the button
                                // rules above are applied.
                                cluesLlRedPacketContainer.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        String startDate = activeInfo.getStartDate();
                        String endDate = activeInfo.getEndDate();
                        cluesTvHuodongqixian.setText("活动期限: " + ClueParams.orEmpty(startDate) + " 至 " + ClueParams.orEmpty(endDate));

                        // Saved for showPayDialog; it keeps the previous value when a reply has no
                        // activity block.
                        this.payAmount = activeInfo.getPayAmount();

                    }

//                经销商信息
                    if (dealerBean != null) {
                        String address = dealerBean.address;
                        dealerId = dealerBean.id;
                        dealerName = dealerBean.name;
                        latitude = dealerBean.latitude;
                        longitude = dealerBean.longitude;
                        // pushType 1 shows the name, the logo when present, the address and the
                        // distance row; the distance text and its divider line show only when a
                        // distance is given.
                        if (1 == pushType) {
                            dealerTel = dealerBean.tel;
                            dealerLogo = dealerBean.logo;
                            cluesTvDealerTitleShop.setVisibility(View.VISIBLE);
                            cluesTvDealerTitle.setText(ClueParams.orEmpty(dealerName));
                            if (TextUtils.isEmpty(dealerLogo)) {
                                cluesIvLogo.setVisibility(View.GONE);
                            } else {
                                cluesIvLogo.setVisibility(View.VISIBLE);
                                ImageLoader.load(dealerLogo).into(cluesIvLogo);
                            }
                            cluesTvDealerTitleShop.setVisibility(View.GONE);
                            cluesTvDealerAddress.setVisibility(View.VISIBLE);
                            cluesLlDis.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(dealerBean.distance)) {
                                cluesTvDestance.setText(dealerBean.distance);
                                cluesTvDestance.setVisibility(View.VISIBLE);
                                cluesViewLine.setVisibility(View.VISIBLE);
                            } else {
                                cluesTvDestance.setVisibility(View.GONE);
                                cluesViewLine.setVisibility(View.GONE);
                            }

                            cluesTvDealerAddress.setText(ClueParams.orEmpty(address));
                        } else {
                            dealerTel = dealerBean.tel;
                            dealerLogo = dealerBean.logo;
                            // Type "1" shows logo and address; other types show the shop title and
                            // hide logo and address. The setText calls and the cluesLlDis call
                            // after this branch run for both, so cluesLlDis ends visible.
                            if (STATUS_1.equals(activeType)) {
                                if (TextUtils.isEmpty(dealerLogo)) {
                                    cluesIvLogo.setVisibility(View.GONE);
                                } else {
                                    cluesIvLogo.setVisibility(View.VISIBLE);
                                    ImageLoader.load(dealerLogo).into(cluesIvLogo);
                                }
                                cluesTvDealerTitleShop.setVisibility(View.GONE);
                                cluesTvDealerAddress.setVisibility(View.VISIBLE);
                                cluesLlDis.setVisibility(View.VISIBLE);
                                cluesTvDealerAddress.setText(ClueParams.orEmpty(address));
                            } else {
                                cluesIvLogo.setVisibility(View.GONE);
                                cluesTvDealerTitleShop.setVisibility(View.VISIBLE);
                                cluesTvDealerAddress.setVisibility(View.GONE);
                                cluesLlDis.setVisibility(View.GONE);
                            }
                            cluesTvDealerTitle.setText(ClueParams.orEmpty(dealerName));
                            cluesTvDealerAddress.setText(ClueParams.orEmpty(address));
                            cluesLlDis.setVisibility(View.VISIBLE);
                        }
                    }

                    // Posts the whole reply on the default EventBus as a GiftOrderStatesEvent for
                    // any subscriber.
                    EventBus.getDefault().post(new GiftOrderStatesEvent().setBean(conentBean));
                }
                break;
            // A non-empty message is treated as an error and only shown as a toast; an empty
            // message counts as success and reloads the detail. Replies of other types are
            // ignored.
            case TAG_CANCEL:
                if (success != null && success instanceof MessageInfoBean) {
                    MessageInfoBean messageInfoBean = (MessageInfoBean) success;
                    String message = messageInfoBean.getMessage();
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.show(message);
                        return;
                    }
                    requestOrderDetail();
                }
                break;
            // Same rule as cancel; on success the user is told the deposit goes back to the
            // payment account, then the detail reloads.
            case TAG_REFUND:
                if (success != null && success instanceof MessageInfoBean) {
                    MessageInfoBean messageInfoBean = (MessageInfoBean) success;
                    String message = messageInfoBean.getMessage();
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.show(message);
                        return;
                    }
                    ToastUtils.show("订金将返还到您的支付账户中");
                    requestOrderDetail();
                }
                break;
            // The upload progress dialog is closed first, whatever the reply. An empty message
            // means success and reloads the detail; a message is shown as it is.
            case TAG_UPLOAD_YIPAI:
                LoadingDialog.dismiss(this);
                if (success == null || !(success instanceof MessageInfoBean)) {
                    return;
                } else {
                    MessageInfoBean bean = (MessageInfoBean) success;
                    String message = bean.getMessage();
                    if (TextUtils.isEmpty(message)) {//为空代表上传成功,刷新界面
                        requestOrderDetail();
                        ToastUtils.show("上传成功，请下拉刷新订单查看");
                    } else {
                        ToastUtils.show(message);
                        return;
                    }
                }
                break;
            // A message means creating the payment failed and is shown as a toast; otherwise the
            // pay parameters go to startPay together with the payType chosen in the dialog.
            case "orderPay":
                if (success == null || !(success instanceof OrderPayBean)) {
                    return;
                } else {
                    OrderPayBean orderPayBean = (OrderPayBean) success;
                    String message = orderPayBean.getMessage();
                    if (!StringUtils.isEmpty(message)) {
                        ToastUtils.show(message);
                        return;
                    }
                    startPay(orderPayBean);
                }
                break;
        }
    }

    /**
     * Flips the fold state from the value passed in, which the caller reads from the qrExpanded
     * field: 0 becomes 1 and shows the QR code with an up arrow, 1 becomes 0 and hides it with a
     * down arrow.
     */
    private void toggleQrCode(int qrExpanded) {
        if (qrExpanded == 0) {//收起状态
            this.qrExpanded = 1;
        } else if (1 == qrExpanded) {//展开状态
            this.qrExpanded = 0;
        }
        if (1 == this.qrExpanded) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.clues_up);
            // The up arrow is shifted 2dp down at top and bottom alike, so its height stays the
            // drawable's minimum height.
            drawable.setBounds(0, CluesCommonUtils.dipToPx(2), drawable.getMinimumWidth(), drawable.getMinimumHeight() + CluesCommonUtils.dipToPx(2));
            cluesTvNoused.setCompoundDrawables(null, null, drawable, null);
            cluesFlQrCode.setVisibility(View.VISIBLE);
            cluesIvQrcodeImage.setVisibility(View.VISIBLE);
        } else {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.clues_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            cluesTvNoused.setCompoundDrawables(null, null, drawable, null);
            cluesFlQrCode.setVisibility(View.GONE);
            cluesIvQrcodeImage.setVisibility(View.GONE);
        }
    }

    /**
     * Nothing to do here; the loading view and the progress dialog are driven by the callers and
     * the reply handlers.
     */
    @Override
    public void onRequestStart(String tag) {

    }

    /**
     * Four tags have a case. A failed detail load stops the pull indicator and shows the error
     * state, whose retry repeats the request; a failed upload closes the progress dialog first.
     */
    @Override
    public void onRequestFail(String tag, Throwable throwable) {
        switch (tag) {
            case TAG_GET_ORDER_DETAIL:
                cluesBpRefresh.finishRefresh();
                loading.setStatus(Loading.Status.ERROR);
                break;
            case TAG_CANCEL:
                ToastUtils.show(throwable.getMessage());
                break;
            case TAG_UPLOAD_YIPAI:
                LoadingDialog.dismiss(this);
                ToastUtils.show("上传失败");
                break;
            case TAG_REFUND:
                ToastUtils.show(throwable.getMessage());
                break;
        }
    }

    /**
     * Returns the largest coupon amount as a string, each parsed with parseIntSafe. For amounts
     * "50" and "200" the loop keeps 0, then 50, then 200 and returns "200"; a null or empty list
     * returns "0".
     */
    private String maxCouponAmount(List<GiftCouponBean> couponList) {
        int maxAmount = 0;
        if (!CollectionUtils.isEmpty(couponList)) {
            for (int i = 0; i < couponList.size(); i++) {
                int amount = CluesCommonUtils.parseIntSafe(couponList.get(i).couponAmount);
                if (amount >= maxAmount) {
                    maxAmount = amount;
                }
            }
        }
        return maxAmount + "";
    }

    /**
     * The activity and callback are set on the shared PayManager first, so results come back
     * through the PayListener methods below. The WeChat branch needs the app installed and copies
     * the seven fields of the server's wxpay info into a PayReq for channel 2; the other branch
     * passes the alipay content, or an empty string when it is absent, on channel 1.
     */
    private void startPay(OrderPayBean orderPayBean) {
        payManager.setActivity(this);
        payManager.setPayCallback(this);
        if (payType == 1) {//微信支付
            if (!DensityUtils2.isWeixinInstalled()) {
                ToastUtils.show("系统未安装微信服务,请更改");
                return;
            }
            OrderPayBean.WxpayInfo wxpayInfo = orderPayBean.getWxpayInfo();
            PayRequest req = new PayRequest();
            PayReq payReq = new PayReq();

            payReq.packageValue = wxpayInfo.getPackageValue();
            payReq.appId = wxpayInfo.getAppid();
            payReq.nonceStr = wxpayInfo.getNoncestr();
            payReq.partnerId = wxpayInfo.getPartnerId();
            payReq.prepayId = wxpayInfo.getPrepayId();
            payReq.sign = wxpayInfo.getSign();
            payReq.timeStamp = wxpayInfo.getTimestamp();
            req.payload = payReq;
            payManager.selectPay(2);
            payManager.pay(2, req);
        } else if (payType == 2) {//支付宝支付
            OrderPayBean.AlipayInfo alipayInfo = orderPayBean.getAlipayInfo();
            String orderInfo = "";
            if (alipayInfo != null) {
                orderInfo = alipayInfo.getContent();
            }
            PayRequest payRequest = new PayRequest();
            payRequest.payload = orderInfo;
            payManager.selectPay(1);
            payManager.pay(1, payRequest);
        }
    }

    /**
     * 去上传发票界面
     */
    private void openUploadInvoice() {
        // Type "1" picks exactly one image from the gallery or the camera and uploads it from
        // onActivityResult; other types open YchUploadInvoiceActivity with request code 1000,
        // whose result 1001 triggers a reload.
        if (STATUS_1.equals(activeType)) {
            PictureSelector.create(this)
                    .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
                    .isCamera(true)
                    .selectionMedia((List) null)
                    .selectionMode(1)
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .forResult(REQUEST_PICK_MEDIA);
        } else {
            startActivityForResult(YchUploadInvoiceActivity.createIntent(this, orderNum, orderId, activeType, dealerId), 1000);
        }
    }


    /**
     * Sets the status-driven layout: header background, status text and icon, tip row, and which
     * action buttons and blocks show. Statuses without a case hit default and leave the views as
     * they were. onRequestSuccess runs this first and then overrides parts of it, so the results
     * here are not the final state.
     */
    public void applyOrderStatus(String currentStatus, int pushType, List<GiftDealerListBean.DealerBean> listDOS, GiftDealerListBean.DealerBean dealerBean, boolean useOrderDealer) {

        if (STATUS_1.equals(activeType)) {
            cluesTvsyqtcx.setVisibility(View.VISIBLE);
        } else {
            cluesTvsyqtcx.setVisibility(View.GONE);
        }
        switch (currentStatus) {
            // Status 1, pending payment: pay shows, and cancel too unless pushType is 1.
            case STATUS_1://待支付
                cluesRlTitle.setBackground(ContextCompat.getDrawable(this, R.drawable.clues_red_packet_detail_bg_red));
                cluesTvPayStatus.setText("待支付");
                Drawable daizhifu = ContextCompat.getDrawable(this, R.drawable.clues_cbsc_ico_daizhifu);
                daizhifu.setBounds(0, 0, daizhifu.getMinimumWidth(), daizhifu.getMinimumHeight());
                cluesTvPayStatus.setCompoundDrawables(daizhifu, null, null, null);
                cluesTvPayStatusTips.setVisibility(View.GONE);
                if (1 == pushType) {
                    cluesTvPayCancel.setVisibility(View.GONE);
                } else {
                    cluesTvPayCancel.setVisibility(View.VISIBLE);
                }

                cluesLlPayStatusButton.setVisibility(View.VISIBLE);
                cluesTvPayNow.setVisibility(View.VISIBLE);
                cluesTvUploadInvoice.setVisibility(View.GONE);
                cluesTvWxtixian.setVisibility(View.GONE);
                cluesTvAgainUploadInvoice.setVisibility(View.GONE);
                cluesTvTuikuan.setVisibility(View.GONE);
                cluesRlCarInfo.setVisibility(View.VISIBLE);
                if(STATUS_1.equals(activeType)){
                    cluesTvsyqtcx.setVisibility(View.VISIBLE);
                } else {
                    cluesTvsyqtcx.setVisibility(View.GONE);
                }
                break;
            // Status 3, invoice pending: upload and refund show, withdraw only for type "1".
            case STATUS_3://待上传发票
                cluesRlTitle.setBackground(ContextCompat.getDrawable(this, R.drawable.clues_red_packet_detail_bg_red));
                cluesTvPayStatus.setText("待上传发票");
                Drawable daishangchuanfapiao = ContextCompat.getDrawable(this, R.drawable.clues_cbsc_ico_daizhifu);
                daishangchuanfapiao.setBounds(0, 0, daishangchuanfapiao.getMinimumWidth(), daishangchuanfapiao.getMinimumHeight());
                cluesTvPayStatus.setCompoundDrawables(daishangchuanfapiao, null, null, null);
                cluesTvPayStatusTips.setVisibility(View.GONE);

                cluesLlPayStatusButton.setVisibility(View.VISIBLE);
                cluesTvPayNow.setVisibility(View.GONE);
                cluesTvUploadInvoice.setVisibility(View.VISIBLE);
                if(STATUS_1.equals(activeType)){
                    cluesTvWxtixian.setVisibility(View.VISIBLE);
                }else{
                    cluesTvWxtixian.setVisibility(View.GONE);
                }

                cluesTvPayCancel.setVisibility(View.GONE);
                cluesTvAgainUploadInvoice.setVisibility(View.GONE);
                cluesTvTuikuan.setVisibility(View.VISIBLE);
                break;
            // Status 2, awaiting the store visit: for pushType 1, several dealers show the shop
            // list, one dealer shows the map and none hides both; otherwise map and car info show.
            // Refund is the only button left visible.
            case STATUS_2://待到店
                if (1 == pushType) {
                    cluesLlUserinfo.setVisibility(View.GONE);
                    if (!CollectionUtils.isEmpty(listDOS)) {
                        if (listDOS.size() > 1) {//多家经销商展示列表
                            cluesShopPush.setVisibility(View.VISIBLE);
                            cluesLlMap.setVisibility(View.GONE);
                            cluesRlCarInfo.setVisibility(View.GONE);
                            cluesTvsyqtcx.setVisibility(View.GONE);
                        } else {//一家经销商展示地图
                            cluesTvDealerAddress.setVisibility(View.VISIBLE);
                            cluesLlDis.setVisibility(View.VISIBLE);
                            cluesShopPush.setVisibility(View.GONE);
                            cluesLlMap.setVisibility(View.VISIBLE);
                            cluesRlCarInfo.setVisibility(View.GONE);
                            cluesTvsyqtcx.setVisibility(View.GONE);

                        }
                    } else {
                        cluesShopPush.setVisibility(View.GONE);
                        cluesLlMap.setVisibility(View.GONE);
                        cluesRlCarInfo.setVisibility(View.GONE);
                        cluesTvsyqtcx.setVisibility(View.GONE);
                    }
                } else {
                    cluesLlUserinfo.setVisibility(View.GONE);
                    cluesShopPush.setVisibility(View.GONE);
                    cluesLlMap.setVisibility(View.VISIBLE);
                    cluesRlCarInfo.setVisibility(View.VISIBLE);
                    if(STATUS_1.equals(activeType)){
                        cluesTvsyqtcx.setVisibility(View.VISIBLE);
                    } else {
                        cluesTvsyqtcx.setVisibility(View.GONE);
                    }
                }

                cluesRlTitle.setBackground(ContextCompat.getDrawable(this, R.drawable.clues_red_packet_detail_bg_red));
                cluesTvPayStatus.setText("待到店");
                Drawable daiquerenqian = ContextCompat.getDrawable(this, R.drawable.clues_cbsc_ico_daizhifu);
                daiquerenqian.setBounds(0, 0, daiquerenqian.getMinimumWidth(), daiquerenqian.getMinimumHeight());
                cluesTvPayStatus.setCompoundDrawables(daiquerenqian, null, null, null);
                cluesTvPayStatusTips.setVisibility(View.GONE);


                cluesTvPayCancel.setVisibility(View.GONE);
                cluesLlPayStatusButton.setVisibility(View.VISIBLE);
                cluesTvPayNow.setVisibility(View.GONE);
                cluesTvUploadInvoice.setVisibility(View.GONE);
                cluesTvWxtixian.setVisibility(View.GONE);
                cluesTvAgainUploadInvoice.setVisibility(View.GONE);
                cluesTvTuikuan.setVisibility(View.VISIBLE);

                break;
            // Status 4, invoice under review: only withdraw for type "1"; refund is hidden.
            case STATUS_4://发票审核中
                cluesRlTitle.setBackground(ContextCompat.getDrawable(this, R.drawable.clues_red_packet_detail_bg_red));
                cluesTvPayStatus.setText("发票审核中");
                Drawable fapiaoshenhe = ContextCompat.getDrawable(this, R.drawable.clues_cbsc_ico_shenhe);
                fapiaoshenhe.setBounds(0, 0, fapiaoshenhe.getMinimumWidth(), fapiaoshenhe.getMinimumHeight());
                cluesTvPayStatus.setCompoundDrawables(fapiaoshenhe, null, null, null);
                cluesTvPayStatusTips.setVisibility(View.GONE);

                cluesLlPayStatusButton.setVisibility(View.VISIBLE);
                cluesTvPayNow.setVisibility(View.GONE);
                cluesTvUploadInvoice.setVisibility(View.GONE);
                if(STATUS_1.equals(activeType)){
                    cluesTvWxtixian.setVisibility(View.VISIBLE);
                }else{
                    cluesTvWxtixian.setVisibility(View.GONE);
                }
                cluesTvPayCancel.setVisibility(View.GONE);
                cluesTvAgainUploadInvoice.setVisibility(View.GONE);
                cluesTvTuikuan.setVisibility(View.GONE);
                break;
            // Status 5, invoice rejected: a fixed tip asks for a new upload; re-upload and refund
            // show, withdraw only for type "1".
            case STATUS_5://发票审核未通过
                cluesRlTitle.setBackground(ContextCompat.getDrawable(this, R.drawable.clues_red_packet_detail_bg_red));
                cluesTvPayStatus.setText("发票审核未通过");
                Drawable bohui = ContextCompat.getDrawable(this, R.drawable.clues_cbsc_ico_bohui);
                bohui.setBounds(0, 0, bohui.getMinimumWidth(), bohui.getMinimumHeight());
                cluesTvPayStatus.setCompoundDrawables(bohui, null, null, null);
                cluesTvPayStatusTips.setVisibility(View.VISIBLE);
                cluesTvPayStatusTips.setText("订单姓名与发票姓名不符，请重新上传");

                cluesLlPayStatusButton.setVisibility(View.VISIBLE);
                cluesTvPayNow.setVisibility(View.GONE);
                cluesTvUploadInvoice.setVisibility(View.GONE);
                if(STATUS_1.equals(activeType)){
                    cluesTvWxtixian.setVisibility(View.VISIBLE);
                }else{
                    cluesTvWxtixian.setVisibility(View.GONE);
                }
                cluesTvPayCancel.setVisibility(View.GONE);
                cluesTvAgainUploadInvoice.setVisibility(View.VISIBLE);
                cluesTvTuikuan.setVisibility(View.VISIBLE);
                break;
            // Status 7, cancelled: grey header, deposit tip and the whole button row hidden.
            case STATUS_7://已取消
                cluesRlTitle.setBackground(ContextCompat.getDrawable(this, R.drawable.clues_detail_bg_grey));
                cluesTvPayStatus.setText("已取消");
                Drawable yiquxiao = ContextCompat.getDrawable(this, R.drawable.clues_cbsc_ico_bohui);
                yiquxiao.setBounds(0, 0, yiquxiao.getMinimumWidth(), yiquxiao.getMinimumHeight());
                cluesTvPayStatus.setCompoundDrawables(yiquxiao, null, null, null);
                cluesTvPayStatusTips.setVisibility(View.VISIBLE);
                cluesTvPayStatusTips.setText("订金已返回您的支付账户中");

                cluesLlPayStatusButton.setVisibility(View.GONE);
                cluesTvPayCancel.setVisibility(View.GONE);
                cluesTvPayNow.setVisibility(View.GONE);
                cluesTvUploadInvoice.setVisibility(View.GONE);
                cluesTvWxtixian.setVisibility(View.GONE);
                cluesTvAgainUploadInvoice.setVisibility(View.GONE);

                cluesTvTuikuan.setVisibility(View.GONE);
                break;
            // Status 8, expired: grey header, the same dealer layout rules as status 2, and no
            // buttons.
            case STATUS_8://已过期
                cluesRlTitle.setBackground(ContextCompat.getDrawable(this, R.drawable.clues_detail_bg_grey));
                cluesTvPayStatus.setText("已过期");
                Drawable yiguoqi = ContextCompat.getDrawable(this, R.drawable.clues_cbsc_ico_bohui);
                yiguoqi.setBounds(0, 0, yiguoqi.getMinimumWidth(), yiguoqi.getMinimumHeight());
                cluesTvPayStatus.setCompoundDrawables(yiguoqi, null, null, null);
                cluesTvPayStatusTips.setVisibility(View.VISIBLE);
                cluesTvPayStatusTips.setText("订金将返回您的支付账户中");
                cluesTvPayCancel.setVisibility(View.GONE);

                if (1 == pushType) {
                    cluesLlUserinfo.setVisibility(View.GONE);
                    if (!CollectionUtils.isEmpty(listDOS)) {
                        if (listDOS.size() > 1) {//多家经销商展示列表
                            cluesShopPush.setVisibility(View.VISIBLE);
                            cluesLlMap.setVisibility(View.GONE);
                            cluesRlCarInfo.setVisibility(View.GONE);
                            cluesTvsyqtcx.setVisibility(View.GONE);
                        } else {//一家经销商展示地图
                            cluesTvDealerAddress.setVisibility(View.VISIBLE);
                            cluesLlDis.setVisibility(View.VISIBLE);
                            cluesShopPush.setVisibility(View.GONE);
                            cluesLlMap.setVisibility(View.VISIBLE);
                            cluesRlCarInfo.setVisibility(View.GONE);
                            cluesTvsyqtcx.setVisibility(View.GONE);
                        }
                    } else {

                        cluesShopPush.setVisibility(View.GONE);
                        cluesLlMap.setVisibility(View.GONE);
                        cluesRlCarInfo.setVisibility(View.GONE);
                        cluesTvsyqtcx.setVisibility(View.GONE);
                    }
                } else {
                    cluesLlUserinfo.setVisibility(View.GONE);
                    cluesShopPush.setVisibility(View.GONE);
                    cluesLlMap.setVisibility(View.VISIBLE);
                    cluesRlCarInfo.setVisibility(View.VISIBLE);
                    if(STATUS_1.equals(activeType)){
                        cluesTvsyqtcx.setVisibility(View.VISIBLE);
                    } else {
                        cluesTvsyqtcx.setVisibility(View.GONE);
                    }
                }
                cluesLlPayStatusButton.setVisibility(View.GONE);
                cluesTvPayNow.setVisibility(View.GONE);
                cluesTvUploadInvoice.setVisibility(View.GONE);
                cluesTvWxtixian.setVisibility(View.GONE);
                cluesTvAgainUploadInvoice.setVisibility(View.GONE);
                cluesTvTuikuan.setVisibility(View.GONE);
                break;
            // Status 9, refunding: red header, deposit tip, and the button row hidden.
            case STATUS_9://退款中
                cluesRlTitle.setBackground(ContextCompat.getDrawable(this, R.drawable.clues_red_packet_detail_bg_red));
                cluesTvPayStatus.setText("退款中");
                Drawable fakuanzhong = ContextCompat.getDrawable(this, R.drawable.clues_cbsc_ico_bohui);
                fakuanzhong.setBounds(0, 0, fakuanzhong.getMinimumWidth(), fakuanzhong.getMinimumHeight());
                cluesTvPayStatus.setCompoundDrawables(fakuanzhong, null, null, null);

                cluesTvPayStatusTips.setVisibility(View.VISIBLE);
                cluesTvPayStatusTips.setText("订金将返回您的支付账户中");

                cluesTvPayCancel.setVisibility(View.GONE);
                cluesLlPayStatusButton.setVisibility(View.GONE);
                cluesTvPayNow.setVisibility(View.GONE);
                cluesTvUploadInvoice.setVisibility(View.GONE);
                cluesTvWxtixian.setVisibility(View.GONE);

                cluesTvAgainUploadInvoice.setVisibility(View.GONE);
                cluesTvTuikuan.setVisibility(View.GONE);
                break;
            // Status 10, finished: no tip and no buttons.
            case STATUS_10://已完成,无操作按钮
                cluesRlTitle.setBackground(ContextCompat.getDrawable(this, R.drawable.clues_red_packet_detail_bg_red));
                cluesTvPayStatus.setText("已完成");
                Drawable finished = ContextCompat.getDrawable(this, R.drawable.clues_cbsc_ico_wancheng);
                finished.setBounds(0, 0, finished.getMinimumWidth(), finished.getMinimumHeight());
                cluesTvPayStatus.setCompoundDrawables(finished, null, null, null);
                cluesTvPayStatusTips.setVisibility(View.GONE);
                cluesTvPayCancel.setVisibility(View.GONE);
                cluesLlPayStatusButton.setVisibility(View.GONE);
                cluesTvPayNow.setVisibility(View.GONE);
                cluesTvUploadInvoice.setVisibility(View.GONE);
                cluesTvWxtixian.setVisibility(View.GONE);
                cluesTvAgainUploadInvoice.setVisibility(View.GONE);
                cluesTvTuikuan.setVisibility(View.GONE);
                break;
            // Status 6, finished: with pushType 1, useOrderDealer shows the map for the order's
            // dealer; otherwise the list size picks the shop list or the map. Withdraw is set
            // visible here, and refund shows for types other than "1".
            case STATUS_6://已完成
                if (1 == pushType) {
                    cluesLlUserinfo.setVisibility(View.GONE);
                    if (useOrderDealer) {
                        if (dealerBean != null) {
                            cluesTvDealerAddress.setVisibility(View.VISIBLE);
                            cluesLlDis.setVisibility(View.VISIBLE);
                            cluesShopPush.setVisibility(View.GONE);
                            cluesLlMap.setVisibility(View.VISIBLE);
                            cluesRlCarInfo.setVisibility(View.GONE);
                            cluesTvsyqtcx.setVisibility(View.GONE);
                        }

                    } else {
                        if (dealerBean != null) {
                            if (listDOS.size() > 1) {//多家经销商展示列表
                                cluesShopPush.setVisibility(View.VISIBLE);
                                cluesLlMap.setVisibility(View.GONE);
                                cluesRlCarInfo.setVisibility(View.GONE);
                                cluesTvsyqtcx.setVisibility(View.GONE);
                            } else {//一家经销商展示地图
                                cluesTvDealerAddress.setVisibility(View.VISIBLE);
                                cluesLlDis.setVisibility(View.VISIBLE);
                                cluesShopPush.setVisibility(View.GONE);
                                cluesLlMap.setVisibility(View.VISIBLE);
                                cluesRlCarInfo.setVisibility(View.GONE);
                                cluesTvsyqtcx.setVisibility(View.GONE);
                            }
                        } else {

                            cluesShopPush.setVisibility(View.GONE);
                            cluesLlMap.setVisibility(View.GONE);
                            cluesRlCarInfo.setVisibility(View.GONE);
                            cluesTvsyqtcx.setVisibility(View.GONE);
                        }
                    }
                } else {
                    cluesLlUserinfo.setVisibility(View.GONE);
                    cluesShopPush.setVisibility(View.GONE);
                    if(STATUS_1.equals(activeType)){
                        cluesTvsyqtcx.setVisibility(View.VISIBLE);
                    } else {
                        cluesTvsyqtcx.setVisibility(View.GONE);
                    }
                    cluesLlMap.setVisibility(View.VISIBLE);
                    cluesRlCarInfo.setVisibility(View.VISIBLE);
                }
                cluesRlTitle.setBackground(ContextCompat.getDrawable(this, R.drawable.clues_red_packet_detail_bg_red));
                cluesTvPayCancel.setVisibility(View.GONE);
                cluesTvPayStatus.setText("已完成");
                Drawable wancheng = ContextCompat.getDrawable(this, R.drawable.clues_cbsc_ico_wancheng);
                wancheng.setBounds(0, 0, wancheng.getMinimumWidth(), wancheng.getMinimumHeight());
                cluesTvPayStatus.setCompoundDrawables(wancheng, null, null, null);
                cluesTvPayStatusTips.setVisibility(View.GONE);

                cluesLlPayStatusButton.setVisibility(View.VISIBLE);
                cluesTvPayNow.setVisibility(View.GONE);
                cluesTvUploadInvoice.setVisibility(View.GONE);
                cluesTvWxtixian.setVisibility(View.VISIBLE);
                cluesTvAgainUploadInvoice.setVisibility(View.GONE);

                if(STATUS_1.equals(activeType)){
                    cluesTvTuikuan.setVisibility(View.GONE);
                }else{
                    cluesTvTuikuan.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;

        }
    }


    /**
     * Two flows return here: the gallery pick, uploaded when the result is RESULT_OK, and the
     * invoice screen, which reloads the detail on result 1001.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_MEDIA && resultCode == RESULT_OK) {
            handleUploadResult(data);
        }
        if (requestCode == 1000 && resultCode == 1001) {
            requestOrderDetail();
        }
    }

    /**
     * Uploads only the first picked file's path with the current order and dealer ids; the
     * progress dialog shown after the request is closed by both reply paths of TAG_UPLOAD_YIPAI.
     */
    private void handleUploadResult(Intent data) {
        List<LocalMedia> mediaList = parseMediaResult(data);
        if (!CollectionUtils.isEmpty(mediaList)) {
            String url = mediaList.get(0).getPath();
            if (TextUtils.isEmpty(url)) {
                return;
            }
            if (presenter != null) {
                ((OrderPresenter2) presenter).uploadOrderImage(TAG_UPLOAD_YIPAI, url, orderId, orderNum, dealerId, activeType);
                LoadingDialog.show(this, "上传中");
            }
        }
    }

    /**
     * Reads the picked items from the extra_result_media extra; null data or a missing extra gives
     * an empty list, so the caller only checks for emptiness.
     */
    public List<LocalMedia> parseMediaResult(Intent data) {
        ArrayList<LocalMedia> localMedias = new ArrayList<>();
        if (data != null) {
            List<LocalMedia> result = (List<LocalMedia>) data.getSerializableExtra("extra_result_media");
            return result == null ? new ArrayList<LocalMedia>() : result;
        }
        return localMedias;
    }

    /**
     * Builds a new dialog on each tap with the last amount, the countdown tip and the order
     * number. Picking a method stores payType and sends payOrder under "orderPay", whose reply
     * goes to startPay. A timeout releases the PayManager singleton, closes the dialog and reloads
     * the order.
     */
    private void showPayDialog() {
        payDialog = new PayMoneyDialog(this,activeType);
        payDialog.setMoney(payAmount);
        payDialog.setCountdownLabel(orderStatusTip);
        payDialog.setOrderId(orderNum);
        payDialog.setOrderButtonHidden(true);
        payDialog.setSelectListener(new PayMoneyDialog.PaySelectListener() {
            @Override
            public void onPaySelected(int payType) {
                YiPaiRedPacketDetailActivity.this.payType = payType;
                ((OrderPresenter2) presenter).payOrder("orderPay", activeType, activeType, orderId, orderNum, YiPaiRedPacketDetailActivity.this.payType, YiPaiRedPacketDetailActivity.this);
            }

            @Override
            public void onTimeout() {
                PayManager.getInstance().release();
                if (payDialog != null && payDialog.isShowing()) {
                    payDialog.dismiss();
                }
                requestOrderDetail();
            }
        });
        payDialog.show();
    }

    /**
     * Success and failure are both shown inside the current pay dialog; with no dialog they are
     * dropped.
     */
    private void showPaySuccess(){
        if (payDialog != null) {
            payDialog.showSuccess("DETAIL");
        }
    }
    private void showPayFailure(){
        if (payDialog != null) {
            payDialog.showFailure("DETAIL");
        }
    }

    /**
     * PayManager results land here: a cancelled payment is shown the same as a failed one, while
     * onPaying and onPayFinish do nothing.
     */
    @Override
    public void onPaySuccess(int payType, String info) {
        showPaySuccess();
    }

    @Override
    public void onPayFailed(int payType, String info) {
        showPayFailure();
    }

    @Override
    public void onPayCancel(int payType) {
        showPayFailure();
    }

    @Override
    public void onPaying(int payType) {

    }

    @Override
    public void onPayFinish(int payType, String result) {

    }

    /**
     * Dismisses the pay, red packet and map dialogs if they are still showing and drops the
     * references, so none outlives the activity window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (payDialog != null) {
            if (payDialog.isShowing()) {
                payDialog.dismiss();
            }
            payDialog = null;
        }
        if (redPacketDialog != null) {
            if (redPacketDialog.isShowing()) {
                redPacketDialog.dismiss();
            }
            redPacketDialog = null;
        }
        if (mapDialog != null) {
            if (mapDialog.isShowing()) {
                mapDialog.dismiss();
            }
            mapDialog = null;
        }
    }

    /**
     * Reports the key to the NBS tracking and keeps the default key handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Tracks the tap before asking. Confirm sends refundOrder under TAG_REFUND and then dismisses;
     * the reply reloads the detail on success or shows the server's message.
     */
    private void showRefundDialog() {
        EventorUtils2.trackClickRefType("shenqingtuikuan", serialId, "car_model");
        DialogBuilder.create().setTitle("确定要放弃购车红包？").setButtons(
                new DialogButton() {
                    @Override
                    public String text() {
                        return "确定";
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                ((OrderPresenter2) presenter).refundOrder(TAG_REFUND, activeType, orderId, orderNum, YiPaiRedPacketDetailActivity.this);
                                dialog.dismiss();
                            }
                        };
                    }
                }, new DialogButton() {
                    @Override
                    public String text() {
                        return "取消";
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        };
                    }
                }
        ).setContext(this).show();
    }

    /**
     * The NBS lifecycle hooks only wrap the super calls with tracking.
     */
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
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
