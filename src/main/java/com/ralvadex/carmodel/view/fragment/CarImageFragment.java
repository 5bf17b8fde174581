/*
 * Shows a car model's pictures in five tabs, each backed by a CarImageDetailFragment page in a
 * ViewPager that is linked to a TabLayout. When the view is created, it reads the model id and an
 * initial tag from the arguments, builds the missing child pages, and selects the position the
 * presenter maps that tag to. Tab selections and active-tag changes from child pages go to the
 * optional OnImageChangeListener, and tab selections are also logged as click statistics. Activity
 * results are passed to every child and then may refresh the current page or switch pages. Hiding
 * the fragment clears every child's active tag.
 */
package com.ralvadex.carmodel.view.fragment;

import share.CarImagePresenter;
import share.IntentExtraKeys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.CarmodelPagerAdapter;
import com.ralvadex.carmodel.common.base.fragment.BaseCarModelFragment;
import com.ralvadex.carmodel.utils.StatisticsUtils;
import com.ralvadex.carmodel.view.activity.CarImageVideoVrActivity;
import com.ralvadex.carmodel.widget.TabIndicatorHelper;
import com.ralvadex.data.Eventor;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class CarImageFragment extends BaseCarModelFragment implements TabLayout.OnTabSelectedListener, CarImageDetailFragment.OnDetailListener {
    /**
     * Optional, and null-checked before each use.
     */
    private CarImageFragment.OnImageChangeListener listener;

    /**
     * These views are bound by raw resource ids in onCreateView and released by unbinder in
     * onDestroyView.
     */
    @BindView(2131494091)
    TabLayout mTlCarImageIndicator;
    @BindView(2131494424)
    ViewPager mVpCarImageContent;
    @BindView(2131493632)
    LinearLayout mLlCarImageContent;
    /**
     * The array length (5) sets how many pages and tabs exist, and position i is used both for
     * fragments.get(i) and for the presenter's getTabTag(i).
     */
    private String[] tabNames;
    /**
     * This list is created in the constructor, so it outlives view recreation, and setupViewPager
     * only adds pages beyond its current size.
     */
    private List<BaseCarModelFragment> fragments;

    private Unbinder unbinder;
    private CarImageVideoVrActivity activity;
    private Bundle arguments;
    private CarmodelPagerAdapter pagerAdapter;
    private String modelId = "";
    private String selectedTag = "";
    public NBSTraceUnit traceUnit;

    /**
     * Each call builds a new CarImagePresenter through createPresenter.
     */
    @Override
    public Object getPresenter() {
        return this.createPresenter();
    }

    public CarImageFragment() {
        this.tabNames = new String[]{"外观", "前排", "后排", "图解", "官方"};
        this.fragments = new ArrayList();
        this.setPtitle("tupianye");
    }

    public void setListener(CarImageFragment.OnImageChangeListener listener) {
        this.listener = listener;
    }

    public CarImagePresenter createPresenter() {
        return new CarImagePresenter(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarImageFragment", container);
        View view = inflater.inflate(R.layout.carmodel_fragment_car_image, container, false);
        // The cast throws ClassCastException unless the host is a CarImageVideoVrActivity.
        this.activity = (CarImageVideoVrActivity) this.getActivity();
        this.unbinder = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarImageFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment must be given an arguments Bundle, or the next line throws
        // NullPointerException.
        this.arguments = this.getArguments();
        this.modelId = this.arguments.getString("ModelId");
        Map param = new HashMap();
        // Passes the model id to Eventor under the "refid" key, so later events carry it.
        param.put("refid", this.modelId);
        Eventor.addParams(param);
        // Falls back to "" when no tag was passed.
        this.selectedTag = this.arguments.getString("onSelectedTag", "");
        // Order matters: the adapter must exist before setupWithViewPager creates tabs from its
        // pages, and setupTabs needs those tabs for getTabAt(i).
        this.setupViewPager();
        this.mTlCarImageIndicator.setupWithViewPager(this.mVpCarImageContent);
        this.setupTabs();
    }

    private void setupTabs() {
        for (int i = 0; i < this.tabNames.length; i++) {
            String tabName = this.tabNames[i];
            TabLayout.Tab tabAt = this.mTlCarImageIndicator.getTabAt(i);
            TabIndicatorHelper.setupTab(tabAt, tabName);
            // Only the tab whose position equals the presenter's index for selectedTag gets the
            // selected style; if the tag maps to no position from 0 to 4, every tab is styled
            // unselected.
            if (i == ((CarImagePresenter) this.presenter).getTabIndex(this.selectedTag)) {
                TabIndicatorHelper.selectTab(tabAt);
            } else {
                TabIndicatorHelper.unselectTab(tabAt);
            }
        }

        // The listener is attached only after every tab is styled.
        this.mTlCarImageIndicator.addOnTabSelectedListener(this);
    }

    private void setupViewPager() {
        // Starting at the current size means a second onViewCreated reuses the existing five pages
        // instead of adding five more.
        for (int i = this.fragments.size(); i < this.tabNames.length; i++) {
            // Each page gets its own tab tag, the shared model id and the initially selected tag.
            CarImageDetailFragment fragment = CarImageDetailFragment.newInstance(((CarImagePresenter) this.presenter).getTabTag(i), this.modelId, this.selectedTag);
            fragment.setListener(this);
            this.fragments.add(fragment);
        }

        this.pagerAdapter = new CarmodelPagerAdapter(this.getChildFragmentManager(), this.fragments);
        this.mVpCarImageContent.setAdapter(this.pagerAdapter);
        // A limit equal to the page count keeps every page alive, so any position can be looked up
        // in fragments.
        this.mVpCarImageContent.setOffscreenPageLimit(this.fragments.size());
        this.mVpCarImageContent.setCurrentItem(((CarImagePresenter) this.presenter).getTabIndex(this.selectedTag));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.unbinder.unbind();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TabIndicatorHelper.updateTabStyle(tab, true);
        // The tab position indexes both fragments and the presenter's tag mapping, so the two must
        // stay aligned.
        int position = tab.getPosition();
        if (this.listener != null) {
            this.listener.onImageTabSelected(position);
        }

        ((CarImageDetailFragment) this.fragments.get(position)).setActiveTag(((CarImagePresenter) this.presenter).getTabTag(position));
        // Each position from 0 to 4 logs its own click key, and any other position logs nothing.
        if (position == 0) {
            StatisticsUtils.trackClick("waiguan");
        } else if (position == 1) {
            StatisticsUtils.trackClick("qianpai");
        } else if (position == 2) {
            StatisticsUtils.trackClick("houpai");
        } else if (position == 3) {
            StatisticsUtils.trackClick("tujie");
        } else if (position == 4) {
            StatisticsUtils.trackClick("guanfangtudianji");
        }

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TabIndicatorHelper.updateTabStyle(tab, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every child sees the result first; only then is the extra_data map inspected.
        if (this.fragments != null && this.fragments.size() > 0) {
            for (int i = 0; i < this.fragments.size(); ++i) {
                this.fragments.get(i).onActivityResult(requestCode, resultCode, data);
            }

            // A null Intent or a missing extra leaves map null, so no page is refreshed or
            // switched.
            Map map = data == null ? null : (Map) data.getSerializableExtra("extra_data");
            if (map != null && map.size() > 0) {
                String styleId = (String) map.get(IntentExtraKeys.KEY_STYLE_ID);
                String colorId = (String) map.get(IntentExtraKeys.KEY_COLOR_ID);
                // Both ids present refreshes the current page, for example style "s" with color
                // "c" on tab 3 refreshes page 3.
                if (!TextUtils.isEmpty(styleId) && !TextUtils.isEmpty(colorId)) {
                    ((CarImageDetailFragment) this.fragments.get(this.mTlCarImageIndicator.getSelectedTabPosition())).refreshData(((CarImagePresenter) this.presenter).getTabTag(this.mTlCarImageIndicator.getSelectedTabPosition()));
                } else if (!TextUtils.isEmpty(styleId) && TextUtils.isEmpty(colorId)) {
                    // Only a style id: page 0 is refreshed if current, otherwise the pager moves
                    // to page 0.
                    if (this.mTlCarImageIndicator.getSelectedTabPosition() == 0) {
                        ((CarImageDetailFragment) this.fragments.get(this.mTlCarImageIndicator.getSelectedTabPosition())).refreshData(((CarImagePresenter) this.presenter).getTabTag(this.mTlCarImageIndicator.getSelectedTabPosition()));
                    } else {
                        // The linked TabLayout then fires onTabSelected, which sets the active tag
                        // on page 0 instead of calling refreshData.
                        this.mVpCarImageContent.setCurrentItem(0);
                    }
                } else if (TextUtils.isEmpty(styleId) && !TextUtils.isEmpty(colorId)) {
                    // Only a color id: the same logic, applied to page 1.
                    if (this.mTlCarImageIndicator.getSelectedTabPosition() == 1) {
                        ((CarImageDetailFragment) this.fragments.get(this.mTlCarImageIndicator.getSelectedTabPosition())).refreshData(((CarImagePresenter) this.presenter).getTabTag(this.mTlCarImageIndicator.getSelectedTabPosition()));
                    } else {
                        this.mVpCarImageContent.setCurrentItem(1);
                    }
                } else {
                    ((CarImageDetailFragment) this.fragments.get(this.mTlCarImageIndicator.getSelectedTabPosition())).refreshData(((CarImagePresenter) this.presenter).getTabTag(this.mTlCarImageIndicator.getSelectedTabPosition()));
                }
            }

        }
    }

    @Override
    public void onScrollEnabledChanged(boolean isAbleScroll) {
    }

    /**
     * Each child clears its selection, and then the listener gets the presenter's index for the
     * new tag.
     */
    @Override
    public void onActiveTagChanged(String activeTag) {
        if (this.fragments != null && this.fragments.size() > 0) {
            for (int i = 0; i < this.fragments.size(); ++i) {
                ((CarImageDetailFragment) this.fragments.get(i)).clearSelection();
            }
        }

        if (this.listener != null) {
            this.listener.onImageTabChanged(((CarImagePresenter) this.presenter).getTabIndex(activeTag));
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When shown again, page 0 is reactivated with tab 0's tag, whichever tab is selected.
        if (hidden) {
            this.resetTabs();
        } else if (this.fragments != null && this.fragments.size() > 0) {
            ((CarImageDetailFragment) this.fragments.get(0)).setActiveTag(((CarImagePresenter) this.presenter).getTabTag(0));
        }

        super.onHiddenChanged(hidden);
    }

    /**
     * Gives each child an empty active tag and forwards the hidden state, so no page stays active
     * while this fragment is hidden.
     */
    private void resetTabs() {
        if (this.fragments != null && this.fragments.size() > 0) {
            for (int fragment = 0; fragment < this.fragments.size(); ++fragment) {
                ((CarImageDetailFragment) this.fragments.get(fragment)).setActiveTag("");
                this.fragments.get(fragment).onHiddenChanged(true);
            }
        }

    }

    @Override
    public void onRequestStart(String url) {
    }

    @Override
    public void onRequestSuccess(String url, Object result) {
    }

    @Override
    public void onRequestFail(String url, Throwable ex) {
    }


    /**
     * The tracing hooks bracket each lifecycle call: the begin calls run before super and the end
     * calls after it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarImageFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarImageFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarImageFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarImageFragment");
    }

    /**
     * onImageTabSelected receives a tab position; onImageTabChanged receives the presenter's index
     * for a child's new active tag.
     */
    public interface OnImageChangeListener {
        void onImageTabSelected(int position);

        void onImageTabChanged(int index);
    }
}
