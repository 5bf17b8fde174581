package com.ralvadex.personalcenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.base.BasePersonalCenterActivity;
import com.ralvadex.personalcenter.fragemnt.SettingFragment;

/**
 * The settings page of the mine tab: hosts SettingFragment under a title with a back button.
 */
public class SettingActivity extends BasePersonalCenterActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personcenter_activity_fragment);
        ((TextView) findViewById(R.id.txtTitle)).setText("设置");
        ImageView backView = (ImageView) findViewById(R.id.img_ico_left);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addFragment(R.id.content, new SettingFragment());
    }
}
