/*
 * Shows a face-score result passed in as a parcelable FaceScoreData argument within
 * SplashActivity: a round face photo, the score, a title and the matched car's picture, name and
 * price. Skip and play-again taps go back to SplashActivity, and share opens a share dialog built
 * from the same data. initViews stops before setting any listener when the data is missing.
 * Configuration changes are rewritten to portrait before the base class handles them.
 */
package com.drarono.autoeasy.module.splash.fragment;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.module.splash.FaceScoreData;
import com.drarono.autoeasy.module.splash.SplashActivity;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.ShareHelper;
import com.drarono.autoeasy.widget.ShareDialog;
import com.drarono.ycbaselib.imageloader.ImageLoader2;

/**
 * SplashActivity 显示分数的fragment.
 */
@NBSInstrumented
public class ShowScoreFragment extends BaseFragment {

    private static final String TAG = ShowScoreFragment.class.getSimpleName();

    private static final String KEY_FORM_WHERE = "form_where";  // 从哪里跳过来的
    private static final String KEY_FACE_SCORE = "FaceScoreData";

    private ImageView faceImage;
    private TextView scoreText;
    private TextView titleText;
    private ImageView carImage;
    private TextView matchText;
    private TextView carNameText;
    private TextView descText;
    private TextView hintText;

    /**
     * Set by initViews; share checks it for null.
     */
    private FaceScoreData faceScoreData;
    private Bitmap shareBitmap;

    /**
     * The data and the origin live in the arguments, so both survive fragment recreation.
     */
    public static ShowScoreFragment newInstance(FaceScoreData faceScoreData, int formWhere) {
        ShowScoreFragment fragment = new ShowScoreFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_FACE_SCORE, faceScoreData);
        bundle.putInt(KEY_FORM_WHERE, formWhere);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_show_score, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    /**
     * 强制使用竖屏配置
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A copy is forced to portrait and written back into newConfig, so the base class and
        // anything after it see portrait even when the device reports landscape.
        Configuration config = new Configuration(newConfig);
        config.orientation = Configuration.ORIENTATION_PORTRAIT;
        newConfig.setTo(config);
        super.onConfigurationChanged(newConfig);
    }

    public FaceScoreData getFaceScoreData() {
        FaceScoreData faceScoreData = null;
        Bundle bundle = getArguments();
        // Returns null when the bundle has no data under KEY_FACE_SCORE.
        if (bundle.containsKey(KEY_FACE_SCORE)) {
            faceScoreData = bundle.getParcelable(KEY_FACE_SCORE);
        }
        return faceScoreData;
    }

    private void initViews() {
        faceScoreData = getFaceScoreData();
        // Without data, no listener is attached and the view fields stay null.
        if (faceScoreData == null) {
            return;
        }

        TextView skipText = (TextView) findViewById(R.id.tv_skip);

        if (getFormWhere() == 1) {
            skipText.setText(R.string.text_skip_to_car);
        }

        skipText.setOnClickListener(this);
        findViewById(R.id.tv_retry).setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);

        faceImage = (ImageView) findViewById(R.id.iv_face);
        scoreText = (TextView) findViewById(R.id.tv_score);
        titleText = (TextView) findViewById(R.id.tv_title);
        carImage = (ImageView) findViewById(R.id.iv_car);
        // matchText holds tv_car_model and receives carName; carNameText holds tv_car_price and
        // receives carPrice; hintText holds iv_badge.
        matchText = (TextView) findViewById(R.id.tv_car_model);
        carNameText = (TextView) findViewById(R.id.tv_car_price);
        descText = (TextView) findViewById(R.id.tv_car_desc);
        hintText = (TextView) findViewById(R.id.iv_badge);

        // 给控件设置数据
        ImageLoader2.getInstance().displayCircle(faceScoreData.faceImageUrl, faceImage);
        // 分数不低于101时显示balala
        if (faceScoreData.score >= 101) {
            // Any score of 101 or more shows the fixed word instead of a number: 101 gives
            // "balala", while 100 gives "100分".
            scoreText.setText("balala");
        } else {
            scoreText.setText(faceScoreData.score + "分");
        }
        titleText.setText(faceScoreData.title);
        ImageLoader2.getInstance().displayImage(faceScoreData.carImageUrl, carImage);
        matchText.setText(faceScoreData.carName);
        carNameText.setText(faceScoreData.carPrice);

        // Scores 0 through 5 hide the price, description and badge views. INVISIBLE keeps their
        // space so the layout does not shift. Negative scores fall outside this check.
        if (faceScoreData.score >= 0 && faceScoreData.score <= 5) {
            carNameText.setVisibility(View.INVISIBLE);
            descText.setVisibility(View.INVISIBLE);
            hintText.setVisibility(View.INVISIBLE);
        }

        // Decodes the launcher icon through the instrumentation agent's BitmapFactory wrapper and
        // keeps it in shareBitmap.
        shareBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.ic_launcher);

    }

    /**
     * 获取跳转的来源
     */
    private int getFormWhere() {
        int formWhere = 0;
        if (getArguments().containsKey(KEY_FORM_WHERE)) {
            // A missing key gives 0; only the value 1 changes the skip label.
            formWhere = getArguments().getInt(KEY_FORM_WHERE, 0);
        }
        return formWhere;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);

        switch (v.getId()) {
            case R.id.tv_skip:
                // Skip logs no analytics event, unlike retry and share.
                goToHome();
                break;
            case R.id.tv_retry:
                ((SplashActivity) mActivity).playAgain();
                // The event is logged after playAgain returns, so it is skipped if that call
                // throws.
                EventTracker.onEvent(mActivity, "yanzhi-playagain-button");
                break;
            case R.id.tv_share:
                share();
                EventTracker.onEvent(mActivity, "yanzhi-invite-button");
                break;
            default:
                break;
        }

        NBSEventTraceEngine.onClickEventExit();

    }

    /**
     * 分享功能
     */
    private void share() {
        ShareHelper.ShareParams shareParams = new ShareHelper.ShareParams();
        if (faceScoreData != null) {
            // Share type 16 is passed both in the params and to showShareDialog.
            shareParams.shareType = 16;
            // Only a score of exactly 101 is replaced in the share title; 102 or more appears as
            // its number, even though the screen shows the fixed word.
            String scoreStr = faceScoreData.score == 101 ? "#*&*%@" : "" + faceScoreData.score;
            shareParams.title = "我的颜值" + scoreStr + "，和" + faceScoreData.carName  + "最配，你呢？";
            shareParams.content = "刷脸配座驾，快来测测你和什么车相配！";
            shareParams.url = faceScoreData.shareUrl;
            // The car picture doubles as the share image, and the title names the matched car.
            shareParams.imageUrl = faceScoreData.carImageUrl;
            ShareHelper shareHelper = new ShareHelper(mActivity, shareParams);
            shareHelper.showShareDialog(shareParams.shareType, new ShareDialog.OnShareItemClickListenerPointAction() {
                @Override
                public void OnShareItemPointClick(ShareDialog.ShareMedia media) {
                    // For media outside the five listed, eventName stays null and is still passed
                    // to onEvent.
                    String eventName=null;
                    switch (media) {
                        case WEIXIN:
                            eventName="weixinhaoyou-click-button";
                            break;
                        case WEIXIN_CIRCLE:
                            eventName="pengyouquan-click-button";
                            break;
                        case QQ_FRIEND:
                            eventName="qqhaoyou-click-button";
                            break;
                        case QQ_QONE:
                            eventName="qqkongjian-click-button";
                            break;
                        case SINA_WEIBO:
                            eventName="wb-click-button";
                            break;
                        default:
                            break;
                    }

                    EventTracker.onEvent(mActivity,eventName);
                }
            });

        }

    }


    /**
     * 跳过，交给Activity处理
     */
    private void goToHome() {
        ((SplashActivity) mActivity).skip();
    }
}
