package com.ralvadex.personalcenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.base.BasePersonalCenterActivity;

import presenter.InviteFriendContract;
import presenter.InviteFriendPresenter;

/**
 * 邀请好友: loads the invitation text and hands it to the system share sheet.
 */
public class SettingInviteFriendActivity extends BasePersonalCenterActivity implements InviteFriendContract.View {

    private TextView tvShareText;
    private String shareText;
    private InviteFriendPresenter presenter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingInviteFriendActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personcenter_activity_invite_friend);
        tvShareText = (TextView) findViewById(R.id.personcenter_tv_invite_text);
        findViewById(R.id.personcenter_btn_invite_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        presenter = new InviteFriendPresenter(this);
        presenter.onRefresh();
    }

    private void share() {
        if (TextUtils.isEmpty(shareText)) {
            presenter.onRefresh();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        startActivity(Intent.createChooser(intent, getTitle()));
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    public void showError(String shareText) {
        this.shareText = shareText;
        tvShareText.setText(shareText);
    }

    @Override
    public void showLoading() {
        ToastUtils.show(R.string.personcenter_load_failed_retry);
    }

    @Override
    public void hideLoading() {
        ToastUtils.show(R.string.personcenter_network_unavailable);
    }

    @Override
    public void showSuccess(String message) {
        ToastUtils.show(message);
    }
}
