package com.ralvadex.welfare.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ralvadex.welfare.R;
import com.ralvadex.welfare.fragment.MallIndexFragment;

/**
 * 商城首页：承载MallIndexFragment，由WelfareService.openMallActivity打开
 */
public class MallActivity extends BaseRouterActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MallActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welfare_activity_mall);
        titleStyle().showLeft()
                .setTitle("商城")
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.welfare_mall_container, MallIndexFragment.newInstance())
                    .commitAllowingStateLoss();
        }
    }
}
