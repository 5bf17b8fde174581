package com.ralvadex.personalcenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.R2;
import com.ralvadex.personalcenter.base.BasePersonalCenterActivity;

import butterknife.OnClick;

/**
 * Tells the user that the prize has been claimed; the prize screens open it as they finish. Its
 * close button ends it.
 */
public class ReceiveAwardTipActivity extends BasePersonalCenterActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, ReceiveAwardTipActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personcenter_activity_receive_award_tip);
    }

    @OnClick(R2.id.btn_close)
    public void onClick(View view) {
        finish();
    }
}
