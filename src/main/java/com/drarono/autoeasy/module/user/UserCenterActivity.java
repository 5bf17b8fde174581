package com.drarono.autoeasy.module.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.module.user.fragment.UserCenterFragment;

/**
 * 个人中心 (route "a_user_usercenter", and the fans entry of the user tab): the page of
 * UserCenterFragment on its own.
 */
public class UserCenterActivity extends BaseFragmentActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, UserCenterActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_fragment_container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.user_fragment_container, UserCenterFragment.newInstance()).commitAllowingStateLoss();
        }
    }
}
