/*
 * Shows the dealer list passed in at launch and returns the dealer the user taps. createIntent
 * puts the list and a selected id under two extra names, and the @IntentParam fields use those
 * same names. It then starts the screen through ActivityLauncher and gives back an Observable of
 * the result Intent. onCreate sets up the title bar and the RecyclerView adapter, then hands the
 * dealers to the adapter. A tap calls returnSelectedDealer, which sets the result and finishes.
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
import com.ralvadex.clues.adapter.GiftDealerListAdapter;
import com.ralvadex.clues.bean.GiftCouponBean;
import com.ralvadex.clues.bean.GiftDealerListBean;
import com.ralvadex.clues.common.BaseCluesActivity;
import com.ralvadex.clues.common.CluesPresenter;
import com.ralvadex.clues.utils.GsonHolder;
import com.ralvadex.libcommon.tools.ActivityLauncher;
import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class GiftDealersListActivity extends BaseCluesActivity {
    public NBSTraceUnit _nbs_trace;
    private static final String LIST_EXTRA = "intent_list";
    private static final String SELECT_ID_EXTRA = "intent_select_id";
    @IntentParam(name = LIST_EXTRA)
    public ArrayList<GiftDealerListBean.DealerBean> dealers;
    @IntentParam(name = SELECT_ID_EXTRA)
    public String selectId;
    @BindView(R.id.clues_rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.clues_root_view)
    LinearLayout mRootView;
    private GiftDealerListAdapter adapter;

    /**
     * The screen makes no network requests, so there is no presenter and getPresenterAsObject also
     * returns null.
     */
    @Override
    public CluesPresenter getPresenter() {
        return null;
    }

    @Override
    public Object getPresenterAsObject() {
        return getPresenter();
    }

    /**
     * The caller subscribes to the returned Observable to receive the result Intent from
     * returnSelectedDealer.
     */
    public static Observable<Intent> createIntent(
            Activity activity,
            ArrayList<GiftDealerListBean.DealerBean> list,
            String selectId) {
        Intent intent = new Intent(activity, GiftDealersListActivity.class);
        intent.putExtra(LIST_EXTRA, list);
        intent.putExtra(SELECT_ID_EXTRA, selectId);
        return ActivityLauncher.launch(activity, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clues_activity_dealers_list);
        // setupRecyclerView creates the adapter that bindDealers uses, so this order is required.
        setupRecyclerView();
        bindDealers();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void setupRecyclerView() {
        setupTitleBar();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GiftDealerListAdapter(this);
        mRecyclerView.setAdapter(adapter);
        // A tap on a row goes to returnSelectedDealer with the tapped dealer.
        adapter.setListener(this::returnSelectedDealer);
    }

    private void bindDealers() {
        adapter.setDealers(dealers);
    }

    private void setupTitleBar() {
        titleStyle()
                .showLeft()
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        finish();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                })
                .setTitle("选择经销商");
    }

    /**
     * A null dealer closes the screen without setting a result, so the caller gets the activity's
     * default result. A dealer with data returns its id, name and code.
     */
    private void returnSelectedDealer(GiftDealerListBean.DealerBean dealer) {
        if (dealer != null) {
            Intent intent = new Intent();
            intent.putExtra("dealerId", dealer.id);
            intent.putExtra("dealerName", dealer.name);
            intent.putExtra("dealerCode", dealer.code);
            List<GiftCouponBean> couponList = dealer.couponList;
            Gson gson = GsonHolder.getGson();
            // The "couponList" extra carries the JSON of the whole dealer object, not only its
            // coupon list. A reader must parse it as a dealer.
            String couponListJson = !(gson instanceof Gson) ? gson.toJson(dealer) : NBSGsonInstrumentation.toJson(gson, dealer);
            intent.putExtra("couponList", couponListJson);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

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

    @Override
    public void onRequestStart(String url) {

    }

    @Override
    public void onRequestSuccess(String url, Object successObject) {

    }

    @Override
    public void onRequestFail(String url, Throwable errorObject) {

    }
}
