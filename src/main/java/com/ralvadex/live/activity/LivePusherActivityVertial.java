package com.ralvadex.live.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;

import com.ralvadex.live.R;

/**
 * 竖屏直播推流界面: the same screen as LivePusherActivity, upright.
 */
public class LivePusherActivityVertial extends LivePusherActivity {

    public static void launch(Context context, String liveId, String pushurl, String totalvisit, String begintime,
                              String likes, String title, String relativetime, String status, String liveOverBgUrl) {
        start(context, LivePusherActivityVertial.class, liveId, pushurl, totalvisit, begintime, likes, title,
                relativetime, status, liveOverBgUrl);
    }

    @Override
    protected int layoutId() {
        return R.layout.live_activity_pusher_layout_vertial;
    }

    @Override
    protected int screenOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }
}
