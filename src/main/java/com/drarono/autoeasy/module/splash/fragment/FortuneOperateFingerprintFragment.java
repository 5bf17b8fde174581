/*
 * Runs a simulated fingerprint scan: a long press on the press view sends a fortune request, and
 * the answer is handed to the hosting FortuneSelectCarActivity to show. initViews wires the
 * listeners and sizes the scan background from the screen width. startScan stores the press time,
 * fires the request and changes the hint; FortuneInfoCallback reads that time so the result
 * appears no sooner than 2000 ms after the press. A null answer, an error or no network switches
 * to the retry state, and the retry button restores the scanning state, after which another long
 * press is needed.
 */
package com.drarono.autoeasy.module.splash.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.SplashController;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.model.FortuneInfoModel;
import com.drarono.autoeasy.module.splash.FortuneSelectCarActivity;
import com.drarono.autoeasy.module.splash.view.ScanNeedleView;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.NetworkUtils;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.widget.LongPressView;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.ralvadex.libcommon.tools.ResourceUtils;

/**
 * 小财神操作指纹界面
 */
@NBSInstrumented
public class FortuneOperateFingerprintFragment extends BaseFragment {

    private static final String TAG = FortuneOperateFingerprintFragment.class.getSimpleName();

    /**
     * Argument key for the caller's origin; only the value 1 changes the skip label, and a missing
     * key reads as 0.
     */
    private static final String KEY_FORM_WHERE = "form_where";  // 从哪里跳过来的

    /** 指纹扫描区的容器 */
    private FrameLayout scanContainer;
    /** 长按操作的控件 */
    private LongPressView pressView;
    /** 手指按住的时间 */
    private long pressStartTime;
    /** 扫描到显示结果的最短时间（毫秒） */
    private final int longPressDelay = 2000;

    /** 指纹图片 */
    private ImageView fingerImage;
    /** 扫描区的view */
    private View scanArea;
    /** 指纹扫描针 */
    private ScanNeedleView needleView;
    /** 提示文字 */
    private TextView hintText;
    /** 重试按钮 */
    private TextView retryButton;
    /** 底部容器 */
    private FrameLayout bottomLayout;

    /** 屏幕宽度 */
    private int screenWidth;

    /**
     * The origin goes into the arguments bundle, which Android keeps and restores when it
     * recreates the fragment.
     */
    public static FortuneOperateFingerprintFragment newInstance(int formWhere) {
        FortuneOperateFingerprintFragment fragment = new FortuneOperateFingerprintFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_FORM_WHERE, formWhere);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fortune_operate_finger, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    private void initViews() {
        // 获取屏幕宽度
        screenWidth = AutoEasyApplication.getDisplayMetrics2().widthPixels;

        TextView skipButton = (TextView) findViewById(R.id.tv_skip);

        if (getFormWhere() == 1) {
            skipButton.setText(R.string.text_skip_to_car);
        }

        // 事件
        skipButton.setOnClickListener(this);

        scanContainer = (FrameLayout) findViewById(R.id.fl_scan_container);
        pressView = (LongPressView) findViewById(R.id.long_press_view);
        // Returning true consumes the long press, so the view's plain click does not fire as well;
        // every long press calls startScan again.
        pressView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                EventTracker.onEvent(mActivity, "caiyun_Press_button");
                startScan();
                return true;
            }
        });
        fingerImage = (ImageView) findViewById(R.id.iv_finger);
        scanArea = findViewById(R.id.scanArea);
        needleView = (ScanNeedleView) findViewById(R.id.needleView);
        hintText = (TextView) findViewById(R.id.tv_operate_hint);
        retryButton = (TextView) findViewById(R.id.tv_retry);
        retryButton.setOnClickListener(this);

        // 计算scanArea的大小
        int scanAreaHeight = (screenWidth - ResourceUtils.getDimensionPixelSize(R.dimen.space_size_d)
                * 2) * 522 / 640;
        // Sized from the screen width less two space_size_d margins, with height in the 640:522
        // ratio; e.g. width 1080 and a 40 px margin give 1000 x 815, since 1000*522/640 = 815.6 is
        // truncated by integer division.
        View backGround = findViewById(R.id.bg_finger_scan);
        // The cast requires the background's parent to be a RelativeLayout, or it throws
        // ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) backGround
                .getLayoutParams();
        params.height = scanAreaHeight;
        params.width = screenWidth - ResourceUtils.getDimensionPixelSize(R.dimen.space_size_d) * 2;
        backGround.setLayoutParams(params);

        bottomLayout = (FrameLayout) findViewById(R.id.fl_bottom);
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the handler for the instrumentation agent; no branch
        // returns early, so the exit below is reached unless a call throws.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);

        switch (v.getId()) {
            case R.id.tv_skip: // 跳过按钮
                EventTracker.onEvent(mActivity, "chaiyun_skip_button");
                skipToNext();
                break;
            case R.id.tv_retry: // 重试按钮
                EventTracker.onEvent(mActivity, "chaiyun_tryagain_button");

                // 将指纹扫描状态恢复
                needleView.setNeedleGravityMode(ScanNeedleView.NeedleGravityMode.CENTER);
                // Undoes what showRetryState did to the needle: that method hid the needle and
                // stopped its movement.
                needleView.setNeedleVisibility(true);
                needleView.setNeedleAutoMove(true);
                // This only restores the views; no request is sent until the user long-presses
                // again.
                showScanningState();

                break;
            default:
                break;

        }

        NBSEventTraceEngine.onClickEventExit();

    }

    /**
     * 获取跳转的来源
     */
    private int getFormWhere() {
        int formWhere = 0;
        // newInstance always sets arguments; a bundle without the key yields 0.
        if (getArguments().containsKey(KEY_FORM_WHERE)) {
            formWhere = getArguments().getInt(KEY_FORM_WHERE, 0);
        }
        return formWhere;
    }

    /**
     * 跳过小财神下一步
     */
    private void skipToNext() {
        ((FortuneSelectCarActivity) mActivity).skip();
    }

    /**
     * 跳转到小财神结果
     */
    private void navigateToResult(FortuneInfoModel fortuneInfo) {
        ((FortuneSelectCarActivity) mActivity).showResult(fortuneInfo);
    }


    /**
     * 显示重试状态
     */
    private void showRetryState() {
        // 扫描容器不显示
        scanContainer.setVisibility(View.GONE);
        needleView.setNeedleAutoMove(false);
        needleView.setNeedleVisibility(false);

        // 显示手指
        fingerImage.setVisibility(View.VISIBLE);
        // 提示框隐藏
        hintText.setVisibility(View.GONE);
        // 显示重试按钮
        retryButton.setVisibility(View.VISIBLE);
        // 动态设置底部容器的位置
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        // addRule with BELOW overwrites any earlier BELOW anchor, so this method and
        // showScanningState move the bottom layout between the finger image and the scan
        // container.
        params.addRule(RelativeLayout.BELOW, R.id.iv_finger);
        params.setMargins(0, ResourceUtils.getDimensionPixelSize(R.dimen.space_size_45), 0, 0);
        bottomLayout.setLayoutParams(params);

    }

    /**
     * 显示扫描界面
     */
    private void showScanningState() {
        // 扫描容器显示
        scanContainer.setVisibility(View.VISIBLE);
        // 长按控件背景进行还原
        pressView.setBackgroundResource(R.drawable.bg_fortune_press_button);
        // 手指图片隐藏
        fingerImage.setVisibility(View.GONE);
        // 提示框显示
        hintText.setVisibility(View.VISIBLE);
        // Resets the hint that startScan replaced with the waiting text.
        hintText.setText("长按扫描指纹\n易财神为你掐指一算");
        // 重试按钮隐藏
        retryButton.setVisibility(View.GONE);
        // 动态设置底部容器的位置
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        params.addRule(RelativeLayout.BELOW, R.id.fl_scan_container);
        params.setMargins(0, ResourceUtils.getDimensionPixelSize(R.dimen.space_size_40), 0, 0);
        bottomLayout.setLayoutParams(params);
    }

    /**
     * 开始扫描
     */
    private void startScan() {
        if (NetworkUtils.isNetworkAvailable()) {
            // Stored before the request leaves so the callback can measure how long has passed
            // since the press; it is only updated when a request is actually sent.
            pressStartTime = System.currentTimeMillis();
            // 发起网络请求
            SplashController.fortuneSelectCar(new FortuneInfoCallback());
            // 长按控件切换背景
            pressView.setBackgroundResource(R.drawable.bg_fortune_press_release);
            hintText.setText("易财神正在解读你的财运\n请稍后...");
        } else {
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtil.show(R.string.page_loading_error_hint);
            }
            // Without network no request is made, and the screen goes straight to the retry state.
            showRetryState();
        }
    }

    /**
     * Both outcomes end in either navigateToResult or showRetryState; pressStartTime is read here,
     * so the timing is measured from the most recent startScan.
     */
    private class FortuneInfoCallback extends NetCallback<FortuneInfoModel> {

        @Override
        public void onSuccess(final FortuneInfoModel fortuneInfo) {
            super.onSuccess(fortuneInfo);
            // 如果用户按住时间不到2s,延迟继续
            long pressTime = System.currentTimeMillis() - pressStartTime;
            // Enforces the 2000 ms minimum: an answer 500 ms after the press is delayed another
            // 1500 ms, while one at 2000 ms or later, or a zero or negative gap, is handled at
            // once.
            if (pressTime > 0 && pressTime < longPressDelay) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A null model counts as failure and shows the retry state, in both the
                        // delayed and the immediate path.
                        if (fortuneInfo != null) {
                            LogUtil.debug(TAG, fortuneInfo.toString());
                            navigateToResult(fortuneInfo);
                        } else {
                            showRetryState();
                        }

                    }
                }, longPressDelay - pressTime);
            } else {
                if (fortuneInfo != null) {
                    LogUtil.debug(TAG, fortuneInfo.toString());
                    navigateToResult(fortuneInfo);
                } else {
                    showRetryState();
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            // Any error shows the retry state without a toast, unlike the no-network path in
            // startScan.
            showRetryState();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
