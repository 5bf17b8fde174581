/*
 * Shows a page that offers a gift coupon and a list of recommended cars, and sends dealer
 * enquiries for those cars. Intent extras fill the serial, coupon, contact and source fields.
 * onCreate logs a page view, asks the presenter for similar cars and, when a coupon was passed,
 * shows it and sends its click to login or to the red packet page. Results come back through
 * onRequestSuccess and onRequestFail, keyed by the two tag constants. pendingAskRestore ties an
 * ask-price tap to its outcome: it is set on the tap, run on failure and cleared on success. A
 * remote config text loads asynchronously, and its subscription is disposed in onDestroy.
 */
package com.ralvadex.clues.view.activity;

import io.reactivex.functions.Consumer;

import presenter.ClueInquiryPresenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.carmodel.common.widget.FormProtocolCheckBox;
import com.ralvadex.clues.CluesBundle;
import com.ralvadex.clues.R;
import com.ralvadex.clues.R2;
import com.ralvadex.clues.adapter.RecommendCarAdapter;
import com.ralvadex.clues.bean.GiftCouponBigBean;
import com.ralvadex.clues.bean.InquiryAddBean;
import com.ralvadex.clues.bean.LikeInfoBean;
import com.ralvadex.clues.bean.DraroNoCarResBean;
import com.ralvadex.clues.common.BaseCluesActivity;
import com.ralvadex.clues.common.CluesPresenter;
import com.ralvadex.clues.model.ClusLoanLikeInfo;
import com.ralvadex.clues.utils.ClueParams;
import com.ralvadex.clues.utils.EventorUtils2;
import com.ralvadex.clues.utils.LoginHelper;
import com.ralvadex.clues.widget.GiftCouponView;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.task.UserExperienceTasks;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.webview.BPWebViewActivity;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public class PriceAskSuccessActivity extends BaseCluesActivity implements RecommendCarAdapter.RecommendCarClickListener {
    /**
     * Request code for the login started from the coupon click; onActivityResult matches it to go
     * on to the red packet page.
     */
    private static final int REQUEST_CODE_RED_PACKET = 0x459;
    /**
     * Result handed back to the caller by finishWithResult when the close image is tapped.
     */
    private static final int RESULT_CODE_CLOSE = 0x2d01;

    /**
     * Tags are passed to the presenter with each request and come back in the onRequest callbacks,
     * which switch on them, so the two values must stay distinct.
     */
    private static final String SAVE_DEALER_ENQUIRY = "saveDefaultDealerEnquiry";
    private static final String GET_LIKE_INFO = "getLikeInfo";
    /**
     * IntentParam fields are filled from the intent extras under each annotation's key; several
     * keys differ from the field names, e.g. giftCoupon reads "active" and carTitle reads
     * "ctitle".
     */
    @IntentParam(value = "serialId")
    String serialId;
    @IntentParam(value = "serialName")
    String serialName;
    @IntentParam(value = "similarCars")
    InquiryAddBean similarCars;
    @IntentParam(value = "active")
    GiftCouponBigBean giftCoupon;
    @IntentParam(value = "from")
    int from;
    @IntentParam(value = "pId")
    String productId;
    @IntentParam(value = "name")
    String contactName;
    @IntentParam(value = "mobile")
    String mobile;
    @IntentParam(value = "ctitle")
    String carTitle;
    @IntentParam(value = "ptitle")
    String priceTitle;
    @IntentParam(value = "crgn")
    String cityRegion;
    /**
     * View fields are assigned by the view binding from these layout ids and set back to null on
     * unbind.
     */
    @BindView(R2.id.carmodel_fpcb_protocol)
    FormProtocolCheckBox mCluesTvConfrimTip;
    @BindView(R2.id.clues_gcv)
    GiftCouponView mGiftCouponView;
    @BindView(R2.id.clues_tv_text_mianze)
    TextView cluesTextMianze;
    @BindView(R2.id.clues_ll_like)
    LinearLayout mLlRecommend;
    @BindView(R2.id.carmodel_rlv_recommend_car)
    RecyclerView mRlvRecommendCar;

    /**
     * Mirrors the protocol checkbox through its listener; it starts true, so ask-price taps are
     * allowed until the user unchecks the box.
     */
    private boolean protocolChecked = true;
    /**
     * Set on each coupon click and read again in onActivityResult once login returns.
     */
    private String selectedCouponId; // 选中的红包id
    /**
     * Copied from giftCoupon.tracker in onCreate; stays null when no coupon was passed.
     */
    private String trackerId; // 红包请求参数
    private Disposable subscription;
    /**
     * Holds one restore at a time; a newer ask-price tap replaces it before the earlier request
     * answers.
     */
    private Runnable pendingAskRestore; // 询价失败时恢复按钮

    /**
     * Builds a new presenter on every call, so getPresenterForView and getPresenter each return a
     * separate instance.
     */
    public ClueInquiryPresenter createPresenter() {
        return new ClueInquiryPresenter(this);
    }

    @Override
    public CluesPresenter getPresenterForView() {
        return createPresenter();
    }

    @Override
    public Object getPresenter() {
        return createPresenter();
    }

    /**
     * Stores every argument under the key the param injector reads back; "from" goes in as an int,
     * and the coupon goes under "active".
     */
    public static Intent newIntent(Context context, InquiryAddBean similarCars, String serialName, String serialId, GiftCouponBigBean giftCoupon, int from, String productId,
                                   String name, String mobile, String ctitle, String ptitle, String crgn) {
        Intent intent = new Intent(context, PriceAskSuccessActivity.class);
        intent.putExtra("serialId", serialId);
        intent.putExtra("serialName", serialName);
        intent.putExtra("similarCars", similarCars);
        intent.putExtra("active", giftCoupon);
        intent.putExtra("from", from);
        intent.putExtra("pId", productId);
        intent.putExtra("name", name);
        intent.putExtra("mobile", mobile);
        intent.putExtra("ctitle", ctitle);
        intent.putExtra("ptitle", ptitle);
        intent.putExtra("crgn", crgn);
        return intent;
    }

    /**
     * Sets only serialId; every other intent field keeps its default, so giftCoupon is null and
     * the coupon view is hidden, and contact name and mobile fall back to the cache or login on an
     * ask-price tap.
     */
    public static Intent newIntentForSerial(Context context, String serialId) {
        Intent intent = new Intent(context, PriceAskSuccessActivity.class);
        intent.putExtra("serialId", serialId);
        return intent;
    }

    /**
     * Nothing is shown when a request starts.
     */
    @Override
    public void onRequestStart(String tag) {
    }

    @Override
    public void onRequestSuccess(String tag, Object object) {
        // Tags other than the two constants fall through and are ignored.
        switch (tag) {
            case SAVE_DEALER_ENQUIRY:
                // Clearing the restore first keeps the tapped button in its asked state, because
                // onRequestFail can no longer revert it.
                pendingAskRestore = null;
                Dialog dialog = DialogBuilder.newBuilder().setTitle("提交成功").setMessage("销售顾问会尽快与您联系").setButtons(new DialogButton[]{new DialogButton() {
                            @Override
                            public String text() {
                                return "知道了";
                            }

                            @Override
                            public DialogClickListener clickListener() {
                                return new DialogClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog) {
                                        EventorUtils2.trackClickRefType("wozhidaole", serialId, "car_model");
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                    }
                                };
                            }
                        }})
                        .create(this);
                // Not cancelable, so the dialog closes only through its single button, which logs
                // the click and dismisses it.
                dialog.setCancelable(false);
                dialog.show();
                break;
            case GET_LIKE_INFO:
                // Any other payload type is dropped, leaving the recommendation section as the
                // layout defined it.
                if (object != null && object instanceof LikeInfoBean) {
                    showRecommendCars(((LikeInfoBean) object).getLikeInfo());
                }
                break;
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable e) {
        // Only a failed enquiry is handled: it reverts the tapped button and shows a toast. A
        // failed like-info request changes nothing on screen.
        if (SAVE_DEALER_ENQUIRY.equals(tag)) {
            // Null when no tap is pending. The restore runs once and is then cleared, so a late
            // second failure does nothing.
            if (pendingAskRestore != null) {
                pendingAskRestore.run();
                pendingAskRestore = null;
            }
            ToastUtils.show("提交失败，请重试");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends with activityCreateEndIns as the last
        // step, so the whole creation is timed.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clues_activity_price_ask_success);

        // Page-view event keyed by serialId under pid, with the page type car_model.
        HashMap<String, Object> loadMap = new HashMap<>();
        loadMap.put("pid", serialId);
        loadMap.put("dtype", "car_model");
        Eventor.trackPageView(loadMap);

        UserExperienceTasks.run(1);

        // 推荐相似车款请求
        ((ClueInquiryPresenter) presenter).loadLikeInfo(GET_LIKE_INFO, serialId, 1);

        // With a coupon, logs an impression, shows the coupon view and wires its click; without
        // one, hides the view.
        if (giftCoupon != null) {
            // 活动红包埋点
            HashMap<String, Object> map = new HashMap<>();
            map.put("cttitle", "lingquhongbao");
            map.put("ctrgn", "xunjiachenggong");
            map.put("refid", serialId);
            map.put("reftype", "car_model");
            Eventor.track(Eventor.Type.CONTENT, map);

            mGiftCouponView.setVisibility(View.VISIBLE);
            mGiftCouponView.setSimpleData(giftCoupon);
            if (giftCoupon != null) {
                // Kept in a field so the direct click and the post-login path build the same
                // ClueParams from the tracker.
                trackerId = giftCoupon.tracker;
            }
            mGiftCouponView.setListener(new GiftCouponView.OnCouponClickListener() {
                @Override
                public void onClick(GiftCouponBigBean couponBean) {
                    // When logged out, login starts with REQUEST_CODE_RED_PACKET and
                    // onActivityResult opens the red packet page later with this stored id.
                    selectedCouponId = couponBean.id;
                    EventorUtils2.trackClickRefType("lingyouhuiquan", serialId, "car_model");
                    if (!LoginHelper.isLoggedIn()) {
                        LoginHelper.login(PriceAskSuccessActivity.this, REQUEST_CODE_RED_PACKET);
                    } else {
                        // from is an int, so the concatenation turns, e.g., 2 into "2".
                        Intent intentRedPacket = CommitRedPacketActivity.createIntent(PriceAskSuccessActivity.this, serialId, selectedCouponId, "" + from, productId, ClueParams.buildParams(trackerId));
                        startActivity(intentRedPacket);
                    }
                }
            });
        } else {
            mGiftCouponView.setVisibility(View.GONE);
        }

        // Link taps open the url in the in-app web view; checkbox changes update protocolChecked,
        // which gates onAskPriceClick.
        mCluesTvConfrimTip.setPrivacyListener(new FormProtocolCheckBox.ProtocolListener() {
            @Override
            public void onLinkClick(View view, String url) {
                BPWebViewActivity.open(PriceAskSuccessActivity.this, url);
            }

            @Override
            public void onCheckedChange(View view, boolean isChecked) {
                protocolChecked = isChecked;
            }
        });
        loadSuccessText();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * A null bean or a null successText leaves the text view as it is. Empty text hides the view,
     * and other text shows it. Errors are dropped, so the view keeps its layout state.
     */
    private void loadSuccessText() {
        subscription = AppConfigManager.getAppConfigAsync("draronoCar", DraroNoCarResBean.class).subscribe((Consumer<DraroNoCarResBean>) bean -> {
            if (bean == null) {
                return;
            }
            DraroNoCarResBean.SuccessText successText = bean.successText;
            if (successText == null) return;
            String text = successText.text;
            if (!StringUtils.isEmpty(text)) {
                cluesTextMianze.setVisibility(View.VISIBLE);
                cluesTextMianze.setText(text);
            } else {
                cluesTextMianze.setVisibility(View.GONE);
            }
        }, (Consumer<Throwable>) throwable -> {
            // 不做兜底
        });
    }

    /**
     * A null or empty list hides the section. Otherwise the list gets a vertical layout and turns
     * off nested scrolling so it scrolls with its parent. A new adapter is installed whose
     * ask-price taps call back onAskPriceClick here, replacing any earlier adapter.
     */
    public void showRecommendCars(List<ClusLoanLikeInfo.LikeInfoBean> likeCars) {
        if (likeCars == null || likeCars.size() == 0) {
            mLlRecommend.setVisibility(View.GONE);
            return;
        }
        mLlRecommend.setVisibility(View.VISIBLE);
        mRlvRecommendCar.setLayoutManager(new LinearLayoutManager(this));
        mRlvRecommendCar.setNestedScrollingEnabled(false);
        RecommendCarAdapter recommendAdapter = new RecommendCarAdapter(this, likeCars);
        recommendAdapter.setAskPriceListener(this);
        mRlvRecommendCar.setAdapter(recommendAdapter);

    }

    @OnClick(R2.id.clues_iamgeview_close)
    public void onViewClicked(View view) {
        // The binding attaches this handler only to the close image, so the id check passes for
        // its clicks.
        if (view.getId() == R.id.clues_iamgeview_close) {
            finishWithResult();
        }
    }

    /**
     * 销毁页面
     */
    private void finishWithResult() {
        // setResult comes before finish so the caller receives RESULT_CODE_CLOSE.
        setResult(RESULT_CODE_CLOSE);
        finish();
    }

    /**
     * 推荐车型询底价回调
     */
    @Override
    public void onAskPriceClick(String serialId, TextView textView, int currentPos, ClusLoanLikeInfo.LikeInfoBean likeInfo) {
        // Sends a dealer enquiry for the tapped recommended car only while the protocol box is
        // checked; otherwise it shows a toast and leaves the button untouched.
        if (protocolChecked) {
            // The button is disabled before the request is sent, so it cannot send twice.
            // If the request fails, onRequestFail restores the button so the user can retry.
            final CharSequence oldText = textView.getText();
            // Text, colors and background are captured before the button changes, so the restore
            // puts back exactly what was shown.
            final ColorStateList oldColors = textView.getTextColors();
            final Drawable oldBackground = textView.getBackground();
            pendingAskRestore = () -> {
                textView.setText(oldText);
                textView.setTextColor(oldColors);
                textView.setBackground(oldBackground);
                // The new listener calls this method again with the same arguments, so a retry
                // repeats the whole flow and sets a fresh restore.
                textView.setOnClickListener(v -> onAskPriceClick(serialId, textView, currentPos, likeInfo));
            };
            textView.setText("已询价");
            textView.setTextColor(ContextCompat.getColor(this, R.color.clues_c_CCCCCC));
            textView.setBackgroundResource(R.drawable.clues_shape_100dp_eeeeee);
            textView.setOnClickListener(null);
            // 获取联系人名字
            if (StringUtils.isEmpty(contactName)) {
                // The name is taken from the intent value, then the cached value, then the
                // logged-in user's name. Example: empty intent name, empty cache, logged in gives
                // the user name. The result is written into the field, so later taps reuse it.
                contactName = CacheManager.getInstance(CluesBundle.class).getString("CAR_CLUES_CAR_PARAMS_CALL");
                if (StringUtils.isEmpty(contactName) && LoginHelper.isLoggedIn()) {
                    contactName = LoginHelper.getUserName();
                }
            }
            // 获取手机号
            if (StringUtils.isEmpty(mobile)) {
                // Mobile follows the same order: intent value, then cache, then the logged-in
                // user's number.
                mobile = CacheManager.getInstance(CluesBundle.class).getString("CAR_CLUES_CAR_PARAMS_MOBILE");
                if (StringUtils.isEmpty(mobile) && LoginHelper.isLoggedIn()) {
                    mobile = LoginHelper.getMobile();
                }
            }
            ((ClueInquiryPresenter) presenter).saveDefaultDealerEnquiry(SAVE_DEALER_ENQUIRY, serialId, contactName, mobile, "xundijia", "xundijiachenggongye", "cainixihuan", ClueParams.buildParams(Eventor.getTrackParams()));
            // Sent right after the request, before its result. The page-from value is
            // "sucaipeizhi" when getConfigData() is 1 and "tuijianjiekou" for any other value,
            // e.g. 0.
            new EventorUtils2.Builder().setPageFrom(likeInfo.getConfigData() == 1 ? "sucaipeizhi" : "tuijianjiekou").setContentTitle("xundijia").setRefId(ClueParams.buildParams(serialId)).setContentRegion("cainixihuan").setPageId("car_model").setEventType(Eventor.Type.CLICK).build().send();
        } else {
            ToastUtils.show("请勾选隐私协议");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending config callback from reaching the views of a destroyed
        // activity.
        if (subscription != null) {
            if (!subscription.isDisposed()) {
                subscription.dispose();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the red packet request code with non-null data is handled; resultCode is not
        // checked. On a match, the page opens with selectedCouponId and trackerId from the earlier
        // coupon click.
        if (requestCode == REQUEST_CODE_RED_PACKET && data != null) {
            Intent intentRedPacket = CommitRedPacketActivity.createIntent(this, serialId, selectedCouponId, "" + from, productId, ClueParams.buildParams(trackerId));
            startActivity(intentRedPacket);
        }
    }

    /**
     * Public trace handle for the tracing hooks; it is not read in this class.
     */
    public NBSTraceUnit _nbs_trace;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This and the lifecycle overrides below wrap the framework call with tracing hooks and
        // otherwise defer to super; the hooks' placement around super lets each phase be timed.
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
