package com.ralvadex.news.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.news.R;
import com.ralvadex.news.base.BaseNewsFragmentActivity;
import com.ralvadex.news.model.SignInModel;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.widget.SignProgressView;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The sign-in result, over the news home: the tip, the days signed of the seven-day run and its
 * progress. Closing it posts the SignEvent the home header refreshes its sign-in state on (with
 * whether the sign-in came from a tap).
 */
public class SignInDialogActivity extends BaseNewsFragmentActivity {

    private static final String EXTRA_TIP = "tipTitle";
    private static final String EXTRA_PROGRESS = "progress";
    private static final String EXTRA_CLICK = "isClick";

    @BindView(R.id.iv_sign_top)
    ImageView mIvSignTop;
    @BindView(R.id.tv_sign_num_title)
    TextView mTvSignNumTitle;
    @BindView(R.id.tv_reward_coin)
    TextView mTvRewardCoin;
    @BindView(R.id.process_bar)
    SignProgressView mProcessBar;
    @BindView(R.id.tv_action_1)
    TextView mTvAction1;
    @BindView(R.id.tv_action_2)
    TextView mTvAction2;

    private boolean isClick;

    public static void start(Context context, SignInModel model, boolean isClick) {
        if (context == null || model == null) {
            return;
        }
        Intent intent = new Intent(context, SignInDialogActivity.class);
        intent.putExtra(EXTRA_TIP, model.tipTitle);
        intent.putExtra(EXTRA_PROGRESS, model.progress);
        intent.putExtra(EXTRA_CLICK, isClick);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.news_activity_sign_in_dialog);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        isClick = intent.getBooleanExtra(EXTRA_CLICK, false);
        SignInModel model = new SignInModel();
        model.tipTitle = intent.getStringExtra(EXTRA_TIP);
        model.progress = intent.getIntExtra(EXTRA_PROGRESS, 0);
        mTvSignNumTitle.setText(model.tipTitle);
        mTvRewardCoin.setText(getString(R.string.news_sign_days, model.progress));
        mProcessBar.setSignDays(model);
        mTvAction2.setVisibility(View.GONE);
    }

    @OnClick({R.id.tv_action_1, R.id.tv_action_2, R.id.iv_dialog_close})
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void finish() {
        EventBus.getDefault().post(new NewsEvent.SignEvent(isClick));
        super.finish();
    }
}
