/*
 * Hosts three video tab pages for one car model in a ViewPager linked to a TabLayout.
 * onViewCreated reads the model id and the initially selected tag, builds the pages in
 * setupViewPager, links the tabs, then styles them in setupTabs. The presenter maps page indexes
 * to type tags with formatVideoType and back with parseVideoType. Selecting a tab restyles it,
 * calls the page's onSelect so it can make its first load, marks the other pages hidden and
 * records a tracking event. Hiding the host sends each page an empty tag; showing it again sends
 * the first page a fixed tag.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.CarVideoPresenter;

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
import com.ralvadex.carmodel.R2;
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
public class CarVideoFragment extends BaseCarModelFragment implements TabLayout.OnTabSelectedListener {

    public NBSTraceUnit traceUnit;
    @BindView(R2.id.tl_car_image_indicator)
    TabLayout mTlCarImageIndicator;
    @BindView(R2.id.vp_car_image_content)
    ViewPager mVpCarImageContent;
    @BindView(R2.id.ll_car_image_content)
    LinearLayout mLlCarImageContent;
    /**
     * Index order sets page order: tab i, page i and formatVideoType(i) all refer to the same
     * video type.
     */
    private String[] tabTitles = {"外观", "前排", "后排"};
    /**
     * Kept on the fragment, so the pages outlive view re-creation and setupViewPager only adds
     * missing ones.
     */
    private List<BaseCarModelFragment> fragments = new ArrayList<>();
    private CarmodelPagerAdapter pagerAdapter;
    private Bundle arguments;
    private CarImageVideoVrActivity hostActivity;

    private String modelId = "";
    private Unbinder unbinder;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public Object getPresenter() {
        return newPresenter();
    }

    public CarVideoFragment() {
        setPtitle("chexingshipinye");
    }

    private String selectedTag = "";

    public CarVideoPresenter newPresenter() {
        return new CarVideoPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarVideoFragment", container);
        View view = inflater.inflate(R.layout.carmodel_fragment_car_video, container, false);
        // Requires the host activity to be a CarImageVideoVrActivity; any other host throws
        // ClassCastException here.
        hostActivity = (CarImageVideoVrActivity) getActivity();
        unbinder = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarVideoFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Expects arguments holding ModelId and onSelectedTag, which are passed on unchanged to
        // every page.
        arguments = getArguments();
        modelId = arguments.getString("ModelId");
        HashMap<String, Object> params = new HashMap<>();
        params.put("refid", modelId);
        Eventor.setPageParams(params);
        selectedTag = arguments.getString("onSelectedTag");
        // Order matters here. The pager needs its adapter before setupWithViewPager creates the
        // tabs, and setupTabs needs those tabs for getTabAt.
        setupViewPager();
        mTlCarImageIndicator.setupWithViewPager(mVpCarImageContent);
        setupTabs();
    }

    private void setupTabs() {
        for (int i = 0; i < tabTitles.length; i++) {
            String tabTitle = tabTitles[i];
            TabLayout.Tab tag = mTlCarImageIndicator.getTabAt(i);
            TabStyler.setTabText(tag, tabTitle);
            // Tab i is styled selected when i equals the index parsed from the initial tag. For
            // example, index 1 selects the second tab and leaves the other two unselected.
            if (i == ((CarVideoPresenter) presenter).parseVideoType(selectedTag)) {
                TabStyler.applySelected(tag);
            } else {
                TabStyler.applyUnselected(tag);
            }
        }
        // The listener is added after the initial selection and styling, so opening the screen
        // does not call onTabSelected. The initial page loads itself in its own initViews.
        mTlCarImageIndicator.addOnTabSelectedListener(this);

    }

    private void setupViewPager() {

        // Pages are built once; a re-created view gets the same ones back from the pager.
        for (int i = fragments.size(); i < tabTitles.length; i++) {

            CarVideoDetailFragment fragment = CarVideoDetailFragment.newInstance(((CarVideoPresenter) presenter).formatVideoType(i), selectedTag, modelId);
            fragments.add(fragment);
        }

        // A second view creation reuses the adapter and hands it the same list again.
        if (pagerAdapter == null) {
            pagerAdapter = new CarmodelPagerAdapter(getChildFragmentManager(), fragments);
        } else {
            pagerAdapter.setFragments(fragments);
            pagerAdapter.notifyDataSetChanged();
        }
        mVpCarImageContent.setAdapter(pagerAdapter);

        // A limit equal to the page count, here 3, keeps every page alive while swiping.
        mVpCarImageContent.setOffscreenPageLimit(fragments.size());
        // Starts on the page whose index is parsed from the initial tag.
        mVpCarImageContent.setCurrentItem(((CarVideoPresenter) presenter).parseVideoType(selectedTag));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TabStyler.applySelected(tab);

        // The tag sent to the page comes from formatVideoType(position), the same call that built
        // its pageTag. So the page's tag check matches, and its first load runs once.
        int position = tab.getPosition();
        ((CarVideoDetailFragment) fragments.get(tab.getPosition())).onSelect(((CarVideoPresenter) presenter).formatVideoType(tab.getPosition()));
        showFragment(position);
        // Sends one tracking event per position; any other position sends none.
        if (position == 0) {
            EventTracker.track("shipinwaiguan");
        } else if (position == 1) {
            EventTracker.track("shipinianpai");
        } else if (position == 2) {
            EventTracker.track("shipinhoupai");
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TabStyler.applyUnselected(tab);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // An empty tag matches no page with a non-empty tag, so hiding only marks pages hidden. On
        // show, only the first page is offered its load, with a fixed tag that it compares
        // ignoring case.
        if (hidden) {
            hideAllFragments();
        } else {
            if (fragments != null && fragments.size() > 0) {
                ((CarVideoDetailFragment) fragments.get(0)).onSelect("VIDEO_OUTWARD");
            }
        }
        super.onHiddenChanged(hidden);

    }

    /**
     * Only runs when pages exist; each page gets an empty tag and is marked hidden.
     */
    private void hideAllFragments() {
        if (fragments != null && fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                ((CarVideoDetailFragment) fragments.get(i)).onSelect("");
                fragments.get(i).onHiddenChanged(true);
            }
        }
    }

    /**
     * Marks only the page at position as shown and every other page as hidden.
     */
    private void showFragment(int position) {
        for (int i = 0; i < fragments.size(); i++) {
            if (position == i) {
                fragments.get(i).onHiddenChanged(false);
            } else {
                fragments.get(i).onHiddenChanged(true);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    /**
     * The request callbacks are empty because each page handles its own loading.
     */
    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void onRequestSuccess(String tag, Object data) {

    }

    @Override
    public void onRequestFail(String tag, Throwable t) {

    }

    @Override
    public void onPause() {
        // Instrumentation hooks wrap the super call, as they do in onResume and onStart.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarVideoFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carmodel.view.fragment.CarVideoFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarVideoFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ralvadex.carmodel.view.fragment.CarVideoFragment");
    }
}
