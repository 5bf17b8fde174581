/*
 * Shows a Lottie gesture animation whose frame can be scrubbed with a SeekBar. Each lifecycle and
 * key callback wraps its normal handling with tracing calls. Tracing starts in onCreate before
 * super.onCreate and ends once the animation is set up.
 */
package com.ralvadex.shortvideo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.widget.SeekBar;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.ralvadex.shortvideo.R;
import com.ralvadex.shortvideo.base.InteractionActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class TestActivity extends InteractionActivity {
    public NBSTraceUnit traceUnit;

    @BindView(2131493033)
    LottieAnimationView mLottieSlide;

    @BindView(2131493077)
    SeekBar mSeekBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so layout inflation and the animation setup fall
        // inside the trace that activityCreateEndIns closes.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shortvideo_activity_test);

        setupSlideAnimation();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void setupSlideAnimation() {
        // Images referenced by the animation JSON are looked up under this assets folder.
        mLottieSlide.setImageAssetsFolder("slide_imgs/");
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps SeekBar progress onto Lottie's 0 to 1 range. With the SeekBar's default
                // maximum of 100, progress 50 gives 0.5, the animation's midpoint.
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
        // One repeat, so the loaded animation plays twice in a row.
        mLottieSlide.setRepeatCount(1);
        mLottieSlide.playAnimation();
    }

    /**
     * Launches this screen from the given Context with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TestActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is recorded first, and the normal handling still decides the return value.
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
