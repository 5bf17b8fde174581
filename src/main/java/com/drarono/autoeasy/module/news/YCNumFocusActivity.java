package com.drarono.autoeasy.module.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;

/**
 * "Follow more" of the 易车号 feed (AddFocusView, YCNumHeaderView, route
 * com.drarono.autoeasy.module.news.YCNumFocusActivity). The tree holds no endpoint for the
 * recommended accounts, so the page shows its empty state.
 */
public class YCNumFocusActivity extends BaseFragmentActivity {

    public String from;

    public static void start(Context context) {
        context.startActivity(new Intent(context, YCNumFocusActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ycnum_focus);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
