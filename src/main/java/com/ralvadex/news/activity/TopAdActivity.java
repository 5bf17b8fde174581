/*
 * Shows a single advertisement image passed in by the caller and closes with a slide animation.
 * start packs the ad data as a Serializable extra, onCreate loads its image into the view, and
 * both the click handler and finish close the screen with the same transition.
 */
package com.ralvadex.news.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.ralvadex.libcommon.BPBaseActivity;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.NewsResConfig;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class TopAdActivity extends BPBaseActivity {

    public NBSTraceUnit traceUnit;

    /**
     * 广告图
     */
    @BindView(R2.id.iv_top_ad)
    ImageView mAdImageView;

    public static void start(Context context, NewsResConfig.TopAdBean topAdBean) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Stored under "topAdBean", the key loadAd reads back.
        bundle.putSerializable("topAdBean", topAdBean);
        intent.putExtras(bundle);
        intent.setClass(context, TopAdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());super.onCreate(savedInstanceState);
        setContentView(R.layout.news_activity_top_ad);
        loadAd();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void loadAd() {
        Intent intent = getIntent();
        if (intent != null) {
            // If the bean is null nothing is loaded and the image view stays empty.
            NewsResConfig.TopAdBean data = (NewsResConfig.TopAdBean) intent.getExtras().getSerializable("topAdBean");
            if (data != null) {
                // Loads adImageUrl with 0 as the second argument.
                ImageLoader.load(data.adImageUrl, 0,  mAdImageView);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish so the slide-up transition replaces the default exit
        // animation.
        overridePendingTransition(R.anim.slide_up_enter, R.anim.slide_up_exit);
    }

    public void onClick(View view) {
		// Goes through the overridden finish, so closing by click also slides.
		NBSActionInstrumentation.onClickEventEnter(view, this);finish();
		NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// This and the lifecycle overrides below wrap the super call between tracing hooks.
		NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());return super.onKeyDown(keyCode, event);
	}

@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
}

@Override
	protected void onStart() {
	    NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
}

@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
}

@Override
	protected void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());super.onStop();
}
}
