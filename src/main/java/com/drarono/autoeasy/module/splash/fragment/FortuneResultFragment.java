/*
 * Shows a fortune result passed in as a parcelable argument: the formatted money value and the
 * car's picture, name and price, inside a scan area and an info box sized from the screen width.
 * The skip and play-again buttons hand control back to FortuneSelectCarActivity, and share builds
 * a share dialog from the same model. initViews reads the model first and stops if it is absent,
 * before any listener is set. In that case the buttons do nothing and the view fields stay null.
 */
package com.drarono.autoeasy.module.splash.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.model.FortuneInfoModel;
import com.drarono.autoeasy.module.splash.FortuneSelectCarActivity;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.ShareHelper;
import com.drarono.autoeasy.widget.ShareDialog;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.text.DecimalFormat;

@NBSInstrumented
public class FortuneResultFragment extends BaseFragment {

    private static final String KEY_FORM_WHERE = "form_where";  // 从哪里跳过来的
    private static final String KEY_FORTUNE_INFO = FortuneResultFragment.class.getSimpleName();

    // 扫描区域
    private View scanArea;
    // 财运值
    private TextView moneyText;
    // 车的图片
    private ImageView carImage;
    // 车的名字
    private TextView carNameText;
    // 车的价格
    private TextView carMoneyText;
    private TextView descText;
    private ImageView badgeImage;

    // 屏幕宽度
    private int screenWidth;

    /**
     * Filled by initViews from the arguments; share checks it for null before using it.
     */
    private FortuneInfoModel fortuneInfo;

    /**
     * Both values go into the arguments bundle, so they can be read back after the fragment is
     * recreated.
     */
    public static FortuneResultFragment newInstance(FortuneInfoModel fortuneInfo, int formWhere) {
        FortuneResultFragment fragment = new FortuneResultFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_FORTUNE_INFO, fortuneInfo);
        bundle.putInt(KEY_FORM_WHERE, formWhere);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fortune_result, container, false);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    /**
     * Returns null when the bundle has no model under KEY_FORTUNE_INFO.
     */
    public FortuneInfoModel getFortuneInfo() {
        FortuneInfoModel model = null;
        Bundle bundle = getArguments();
        if (bundle.containsKey(KEY_FORTUNE_INFO)) {
            model = bundle.getParcelable(KEY_FORTUNE_INFO);
        }
        return model;
    }

    private void initViews() {
        // 获取屏幕的宽度
        screenWidth = AutoEasyApplication.getDisplayMetrics2().widthPixels;
        // 获取小财神的对象
        fortuneInfo = getFortuneInfo();
        // Returning here skips all listener setup and view binding, leaving the screen as
        // inflated.
        if (fortuneInfo == null) {
            return;
        }

        TextView skipText = (TextView) findViewById(R.id.tv_skip);

        // Only origin 1 changes the skip label; a tap still calls skip on the activity either way.
        if (getFormWhere() == 1) {
            skipText.setText(R.string.text_skip_to_car);
        }

        skipText.setOnClickListener(this);
        findViewById(R.id.tv_retry).setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);

        moneyText = (TextView) findViewById(R.id.tv_fortune_money);
        carImage = (ImageView) findViewById(R.id.iv_car);
        carNameText = (TextView) findViewById(R.id.tv_car_model);
        carMoneyText = (TextView) findViewById(R.id.tv_car_price);
        descText = (TextView) findViewById(R.id.tv_car_desc);
        badgeImage = (ImageView) findViewById(R.id.iv_badge);

        // 给控件赋值
        moneyText.setText(ResourceUtils.formatCount(fortuneInfo.Money));
        ImageLoader2.getInstance().displayImage(fortuneInfo.CarImg, carImage);
        carNameText.setText(fortuneInfo.CarName);
        carMoneyText.setText(fortuneInfo.CarMoney);

        // 计算scanArea的高度
        scanArea = findViewById(R.id.scanArea);
        // 动态计算出scanArea的高度
        int scanAreaHeight = (screenWidth - ResourceUtils.dp2px(40.0f)) * 396 / 635;
        // The scan area is the screen width less 40 dp, with height in the 635:396 ratio; e.g.
        // width 1080 with 40 dp = 120 px gives 960 x 598, since 960*396/635 = 598.7 is truncated.
        // The cast requires a FrameLayout parent.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) scanArea.getLayoutParams();
        params.height = scanAreaHeight;
        params.width = screenWidth - ResourceUtils.dp2px(40.0f);
        scanArea.setLayoutParams(params);

        // 计算fl_analysis_info的高度
        int analysisInfoHeight = scanAreaHeight * 216 / 396 - 10;
        // The info box follows the scan area: in the same example its height is 598*216/396 - 10 =
        // 316 and its width is 960*501/635 = 757, each truncated by integer division.
        int analysisInfoWidth = (screenWidth - ResourceUtils.dp2px(40.0f)) * 501 / 635;

        LinearLayout infoContainer = (LinearLayout) findViewById(R.id.ll_fortune_info);
        // The params variable is reused, so the info container must also sit in a FrameLayout.
        params = (FrameLayout.LayoutParams) infoContainer.getLayoutParams();
        params.height = analysisInfoHeight;
        params.width = analysisInfoWidth;
        infoContainer.setLayoutParams(params);

        // 延迟设置背景
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 2200 ms after initViews through mHandler, so the background appears only
                // after that delay.
                scanArea.setBackgroundResource(R.drawable.bg_fortune_scan_area);
            }
        }, 2200);
    }


    /**
     * 获取跳转的来源
     */
    private int getFormWhere() {
        int formWhere = 0;
        if (getArguments().containsKey(KEY_FORM_WHERE)) {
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
                EventTracker.onEvent(mActivity, "chaiyun_skip_button");
                // goToHome calls the activity's skip, the same call the fingerprint screen's skip
                // button makes.
                goToHome();
                break;
            case R.id.tv_retry: // 再来一次
                EventTracker.onEvent(mActivity, "chaiyun_playagain_button");
                ((FortuneSelectCarActivity) mActivity).playAgain();
                break;
            case R.id.tv_share: // 邀请朋友
                EventTracker.onEvent(mActivity, "chaiyun_invite_button");
                share();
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
        if (fortuneInfo != null) {
            // Share type 19 is passed both in the params and to showShareDialog.
            shareParams.shareType = 19;
            String moneyStr = "" + ResourceUtils.formatCount(fortuneInfo.Money);
            // The money uses the same formatCount as the on-screen value; ExceedPercent is
            // inserted without any formatting.
            shareParams.title = "我猴年预计能赚" + moneyStr + "元，打败全国" + fortuneInfo.ExceedPercent + "的人！";
            shareParams.content = "财神为你掐指一算，新年财运早知道！";
            shareParams.url = fortuneInfo.ShareUrl;
            shareParams.imageUrl = fortuneInfo.CarImg;
            ShareHelper shareHelper = new ShareHelper(mActivity, shareParams);
            // The listener only logs one analytics event per platform; media outside the five
            // listed log nothing.
            shareHelper.showShareDialog(shareParams.shareType, new ShareDialog.OnShareItemClickListenerPointAction() {
                @Override
                public void OnShareItemPointClick(ShareDialog.ShareMedia media) {
                    switch (media) {
                        case WEIXIN:
                            EventTracker.onEvent(mActivity, "weixinhaoyou2_click_button");
                            break;
                        case WEIXIN_CIRCLE:
                            EventTracker.onEvent(mActivity, "pengyouquan2_click_button");
                            break;
                        case QQ_FRIEND:
                            EventTracker.onEvent(mActivity, "qqhaoyou2_click_button");
                            break;
                        case QQ_QONE:
                            EventTracker.onEvent(mActivity, "qqkongjian2_click_button");
                            break;
                        case SINA_WEIBO:
                            EventTracker.onEvent(mActivity, "wb2_click_button");
                            break;
                        default:
                            break;
                    }
                }
            });
        }

    }


    /**
     * 跳过，交给Activity处理
     */
    private void goToHome() {
        ((FortuneSelectCarActivity) mActivity).skip();
    }

    // 格式化金额，保留整数
    private String formatMoney(double money) {
        String result;
        try {
            // The pattern groups every four digits and keeps no fraction digits, rounding
            // half-even: 123456789.0 gives "1,2345,6789" and 12345.5 gives "1,2346".
            DecimalFormat decimalFormat = new DecimalFormat("#,####");
            result = decimalFormat.format(money);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the plain double text is returned, e.g. "1.0E8" for one hundred million.
            result = "" + money;
        }
        return result;
    }
}
