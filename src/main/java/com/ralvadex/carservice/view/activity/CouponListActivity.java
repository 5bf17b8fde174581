/*
 * Shows three coupon fragments in a ViewPager under a row of tab titles. setupViewPager links the
 * tabs and the pager both ways: choosing a tab moves the pager without animation, and selecting a
 * page marks its tab and sends a click event named for that index. The tab titles are built when
 * the instance is constructed, and their order must match the fragment order because both share
 * the index.
 */
package com.ralvadex.carservice.view.activity;

import presenter.BasePresenter4;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.contract.view.CarServiceBaseActivity;
import com.ralvadex.carservice.view.fragment.Coupon01Fragment;
import com.ralvadex.carservice.view.fragment.Coupon02Fragment;
import com.ralvadex.carservice.view.fragment.Coupon03Fragment;
import com.ralvadex.libcommon.commentsystem.util.EventorUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.navigation.OnTabSelectedListener;
import com.ralvadex.libcommon.widgets.navigation.TabTitleStyle;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表页
 *
 * @描述 优惠券列表页
 */
@NBSInstrumented
@ActivityRouter(path = "couponslist", name = "CarService.CouponListActivity", group = "user", interceptor = "uri_login_interceptor")
public class CouponListActivity extends CarServiceBaseActivity {
    public NBSTraceUnit traceUnit;

    /**
     * Built in the instance initializer, so it exists before onCreate, and index i labels fragment
     * i.
     */
    String[] tabTitles;
    {
        tabTitles = new String[]{DensityUtils2.getString(R.string.carservice_cheaper_coupon_un_use),
                DensityUtils2.getString(R.string.carservice_cheaper_coupon_use_history),
                DensityUtils2.getString(R.string.carservice_cheaper_coupon_expired)};
    }

    /**
     * Assigned by ButterKnife.bind in onCreate, so it is null before that call.
     */
    @BindView(R.id.carservice_coupon_view_pager)
    ViewPager mViewPager;

    /**
     * Returns a new presenter on each call through createPresenter.
     */
    public Object getPresenterObject() {
        return createPresenter();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, CouponListActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carservice_activity_favourlist);
        // Binding must follow setContentView, since the views it looks up come from that layout,
        // and must come before setupViewPager, which uses mViewPager.
        ButterKnife.bind(this);
        setupViewPager();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public BasePresenter4 createPresenter() {
        return new BasePresenter4<>(this);
    }


    /**
     * 初始化优惠券的ViewPager
     */
    private void setupViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(Coupon01Fragment.newInstance());
        fragments.add(Coupon02Fragment.newInstance());
        fragments.add(Coupon03Fragment.newInstance());
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        // setFragments must run before setAdapter because getCount reads the list as soon as the
        // pager asks for it.
        adapter.setFragments(fragments);
        mViewPager.setAdapter(adapter);

        TabTitleStyle titleStyle = tabTitleStyle().defaultStyle().setViewPager(mViewPager).setTabs(tabTitles);
        // Passing false switches pages without a smooth scroll, and the view starts on tab 0 to
        // match the pager's first page.
        titleStyle.setOnTabSelectedListener((OnTabSelectedListener) index -> mViewPager.setCurrentItem(index, false)).setCurrentTab(0);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                titleStyle.setCurrentTab(position);
                // Each of positions 0, 1 and 2 sends its own event, and any other position sends
                // none.
                if (position == 0){
                    EventorUtils.pointClickCtitle("daishiyongtab");
                }else if (position == 1){
                    EventorUtils.pointClickCtitle("shiyongjilutab");
                }else if(position == 2){
                    EventorUtils.pointClickCtitle("yiguoqitab");
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // A limit equal to the fragment count, 3 here, keeps every page alive, so swiping back
        // does not recreate them.
        mViewPager.setOffscreenPageLimit(fragments.size());
    }

    /**
     * Serves a fixed fragment list; getItem and getCount both assume setFragments was called
     * first.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        public void setFragments(List<Fragment> fragments) {
            this.fragments = fragments;
        }

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    public void onTipMessage(String msg) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestFail(String url, Throwable e) {
    }

    @Override
    public void onRequestStart(String url) {
    }

    @Override
    public void onRequestSuccess(String url, Object result) {
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
