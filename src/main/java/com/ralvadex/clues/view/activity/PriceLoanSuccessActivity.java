/*
 * Screen shown after a loan request succeeds: it loads "guess you like" data (recommended cars and
 * adverts) for the series and lets the user send a one-tap loan request for a recommended car.
 * onCreate records page parameters, sets up the list and protocol checkbox, then asks the
 * LoanPresenter for the like info under LIKE_INFO_TAG. Presenter replies arrive through
 * onRequestSuccess and onRequestFail and are routed by tag: like info fills or hides the banner
 * and the recommendation block, while SAVE_ENQUIRY_TAG replies finish a car request. A car request
 * is allowed only while protocolChecked is true. pendingStateView links the tapped row's button to
 * the reply for that request.
 */
package com.ralvadex.clues.view.activity;

import presenter.LoanPresenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.ralvadex.clues.R;
import com.ralvadex.clues.adapter.ADListAdapter;
import com.ralvadex.clues.adapter.LoanAdvertAdapter;
import com.ralvadex.clues.adapter.LoanRecommendCarAdapter;
import com.ralvadex.clues.common.BaseCluesActivity;
import com.ralvadex.clues.common.CluesPresenter;
import com.ralvadex.clues.model.ClusLoanLikeInfo;
import com.ralvadex.clues.utils.CityIdProvider;
import com.ralvadex.clues.utils.ClueParams;
import com.ralvadex.clues.utils.EventorUtils2;
import com.ralvadex.clues.widget.BannerLayout;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.webview.BPWebViewActivity;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;

import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public class PriceLoanSuccessActivity extends BaseCluesActivity implements LoanAdvertAdapter.OnAdvertClickListener, LoanRecommendCarAdapter.OnCarClickListener {

    /**
     * These tags are passed to the presenter with each request and come back in the callbacks; the
     * switch statements below compare against them, so changing one value means changing both
     * sides.
     */
    private static final String LIKE_INFO_TAG = "S_TAG_GET_LIKE_INFO";
    private static final String SAVE_ENQUIRY_TAG = "SAVE_DEFAULT_DEALER_ENQUIRY";

    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.carmodel_fpcb_protocol)
    FormProtocolCheckBox mCluesTvConfrimTip;
    @BindView(R.id.carmodel_view_pager_advert)
    BannerLayout mBannerLayout;
    @BindView(R.id.clues_ll_like)
    LinearLayout mLlRecommend;
    @BindView(R.id.clues_rlv_recommend_car)
    RecyclerView mRlvRecommendCar;

    private List<ClusLoanLikeInfo.AdvertBean> advertList;
    private ADListAdapter adAdapter;
    private LoanRecommendCarAdapter recommendCarAdapter;
    private TextView pendingStateView;

    /**
     * Starts true and changes only through the checkbox's onCheckedChange callback, so a tap on a
     * car before the checkbox is touched counts as accepted.
     */
    private boolean protocolChecked = true;

    @IntentParam(value = "serialId")
    String serialId;
    @IntentParam(value = "ptitle")
    String productTitle;
    @IntentParam(value = "ctitle")
    String carTitle;
    @IntentParam(value = "crgn")
    String carRegion;
    @IntentParam(value = "name")
    String userName;
    @IntentParam(value = "mobile")
    String mobile;

    /**
     * Both presenter getters build a fresh LoanPresenter through createPresenter; the casts on
     * presenter in this class rely on it being a LoanPresenter.
     */
    @Override
    public CluesPresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public Object getPresenterObject() {
        return createPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // The layout is set before setupViews and loadLikeInfo, so the recycler has its layout
        // manager and the checkbox listener is in place before any reply can bind data.
        setContentView(R.layout.clues_activity_price_loan_success);
        trackPageView();
        setupViews();
        loadLikeInfo();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public static Intent newIntent(Context context, String serialId, String name, String mobile, String ctitle, String ptitle, String crgn) {
        Intent intent = new Intent(context, PriceLoanSuccessActivity.class);
        intent.putExtra("serialId", serialId);
        intent.putExtra("name", name);
        intent.putExtra("mobile", mobile);
        intent.putExtra("ctitle", ctitle);
        intent.putExtra("ptitle", ptitle);
        intent.putExtra("crgn", crgn);
        return intent;
    }

    /**
     * Tags the page with the series id and a fixed reftype before any click event is sent from
     * this screen.
     */
    private void trackPageView() {
        HashMap<String,Object> map = new HashMap<>();
        map.put("refid",serialId);
        map.put("reftype","car_model");
        Eventor.setPageParams(map);
    }

    private void setupViews() {
        mRlvRecommendCar.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off, so the list does not take part in nested scrolling with its
        // parent.
        mRlvRecommendCar.setNestedScrollingEnabled(false);
        mCluesTvConfrimTip.setPrivacyListener(new FormProtocolCheckBox.ProtocolListener() {
            @Override
            public void onLinkClick(View linkView, String link) {
                // Protocol links in the checkbox text open in the in-app web view.
                BPWebViewActivity.open(PriceLoanSuccessActivity.this, link);
            }

            @Override
            public void onCheckedChange(View checkedView, boolean isChecked) {
                protocolChecked = isChecked;
            }
        });
    }

    /**
     * The city id is read at load time, so the like info is for the city current when the screen
     * opens.
     */
    private void loadLikeInfo() {
        ((LoanPresenter) presenter).loadLikeInfo(LIKE_INFO_TAG, serialId, CityIdProvider.getCityId());
    }

    public LoanPresenter createPresenter() {
        return new LoanPresenter(this);
    }

    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void onRequestSuccess(String tag, Object result) {
        // Tags other than the two known ones are ignored.
        switch (tag) {
            case LIKE_INFO_TAG:
                bindLikeInfo((ClusLoanLikeInfo) result);
                break;
            case SAVE_ENQUIRY_TAG:
                // Dismisses the loading dialog that onCarClick showed before sending the request.
                LoadingDialog.dismiss(this);
                // Restyles the tapped row's button as applied and removes its click listener, so
                // that row cannot send again; the field is then cleared so a later reply finds no
                // row to change.
                if (pendingStateView != null) {
                    pendingStateView.setText("已申请");
                    pendingStateView.setTextColor(ContextCompat.getColor(this, R.color.clues_c_CCCCCC));
                    pendingStateView.setBackgroundResource(R.drawable.clues_shape_100dp_eeeeee);
                    pendingStateView.setOnClickListener(null);
                    pendingStateView = null;
                }
                // The confirmation dialog cannot be cancelled; it closes only through its single
                // button, which also sends a click event with the series id.
                Dialog dialog = DialogBuilder.create()
                        .setTitle("提交成功")
                        .setMessage("金融顾问会尽快与您联系")
                        .setButtons(new DialogButton[]{
                                new DialogButton() {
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
                                }
                        }).show(this);
                dialog.setCancelable(false);
                dialog.show();
                break;
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable e) {
        switch (tag) {
            case LIKE_INFO_TAG:
                // If like info fails, both the banner and the recommendation block are hidden, so
                // the screen shows no empty sections.
                mBannerLayout.setVisibility(View.GONE);
                mLlRecommend.setVisibility(View.GONE);
                break;
            case SAVE_ENQUIRY_TAG:
                LoadingDialog.dismiss(PriceLoanSuccessActivity.this);
                // On a failed request the row's button is enabled again so the user can retry, and
                // the link to the row is cleared.
                if (pendingStateView != null) {
                    pendingStateView.setEnabled(true);
                    pendingStateView = null;
                }
                ToastUtils.show(e.getMessage());
                break;
        }
    }

    private void bindLikeInfo(ClusLoanLikeInfo likeInfo) {
        // A null result hides both sections, the same as a failed load.
        if (likeInfo == null) {
            mBannerLayout.setVisibility(View.GONE);
            mLlRecommend.setVisibility(View.GONE);
            return;
        }
        //绑定推荐
        bindRecommendCars(likeInfo.getLikeInfo());
        //绑定广告
        advertList = likeInfo.getAdvert();
        // The advert list is kept in advertList as well as bound to the banner.
        bindAdverts(advertList);

    }

    private void bindAdverts(List<ClusLoanLikeInfo.AdvertBean> adverts) {
        // An empty or null list hides the banner; otherwise it is shown and filled.
        if (adverts == null || adverts.size() == 0) {
            mBannerLayout.setVisibility(View.GONE);
        } else {
            mBannerLayout.setVisibility(View.VISIBLE);
            // The adapter is built and attached once; later loads only replace its adverts,
            // keeping the same adapter on the banner.
            if (adAdapter == null) {
                adAdapter = new ADListAdapter(this);
                adAdapter.setAdverts(adverts,serialId);
                mBannerLayout.setAdapter(adAdapter);
            } else {
                adAdapter.setAdverts(adverts,serialId);
            }
            // Playback settings are applied again on every non-empty bind, whether or not the
            // adapter was new.
            mBannerLayout.setAutoPlayDuration(3000);
            mBannerLayout.setAutoPlaying(true);
            mBannerLayout.setShowIndicator(false);
            mBannerLayout.setMoveSpeed(2.0f);
            mBannerLayout.setCenterScale(1.0f);
        }
    }

    public void bindRecommendCars(List<ClusLoanLikeInfo.LikeInfoBean> likeInfo) {
        // An empty or null list hides the recommendation block.
        if (likeInfo == null || likeInfo.size() == 0) {
            mLlRecommend.setVisibility(View.GONE);
        } else {
            mLlRecommend.setVisibility(View.VISIBLE);
            // The first bind creates the adapter with the list and registers this activity for car
            // taps; later binds swap the list and refresh all rows.
            if (recommendCarAdapter == null) {
                recommendCarAdapter = new LoanRecommendCarAdapter(this, likeInfo);
                recommendCarAdapter.setOnCarClickListener(this);
                mRlvRecommendCar.setAdapter(recommendCarAdapter);
            } else {
                recommendCarAdapter.setCars(likeInfo);
                recommendCarAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.clues_iamgeview_close)
    public void onViewClicked(View view) {
        // The close image is the only id bound to this handler; it ends the activity.
        switch (view.getId()) {
            case R.id.clues_iamgeview_close:
                finish();
                break;
        }
    }

    @Override
    public void onAdvertClick(ClusLoanLikeInfo.AdvertBean advertBean) {
    }

    /**
     * With the protocol ticked, the row's button is disabled during the request, so the same view
     * cannot resubmit; it is marked applied on success and re-enabled on failure. Without it, only
     * a toast is shown.
     */
    @Override
    public void onCarClick(String carId, TextView stateView, int pos, ClusLoanLikeInfo.LikeInfoBean carInfo) {
        if (protocolChecked) {
            pendingStateView = stateView;
            // The button is disabled before the request is sent and stays so until a reply, so
            // repeated taps on the same row send one request.
            stateView.setEnabled(false);
            LoadingDialog.show(this, "");

            // The click event's page-from value is chosen from carInfo.getConfigData(): 1 gives
            // one label, any other value gives the other.
            new EventorUtils2.Builder()
                    .setContentRegion("cainixihuan")
                    .setPageId("car_model")
                    .setRefId(ClueParams.getParam(carId))
                    .setContentTitle("yipaidaikuanmaiche")
                    .setPageFrom(carInfo.getConfigData() == 1?"sucaipeizhi":"tuijianjiekou")
                    .setEventType(Eventor.Type.CLICK)
                    .build()
                    .send();

            ((LoanPresenter) presenter).saveDefaultLoan(SAVE_ENQUIRY_TAG, carId, userName, mobile, ClueParams.getParam("yipaidaikuanmaiche"), "daikuanchenggongye",
                    ClueParams.getParam("cainixihuan"), ClueParams.getParam(Eventor.getPageTitle()));
        } else {
            // With the protocol unchecked no request or event is sent; only a toast asks the user
            // to tick it.
            ToastUtils.show("请勾选隐私协议");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each lifecycle override wraps the super call with NBS instrumentation calls, begin
        // before and end after, and adds no other behaviour.
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    @Override
    protected void onResume()
    {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
    @Override
    protected void onStart()
    {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop()
    {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
