/*
 * Hosts a dynamic list fragment for a serial or twitter id that is read from the launch intent,
 * and registers page event parameters for that id. Three static builders start it with different
 * extras; only createIntent sets resultKey, which turns on the result path. When the activity
 * finishes, the fragment presenter's sync model is returned under that key.
 */
package com.ralvadex.libinteraction_zone.activity;

import presenter.ZoneListPresenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.ralvadex.data.Eventor;
import com.ralvadex.interactionbase.activity.BaseInteractionActivity;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libinteraction_zone.R;
import com.ralvadex.libinteraction_zone.fragment.ZoneDynamicListFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.drarono.viewmodel.interaction.zone.PageSynModel;

import java.util.HashMap;

/**
 * 车系下的动态列表页
 */
@NBSInstrumented
@ActivityRouter(
        value = "interaction/twitterFeed",
        name = "动态列表页",
        app = "draronoApp")
public class ZoneDynamicListActvity extends BaseInteractionActivity<ZoneListPresenter> {

    public NBSTraceUnit traceUnit;
    private String serialId;
    private String twitterId;
    /**
     * parseIntent overwrites this with the extra, which is null when the extra is absent, so
     * setResultIfNeeded checks it before use.
     */
    private String resultKey = "";
    private ZoneDynamicListFragment listFragment;

    /**
     * This default is overwritten in parseIntent; an intent without a "from" extra, such as one
     * from createIntent, leaves it null.
     */
    private String from = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.interaction_zone_dynamic_list_actvity;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // The ids must be parsed first, because setupFragment builds the fragment from them.
        parseIntent();
        setupFragment();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void setupFragment() {
        // After the activity is recreated, the fragment manager has already restored the fragment
        // in the container; reusing it avoids adding a second copy.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fl_dynamic_list);
        if (restored instanceof ZoneDynamicListFragment) {
            listFragment = (ZoneDynamicListFragment) restored;
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        listFragment = ZoneDynamicListFragment.newInstance(serialId, twitterId,from);
        transaction.add(R.id.fl_dynamic_list, listFragment);
        // This commits even after the state was saved; in that case the transaction may be lost if
        // the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    private void parseIntent() {
        // With no intent the fields keep their defaults, but the event parameters are still
        // recorded, with a null pid.
        if (getIntent() != null) {
            serialId = getIntent().getStringExtra("serialId");
            twitterId = getIntent().getStringExtra("twitterId");
            from=getIntent().getStringExtra("from");
            resultKey = getIntent().getStringExtra("resultKey");
        }
        HashMap<String, Object> eventData = new HashMap<>();
        eventData.put("pid", twitterId);
        eventData.put("dtype", "active");
        Eventor.putPageParams(eventData);
    }

    /**
     * No serialId or from extra is set here; the resultKey is what later lets finish return the
     * sync model.
     */
    public static Intent createIntent(Context context, String twitterId, String resultKey) {
        Intent starter = new Intent(context, ZoneDynamicListActvity.class);
        starter.putExtra("twitterId", twitterId);
        starter.putExtra("resultKey", resultKey);
        return starter;
    }

    /**
     * Starts without a result key, so finish sets no result.
     */
    public static void start(Context context, String serialId, String twitterId,String from) {
        Intent starter = new Intent(context, ZoneDynamicListActvity.class);
        starter.putExtra("serialId", serialId);
        starter.putExtra("twitterId", twitterId);
        starter.putExtra("from",from);
        context.startActivity(starter);
    }

    public static void startFromTwitter(Context context, String twitterId,String from) {
        Intent starter = new Intent(context, ZoneDynamicListActvity.class);
        starter.putExtra("twitterId", twitterId);
        starter.putExtra("from",from);
        context.startActivity(starter);
    }

    @Override
    public void finish() {
        // The result has to be set before super.finish so that it is delivered to the caller.
        setResultIfNeeded();
        super.finish();
    }

    private void setResultIfNeeded() {
        // The result is set only when the fragment, its presenter, a non-empty key and a non-null
        // model all exist. Otherwise the caller gets the default RESULT_CANCELED.
        if (listFragment != null && listFragment.presenter != null && !StringUtils.isEmpty(resultKey)) {
            // The model comes from the fragment's presenter at finish time, so it reflects the
            // changes made while the list was open.
            PageSynModel pageSynModel = listFragment.presenter.getSynModel();
            if (pageSynModel != null) {
                Intent data = new Intent();
                data.putExtra(resultKey, pageSynModel);
                setResult(RESULT_OK, data);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The overrides below only wrap the super calls in the agent's lifecycle hooks and add no
        // screen logic.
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
