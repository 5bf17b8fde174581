/*
 * Hosts the service page: a title bar with a city button, and a ServiceFragment added as a child
 * into the container view. When the activity is created, the title bar is set up, and a child
 * already in the container is reused so that a recreated fragment doesn't stack a second one.
 * Resuming reapplies the night or day title background and the stored city name. Hidden-state
 * changes and activity results are forwarded to the child.
 */
package com.drarono.autoeasy.module.usecar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.module.cartype.ProvinceActivity;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.changeskin.SkinManager;

public class UseCarTabFragment extends BaseFragment {
    public static final String SELECT_PROVINCE_KEY = "select_province";

    private static final String TAG = UseCarTabFragment.class.getSimpleName();
    private TitleView titleView;
    /**
     * Set in onActivityCreated. onHiddenChanged and onActivityResult call it directly and rely on
     * that having run.
     */
    ServiceFragment serviceFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout attributes on the root element of the layout are
        // not applied.
        return inflater.inflate(R.layout.fragment_usecar_and_service, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        setupServiceFragment();

    }

    private void setupServiceFragment() {
        initTitleBar();
        // After recreation the child manager can already hold the restored ServiceFragment, so
        // that one is reused instead of adding another.
        if (getChildFragmentManager().findFragmentById(R.id.container) instanceof ServiceFragment) {
            serviceFragment = (ServiceFragment) getChildFragmentManager().findFragmentById(R.id.container);
            return;
        }
        serviceFragment = ServiceFragment.newInstance();
        getChildFragmentManager().beginTransaction()
                .add(R.id.container, serviceFragment).commitAllowingStateLoss();
    }

    private void initTitleBar() {
        titleView = (TitleView) findViewById(R.id.title_layout);
        titleView.setLayoutFlag(50332162);
        titleView.setCenterTitieText("服务");
        // The city name comes from preferences with a fallback. refreshTitleBar rereads it on each
        // resume, so a changed stored city shows up when the user returns.
        titleView.setLeftTxtBtnText(PreferenceUtil.getString("cityname", "北京"));
        titleView.setBackgroundWithoutLine(SkinManager.getInstance()
                .isNight() ? R.drawable.bg_detail_title_night : R.drawable.bg_detail_title);
        // 设置点击事件
        titleView.setLeftTxtBtnClickEvent(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                EventTracker.onEvent(mActivity, "YC-city");
                // Committed before the province screen starts, so the flag is already saved when
                // that screen opens.
                PreferenceUtil.put(SELECT_PROVINCE_KEY, true);

                PreferenceUtil.commit();
                // Uses request code 0. The result comes back to onActivityResult below and is
                // passed on to the child.
                ProvinceActivity.startForResult(UseCarTabFragment.this, 0);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        serviceFragment.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshTitleBar();
    }

    private void refreshTitleBar() {
        titleView.setBackgroundWithoutLine(SkinManager.getInstance()
                .isNight() ? R.drawable.bg_detail_title_night : R.drawable.bg_detail_title);
        titleView.setLeftTxtBtnText(PreferenceUtil.getString("cityname", "北京"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        serviceFragment.onActivityResult(requestCode, resultCode, data);
    }
}
