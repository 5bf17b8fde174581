/*
 * Shows a list of dealers handed in by the caller, under a title bar with a back arrow. Callers
 * build the launch Intent with createIntent, which writes the dealer list and a serial id under
 * the keys that the IntentParam fields read. onCreate sets the layout, configures the title, and
 * passes the list and serial id to a lazily created adapter. The activity has no presenter and its
 * request callbacks are empty; the other lifecycle overrides only wrap the superclass calls with
 * tracing instrumentation.
 */
package com.ralvadex.clues.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ralvadex.clues.R;
import com.ralvadex.clues.R2;
import com.ralvadex.clues.adapter.CurrencyDealerListAdapter;
import com.ralvadex.clues.bean.GiftDealerListBean;
import com.ralvadex.clues.common.BaseCluesActivity;
import com.ralvadex.clues.common.CluesPresenter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;

import java.util.ArrayList;

@NBSInstrumented
public class CurrencyDealersListActivity extends BaseCluesActivity {
    public NBSTraceUnit _nbs_trace;
    /**
     * Must equal the key in the IntentParam annotation on dealerList, which repeats the literal
     * instead of using this constant.
     */
    private static final String INTENT_LIST_KEY = "intent_list";

    @IntentParam(key = "serialId")
    String serialId;

    @BindView(R2.id.clues_recy_activity)
    RecyclerView mRecyclerView;
    @BindView(R2.id.clues_root_view)
    LinearLayout mRootView;

    @IntentParam(key = "intent_list")
    public ArrayList<GiftDealerListBean.DealerBean> dealerList;

    private CurrencyDealerListAdapter adapter;

    /**
     * An ArrayList passed to putExtra goes in as a Serializable extra, so each DealerBean in the
     * list must be serializable for the Intent to be delivered.
     */
    public static Intent createIntent(Activity activity, ArrayList<GiftDealerListBean.DealerBean> list,String serialId) {
        final Intent intent = new Intent(activity, CurrencyDealersListActivity.class);
        intent.putExtra(INTENT_LIST_KEY, list);
        intent.putExtra("serialId", serialId);

        return intent;
    }

    @Override
    public Object getPresenter() {
        // Delegates to createPresenter, which returns null, so this activity reports no presenter.
        return this.createPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation, including layout inflation,
        // falls inside the span closed by activityCreateEndIns.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clues_activity_currency_dealers_list);
        // The back button only finishes this activity; the title is a fixed string.
        titleStyle().showLeft().setBackClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        CurrencyDealersListActivity.this.finish();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                }).setTitle("全部通用经销商");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // getAdapter returns the same instance both here and below, so setDealers reaches the
        // adapter the RecyclerView actually shows.
        mRecyclerView.setAdapter(getAdapter());
        // Hands over the list and serial id read from the Intent, together with the constant 2.
        getAdapter().setDealers(dealerList,serialId, 2);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Creates the adapter on first call and reuses it after that, so later calls never replace the
     * one attached to the RecyclerView.
     */
    private CurrencyDealerListAdapter getAdapter() {
        if (adapter == null)
            adapter = new CurrencyDealerListAdapter(this);
        return adapter;
    }

    @Override
    public CluesPresenter createPresenter() {
        // Returns null; the request callbacks below do nothing.
        return null;
    }

    @Override
    public void onRequestStart(String pageName) {

    }

    @Override
    public void onRequestSuccess(String pageName, Object result) {

    }

    @Override
    public void onRequestFail(String pageName, Throwable throwable) {

    }

    /**
     * Records the key press for instrumentation, then leaves all handling, including the back key,
     * to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
    protected void onStart()
    {
        // Reports the start to the application state monitor before super.onStart; onStop mirrors
        // this with activityStopped.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
    @Override
    protected void onStop()
    {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
