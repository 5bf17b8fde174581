package com.ralvadex.personalcenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.base.BasePersonalCenterActivity;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.drarono.root.image.ImageLoader;
import com.drarono.viewmodel.user.model.User;

import presenter.UserContract;
import presenter.UserInfoPresenter;

/**
 * The signed-in user's own data from the settings page: avatar, nickname, real name and area. The
 * rows open the screens that change them; the data is fetched again on each return.
 */
public class SettingUserInfoActivity extends BasePersonalCenterActivity implements UserContract.View2 {

    private static final int REQUEST_NICKNAME = 101;
    private static final int REQUEST_REAL_NAME = 102;

    private UserInfoPresenter presenter;
    private ImageView avatarView;
    private TextView nicknameView;
    private TextView realNameView;
    private TextView areaView;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SettingUserInfoActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        avatarView = new ImageView(this);
        int avatarSize = dp(48);
        addRow(root, R.string.personcenter_user_info_avatar, avatarView, new LinearLayout.LayoutParams(avatarSize, avatarSize), null);
        nicknameView = new TextView(this);
        addRow(root, R.string.personcenter_user_info_nickname, nicknameView, null,
                v -> SetNicknameActivity.launch(this, REQUEST_NICKNAME));
        realNameView = new TextView(this);
        addRow(root, R.string.personcenter_user_info_real_name, realNameView, null,
                v -> SetRealNameActivity.start(this, REQUEST_REAL_NAME));
        areaView = new TextView(this);
        addRow(root, R.string.personcenter_user_info_area, areaView, null, v -> SettingAreaActivity.start(this));
        setContentView(root);
        titleStyle().defaultStyle().setTitle(getString(R.string.personcenter_user_info_title));
        presenter = new UserInfoPresenter(this);
    }

    private void addRow(LinearLayout root, int labelRes, View valueView, LinearLayout.LayoutParams valueParams,
                        View.OnClickListener listener) {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumHeight(dp(52));
        row.setPadding(dp(16), dp(8), dp(16), dp(8));
        TextView label = new TextView(this);
        label.setText(labelRes);
        label.setTextSize(16);
        row.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(valueView, valueParams != null ? valueParams
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (listener != null) {
            row.setOnClickListener(listener);
        }
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ImageLoader.load(AppRouter.getUserAvatar()).setCircleCrop(true).into(avatarView);
        nicknameView.setText(AppRouter.getUserNickname());
        presenter.onRefresh();
    }

    @Override
    public void showUser(HttpResult<User> response) {
        User user = response == null ? null : response.data;
        if (user == null || isFinishing()) {
            return;
        }
        ImageLoader.load(user.avatarpath).setCircleCrop(true).into(avatarView);
        nicknameView.setText(user.showname);
        realNameView.setText(user.realname);
        areaView.setText(user.cityname);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showError(String message) {
        ToastUtils.show(message);
    }

    /** The data could not be fetched for want of a network. */
    @Override
    public void hideLoading() {
        ToastUtils.show(getString(R.string.personcenter_network_unavailable));
    }
}
