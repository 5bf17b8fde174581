/*
 * Shows one album in a WeMediaAlbumFragment built from the intent's "id" and "type" values, and
 * reports two events through Eventor. onCreate places the fragment in rl_album_container and
 * reports an open event. onPause reports a ratio read from the same fragment's getProgressPercent.
 * Both events carry the same dtype and use the album id as pid, and only the pause event adds
 * com_ratio. The other overrides only wrap the superclass calls with tracing instrumentation.
 */
package com.ralvadex.news.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ralvadex.data.Eventor;
import com.ralvadex.news.R;
import com.ralvadex.news.base.BaseNewsFragmentActivity;
import com.ralvadex.news.fragment.WeMediaAlbumFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;

import java.util.HashMap;

@NBSInstrumented
@ActivityRouter(path = "album.xiangqing", description = "")
public class WeMediaAlbumActivity extends BaseNewsFragmentActivity {

    /**
     * Filled from the "id" extra. It is used both to build the fragment and as pid in every
     * report.
     */
    @IntentParam(name = "id")
    String albumId;
    /**
     * Filled from the "type" extra, which only launchWithType supplies.
     */
    @IntentParam(name = "type")
    int contentType;
    private WeMediaAlbumFragment albumFragment;
    public NBSTraceUnit _nbs_trace;

    /**
     * Sets FLAG_ACTIVITY_NEW_TASK so a non-Activity context can start the page. It puts no "type"
     * extra.
     */
    public static void launch(Context context, String id) {
        Intent intent = new Intent(context, WeMediaAlbumActivity.class);
        intent.putExtra("id", id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * No FLAG_ACTIVITY_NEW_TASK here, so the context should be an Activity.
     */
    public static void launchWithType(Context context, String id, int type) {
        Intent intent = new Intent(context, WeMediaAlbumActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        setContentView(R.layout.news_activity_we_media_album);
        // The fragment is kept in albumFragment so onPause can read its progress later.
        this.albumFragment = WeMediaAlbumFragment.newInstance(this.albumId, this.contentType);
        replaceFragment(R.id.rl_album_container, this.albumFragment);
        // Unlike the map in reportRatio, this one has no com_ratio key.
        HashMap<String, Object> eventParams = new HashMap<>();
        eventParams.put("dtype", "yichehao_image");
        eventParams.put("pid", this.albumId);
        Eventor.report(eventParams);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onPause() {
        // Runs before super.onPause on every pause, so leaving the page and coming back twice
        // sends two ratio events.
        if (this.albumFragment != null) {
            reportRatio(this.albumFragment.getProgressPercent());
        }
        super.onPause();
    }

    private void reportRatio(int ratio) {
        HashMap<String, Object> eventParams = new HashMap<>();
        // The int is boxed because the map holds Objects. It is sent exactly as the fragment
        // returned it, with no clamping.
        eventParams.put("com_ratio", Integer.valueOf(ratio));
        eventParams.put("dtype", "yichehao_image");
        eventParams.put("pid", this.albumId);
        Eventor.report(eventParams);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
