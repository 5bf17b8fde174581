package com.drarono.autoeasy.module.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.drarono.autoeasy.module.login.R;
import com.drarono.autoeasy.module.login.data.UserModel;
import com.drarono.autoeasy.module.login.fragment.BindPhoneFragment;

/**
 * Binds a mobile to the account: hosts BindPhoneFragment with the login type and authorization
 * ticket of a third-party login, or without them for the user already logged in.
 */
public class BindPhoneActivity extends BaseActivity {

    private static final String KEY_LOGIN_TYPE = "loginType";
    private static final String KEY_TICKET = "Authorized-Ticket";

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, BindPhoneActivity.class);
    }

    public static Intent createIntent(Activity activity, UserModel.LoginType loginType, String ticket) {
        Intent intent = createIntent(activity);
        if (loginType != null) {
            intent.putExtra(KEY_LOGIN_TYPE, loginType.getValue());
        }
        intent.putExtra(KEY_TICKET, ticket);
        return intent;
    }

    public static void start(Activity activity) {
        activity.startActivity(createIntent(activity));
    }

    public static void start(Activity activity, UserModel.LoginType loginType, String ticket) {
        activity.startActivity(createIntent(activity, loginType, ticket));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_bind_phone);
        titleStyle().showLeft().setBackClickListener(v -> onBackPressed());
        if (savedInstanceState == null) {
            Bundle arguments = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
            addFragmentToContainer(R.id.container, BindPhoneFragment.newInstance(arguments));
        }
    }
}
