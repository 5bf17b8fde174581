/*
 * Hosts the car-picking home tab. The header has a city label, a search icon and a two-button tab
 * group that switches a child content area between a brand-list fragment and a web-view fragment.
 * Each child is created the first time its tab is chosen and is afterwards only shown or hidden.
 * The city label is read from preferences on resume and again after the city picker returns. Page
 * statistics start and end as the fragment resumes, pauses, is shown or is hidden, and the search
 * icon is reloaded whenever the skin changes.
 */
package com.drarono.autoeasy.module.cartype;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsAgent;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.module.cartype.fragment.SelectCarByBrandFragment;
import com.drarono.autoeasy.module.cartype.webView.GeneralWebViewFragment;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.StatisticsUtils;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选车首页
 */
@NBSInstrumented
public class SelectCarTabFragment extends BaseFragment implements SkinApplyImp,
        RadioGroup.OnCheckedChangeListener {

    /**
     * Request code passed to the city picker and matched in onActivityResult.
     */
    public static final int REQUEST_CODE_CITY = 101;

    @BindView(R.id.tv_location_city)
    TextView mTvCity;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.rg_top_tabs)
    RadioGroup mRgTabs;
    @BindViews({R.id.rb_new_car, R.id.rb_second_car})
    List<RadioButton> mRadioButtons;

    private SelectCarByBrandFragment mBrandFragment;
    private GeneralWebViewFragment mWebViewFragment;

    /**
     * Passed to the brand fragment after a city is picked; onClick resets it to false before
     * opening the picker.
     */
    private boolean mNeedReload;
    /**
     * The second-car page address read from preferences, with a webview=1 parameter appended in
     * initView.
     */
    private String mEntryUrl;

    private boolean mVisible = false;//fragment是否显示
    /**
     * Lets the very first resume record a page start even though mVisible is still false.
     */
    private boolean mFirstResume = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return bindView(R.layout.select_cartype_fragment, inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        mTvCity.setText(PreferenceUtil.getString("cityname", "北京"));
        // mVisible turns true only after onHiddenChanged(false). Later resumes therefore record a
        // page start only if the fragment has been shown through hide and show, while the first
        // resume always records one.
        if (mVisible) {
            StatisticsUtils.onPageStart("xuanche");
        } else {
            if (mFirstResume) {
                StatisticsUtils.onPageStart("xuanche");
                mFirstResume = false;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mVisible = true;
            StatisticsUtils.onPageStart("xuanche");
        } else {
            mVisible = false;
            StatisticsUtils.onPageEnd("xuanche");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsUtils.onPageEnd("xuanche");
    }

    private void initView() {
        mTvCity.setOnClickListener(this);
        mIvSearch.setOnClickListener(this);
        // The listener is set before the first tab is checked, so that this check runs
        // onCheckedChanged, which creates and shows the brand fragment at start-up.
        mRgTabs.setOnCheckedChangeListener(this);
        mRgTabs.check(mRadioButtons.get(0).getId());
        mEntryUrl = PreferenceUtil.getString("taoche_entry");
        // With no stored address the tab group is hidden, so the second-car tab cannot be chosen.
        // Otherwise the flag is appended as a further parameter when the address contains '='
        // (e.g. 'list?a=1' becomes 'list?a=1&webview=1'), and as the first parameter when it does
        // not ('list' becomes 'list?webview=1').
        if (TextUtils.isEmpty(mEntryUrl)) {
            mRgTabs.setVisibility(View.GONE);
        } else {
            if (mEntryUrl.contains("=")) {
                mEntryUrl += "&webview=1";
            } else {
                mEntryUrl += "?webview=1";
            }
        }

        SkinManager.getInstance().addSkinApplyImp(mActivity, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the city picker refreshes anything, and the web fragment
        // is told of the change only while it is visible.
        if (requestCode == REQUEST_CODE_CITY) {
            if (resultCode == Activity.RESULT_OK) {
                if (mBrandFragment != null) {
                    mBrandFragment.setCityMatched(mNeedReload);
                }
                if (mWebViewFragment != null && mWebViewFragment.isVisible()) {
                    mWebViewFragment.onCityChanged();
                }

                mTvCity.setText(PreferenceUtil.getString("cityname", "北京"));
            }
        }
    }

    @Override
    public void apply() {
        mIvSearch.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.nav_bar_search_icon_selector));
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int resId) {
        // A newly created child is added in its own transaction, which is committed at once. This
        // outer transaction then shows the chosen child and hides the other one if it exists. Both
        // commits allow state loss, so a tab switch after state saving is not rejected.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        switch (resId) {
            case R.id.rb_new_car:
                selectTab(0);
                if (mBrandFragment == null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("from", 10);
                    mBrandFragment = SelectCarByBrandFragment.newInstance(bundle);
                    getChildFragmentManager().beginTransaction().add(R.id.fl_selectcar_content, mBrandFragment).commitAllowingStateLoss();
                }
                ft.show(mBrandFragment);
                if (mWebViewFragment != null) ft.hide(mWebViewFragment);

                reportNavigation("新车");
                break;

            case R.id.rb_second_car:
                selectTab(1);
                if (mWebViewFragment == null) {
                    mWebViewFragment = GeneralWebViewFragment.newInstance(mEntryUrl);
                    getChildFragmentManager().beginTransaction().add(R.id.fl_selectcar_content, mWebViewFragment).commitAllowingStateLoss();
                }
                ft.show(mWebViewFragment);

                if (mBrandFragment != null) ft.hide(mBrandFragment);

                reportNavigation("二手车");
                EventTracker.onEvent(mActivity, "car-ershoucar-tab-click");
                break;
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Checks the button at position and sets its text to bold, while every other button in the
     * list gets the default typeface; position 0 is rb_new_car and 1 is rb_second_car.
     */
    private void selectTab(int position) {
        mRgTabs.check(mRadioButtons.get(position).getId());

        for (int i = 0, count = mRadioButtons.size(); i < count; ++i) {
            mRadioButtons.get(i).setTypeface(i == position ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_search:
                SearchActivity.open(mActivity, 2);
                AnalyticsTracker.onEvent("car_search");
                EventTracker.onEvent(mActivity, "car-search-buttun-click");
                AnalyticsAgent.onSearch();
                break;
            case R.id.tv_location_city:
                //进入城市列表页
                EventTracker.onEvent(mActivity, "car-model-city-click");
                ProvinceActivity.startForResult(this, REQUEST_CODE_CITY);
                mNeedReload = false;
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Sends a car_navigation event whose map holds a single 'name' entry with the tab label.
     */
    private void reportNavigation(String page) {
        Map<String, Object> map = new HashMap<>();
        map.put("name", page);
        AnalyticsTracker.trackEvent("car_navigation", map);
    }
}
