/*
 * Shows the add-car layout and makes its whole root view one click target. A click goes through
 * LoginActivity's builder, which is handed a Runnable and a null second callback before being
 * started from the host activity. The Runnable opens the brand-based car selection screen and
 * records an analytics event. NBSEventTraceEngine enter and exit calls bracket the click handling.
 */
package com.drarono.autoeasy.module.usecar.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.module.cartype.SelectCarByBrandFragmentActivity;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * 添加爱车
 */

public class MyCarsAddCarV90Fragment extends BaseFragment {
    public static MyCarsAddCarV90Fragment newInstance() {
        return new MyCarsAddCarV90Fragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mycars_add_car_v90, container, false);

        initViews(rootView);

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The Runnable is not run here; it is handed to the login builder, so the
                // selection screen opens only when that flow invokes it.
                LoginActivity.builder().build().setCallbacks(new Runnable() {
                    @Override
                    public void run() {
                        Bundle bundle = new Bundle();
                        // The bundle carries a source code of 161 and a screen title for the
                        // opened selection activity.
                        bundle.putInt("from", 161);
                        bundle.putString("titlename", "选择车款");
                        SelectCarByBrandFragmentActivity.open(MyCarsAddCarV90Fragment.this.mActivity, bundle);

                        AnalyticsTracker.trackEvent(ResourceUtils.toMap(new Object[]{"page", "mycar_tab", "name", "添加爱车", "unid", "351"}));
                    }
                }, null)
                        .start(MyCarsAddCarV90Fragment.this.mActivity);
                // Called after start returns, closing the trace opened at the top of onClick.
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        return rootView;
    }

    private void initViews(View rootView) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.debug("mylog", "onActivityCreated MyCarsAddCarV90Fragment");
    }
}
