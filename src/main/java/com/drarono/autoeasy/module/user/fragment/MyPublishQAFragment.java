/*
 * Shows three MyAnswerFragment pages (my questions, my answers, followed problems) in a ViewPager
 * and keeps them in step with a RadioGroup of three tabs. Both lazyToInit and initData build the
 * page list and adapter, attach them to the pager, register the listeners and select the first
 * tab. lazyToRestore reattaches the adapter already built. The views looked up in initView are
 * used without null checks, so initView must have run before any of these. Each page selection,
 * whether by swipe or by tab, checks the matching tab and sends a "click" event to
 * AnalyticsTracker.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.NewBaseFragment;
import com.drarono.autoeasy.module.user.model.QATypeEnum;
import com.drarono.autoeasy.widget.BoldRadioButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyPublishQAFragment extends NewBaseFragment {

    /**
     * Pager positions for the three tabs; they must match the order pages are added to fragments
     * (question 0, answer 1, focus 2).
     */
    private static final int PAGE_MY_QUESTION = 0;
    private static final int PAGE_MY_ANSWER = PAGE_MY_QUESTION + 1 ;
    private static final int PAGE_FOCUS = PAGE_MY_ANSWER + 1 ;

    BoldRadioButton myQuestionTab;
    BoldRadioButton myAnswerTab;
    BoldRadioButton focusTab;
    RadioGroup tabGroup;
    ViewPager viewPager;

    /**
     * Indexed by pager position; the adapter returns these same instances rather than creating
     * pages on demand.
     */
    private List<MyAnswerFragment> fragments;
    private FragmentPagerAdapter pagerAdapter;

    public static MyPublishQAFragment newInstance() {
        return new MyPublishQAFragment();
    }

    @Override
    public void lazyToInit() {

        fragments = new ArrayList<>();
        fragments.add(MyAnswerFragment.newInstance(QATypeEnum.MY_QUESTION));
        fragments.add(MyAnswerFragment.newInstance(QATypeEnum.MY_ANSWER));
        fragments.add(MyAnswerFragment.newInstance(QATypeEnum.FOCUS_PROBLEM));

        // Uses the child fragment manager, so the pages are nested in this fragment and follow its
        // lifecycle.
        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };

        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count (3) keeps every page alive while the user switches tabs,
        // so none is destroyed and rebuilt.
        viewPager.setOffscreenPageLimit(fragments.size());
        setupListeners();
        // Runs after setupListeners so the resulting check change moves the pager to
        // PAGE_MY_QUESTION; if the tab is already checked, no change event fires.
        myQuestionTab.setChecked(true);
    }

    @Override
    public void lazyToRestore() {
        // Reuses fragments and pagerAdapter from an earlier init, so one of the init methods must
        // have run first or these are null.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(fragments.size());
        setupListeners();

    }

    @Override
    protected void initData() {

        fragments = new ArrayList<>();
        fragments.add(MyAnswerFragment.newInstance(QATypeEnum.MY_QUESTION));
        fragments.add(MyAnswerFragment.newInstance(QATypeEnum.MY_ANSWER));
        fragments.add(MyAnswerFragment.newInstance(QATypeEnum.FOCUS_PROBLEM));

        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(fragments.size());
        setupListeners();
        myQuestionTab.setChecked(true);
    }

    @Override
    protected void initView() {

        myQuestionTab = (BoldRadioButton) findViewById(R.id.bruser_rb_qa_my_question);
        myAnswerTab = (BoldRadioButton) findViewById(R.id.bruser_rb_qa_my_answer);
        focusTab = (BoldRadioButton) findViewById(R.id.bruser_rb_qa_focus);
        tabGroup = (RadioGroup) findViewById(R.id.bruser_rg_qa_tab);
        viewPager = (ViewPager) findViewById(R.id.bruser_vp_my_publish_qa);
    }

    @Override
    protected View createView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.bruser_fragment_my_publish_qa, container, false);
    }

    private void setupListeners() {
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Tab to page: a checked radio id picks the pager index, and any other id is
                // ignored.
                switch (checkedId) {

                    case R.id.bruser_rb_qa_my_question:
                        viewPager.setCurrentItem(PAGE_MY_QUESTION);
                        break;
                    case R.id.bruser_rb_qa_my_answer:
                        viewPager.setCurrentItem(PAGE_MY_ANSWER);
                        break;
                    case R.id.bruser_rb_qa_focus:
                        viewPager.setCurrentItem(PAGE_FOCUS);
                        break;
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Page to tab: checking the tab fires onCheckedChanged, which sets the same page
                // again, so the two listeners settle rather than loop. A tab tap reaches this code
                // through setCurrentItem, so tracking happens once per selection either way.
                switch (position) {
                    case PAGE_MY_QUESTION:
                        myQuestionTab.setChecked(true);
                        trackTabClick("我的提问");
                        break;
                    case PAGE_MY_ANSWER:
                        myAnswerTab.setChecked(true);
                        trackTabClick("我的回答");
                        break;
                    case PAGE_FOCUS:
                        focusTab.setChecked(true);
                        trackTabClick("关注的问题");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Sends a "click" event with page "my_qa", viewtype "nav" and the tab's label as name.
     */
    private void trackTabClick(String clickName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", "my_qa");
        map.put("name", clickName);
        map.put("viewtype", "nav");
        AnalyticsTracker.trackEvent("click", map);
    }

}
