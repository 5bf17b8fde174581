/*
 * Hosts the featured and follow tabs of the media feed, switching them with a radio group in a
 * child FragmentManager. Each child is created and added on its first selection, then shown or
 * hidden, and currentTabId records which one is current. Tab-reselect and refresh events from
 * EventBus, and the lazy load and reload hooks, are routed to that current child. Registration on
 * EventBus lasts from onCreateView to onDestroyView. A one-time tip beside the follow tab is kept
 * hidden once tapped through a preference flag, and refreshPoint sets the follow tab's update dot
 * from the server while logged in.
 */
package com.drarono.autoeasy.module.news.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.analytics.Analytics2;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.analytics.PageRefreshTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseLazyFragment;
import com.drarono.autoeasy.event.FocusDataChangeEvent;
import com.drarono.autoeasy.event.NewsEvent;
import com.drarono.autoeasy.module.news.model.WeMediaPointModel;
import com.drarono.autoeasy.module.news.source.WeMediaSource;
import com.drarono.autoeasy.module.news.view.NewsViewPager;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.widget.MRadioButton;
import com.drarono.autoeasy.widget.RadioButtonWithPoint;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 大V说 精选和关注的容器
 */

public class YCMediaFragment extends BaseLazyFragment implements RadioGroup.OnCheckedChangeListener {
    /**
     * Both children are created in onCheckedChanged on first selection, so each stays null until
     * its tab is checked.
     */
    private YCFeatureFragment featureFragment;
    private YCFocusFragment focusFragment;
    private MRadioButton featureTab;
    private RadioButtonWithPoint focusTab;
    private RadioGroup tabGroup;
    private View tipView;
    private WeMediaSource sourceRepository;
    private NewsViewPager viewPager;

    public static YCMediaFragment newInstance() {
        return new YCMediaFragment();
    }

    public void setViewPager(NewsViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sourceRepository = WeMediaSource.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered with the view and unregistered in onDestroyView, so events only arrive while
        // the tab views exist.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_ycnum_ms;
    }

    @Override
    protected void initViews() {
        tabGroup = (RadioGroup) findViewById(R.id.rg_navi_layout);
        featureTab = (MRadioButton) findViewById(R.id.regi_selected);
        focusTab = (RadioButtonWithPoint) findViewById(R.id.regi_focus);
        tabGroup.setOnCheckedChangeListener(this);
        tipView = findViewById(R.id.tv_focus_tip);
        showFocusTip();
        // currentTabId is 0 before any tab change, so the first initViews checks the featured tab,
        // which calls onCheckedChanged and creates the featured child.
        if(currentTabId == 0){
            featureTab.setChecked(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // featureTab being set shows initViews has run, so the tab views exist before refreshPoint
        // touches them.
        if (visibleToUser && featureTab != null) {
            refreshPoint();
        }
    }

    public void onEventMainThread(FocusDataChangeEvent event) {
        // Any data change in the follow feed clears the dot.
        focusTab.setShowDot(false);
    }

    public void onEventMainThread(NewsEvent.TabEvent event){
        // Only a tab event that is not a main-tab change and reaches this page while visible sends
        // the two analytics events and auto-refreshes the current child.
        if(visibleToUser && !event.isMainTabChanged){
            new Analytics2.AnalyticsEvent().setType("click").setPage("headline_tab").setName("大V说").setEventId(418).send();
            new Analytics2.AnalyticsEvent().setType("click").setPage("headline_tab").setName("大V说").setEventId(431).send();
            if(featureTab.getId() == currentTabId){
                featureFragment.autoRefresh();
            }else{
                focusFragment.autoRefresh();
            }
        }
    }

    /**
     * onEvent, unlike the onEventMainThread handlers, is delivered on the posting thread by
     * EventBus.
     */
    public void onEvent(NewsEvent.NewsRefreshEvent event) {
        if (visibleToUser) {
            if(featureTab.getId() == currentTabId){
                // The null layout is passed straight to the child's onRefresh.
                featureFragment.onRefresh(null);
            }else{
                focusFragment.onRefresh(null);
            }
            PageRefreshTracker.onRefresh("大V说");
        }
    }

    @Override
    protected void lazyInitData() {
        //第一次加载
        if(featureTab.getId() == currentTabId){
            featureFragment.loadData();
        }else{
            focusFragment.loadData();
        }
    }

    @Override
    protected void lazyReload() {
        if(featureTab.getId() == currentTabId){
            featureFragment.refreshAdapter();
        }else{
            focusFragment.refreshAdapter();
        }
    }

    /**
     * Holds the checked tab's view id, 0 until the first tab change.
     */
    private int currentTabId;
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // focused is true when the featured tab is checked; the bold styling is applied before the
        // early return so it is set on every check change.
        boolean focused = checkedId == featureTab.getId();
        featureTab.getPaint().setFakeBoldText(focused);
        focusTab.getPaint().setFakeBoldText(!focused);
        // Nothing else happens for a null group, a re-check of the current tab or a fragment not
        // yet attached.
        if (group == null || currentTabId == checkedId || !isAdded()) {
            return;
        }
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if(focused){
            if(featureFragment == null){
                featureFragment = YCFeatureFragment.newInstance();
                featureFragment.setViewPager(viewPager);
                transaction.add(R.id.fl_news_content, featureFragment);
            }else{
                transaction.show(featureFragment);
            }
            if (focusFragment != null) {
                transaction.hide(focusFragment);
            }
        }else if(checkedId == focusTab.getId()){
            if(focusFragment == null){
                focusFragment = YCFocusFragment.newInstance();
                focusFragment.setViewPager(viewPager);
                transaction.add(R.id.fl_news_content, focusFragment);
            }else{
                transaction.show(focusFragment);
                // A re-shown follow child refreshes, picking up changes made while hidden.
                focusFragment.refreshAdapter();
            }
            if (featureFragment != null) {
                transaction.hide(featureFragment);
            }
        }
        // commitAllowingStateLoss does not throw if state is already saved, and
        // executePendingTransactions applies it at once so the child is attached before
        // currentTabId changes.
        transaction.commitAllowingStateLoss();
        manager.executePendingTransactions();

        currentTabId = checkedId;
        updateStatistics();
    }

    private void updateStatistics() {
        String value;
        // The tracked name is that of the tab just selected, so this must run after currentTabId
        // is updated.
        if(currentTabId == featureTab.getId()){
            value = "精选";
        }else {
            value = "关注";
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page", "headline_drarono");
        map.put("name", value);
        map.put("viewtype", "nav");
        AnalyticsTracker.trackEvent("click", map);
    }

    /**
     * 显示新功能小提示
     */
    private void showFocusTip() {
        if (tipView != null) {
            // Waits for a layout pass so the tip's width is known; the listener removes itself
            // first so this runs once.
            tipView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // removeOnGlobalLayoutListener exists from API 16 (JELLY_BEAN); older releases
                    // only have removeGlobalOnLayoutListener.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        tipView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        tipView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    // The tip shows only while the preference flag is false, which it is until the
                    // tip is tapped.
                    if (!PreferenceUtil.getBoolean("yc_num_focus_tip_843", false)) {
                        tipView.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tipView.getLayoutParams();
                        int tipWidth = tipView.getWidth();
                        // An unmeasured tip gets a 20dp margin; otherwise it is half the screen
                        // width minus the tip width, e.g. 1080 px and 300 px give 240, putting its
                        // left edge at 540 when the parent spans the screen.
                        layoutParams.rightMargin = tipWidth == 0 ? ResourceUtils.dp2px(20.0F) : ResourceUtils.getScreenWidth() / 2 - tipWidth;
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        tipView.setLayoutParams(layoutParams);
                        tipView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                // Stores the flag so the tip stays hidden on later views.
                                PreferenceUtil.put("yc_num_focus_tip_843", true);
                                tipView.setVisibility(View.GONE);
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                    } else {
                        tipView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    public void refreshPoint(){
        // The dot is only checked when logged in; otherwise it keeps its last state.
        if(ResourceUtils.isLogin()){
            sourceRepository.loadPoint(new NetCallback() {
                @Override
                public void onSuccess(Object obj) {
                    onPointLoaded((WeMediaPointModel)obj);
                }

                public void onPointLoaded(WeMediaPointModel model){
                    super.onSuccess(model);
                    // A null result leaves the dot as it was; otherwise it shows when the model
                    // reports an update.
                    if(model != null){
                        focusTab.setShowDot(model.updated);
                    }
                }
            });
        }
    }

}
