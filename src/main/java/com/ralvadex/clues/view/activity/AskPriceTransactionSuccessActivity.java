/*
 * Shows one car's image, name and a price suffixed with 万, plus up to three recommended cars that
 * each have an ask-price button. newIntent packs the inputs as extras under the keys the
 * @IntentParam fields declare. onCreate asks a ClueInquiryPresenter for like-info under the tag
 * likeInfoKey, then fills the static views. onRequestSuccess passes a matching result to
 * showLikeCars. Every ask-price button logs a click event, opens PriceAskDialogActivity and closes
 * this screen, and the lifecycle overrides wrap their super calls in NBS tracing hooks.
 */
package com.ralvadex.clues.view.activity;

import presenter.ClueInquiryPresenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvadex.clues.R;
import com.ralvadex.clues.bean.LikeInfoBean;
import com.ralvadex.clues.common.BaseCluesActivity;
import com.ralvadex.clues.common.CluesConfig;
import com.ralvadex.clues.common.CluesPresenter;
import com.ralvadex.clues.model.ClusLoanLikeInfo;
import com.ralvadex.clues.utils.ClueParams;
import com.ralvadex.clues.utils.EventorUtils2;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.root.image.ImageLoader;

import java.util.List;

@NBSInstrumented
public class AskPriceTransactionSuccessActivity extends BaseCluesActivity {
    /**
     * Serves both as the request tag in onCreate and as the switch case in onRequestSuccess, so
     * responses carrying any other tag are ignored.
     */
    private static final String likeInfoKey = "getLikeInfo";
    @IntentParam(key = "serialId")
    String serialId;
    @IntentParam(key = "serialName")
    String serialName;
    @BindView(2131493102)
    TextView cluesTextviewCarName;
    @BindView(2131492895)
    ImageView carmodel_img_close;
    @IntentParam(key = "ctitle")
    String carTitle;
    @IntentParam(key = "ptitle")
    String priceTitle;
    @IntentParam(key = "crgn")
    String carRegion;
    @IntentParam(key = "fullName")
    String fullName;
    @IntentParam(key = "image")
    String imageUrl;
    @IntentParam(key = "transactionPrice")
    String transactionPrice;
    @BindView(2131492916)
    ImageView mCluesCarIv1;                 // 车辆基本泛型1图片
    @BindView(2131492917)
    ImageView mCluesCarIv2;
    @BindView(2131492918)
    ImageView mCluesCarIv3;
    @BindView(2131492920)
    TextView mCluesCarName1;                    //车辆基本泛型1名字
    @BindView(2131492921)
    TextView mCluesCarName2;
    @BindView(2131492922)
    TextView mCluesCarName3;
    @BindView(2131492923)
    TextView mCluesCarPrice1;
    @BindView(2131492924)
    TextView mCluesCarPrice2;
    @BindView(2131492925)
    TextView mCluesCarPrice3;
    @BindView(2131493122)
    TextView mCluesTvAskPrice1;              // 询底价1
    @BindView(2131493123)
    TextView mCluesTvAskPrice2;
    @BindView(2131493124)
    TextView mCluesTvAskPrice3;
    @BindView(2131492958)
    ImageView cluesCarImage;
    @BindView(2131493060)
    TextView cluesTvTrancation;
    public NBSTraceUnit traceUnit;

    /**
     * Each call builds a new ClueInquiryPresenter rather than returning a shared one. onCreate
     * casts the inherited presenter field to ClueInquiryPresenter, so whatever fills that field
     * must be of that type.
     */
    @Override
    public CluesPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public Object getPresenter() {
        return buildPresenter();
    }

    public static Intent newIntent(Context context, String serialName, String serialId, String fullName,
                                   String imageUrl, String transactionPrice, String carTitle, String priceTitle,
                                   String carRegion) {
        Intent intent = new Intent(context, AskPriceTransactionSuccessActivity.class);
        intent.putExtra("serialId", serialId);
        intent.putExtra("serialName", serialName);
        intent.putExtra("fullName", fullName);
        intent.putExtra("image", imageUrl);
        intent.putExtra("transactionPrice", transactionPrice);
        intent.putExtra("ctitle", carTitle);
        intent.putExtra("ptitle", priceTitle);
        intent.putExtra("crgn", carRegion);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the base class setup is included in the
        // measured span that activityCreateEndIns closes.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clues_activity_ask_price_transaction_success);
        ((ClueInquiryPresenter) presenter).loadLikeInfo(likeInfoKey, serialId, 3);
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        ImageLoader.load(imageUrl).into(cluesCarImage);
        cluesTextviewCarName.setText(ClueParams.format(fullName));
        // The formatted price gets 万 appended, so a formatted value of "25.8" is shown as "25.8万".
        cluesTvTrancation.setText(ClueParams.format(transactionPrice) + "万");
        // All three buttons take their label from the same CluesConfig value.
        mCluesTvAskPrice1.setText(CluesConfig.getAskPriceText());
        mCluesTvAskPrice2.setText(CluesConfig.getAskPriceText());
        mCluesTvAskPrice3.setText(CluesConfig.getAskPriceText());

        // The three ask-price listeners are identical. Each one sends the click event first and
        // then opens the dialog with this screen's serialId, not the serial of the recommended car
        // it sits under.
        mCluesTvAskPrice1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                new EventorUtils2.Builder()
                        .setContentRegion("chachengjiaojiachenggong")
                        .setContentTitle("xundijia")
                        .setEventType(Eventor.Type.CLICK).build().send();
                startActivity(PriceAskDialogActivity.createIntent(AskPriceTransactionSuccessActivity.this, serialId, "", "xundijia", ClueParams.format("chekuanye"), "chachengjiaojiachenggong"));
                // finish runs right after startActivity, so pressing back in the dialog does not
                // return to this screen.
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mCluesTvAskPrice2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                new EventorUtils2.Builder()
                        .setContentRegion("chachengjiaojiachenggong")
                        .setContentTitle("xundijia")
                        .setEventType(Eventor.Type.CLICK).build().send();
                startActivity(PriceAskDialogActivity.createIntent(AskPriceTransactionSuccessActivity.this, serialId, "", "xundijia", ClueParams.format("chekuanye"), "chachengjiaojiachenggong"));
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mCluesTvAskPrice3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                new EventorUtils2.Builder()
                        .setContentRegion("chachengjiaojiachenggong")
                        .setContentTitle("xundijia")
                        .setEventType(Eventor.Type.CLICK).build().send();
                startActivity(PriceAskDialogActivity.createIntent(AskPriceTransactionSuccessActivity.this, serialId, "", "xundijia", ClueParams.format("chekuanye"), "chachengjiaojiachenggong"));
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The close button only finishes the activity and logs no event.
        carmodel_img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    public ClueInquiryPresenter buildPresenter() {
        return new ClueInquiryPresenter(this);
    }

    /**
     * No loading state is shown while the request runs.
     */
    @Override
    public void onRequestStart(String tag) {
    }

    @Override
    public void onRequestSuccess(String tag, Object result) {
        // The switch on a String throws NullPointerException if tag is null.
        switch (tag) {
            case likeInfoKey:
                // instanceof is already false for null, so any other result type is skipped
                // without error.
                if (result != null && result instanceof LikeInfoBean) {
                    showLikeCars(((LikeInfoBean) result).getLikeInfo());
                }
                break;
        }

    }

    /**
     * Failures are ignored, and the recommendation slots keep whatever the layout shows by
     * default.
     */
    @Override
    public void onRequestFail(String tag, Throwable e) {
    }

    /**
     * Fills the three recommendation slots from indices 0, 1 and 2. A null or empty list, or one
     * with fewer than three items, leaves every slot untouched, while a list of five shows only
     * its first three entries.
     */
    public void showLikeCars(List<ClusLoanLikeInfo.LikeInfoBean> list) {
        if (!CollectionUtils.isEmpty(list)) {
            if (list.size() >= 3) {
                ClusLoanLikeInfo.LikeInfoBean likeCarInfoBean = list.get(0);
                String imageUrl = likeCarInfoBean.getWhiteImg();
                String carName = likeCarInfoBean.getSerialName();
                String referPrice = likeCarInfoBean.getReferPrice();
                ImageLoader.load(imageUrl).into(mCluesCarIv1);
                mCluesCarName1.setText(ClueParams.format(carName));
                mCluesCarPrice1.setText(ClueParams.format(referPrice));
                likeCarInfoBean = list.get(1);
                imageUrl = likeCarInfoBean.getWhiteImg();
                carName = likeCarInfoBean.getSerialName();
                referPrice = likeCarInfoBean.getReferPrice();
                ImageLoader.load(imageUrl).into(mCluesCarIv2);
                mCluesCarName2.setText(ClueParams.format(carName));
                mCluesCarPrice2.setText(ClueParams.format(referPrice));
                likeCarInfoBean = list.get(2);
                imageUrl = likeCarInfoBean.getWhiteImg();
                carName = likeCarInfoBean.getSerialName();
                referPrice = likeCarInfoBean.getReferPrice();
                ImageLoader.load(imageUrl).into(mCluesCarIv3);
                mCluesCarName3.setText(ClueParams.format(carName));
                mCluesCarPrice3.setText(ClueParams.format(referPrice));
            }
        }
    }

    /**
     * NBS日志统计
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Logs the key press, then returns super's result, so key handling itself is unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     *  NBS监控
     */
    @Override
    protected void onRestart() {
        // The begin hook runs before super and the end hook after it, so the span covers the base
        // class restart.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * NBS监控
     **/
    @Override
    protected void onResume() {
        // The begin and end hooks bracket super.onResume, so the resume work is measured.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     *  NBS监控
     */
    @Override
    protected void onStart() {
        // The start is reported to the state monitor before super.onStart runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // The stop is reported before super.onStop runs, mirroring the order used in onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
