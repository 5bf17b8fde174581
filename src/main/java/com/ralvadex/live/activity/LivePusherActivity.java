package com.ralvadex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.libcommon.BPBaseActivity;
import com.ralvadex.libcommon.tools.ParseUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.live.R;
import com.ralvadex.live.model.LiveOverModel;
import com.ralvadex.live.widget.ExitLiveDialog;

/**
 * 横屏直播推流界面: shows the live show's title, visitors, likes and state. The LiteAV push SDK is
 * a stand-in here, so nothing is captured or pushed to pushurl. Closing asks first (ExitLiveDialog);
 * leaving ends the show on its summary page, LiveOverActivity.
 */
public class LivePusherActivity extends BPBaseActivity {

    private static final String EXTRA_LIVE_ID = "liveId";
    private static final String EXTRA_PUSH_URL = "pushurl";
    private static final String EXTRA_TOTAL_VISIT = "totalvisit";
    private static final String EXTRA_BEGIN_TIME = "begintime";
    private static final String EXTRA_LIKES = "likes";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_RELATIVE_TIME = "relativetime";
    private static final String EXTRA_STATUS = "status";
    private static final String EXTRA_LIVE_OVER_BG_URL = "liveOverBgUrl";

    protected String liveId;
    protected String pushUrl;
    protected String beginTime;
    protected String relativeTime;
    protected String liveOverBgUrl;
    private long startedAt;

    public static void launch(Context context, String liveId, String pushurl, String totalvisit, String begintime,
                              String likes, String title, String relativetime, String status, String liveOverBgUrl) {
        start(context, LivePusherActivity.class, liveId, pushurl, totalvisit, begintime, likes, title,
                relativetime, status, liveOverBgUrl);
    }

    protected static void start(Context context, Class<?> screen, String liveId, String pushurl, String totalvisit,
                                String begintime, String likes, String title, String relativetime, String status,
                                String liveOverBgUrl) {
        Intent intent = new Intent(context, screen);
        intent.putExtra(EXTRA_LIVE_ID, liveId);
        intent.putExtra(EXTRA_PUSH_URL, pushurl);
        intent.putExtra(EXTRA_TOTAL_VISIT, totalvisit);
        intent.putExtra(EXTRA_BEGIN_TIME, begintime);
        intent.putExtra(EXTRA_LIKES, likes);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_RELATIVE_TIME, relativetime);
        intent.putExtra(EXTRA_STATUS, status);
        intent.putExtra(EXTRA_LIVE_OVER_BG_URL, liveOverBgUrl);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(screenOrientation());
        setContentView(layoutId());
        Intent intent = getIntent();
        liveId = intent.getStringExtra(EXTRA_LIVE_ID);
        pushUrl = intent.getStringExtra(EXTRA_PUSH_URL);
        beginTime = intent.getStringExtra(EXTRA_BEGIN_TIME);
        relativeTime = intent.getStringExtra(EXTRA_RELATIVE_TIME);
        liveOverBgUrl = intent.getStringExtra(EXTRA_LIVE_OVER_BG_URL);
        startedAt = SystemClock.elapsedRealtime();

        ((TextView) findViewById(R.id.tv_live_title)).setText(intent.getStringExtra(EXTRA_TITLE));
        ((TextView) findViewById(R.id.tv_audience_number)).setText(
                getString(R.string.live_audience_number, ResourceUtils.formatCount(intent.getStringExtra(EXTRA_TOTAL_VISIT))));
        ((TextView) findViewById(R.id.tv_commend)).setText(
                getString(R.string.live_pusher_likes, ResourceUtils.formatCount(intent.getStringExtra(EXTRA_LIKES))));
        ((TextView) findViewById(R.id.tv_live_status)).setText(
                getString(R.string.live_pusher_status, intent.getStringExtra(EXTRA_STATUS)));
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExitLiveDialog dialog = new ExitLiveDialog(LivePusherActivity.this);
                dialog.setOnExitClickListener(new ExitLiveDialog.OnExitClickListener() {
                    @Override
                    public void onExitClick() {
                        endLive();
                    }
                });
                dialog.show();
            }
        });
    }

    private void endLive() {
        Intent intent = getIntent();
        LiveOverModel model = new LiveOverModel();
        model.liveId = ParseUtils.parseLong(liveId);
        model.title = intent.getStringExtra(EXTRA_TITLE);
        model.duration = SystemClock.elapsedRealtime() - startedAt;
        model.totalVisit = ParseUtils.parseInt(intent.getStringExtra(EXTRA_TOTAL_VISIT));
        model.likes = ParseUtils.parseInt(intent.getStringExtra(EXTRA_LIKES));
        LiveOverActivity.start(this, model);
        finish();
    }

    protected int layoutId() {
        return R.layout.live_activity_pusher_layout;
    }

    protected int screenOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }
}
