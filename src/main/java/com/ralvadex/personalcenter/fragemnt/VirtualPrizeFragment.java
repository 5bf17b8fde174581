package com.ralvadex.personalcenter.fragemnt;

import presenter.PrizeContract;
import presenter.PrizePresenter2;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.activity.ReceiveAwardTipActivity;
import com.ralvadex.personalcenter.base.BasePersonCenterFragment;
import com.ralvadex.personalcenter.model.PrizeData;
import com.ralvadex.personalcenter.tools.PhoneUtils;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.root.image.ImageLoader;

/**
 * 虚拟奖 输入手机号界面
 */
@NBSInstrumented
public class VirtualPrizeFragment extends BasePersonCenterFragment implements PrizeContract.DrawView {
    private static final String ARG_ID = "id";
    private static final String ARG_SOURCE = "source";

    private PrizePresenter2 presenter;
    public NBSTraceUnit nbsTraceUnit;

    @BindView(R.id.iv_prize)
    ImageView mIvPrize;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.et_phone_num)
    EditText mEtPhoneNum;
    @BindView(R.id.et_msg_code)
    EditText mEtMsgCode;
    @BindView(R.id.tv_get_msg_code)
    TextView mTvGetMsgCode;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;

    /**
     * Holds the latest countdown so onDestroyView can cancel it.
     */
    private CountDownTimer countDownTimer;

    @IntentParam(ARG_ID)
    int prizeId;
    @IntentParam(ARG_SOURCE)
    int sourceId;
    /**
     * Stays null until showPrize runs; onClickCommit falls back to a gid of -1 while it is null.
     */
    private PrizeData prizeData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.personalcenter.fragemnt.VirtualPrizeFragment", container);
        View view = inflateView(inflater, R.layout.personcenter_fragment_virtual_prize, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.personalcenter.fragemnt.VirtualPrizeFragment");
        return view;
    }

    public static Fragment newInstance(int id, int source) {
        VirtualPrizeFragment fragment = new VirtualPrizeFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ID, id);
        args.putInt(ARG_SOURCE, source);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created here, so both click handlers assume onActivityCreated has
        // already run.
        presenter = new PrizePresenter2(this);
        presenter.onPrizeClick(prizeId, sourceId);
    }

    @Override
    public void showPrize(PrizeData model) {
        this.prizeData = model;
        // The image is loaded with rounded corners of 16 dp, converted to pixels for the current
        // screen density.
        ImageLoader.load(model.getPrizeImage())
                .setCornerRadius(DensityUtils.dp2px(16.0F))
                .into(mIvPrize);
        mTvName.setText(model.getPrizeName());
    }

    @OnClick(R.id.tv_get_msg_code)
    public void onClickGetCode(View view) {
        String phone = mEtPhoneNum.getText().toString();
        if (validatePhone(phone)) {
            return;
        }
        // The button stays disabled until the presenter re-enables it through setDrawEnabled or
        // the countdown finishes, which blocks repeated code requests.
        mTvGetMsgCode.setEnabled(false);
        presenter.showDrawResult(phone);//点击获取验证码，发获取验证码请求
    }

    /**
     * Returns true when the number is rejected, after showing a toast. An empty string gets the
     * "enter your phone" message, and a non-empty string that PhoneUtils rejects gets the "enter a
     * correct phone" message.
     */
    private boolean validatePhone(String phone) {
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show(getString(R.string.personcenter_enter_your_phone));
            return true;
        } else if (!PhoneUtils.isPhoneNumber(phone)) {
            ToastUtils.show(getString(R.string.personcenter_enter_right_phone));
            return true;
        }
        return false;
    }

    @OnClick(R.id.tv_commit)
    public void onClickCommit(View view) {
        String phone = mEtPhoneNum.getText().toString();
        String code = mEtMsgCode.getText().toString();
        // Checks run in order: phone first, then code. Only the first failure is reported.
        if (validatePhone(phone)) {
            return;
        } else if (StringUtils.isEmpty(code)) {
            ToastUtils.show(getString(R.string.personcenter_enter_msg_code));
            return;
        }
        int gid = -1;
        if (prizeData != null) {
            gid = prizeData.getGid();
        }
        presenter.submitDraw(prizeId, sourceId, gid, phone, code);
    }

    @Override
    public void onDraw() {
        // Counts down 60 seconds in one-second ticks. For example, 45300 ms remaining gives 45300
        // / 1000 = 45, so the label reads 45 followed by the resend text.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The timer is cancelled when the view is destroyed, since unbinding clears the
                // bound views. Ticks are also ignored once the fragment is no longer added.
                if (!isActive()) {
                    return;
                }
                mTvGetMsgCode.setText(String.valueOf(millisUntilFinished / 1000) + "秒后重获取");
            }

            @Override
            public void onFinish() {
                // When the countdown completes, the label returns to its original text and the
                // code button becomes clickable again.
                if (!isActive()) {
                    return;
                }
                mTvGetMsgCode.setText(R.string.personcenter_get_msg_code);
                mTvGetMsgCode.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    @Override
    public void setDrawEnabled(boolean drawEnabled) {
        mTvGetMsgCode.setEnabled(drawEnabled);
    }

    @Override
    public void showLoading() {
        // Runs only while the fragment is attached to a host. It opens ReceiveAwardTipActivity and
        // finishes the current activity, so this screen closes.
        if (getParentActivity() != null && isAdded()) {
            ReceiveAwardTipActivity.start(getParentActivity());
            getParentActivity().finish();
        }
    }

    @Override
    public boolean isActive() {
        // The timer callbacks use this same check to skip UI updates.
        return isAdded();
    }

    @Override
    public void onDestroyView() {
        if (countDownTimer != null) {
            // Setting the field to null as well as cancelling means a later onDestroyView with no
            // new onDraw skips the cancel.
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ralvadex.personalcenter.fragemnt.VirtualPrizeFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.personalcenter.fragemnt.VirtualPrizeFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.ralvadex.personalcenter.fragemnt.VirtualPrizeFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ralvadex.personalcenter.fragemnt.VirtualPrizeFragment");
    }

}
