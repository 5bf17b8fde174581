/*
 * Hosts two fragments in a ViewPager driven by a BpTabIndicator titled "超清全景" and "4K直播". The
 * starting tab comes from the tabIndex intent parameter. On a tab change, onTabSelected marks the
 * fragment at that position visible, moves the pager and logs a per-tab event. The request
 * callbacks ignore every tag, and the back view finishes the screen through the generated binding.
 */
package com.ralvadex.carmodel.view.activity;

import presenter.NR5gPresenter;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.FragmentViewPagerAdapter;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.common.base.fragment.BaseCarModelFragment;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.view.fragment.Live5gFragment;
import com.ralvadex.carmodel.view.fragment.VR5gFragment;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.ralvadex.libcommon.widgets.navigation.OnTabSelectedListener;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
@ActivityRouter(path = "xuanche/NR5g", desc = "5g页面", group = "draronoApp")
public class NR5gActivity extends BaseCarModelActivity implements OnTabSelectedListener{
    @BindView(R.id.carmodel_back_5g)
    TextView mBack5g;
    @BindView(R.id.carmodel_tabs_5g)
    BpTabIndicator mTabs5g;
    @BindView(R.id.carmodel_vp_5g)
    ViewPager mVp5g;

    private Unbinder                    unbinder;
    public NBSTraceUnit                 traceUnit;
    private List<BaseCarModelFragment>  fragments;
    /**
     * Declared as the "5gTab" intent parameter for the router. Only 1 opens the second tab; any
     * other value, including the default 0, opens the first.
     */
    @IntentParam(name = "5gTab")
    public int tabIndex;

    @Override
    public Object getPresenter() {
        return createPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_activity_nr5g);
        unbinder = ButterKnife.bind(this);
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because unbinder is set only in onCreate, after setContentView.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void initViews() {
        // The list order matches the titles: index 0 is VR5gFragment and index 1 is
        // Live5gFragment. onTabSelected indexes this list by tab position.
        fragments = new ArrayList<>();
        fragments.add(new VR5gFragment());
        fragments.add(new Live5gFragment());

        mTabs5g.setViewPager(mVp5g);
        mTabs5g.setTitles("超清全景", "4K直播");
        mTabs5g.setOnTabSelectedListener(this);
        // The adapter is attached before setSelection, so the pager already has its pages when the
        // starting tab is applied.
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments);
        mVp5g.setAdapter(adapter);
        if (tabIndex == 1) {
            mTabs5g.setSelection(1);
        } else {
            mTabs5g.setSelection(0);
        }
    }

    /**
     * Each call returns a new NR5gPresenter bound to this activity; getPresenter delegates here.
     */
    public NR5gPresenter createPresenter() {
        return new NR5gPresenter(this);
    }

    @OnClick(R.id.carmodel_back_5g)
    public void onViewClicked() {
        // Bound to the back view by the generated binding and closes the screen.
        finish();
    }

    @Override
    public void onTabSelected(int position) {
        fragments.get(position).setUserVisibleHint(true);
        mVp5g.setCurrentItem(position);
        if (position == 0) {
            EventTracker.onEvent("chaoqingquanjingtab");
        } else if (position == 1) {
            EventTracker.onEvent("4kzhibotab");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * This callback and the two after it ignore every tag.
     */
    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void onRequestFail(String tag, Throwable error) {

    }

    @Override
    public void onRequestSuccess(String tag, Object data) {

    }

    @Override
    protected void onRestart() {
        // Begin and end calls bracket super.onRestart for the monitoring agent; onResume, onStart
        // and onStop follow the same pattern.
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
