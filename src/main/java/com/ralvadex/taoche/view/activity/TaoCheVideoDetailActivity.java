/*
 * Full-screen activity that plays the video for one trade-detail header bean by hosting a video
 * fragment in a container view. start() refuses a null bean and otherwise puts the bean and cover
 * image into the intent under the two key constants, which also name the annotated fields.
 * onCreate sets the window up, builds the fragment from those fields, adds it and reports a view
 * event when data is present. The screen is kept on between onResume and onPause. The back key
 * closes the activity in portrait and is handed to the fragment in landscape.
 */
package com.ralvadex.taoche.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.bean.TaoCheTradeDetailHeaderBean;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.taoche.view.fragment.TaoCheVideoDetailFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.library.ylog.YLog;

import java.util.HashMap;

/**
 * 功能：视频
 */
@NBSInstrumented
public class TaoCheVideoDetailActivity extends BaseCarModelActivity  {
    public static final String KEY_DATA = "key_data";
    public static final String KEY_COVER_IMG = "key_cover_img";

    @IntentParam(name = KEY_DATA)
    TaoCheTradeDetailHeaderBean data;
    @IntentParam(name = KEY_COVER_IMG)
    String coverImg;

    public NBSTraceUnit traceUnit;

    private TaoCheVideoDetailFragment videoFragment;

    /**
     * A null bean is only logged and no activity is started; coverImg is passed on unchecked and
     * may be null.
     */
    public static void start(Activity activity, TaoCheTradeDetailHeaderBean bean, String coverImg) {
        if (bean == null) {
            YLog.e("data is empty!");
            return;
        }
        Intent starter = new Intent(activity, TaoCheVideoDetailActivity.class);
        starter.putExtra(KEY_DATA, bean);
        starter.putExtra(KEY_COVER_IMG, coverImg);
        activity.startActivity(starter);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void onRequestSuccess(String tag, Object bean) {

    }

    @Override
    public void onRequestFail(String tag, Throwable error) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is added, so the no-title and
        // fullscreen settings come before super.onCreate and setContentView.
        NBSTraceEngine.startTracing(getClass().getName());
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taoche_activity_tao_che_video_detail);
        overridePendingTransition(R.anim.taoche_anim_alpha_in, R.anim.taoche_anim_alpha_out);
        // data may still be null here, as the check below allows; the fragment receives it and
        // coverImg as they are.
        videoFragment = TaoCheVideoDetailFragment.newInstance(data, coverImg);
        addFragment(R.id.fl_container, videoFragment);
        // The view event is sent only with data, because pid is read from it; dtype is a fixed
        // label for this screen.
        if (data != null) {
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("pid", data.getUcarID());
            paramsMap.put("dtype", "second_video");
            Eventor.report(paramsMap);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * No transaction is committed once the activity is finishing; commit() itself runs the add
     * later, not at once.
     */
    protected void addFragment(int id, Fragment fragment) {
        if (!isFinishing()) {
            getSupportFragmentManager().beginTransaction().add(id, fragment).commit();
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Set on every resume and cleared in onPause, so the screen stays awake only while this
        // activity is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        NBSAppInstrumentation.activityResumeEndIns();
    }


    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    /**
     * super.onKeyDown is never called and every key returns false. For back in portrait on API 21
     * and up, finishAfterTransition is used when the fragment exists, otherwise plain finish(). In
     * landscape the activity stays open and the fragment receives the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (DensityUtils2.isPortrait()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (videoFragment != null) {
                        finishAfterTransition();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            } else {
                // let the fragment handle back first
                if (videoFragment != null) {
                    videoFragment.onKeyDown(keyCode, event);
                }
            }
        }
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so every exit path, including finishAfterTransition, plays the
        // same fade pair used on entry.
        overridePendingTransition(R.anim.taoche_anim_alpha_in, R.anim.taoche_anim_alpha_out);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // The start hook runs before super and the end hook after it, matching the create, resume
        // and restart methods.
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
