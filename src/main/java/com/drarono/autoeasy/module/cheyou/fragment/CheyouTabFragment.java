/*
 * Hosts four pages in a LazyViewPager under a row of four radio buttons, plus a search button and
 * a publish popup. onCreateView registers with EventBus and binds the layout. onActivityCreated
 * builds the tab titles from the button texts, creates the child fragments and adapter, and syncs
 * the buttons. It then posts selectTabRunnable, which opens the page whose title equals the "tag"
 * argument. Button clicks, swipes and ToAllForumEvent all move the pager, and onPageSelected keeps
 * currentPage and the checked button in step. Hide changes go to all four children; activity
 * results go to the featured child.
 */
package com.drarono.autoeasy.module.cheyou.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.analytics.event.AnalyticsLogger;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.CarRankPagerAdapter;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.module.cartype.PublishReputationActivity;
import com.drarono.autoeasy.module.cartype.SearchActivity;
import com.drarono.autoeasy.module.cheyou.CheyouPublishActivity;
import com.drarono.autoeasy.module.cheyou.cheyoutab.view.AllForumFragment;
import com.drarono.autoeasy.module.cheyou.cheyoutab.view.CheyouShouYeFeaturedFragmentMVP;
import com.drarono.autoeasy.module.shortvideo.RecordActivity;
import com.drarono.autoeasy.module.shortvideo.fragment.ActivityVideoFragment;
import com.drarono.autoeasy.module.shortvideo.fragment.RecommendVideoListFragment;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.utils.accounts.AppPreferences;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.widgets.lazyviewpager.LazyViewPager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 车友Tab
 */
@NBSInstrumented
public class CheyouTabFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        View.OnClickListener {

    /*************************** Views ****************************/
    @BindView(R.id.left_title_btn)
    ImageView mLeftTitleBtn;
    @BindView(R.id.rg_tab)
    RadioGroup mRadioGroup;
    @BindView(R.id.message_layout)
    ViewGroup mMessageLayout;

    @BindView(R.id.iv_message_add)
    ImageView mAddIcon;

    /**
     * Filled from the "tag" argument and matched by exact text against tabTitles, so it must equal
     * one of the radio button labels to select a page.
     */
    @IntentParam(value = "tag")
    protected String tag;
    @IntentParam(value = "from")
    protected String from;

    /**
     * The order of these ids fixes page indices 0 to 3. It must match the order in which
     * initFragments adds pages, because onRadioClick, updateRadioButtons and tabTitles all index
     * by position.
     */
    @BindViews({R.id.rb_recomment, R.id.rb_official, R.id.rb_featured, R.id.rb_all_forum})
    List<RadioButton> mRadioButtons;

    @BindView(R.id.pager)
    LazyViewPager mViewPager;

    /**
     * Index of the selected page and of the button to check. It starts at 0, so the first
     * updateRadioButtons call checks the first button.
     */
    private int currentPage = 0;


    private CheyouShouYeFeaturedFragmentMVP featuredFragment;
    private RecommendVideoListFragment recommendVideoFragment;
    private ActivityVideoFragment activityVideoFragment;
    private AllForumFragment allForumFragment;

    /**
     * Stays null until initFragments runs; onHiddenChanged tests it to skip forwarding before
     * then.
     */
    private ArrayList<Fragment> fragments;
    private List<String> tabTitles;

    /* Runnables */
    private Runnable selectTabRunnable = new Runnable() {
        @Override
        public void run() {
            // A null or empty tag keeps index 0, so the first page is selected. A tag that matches
            // no title gives -1 from indexOf, which no case accepts, so the pager is left as it
            // is. A tag equal to the third button's text gives 2 and opens page 2.
            int index = 0;
            if (!TextUtils.isEmpty(tag)) {
                index = tabTitles.indexOf(tag);
            }
            switch (index) {
                case 0:
                case 1:
                case 2:
                case 3:
                    mViewPager.setCurrentItem(index);
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                final Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so onEvent runs only while the pager view
        // exists.
        EventBus.getDefault().register(this);
        return bindView(R.layout.frag_shouye_cheyou, inflater, container);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Order matters: tabTitles must exist before selectTabRunnable reads it, and the adapter
        // must be set before any setCurrentItem call.
        initTabTitles();
        initFragments();
        updateRadioButtons();

        // Tab selection from the "tag" argument is posted with a one-second delay instead of
        // running at once.
        mHandler.postDelayed(selectTabRunnable, 1000);
    }
    /**
     * Same title-to-page mapping as selectTabRunnable, but the tag comes from the intent extra. A
     * missing extra gives null, which indexOf reports as -1, so nothing changes. A null intent, or
     * a call before onActivityCreated has set tabTitles, throws inside the try and is only logged.
     */
    public void selectTabFromIntent(Intent intent)
    {
        try {
            int index = tabTitles.indexOf(intent.getStringExtra("tag"));
            switch (index) {
                case 0:
                case 1:
                case 2:
                case 3:
                    mViewPager.setCurrentItem(index);
                    break;
                default:
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onClick(View view) {
        // Serves both the title-bar views and the four popup rows. The popup rows only get this
        // listener when the popup is built, so publishPopup is set whenever a popup row case runs,
        // and each row dismisses it after starting its screen.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        super.onClick(view);
        switch (view.getId()) {
            case R.id.left_title_btn:
                SearchActivity.open(mActivity, 1);
                AnalyticsTracker.onEvent("community_search");
                break;
            case R.id.message_layout:
                showPublishPopup();
                AnalyticsLogger.forumPublish.onPublishEntryClick("shequ");
                break;
            case R.id.tab_vedio_rl:
                RecordActivity.start(mActivity);
                publishPopup.dismiss();
                AnalyticsLogger.forumPublish.onRecordVideoClick("shequ");
                break;
            case R.id.tab_post_rl:
                AnalyticsLogger.forumPublish.onPublishPostClick();
                EventTracker.onEvent(mActivity, "shequ-shouye-fabiao-zhuti-click");
                CheyouPublishActivity.start(mActivity, 0, 1, true);
                publishPopup.dismiss();
                break;
            case R.id.tab_reputation_rl:
                AnalyticsLogger.forumPublish.onPublishReputationClick();
                EventTracker.onEvent(mActivity, "shequ-tiche-buttun-click");
                PublishReputationActivity.start(mActivity);
                publishPopup.dismiss();
                break;
            case R.id.tab_ask_rl:
                AnalyticsLogger.forumPublish.onPublishAskClick();
                EventTracker.onEvent(mActivity, "shequ-shouye-fabiao-tiwen-click");
                CheyouPublishActivity.start(mActivity, 2, 1, true);
                publishPopup.dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * A button's position in mRadioButtons equals its page index. The resulting page change goes
     * through onPageSelected, which restyles the buttons.
     */
    @OnClick({R.id.rb_recomment, R.id.rb_official, R.id.rb_featured, R.id.rb_all_forum})
    void onRadioClick(View v) {
        mViewPager.setCurrentItem(mRadioButtons.indexOf(v));
    }

    /**
     * Besides collecting titles, this attaches the click listeners for the message layout and the
     * search button. It runs before initFragments, and the titles are copied in button order so a
     * tag matches by the visible text.
     */
    private void initTabTitles() {
        // A limit of 4 covers the other three pages, so no page is dropped while switching.
        mViewPager.setOffscreenPageLimit(4);
        mMessageLayout.setOnClickListener(this);
        mLeftTitleBtn.setOnClickListener(this);

        tabTitles = new ArrayList<String>();
        tabTitles.add(mRadioButtons.get(0).getText().toString());
        tabTitles.add(mRadioButtons.get(1).getText().toString());
        tabTitles.add(mRadioButtons.get(2).getText().toString());
        tabTitles.add(mRadioButtons.get(3).getText().toString());
    }

    /**
     * Pages are added in button order. Each child is also kept in its own field so hide changes
     * and activity results can be forwarded to it.
     */
    private void initFragments() {
        fragments = new ArrayList<Fragment>();
        recommendVideoFragment = RecommendVideoListFragment.newInstance();
        fragments.add(recommendVideoFragment);
        //活动视频
        activityVideoFragment = ActivityVideoFragment.newInstance();
        fragments.add(activityVideoFragment);

        featuredFragment = CheyouShouYeFeaturedFragmentMVP.newInstance();
        fragments.add(featuredFragment);
        allForumFragment = AllForumFragment.newInstance();
        fragments.add(allForumFragment);
        mViewPager.setAdapter(new CarRankPagerAdapter(getChildFragmentManager(), fragments));
        mViewPager.setOnPageChangeListener(this);
    }

    /**
     * Page 3 is the AllForumFragment, the last one added. Exceptions, for example after the view
     * bindings are cleared, are caught and logged.
     */
    public void onEvent(CheyouEvent.ToAllForumEvent event) {
        try {
            mViewPager.setCurrentItem(3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Forwarding happens only once initFragments has filled the list, and each child is
     * null-checked before it is told.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!CollectionUtils.isEmpty(fragments)) {
            if (recommendVideoFragment != null) {
                recommendVideoFragment.onHiddenChanged(hidden);
            }
            if (activityVideoFragment != null) {
                activityVideoFragment.onHiddenChanged(hidden);
            }
            if (featuredFragment != null) {
                featuredFragment.onHiddenChanged(hidden);
            }
            if (allForumFragment != null) {
                allForumFragment.onHiddenChanged(hidden);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the featured page receives activity results; the other three children are not
        // called here.
        if (featuredFragment != null) {
            featuredFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Runs for swipes as well as button clicks, so the checked and bold button always follows the
     * visible page.
     */
    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        currentPage = position;
        updateRadioButtons();
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Checks the button at currentPage and makes it bold while every other button goes back to the
     * default typeface. For example, currentPage 2 checks and bolds rb_featured. currentPage must
     * stay within 0 to 3, the size of mRadioButtons.
     */
    private void updateRadioButtons() {
        mRadioGroup.check(mRadioButtons.get(currentPage).getId());

        for (int i = 0, size = mRadioButtons.size(); i < size; ++i) {
            mRadioButtons.get(i).setTypeface(i == currentPage
                    ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    //*****************************弹出的PopupWindow************************************
    private PopupWindow publishPopup;
    /**
     * Builds the popup lazily on the first call and reuses it afterwards. The labels from
     * AppPreferences and the 128 by 183 dp size are applied only when it is built, so later label
     * changes are not shown by an existing popup. Each call shows it at the window's top-right
     * corner, offset by 12 dp and 58 dp.
     */
    public void showPublishPopup() {
        int offsetX = ResourceUtils.dp2pxOffset(12.0F);
        int offsetY = ResourceUtils.dp2pxOffset(58.0F);
        final int height = ResourceUtils.dp2px(183.0F);
        final int width = ResourceUtils.dp2px(128.0F);
        if (publishPopup != null) {
            publishPopup.showAtLocation(mAddIcon, Gravity.RIGHT | Gravity.TOP, offsetX, offsetY);
        } else {
            View publishPopupView = LayoutInflater.from(mActivity).inflate(R.layout.pop_forum_publish, null);
            // Every row routes to onClick, where its case starts the matching screen and dismisses
            // the popup.
            publishPopupView.findViewById(R.id.tab_vedio_rl).setOnClickListener(this);
            publishPopupView.findViewById(R.id.tab_post_rl).setOnClickListener(this);
            publishPopupView.findViewById(R.id.tab_reputation_rl).setOnClickListener(this);
            publishPopupView.findViewById(R.id.tab_ask_rl).setOnClickListener(this);

            TextView tv_video = (TextView) publishPopupView.findViewById(R.id.tab_vedio_tv);
            TextView tv_post = (TextView) publishPopupView.findViewById(R.id.tab_post_tv);
            TextView tv_reputation = (TextView) publishPopupView.findViewById(R.id.tab_reputation_tv);
            String str_video = AppPreferences.getVideoLabel();
            String str_post = AppPreferences.getPostLabel();
            String str_reputation = AppPreferences.getReputationLabel();
            tv_video.setText(str_video);
            tv_post.setText(str_post);
            tv_reputation.setText(str_reputation);

            publishPopup = new PopupWindow(publishPopupView, width, height);
            // A background drawable together with focusable and outside-touchable lets a tap
            // outside the popup dismiss it.
            publishPopup.setBackgroundDrawable(new ColorDrawable());
            publishPopup.setFocusable(true);
            publishPopup.setTouchable(true);
            publishPopup.setOutsideTouchable(true);
            publishPopup.showAtLocation(mAddIcon, Gravity.RIGHT | Gravity.TOP, offsetX, offsetY);
        }
    }
}
