/*
 * Hosts the VR section for one car model as a tab bar over a pager of two CarVRDetailFragment
 * pages, exterior and interior. onViewCreated reads the model id and the selected tag, sets page
 * tracking parameters and builds the pages. It then links the tabs to the pager and styles them.
 * Selecting a tab restyles it, tells the matching page to load through onSelect and sends a
 * tracking event, and showing this fragment again asks the first page to load. The presenter
 * supplies both the VR tag name for each index and the tab index for the selected tag.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.CarVRPresenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.CarmodelPagerAdapter;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.fragment.BaseCarModelFragment;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.view.activity.CarImageVideoVrActivity;
import com.ralvadex.carmodel.widget.TabStyler;
import com.ralvadex.data.Eventor;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public class CarVRFragment extends BaseCarModelFragment implements TabLayout.OnTabSelectedListener {
    public NBSTraceUnit traceUnit;
    private Unbinder unbinder;
    @BindView(R.id.mTlCarImageIndicator)
    TabLayout mTlCarImageIndicator;
    @BindView(R.id.mVpCarImageContent)
    ViewPager mVpCarImageContent;

    @BindView(R.id.mLlCarImageContent)
    LinearLayout mLlCarImageContent;

    private CarmodelPagerAdapter pagerAdapter;

    /**
     * The length of this array sets how many pages setupPages builds and how many tabs setupTabs
     * styles.
     */
    private String[] tabTitles = {"外观", "内饰"};
    /**
     * Index i holds the page for tab i. onTabSelected and onHiddenChanged index into it directly
     * and cast each entry to CarVRDetailFragment.
     */
    private List<BaseCarModelFragment> fragments = new ArrayList<>();
    private Bundle arguments;

    private String modelId = "";
    private String pageTag = "";
    private String selectedTag = "";
    private CarImageVideoVrActivity hostActivity;

    public CarVRFragment() {
        setPtitle("chexingvr");
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public CarVRPresenter newPresenter() {
        return new CarVRPresenter(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.CarVRFragment", container);
        View rootView = inflater.inflate(R.layout.carmodel_fragment_car_vr, container, false);
        // The host must be a CarImageVideoVrActivity; any other host makes this cast throw
        // ClassCastException.
        hostActivity = (CarImageVideoVrActivity)getActivity();
        unbinder = ButterKnife.bind(this, rootView);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.CarVRFragment");
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        arguments = getArguments();
        // The arguments must be present, and ModelId, pageTag and onSelectedTag are read without
        // defaults.
        modelId = arguments.getString("ModelId");
        HashMap<String, Object> params = new HashMap<>();
        params.put("refid", modelId);
        // Tracking parameters for this page
        Eventor.setPageParams(params);
        pageTag = arguments.getString("pageTag");
        selectedTag = arguments.getString("onSelectedTag");
        // The pages must exist before setupWithViewPager creates one tab per page, and setupTabs
        // runs afterwards so that getTabAt finds those tabs.
        setupPages();
        mTlCarImageIndicator.setupWithViewPager(mVpCarImageContent);
        setupTabs();
    }

    private void setupTabs() {
        for (int i = 0; i < tabTitles.length; i++) {
            String tabTitle = tabTitles[i];
            TabLayout.Tab tab = mTlCarImageIndicator.getTabAt(i);
            TabStyler.setTabText(tab, tabTitle);
            // parseVrType maps the selected tag to a tab index, and only that tab gets the
            // selected style; e.g. an index of 1 styles the second tab as selected and the first
            // as unselected.
            if (i == ((CarVRPresenter) presenter).parseVrType(selectedTag)) {
                TabStyler.setSelectedStyle(tab);
            } else {
                TabStyler.setUnselectedStyle(tab);
            }
        }
        // The listener is added after the initial styling, so the styling done here never reaches
        // onTabSelected.
        mTlCarImageIndicator.addOnTabSelectedListener(this);
    }


    private void setupPages() {
        // Page i gets the presenter's VR type name for index i as its tag. Every page gets the
        // same selectedTag, so only the matching page loads on creation. Pages are built once; a
        // re-created view gets the same ones back from the pager.
        for (int i = fragments.size(); i < tabTitles.length; i++) {
            String vrTag = ((CarVRPresenter) presenter).getVrTypeName(i);
            fragments.add(CarVRDetailFragment.newInstance(vrTag, selectedTag, modelId));
        }

        // On a re-created view, the existing adapter gets the list again and is refreshed instead
        // of being rebuilt.
        if (pagerAdapter == null) {
            pagerAdapter = new CarmodelPagerAdapter(getChildFragmentManager(), fragments);
        } else {
            pagerAdapter.setFragments(fragments);
            pagerAdapter.notifyDataSetChanged();
        }
        mVpCarImageContent.setAdapter(pagerAdapter);
        // The limit equals the page count, so both pages stay alive off-screen and keep their
        // loaded lists when the user switches tabs.
        mVpCarImageContent.setOffscreenPageLimit(fragments.size());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateView.
        unbinder.unbind();
    }

    /**
     * The request callbacks have no effect on this view.
     */
    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void onRequestSuccess(String tag, Object obj) {

    }

    @Override
    public void onRequestFail(String tag, Throwable e) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TabStyler.setSelectedStyle(tab);
        int position = tab.getPosition();
        ((CarVRDetailFragment) fragments.get(position)).onSelect(((CarVRPresenter) presenter).getVrTypeName(position));
        // Positions 0 and 1 each send their own tracking event; any other position sends none.
        if (position == 0) {
            EventTracker.track("vrwaiguan");
        } else if(position == 1){
            EventTracker.track("vrneishi");
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Reverts the style of the tab being left.
        TabStyler.setUnselectedStyle(tab);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When this fragment is shown again, the first page gets the VR_OUTWARD tag. It loads only
        // if that tag equals its own tag, ignoring case, and it has not loaded yet.
        if (!hidden) {
            if (fragments != null && fragments.size() > 0) {
                ((CarVRDetailFragment) fragments.get(0)).onSelect("VR_OUTWARD");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Starts tracing for this fragment before the super call, and reports the end of creation
        // after it.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ralvadex.carmodel.view.fragment.CarVRFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carmodel.view.fragment.CarVRFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarVRFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarVRFragment");
    }
}
