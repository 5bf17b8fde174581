/*
 * A test screen that plays a bundled Lottie gesture animation and lets a SeekBar scrub through it.
 * The two views are bound to the annotated fields, and `initSlide` uses them right after
 * `setContentView`. The lifecycle overrides only bracket the framework calls with NBS
 * instrumentation hooks.
 */
package com.ralvadex.interaction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.widget.SeekBar;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.ralvadex.interaction.R;
import com.ralvadex.interaction.R2;
import com.ralvadex.interaction.base.InteractionActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class TestActivity extends InteractionActivity {
    public NBSTraceUnit traceUnit;
    @BindView(R2.id.seek_bar)
    SeekBar mSeekBar;
    @BindView(R2.id.lottie_view)
    LottieAnimationView mLottieSlide;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interaction_activity_test);
        // This call dereferences the bound views, so they must be bound by this point or it fails
        // with a null field.
        initSlide();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initSlide() {
        // The images that the animation JSON refers to are loaded from this assets folder.
        mLottieSlide.setImageAssetsFolder("slide_imgs/");
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps the bar's integer progress onto Lottie's 0-to-1 progress by dividing by
                // 100, so 50 gives 0.5f; this assumes the bar runs from 0 to 100.
                mLottieSlide.setProgress(progress / 100f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mLottieSlide.setAnimation("interaction_slide_left_gesture.json");
        // A repeat count of 1 means one repeat after the first run, so the animation plays twice
        // in total.
        mLottieSlide.setRepeatCount(1);
        mLottieSlide.playAnimation();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, TestActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only reports the key to the instrumentation; the key is still handled normally.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
