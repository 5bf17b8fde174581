/*
 * Opens a content column whose header and fragment depend on an integer type passed with the
 * route. onCreate sets the header from getItemTitle(type). It then fills the content container
 * with a NewCloumnFragment built from the type, the title extra and 1.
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

@NBSInstrumented
@ActivityRouter(path = "news/areaContent", desc = "", appName = "draronoApp")
public class NewsCityActivity extends NewsColumBaseActivity {

    /**
     * Type codes accepted in the "type" extra; getItemTitle maps each one to its own string
     * resource.
     */
    private static final int TYPE_CITY_EXPLORE = 1;
    private static final int TYPE_CAR_EXPERIENCE = 2;
    private static final int TYPE_CAR_SELECT = 3;
    private static final int TYPE_CAR_TALK = 4;

    /**
     * Filled from the route's "type" and "title" parameters. As an int, type stays 0 unless set,
     * and 0 falls to the default title.
     */
    @IntentParam(name = "type")
    int type;
    @IntentParam(name = "title")
    String title;
    public NBSTraceUnit nbsTraceUnit;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // The header uses the resource chosen from type, while the fragment receives the raw title
        // extra, so the two can differ.
        mCenterTxt.setText(getItemTitle(type));
        // The fragment replaces whatever is in R.id.content, so the screen holds one column
        // fragment at a time.
        replaceFragment(R.id.content, NewCloumnFragment.newInstance(type, title, 1));
        NBSAppInstrumentation.activityCreateEndIns();
    }


    /**
     * Values 1 to 4 pick their own title resource. Anything else, e.g. 0 or 5, shows the
     * city-explore title, the same as type 1.
     */
    @Override
    protected String getItemTitle(int type) {
        switch (type) {
            case TYPE_CITY_EXPLORE:
                return DensityUtils2.getString(R.string.news_item_city_explore);
            case TYPE_CAR_EXPERIENCE:
                return DensityUtils2.getString(R.string.news_item_car_experience);
            case TYPE_CAR_SELECT:
                return DensityUtils2.getString(R.string.news_item_car_select);
            case TYPE_CAR_TALK:
                return DensityUtils2.getString(R.string.news_item_car_talk);
            default:
                return DensityUtils2.getString(R.string.news_item_city_explore);
        }
    }
    /**
     * The key and lifecycle overrides below only wrap the superclass calls with tracing hooks and
     * add no behaviour of their own.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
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
