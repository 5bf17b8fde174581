/*
 * Drives the about screen. It shows the app version joined with the distribution channel, an
 * update button labelled from a string resource, and a group of debug views and buttons that start
 * hidden. Tapping the logo five times in a row, with no gap longer than 1.5 s, opens
 * ColorEggActivity. The http and GW_TEST buttons each flip a boolean preference, commit it and
 * relabel themselves from the stored value. Every click is wrapped in NBSEventTraceEngine enter
 * and exit calls.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.analytics.AnalyticsConfig;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.module.user.ColorEggActivity;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * 关于界面
 */
@NBSInstrumented
public class AboutFragment extends BaseFragment {
    public Button checkUpdateButton = null;
    private DeviceInfo settings;

    private TextView versionText;
    private Button logoButton;

    private TextView hiddenInfoView1;
    private TextView hiddenInfoView2;
    private TextView hiddenInfoView3;
    private TextView hiddenInfoView4;
    private TextView hiddenInfoView5;
    private TextView hiddenInfoView6;
    private Button httpButton;
    private Button testEnvButton;
    /**
     * These two fields track the current streak of logo taps. They are reset to 0 once
     * ColorEggActivity is opened.
     */
    private long lastClickTime = 0;
    private int clickCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView( inflater, container, savedInstanceState );
        // With a null parent, the XML root's layout params are not resolved against a container.
        return inflater.inflate(2130969491, null);
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState ) {
        super.onActivityCreated( savedInstanceState );
        // Views are looked up here, after the view returned from onCreateView exists.
        initViews();
    }

    private void initViews() {
        logoButton = (Button) findViewById(R.id.user_about_logo);
        checkUpdateButton = (Button) findViewById(R.id.version_update_btn);
        checkUpdateButton.setText(ResourceUtils.getString(2131362689));
        versionText = (TextView) findViewById(R.id.version_text); 

        // The label is built as "版本", then the version, "_" and the channel. For example, version
        // 1.0 and channel abc give "版本1.0_abc". If the channel lookup fails, the label ends with a
        // bare underscore.
        String version = "版本" + ResourceUtils.getAppVersion((Context) mActivity);
        String yingyongbaoChannel = getChannelName();
        String versionName = version + "_" + yingyongbaoChannel;
        versionText.setText(versionName);
        logoButton.setOnClickListener(this);
        testEnvButton = (Button) findViewById(R.id.user_about_gw);
        testEnvButton.setOnClickListener(this);
        httpButton = (Button) findViewById(R.id.user_about_https);
        hiddenInfoView6 = (TextView) findViewById(R.id.user_about_debug6);
        hiddenInfoView1 = (TextView) findViewById(R.id.user_about_debug1);
        hiddenInfoView2 = (TextView) findViewById(R.id.user_about_debug2);
        hiddenInfoView3 = (TextView) findViewById(R.id.user_about_debug3);
        hiddenInfoView4 = (TextView) findViewById(R.id.user_about_debug4);
        hiddenInfoView5 = (TextView) findViewById(R.id.user_about_debug5);

        httpButton.setOnClickListener(this);

        // Every debug view and toggle button starts hidden.
        hiddenInfoView6.setVisibility(View.GONE);
        httpButton.setVisibility(View.GONE);
        testEnvButton.setVisibility(View.GONE);
        hiddenInfoView1.setVisibility(View.GONE);
        hiddenInfoView2.setVisibility(View.GONE);
        hiddenInfoView3.setVisibility(View.GONE);
        hiddenInfoView4.setVisibility(View.GONE);
        hiddenInfoView5.setVisibility(View.GONE);
        // Both flags default to false, so with nothing stored the labels read 目前是https and 目前是线上.
        httpButton.setText( PreferenceUtil.getBoolean("http", false) ?  "目前是http": "目前是https");
        testEnvButton.setText( PreferenceUtil.getBoolean("GW_TEST", false) ?  "目前是线下" : "目前是线上");
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the whole handler; no branch returns early between
        // them.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.user_about_logo:
                // A tap more than 1500 ms after the previous one restarts the count at 1, and a
                // closer tap adds one. Taps at 0, 500, 1000, 1500 and 2000 ms give counts 1 to 5,
                // and the fifth opens the activity. A gap of exactly 1500 ms still continues the
                // streak.
                long tmpTime = System.currentTimeMillis();
                if (tmpTime - lastClickTime > 1500) {
                    clickCount = 1;
                    lastClickTime = tmpTime;
                } else {
                    clickCount++;
                    lastClickTime = tmpTime;
                }

                // Resetting lastClickTime to 0 makes the next tap's gap huge, so it starts a fresh
                // streak at 1.
                if (clickCount > 4) {
                    clickCount = 0;
                    lastClickTime = 0;
                    Intent i = new Intent(mActivity, ColorEggActivity.class);
                    startActivity(i);
                }
                break;
            case R.id.user_about_https:
                // The flag is inverted and committed before the label is re-read, so the button
                // shows the stored state.
                if(PreferenceUtil.getBoolean("http", false)){
                    PreferenceUtil.put("http", false);
                }else{
                    PreferenceUtil.put("http", true);
                }
                PreferenceUtil.commit();
                httpButton.setText( PreferenceUtil.getBoolean("http", false) ?  "目前是http": "目前是https");
                break;
            case R.id.user_about_gw:
                // Same toggle-commit-relabel sequence, for the GW_TEST flag.
                if(PreferenceUtil.getBoolean("GW_TEST", false)){
                    PreferenceUtil.put("GW_TEST", false);
                }else{
                    PreferenceUtil.put("GW_TEST", true);
                }
                PreferenceUtil.commit();
                testEnvButton.setText( PreferenceUtil.getBoolean("GW_TEST", false) ?  "目前是线下" : "目前是线上");
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Any exception from the channel lookup is swallowed and leaves an empty string, so the
     * version label can still be built.
     */
    private String getChannelName() {
        String channel = "";
        try {
            channel = AnalyticsConfig.getChannel(getContext());
        } catch (Exception e) {
        }

        return channel;
    }
}
