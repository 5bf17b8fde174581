package com.drarono.autoeasy.module.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.module.user.fragment.SignFragment;

/**
 * 签到: hosts SignFragment under the title bar.
 */
public class SignActivity extends BaseFragmentActivity {

    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SignActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithTitleBar();
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        mTitleView.setCenterTitieText("签到");
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.base_container, SignFragment.newInstance())
                    .commitAllowingStateLoss();
        }
    }
}
