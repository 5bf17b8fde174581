/*
 * Shows the page that follows a price enquiry. It prints the car name and price taken from the
 * intent, asks the presenter for recommended cars, and lets the user send a dealer enquiry for any
 * recommended row. Each request is tagged with a string id, and the presenter answers through
 * onRequestSuccess and onRequestFail, which switch on those ids. onAskPriceClick greys the tapped
 * row's button and leaves a restore action in pendingAskRestore. The success path discards that
 * action and the failure path runs it.
 */
package com.ralvadex.clues.view.activity;

import presenter.ClueInquiryPresenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.carmodel.common.widget.FormProtocolCheckBox;
import com.ralvadex.clues.R;
import com.ralvadex.clues.R2;
import com.ralvadex.clues.adapter.RecommendCarAdapter;
import com.ralvadex.clues.bean.LikeInfoBean;
import com.ralvadex.clues.common.BaseCluesActivity;
import com.ralvadex.clues.common.CluesPresenter;
import com.ralvadex.clues.model.ClusLoanLikeInfo;
import com.ralvadex.clues.utils.ClueParams;
import com.ralvadex.clues.utils.EventorUtils2;
import com.ralvadex.data.Eventor;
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

import java.util.List;

@NBSInstrumented
public class QueryPriceSuccessActivity extends BaseCluesActivity<ClueInquiryPresenter> implements
        RecommendCarAdapter.RecommendCarClickListener {
  /**
   * Request ids sent with each presenter call and matched in the two callbacks to tell the replies
   * apart.
   */
  private static final String SAVE_DEFAULT_DEALER_ENQUIRY = "saveDefaultDealerEnquiry";
  private static final String GET_LIKE_INFO = "getLikeInfo";
  /**
   * These IntentParam keys are the same keys the router's param injector reads from the intent
   * extras.
   */
  @IntentParam(key = "serialId")
  String serialId;
  @IntentParam(key = "carId")
  String carId;

  @IntentParam(key = "ctitle")
  String carTitle;
  @IntentParam(key = "ptitle")
  String productTitle;
  /**
   * crgn 选择地区
   * */
  @IntentParam(key = "crgn")
  String region;
  @IntentParam(key = "name")
  String userName;
  @IntentParam(key = "mobile")
  String mobile;
  /**
   * fullName 车型全称
   * */
  @IntentParam(key = "fullName")
  String fullName;
  /**
   * transactionPrice 拟购车价格
   * */
  @IntentParam(key = "transactionPrice")
  String transactionPrice;
  public NBSTraceUnit nbsTraceUnit;
  /**
   * Starts true, so enquiries go through unless the user unticks the privacy checkbox.
   */
  private boolean protocolChecked = true;
  /**
   * Holds one restore action at a time. A tap on a second row before the first reply replaces it,
   * so a failure then restores only the latest row.
   */
  private Runnable pendingAskRestore; // 询价失败时恢复按钮
  @BindView(R2.id.clues_iamgeview_close)
  ImageView cluesIamgeviewClose;
  @BindView(R2.id.clues_tv_success_text)
  TextView cluesTvSuccessText;
  @BindView(R2.id.clues_tv_text_mianze)
  TextView cluesTvTextMianze;
  @BindView(R2.id.carmodel_rlv_recommend_car)
  RecyclerView carmodelRlvRecommendCar;
  @BindView(R2.id.clues_ll_like)
  LinearLayout cluesLlLike;
  @BindView(R2.id.carmodel)
  NestedScrollView carmodel;
  @BindView(R2.id.carmodel_fpcb_protocol)
  FormProtocolCheckBox mCluesTvConfrimTip;
  @BindView(R2.id.clues_tv_price)
  TextView mClueTvPrice;

  @BindView(R2.id.clues_car_name)
  TextView cluesCarName;

  /**
   * Each argument is stored under the key on its own line, and each field later receives whatever
   * was put under its key. The serialName and image extras are not read by the injector.
   */
  public static Intent newIntent(Context context,
                                 String serialName,
                                 String serialId,
                                 String carTitle,
                                 String cartype,
                                 String productTitle,
                                 String price,
                                 String region,
                                 String carName,
                                 String phone,
                                 String transactionPrice) {
    Intent intent = new Intent(context, QueryPriceSuccessActivity.class);
    intent.putExtra("serialId", serialId);
    intent.putExtra("serialName", serialName);
    intent.putExtra("fullName", carTitle);
    intent.putExtra("image", cartype);
    intent.putExtra("transactionPrice", productTitle);
    intent.putExtra("mobile", price);
    intent.putExtra("name", region);
    intent.putExtra("ctitle", carName);
    intent.putExtra("ptitle", phone);
    intent.putExtra("crgn", transactionPrice);
    return intent;
  }

  /**
   * Both presenter accessors build a new ClueInquiryPresenter on every call through
   * createPresenter, so two calls never return the same instance.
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
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Tracing starts before super.onCreate so the monitoring agent covers the whole creation;
    // activityCreateEndIns at the bottom closes it.
    NBSTraceEngine.startTracing(getClass().getName());
    super.onCreate(savedInstanceState);
    setContentView(R.layout.clues_activity_query_price_success);
    // Binding must come after setContentView and before any view field below is touched, or those
    // fields are still null.
    ButterKnife.bind(this);
    cluesCarName.setText(ClueParams.format(fullName));
    (presenter).loadLikeInfo(GET_LIKE_INFO, serialId, 3);
    // The price is filled only when the string has at least two characters: "12.5" becomes "12.5
    // 万", while null or a single character such as "8" leaves the view as laid out.
    if (transactionPrice != null && transactionPrice.length() >= 2) {
      String s = transactionPrice + " 万";
      SpannableString spannableString = new SpannableString(s);
      mClueTvPrice.setText(spannableString);
    }

    // Link taps in the protocol text open the URL in the in-app web view, and checkbox changes are
    // copied into protocolChecked.
    mCluesTvConfrimTip.setPrivacyListener(new FormProtocolCheckBox.ProtocolListener() {
      @Override
      public void onLinkClick(View v, String url) {
        BPWebViewActivity.open(QueryPriceSuccessActivity.this, url);
      }

      @Override
      public void onCheckedChange(View v, boolean isChecked) {
        // This flag gates onAskPriceClick.
        protocolChecked = isChecked;
      }
    });
    NBSAppInstrumentation.activityCreateEndIns();
  }

  @Override
  public void onRequestStart(String requestId) {

  }

  @Override
  public void onRequestSuccess(String requestId, Object result) {
    switch (requestId) {
      case SAVE_DEFAULT_DEALER_ENQUIRY:
        // A successful enquiry drops the restore action, so the button stays greyed as already
        // enquired.
        pendingAskRestore = null;
        Dialog dialog = DialogBuilder.builder()
                .setTitle("提交成功")
                .setMessage("销售顾问会尽快与您联系")
                .setButtons(new DialogButton[] {new DialogButton() {
                  @Override
                  public DialogClickListener clickListener() {
                    return new DialogClickListener() {
                      @Override
                      public void onClick(Dialog dialog) {
                        //“知道了”按钮点击埋点
                        EventorUtils2.trackClickRefType("wozhidaole",serialId,"car_model");
                        if (dialog != null && dialog.isShowing()) {
                          dialog.dismiss();
                        }
                      }
                    };
                  }
                  @Override
                  public String text() {
                    return "知道了";
                  }
                }
                }).create(QueryPriceSuccessActivity.this);
        // Not cancelable, so back presses and outside touches leave it open and only its single
        // button closes it.
        dialog.setCancelable(false);
        dialog.show();
        break;
      case GET_LIKE_INFO:
        // Only a LikeInfoBean result reaches showLikeInfo; null or any other type leaves the
        // recommendation section unchanged.
        if (result != null && result instanceof LikeInfoBean) {
          LikeInfoBean likeInfoBean = (LikeInfoBean) result;
          showLikeInfo(likeInfoBean.getLikeInfo());
        }
        break;
      default:
        break;
    }
  }

  public ClueInquiryPresenter createPresenter() {
    return new ClueInquiryPresenter(this);
  }

  public void showLikeInfo(List<ClusLoanLikeInfo.LikeInfoBean> likeInfo) {
    // A null or empty list hides the whole section. Otherwise the section is shown as a vertical
    // list with its own nested scrolling off, so it scrolls together with the enclosing
    // NestedScrollView.
    if (likeInfo != null && likeInfo.size() != 0) {
      cluesLlLike.setVisibility(View.VISIBLE);
      carmodelRlvRecommendCar.setLayoutManager(new LinearLayoutManager(this));
      carmodelRlvRecommendCar.setNestedScrollingEnabled(false);
      RecommendCarAdapter adapter = new RecommendCarAdapter(this, likeInfo);
      // The adapter reports row button taps back to this activity, where onAskPriceClick handles
      // them.
      adapter.setAskPriceListener(this);
      carmodelRlvRecommendCar.setAdapter(adapter);
    } else {
      cluesLlLike.setVisibility(View.GONE);
    }
  }

  @Override
  public void onRequestFail(String requestId, Throwable error) {
    // Only enquiry failures are handled; a failed recommendation load is ignored.
    if (SAVE_DEFAULT_DEALER_ENQUIRY.equals(requestId)) {
      if (pendingAskRestore != null) {
        // The restore runs once and is then cleared, so a later failure cannot restore the same
        // button twice.
        pendingAskRestore.run();
        pendingAskRestore = null;
      }
      ToastUtils.show("提交失败，请重试");
    }
  }

  @OnClick(R2.id.clues_iamgeview_close)
  public void onViewClicked(View view) {
    // Finishes the page only for the close image's id; any other view passed in is ignored.
    if (view.getId() == R.id.clues_iamgeview_close) {
      finish();
    }
  }

  @Override
  public void onAskPriceClick(String pkId, TextView textView, int position, ClusLoanLikeInfo.LikeInfoBean likeInfoBean) {
    // With the privacy box unticked, the tap only shows a toast: the button stays as it is and no
    // request is sent.
    if (!protocolChecked) {
      ToastUtils.show("请勾选隐私协议");
      return;
    }
    // The button is greyed and loses its listener, so the same row can't send a second enquiry.
    // If the request fails, onRequestFail restores the button so the user can retry.
    final CharSequence oldText = textView.getText();
    // The full color state list and background are captured along with the text, so the restore
    // puts back the exact previous look.
    final ColorStateList oldColors = textView.getTextColors();
    final Drawable oldBackground = textView.getBackground();
    pendingAskRestore = () -> {
      textView.setText(oldText);
      textView.setTextColor(oldColors);
      textView.setBackground(oldBackground);
      // The listener that was there before is not kept. The restored one calls this method again
      // with the same row arguments, so a retry repeats the same checks and request.
      textView.setOnClickListener(v -> onAskPriceClick(pkId, textView, position, likeInfoBean));
    };
    textView.setText("已询价");
    textView.setTextColor(ContextCompat.getColor(this, R.color.clues_c_CCCCCC));
    textView.setBackgroundResource(R.drawable.clues_shape_100dp_eeeeee);
    // With no listener the greyed button ignores taps, so the tracking event and enquiry that
    // follow are sent once per accepted tap.
    textView.setOnClickListener(null);
    (new EventorUtils2.Builder())
            .setPageFrom(likeInfoBean.getConfigData()==1?"sucaipeizhi":"tuijianjiekou")
            .setContentTitle("xundijia")   //询底价
            .setRefId(ClueParams.format(pkId))
            .setPageId("car_model")
            .setContentRegion("cainixihuan")  //猜你喜欢模块
            .setEventType(Eventor.Type.CLICK)
            .build().send();
    (presenter).saveDefaultDealerEnquiry(SAVE_DEFAULT_DEALER_ENQUIRY, pkId, userName, mobile, "xundijia", "xundijiachenggongye",
            "cainixihuan", ClueParams.format(Eventor.getTrackingId()));
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onRestart() {
    // This and the lifecycle overrides below wrap the super call in the monitoring agent's begin
    // and end markers and change nothing else.
    NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override
  protected void onResume() {
    NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
    super.onResume();
    NBSAppInstrumentation.activityResumeEndIns();
  }

  @Override
  protected void onStart() {
    NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
  }

  @Override
  protected void onStop() {
    NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
    super.onStop();
  }

}
