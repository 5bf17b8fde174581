package com.drarono.autoeasy.module.answer;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.ycbaselib.imageloader.ImageLoader2;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The live quiz's home page (route a_answer_homepage): the signed-in user's avatar or a sign-in
 * prompt, the invitation code and the way into the quiz. The tree holds no quiz API, so the
 * prize, time, revive cards and live entry keep their empty state.
 */
public class LiveAnswerPreviewActivity extends BaseFragmentActivity {

    public String from;

    TextView tvAnswerAward;
    TextView tvAnswerTime;
    TextView tvAnswerRules;
    View liveInfoContainer;
    View tvInfoDefault;
    TextView tvDologin;
    View viewAnswerLogo;
    CircleImageView userHeadPic;
    TextView tvTitleAward;
    TextView tvTitleTime;
    TextView tvCardNum;
    TextView tvBindcode;
    TextView tvShareto;
    TextView tvShareResurrection;
    TextView shareDivTitle;
    TextView tvMyInvideCode;
    TextView tvCopy;
    View tvGoLive;
    ImageView ivGoLive;
    View tvAwardListDiv;
    View tvAwardList;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_answer_preview);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showUser();
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    private void showUser() {
        boolean loggedIn = UserInfo2.isLoggedIn();
        tvDologin.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        userHeadPic.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        liveInfoContainer.setVisibility(View.GONE);
        tvInfoDefault.setVisibility(View.VISIBLE);
        if (loggedIn) {
            ImageLoader2.getInstance().displayImage(UserInfo2.getAvatar(), userHeadPic);
        }
    }

    void onLoginClick() {
        if (!UserInfo2.isLoggedIn()) {
            LoginActivity.startLogin(this);
        }
    }

    void onUserClick() {
        if (UserInfo2.isLoggedIn()) {
            MyBonusActivity.start(this);
        } else {
            onLoginClick();
        }
    }

    void onCopyClick() {
        String code = tvMyInvideCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, code));
        ToastUtil.show(R.string.answer_copied);
    }

    void onGoBackClick() {
        finish();
    }

    // No quiz API in the tree: the rules, invitation, sharing, live entry and prize list have
    // nothing to show yet.
    void onRulesClick() {
    }

    void onBindCodeClick() {
    }

    void onShareToClick() {
    }

    void onGoLiveClick() {
    }

    void onAwardListClick() {
    }

    void onClick(View v) {
    }
}
