package com.drarono.autoeasy.module.cartype;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.youku.cloud.player.YoukuPlayerView;

/**
 * Full-screen player for a Youku video, given by its vid.
 */
public class BrandYoukuPlayerActivity extends Activity {

    public static final String EXTRA_VID = "vid";

    private YoukuPlayerView mPlayerView;

    public static void start(Activity activity, String vid) {
        if (activity == null || TextUtils.isEmpty(vid)) {
            return;
        }
        Intent intent = new Intent(activity, BrandYoukuPlayerActivity.class);
        intent.putExtra(EXTRA_VID, vid);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mPlayerView = new YoukuPlayerView(this);
        mPlayerView.setBackgroundColor(Color.BLACK);
        setContentView(mPlayerView);
        mPlayerView.attachActivity(this);
        mPlayerView.setShowBackBtn(true);
        String vid = getIntent().getStringExtra(EXTRA_VID);
        if (TextUtils.isEmpty(vid)) {
            finish();
            return;
        }
        mPlayerView.playYoukuVideo(vid);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPlayerView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPlayerView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPlayerView.onDestroy();
    }
}
