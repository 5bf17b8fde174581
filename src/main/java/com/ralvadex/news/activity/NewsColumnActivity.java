/*
 * Opens one news column: the "id" and "title" intent values pick the centre title through
 * getItemTitle and are passed on to a NewCloumnFragment placed in the content container. Each
 * lifecycle and key method wraps the superclass call in NBS instrumentation calls and leaves the
 * superclass behaviour in place.
 */
package com.ralvadex.news.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.fragment.NewCloumnFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;

/**
 * 栏目有关的Activity
 */
@NBSInstrumented
@ActivityRouter(path = "original.category",module = "news", desc = "")
public class NewsColumnActivity extends NewsColumBaseActivity {
    /**
     * Column ids as received in the "id" extra; getItemTitle switches on these six values.
     */
    private static final int TYPE_NEWCAR = 1;

    private static final int TYPE_REVIEW = 2;

    private static final int TYPE_GUIDE = 3;

    private static final int TYPE_TECHNOLOGY = 4;

    private static final int TYPE_CULTURE = 5;

    private static final int TYPE_ENERGY = 6;

    /**
     * Column id from the intent; it chooses the title string and is also handed to the fragment.
     */
    @IntentParam(key = "id")
    int newsId;

    @IntentParam(key = "title")
    String newsTitle;

    public NBSTraceUnit nbsTraceUnit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and activityCreateEndIns is called last, so the
        // traced span covers layout setup and fragment creation.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Set here rather than in the base class because the base onCreate only colours the title;
        // the bound view is ready once super.onCreate has returned.
        mCenterTxt.setText(getItemTitle(newsId));
        // TYPE_DEFAULT from the base class is the third argument for this column page.
        replaceFragment(R.id.content, NewCloumnFragment.newInstance(newsId, newsTitle, TYPE_DEFAULT));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected String getItemTitle(int newsId) {
        String title;
        // Ids outside 1 to 6 fall to the default branch and show the new-car title, so an id of 0
        // or 7 reads the same as TYPE_NEWCAR, while an id of 4 gives news_item_technology.
        switch (newsId) {
            case TYPE_NEWCAR:
                title = DensityUtils2.getString(R.string.news_item_newcar);
                break;
            case TYPE_REVIEW:
                title = DensityUtils2.getString(R.string.news_item_review);
                break;
            case TYPE_GUIDE:
                title = DensityUtils2.getString(R.string.news_item_guide);
                break;
            case TYPE_TECHNOLOGY:
                title = DensityUtils2.getString(R.string.news_item_technology);
                break;
            case TYPE_CULTURE:
                title = DensityUtils2.getString(R.string.news_item_culture);
                break;
            case TYPE_ENERGY:
                title = DensityUtils2.getString(R.string.news_item_energy);
                break;
            default:
                title = DensityUtils2.getString(R.string.news_item_newcar);
        }

        return title;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only records the key press; the event still goes to the superclass, which decides the
        // result.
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
        // Unlike the other hooks, stopping reports only to the state monitor, with no end call
        // after super.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
