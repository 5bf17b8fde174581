/*
 * Builds the header of a news list: a full-width, looping focus-image pager with dot indicators
 * and a type label, plus a horizontally scrolling row of entry icons fetched for the current city.
 * setViewPagerData fills the pager and indicators; each page change updates mIndex, the label, the
 * dots and exposure tracking, and a click on the pager opens the item at mIndex. getAdDataFromNet
 * requests the icon row, and its callback, a skin change or a city-change event on EventBus
 * rebuilds the row through setEnterViewData. Auto-paging depends on tab visibility and on the
 * host's start/stop calls through mIsEnterCanStart.
 */
package com.drarono.autoeasy.module.news.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.NewsController;
import com.drarono.autoeasy.event.CityEvent;
import com.drarono.autoeasy.model.UseCarItem;
import com.drarono.autoeasy.module.cartype.MobileSiteActivity;
import com.drarono.autoeasy.module.news.CheckInActivity;
import com.drarono.autoeasy.module.news.adapter.FocusPagerAdapter;
import com.drarono.autoeasy.module.news.NewsDetailLauncher;
import com.drarono.autoeasy.module.news.fragment.UpgradeDialogFragment;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.SchemeJumpUtils;
import com.drarono.autoeasy.tool.StatisticsUtils;
import com.drarono.autoeasy.tool.DataVersionUtils;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.widget.AutoNextViewPager;
import com.drarono.autoeasy.widget.DampHorizontalScrollView;
import com.drarono.autoeasy.widget.ScrollViewPager;
import com.drarono.autoeasy.widget.ptrloadmore.listview.PtrNewsListViewLayout;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.changeskin.callback.ISkinChangedListener;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.tools.ImageDisplayUtils;

import de.greenrobot.event.EventBus;

import pl.droidsonroids.gif.GifDrawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 要闻列表头部
 * 焦点图+广告
 */

public class YaowenHeaderView extends LinearLayout implements DampHorizontalScrollView.OnEnterTouchListener, SkinApplyImp {

    /**
     * Last non-empty icon list received from the network, kept so apply() can rebuild the row with
     * new skin colours without fetching again.
     */
    private List<UseCarItem> mEnterData;

    /**
     * EventBus handler, active only while the view is attached. It refetches only when the new
     * city id is non-empty and differs from the one last sent by getAdDataFromNet, and only while
     * the icon row is visible. Posting to the scroll view puts the request on the UI queue instead
     * of running it inside event delivery.
     */
    public void onEvent(CityEvent.CityChangeEvent event) {
        if (event != null) {
            if (!TextUtils.isEmpty(event.mCityId) && !TextUtils.equals(event.mCityId, mCityId)) {
                if (mScrollView.getVisibility() == VISIBLE) {
                    mScrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            getAdDataFromNet();
                        }
                    });
                }
            }
        }
    }

    /**
     * Horizontal container of the icon row; its visibility is the switch that apply, stopGif,
     * startGif, getEnterHeight and the city handler all check.
     */
    private DampHorizontalScrollView mScrollView;
    private LinearLayout mEnterRoot;

    /**
     * Callback for the icon-row request. A null or empty result is ignored, so the previous row
     * stays on screen. Errors are only passed on to the base class, which also leaves the row
     * unchanged.
     */
    private class HeadLineNewsActivity extends NetCallback<List<UseCarItem>> {

        @Override
        public void onSuccess(List<UseCarItem> list) {
            super.onSuccess(list);
            if (list != null && !CollectionUtils.isEmpty(list)) {
                mEnterData = list;
                setEnterViewData(mEnterData);
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }
    }

    /**
     * 焦点图初始宽度
     */
    public static final int DEFALT_WIDTH = 750;
    /**
     * Design size of the focus image in pixels; init keeps this 750:370 ratio at full screen
     * width.
     */
    public static final int DEFALT_HEIGHT = 370;

    private TextView mTuiGuang;
    /**
     * Shows the title of the first focus item; it is set when indicators are initialised, not on
     * each page change.
     */
    private TextView mTitle_Discription;

    /**
     * 当前界面是否可见
     */
    private boolean mIsVisibleToUser = true;
    /**
     * Index into mFocusList of the page on screen, already reduced modulo the list size; the pager
     * click handler reads it.
     */
    private int mIndex;
    /**
     * City id sent by the last request; city-change events compare against it to skip duplicate
     * fetches.
     */
    private String mCityId;
    /**
     * Set by onStart and cleared by onStop. startNextPage resumes auto-paging only while it is
     * true, so making the tab visible on a stopped host does not start paging.
     */
    private boolean mIsEnterCanStart = true;
    private RelativeLayout mRoot;
    /**
     * Public so the list can hand itself in after construction. init copies it while it is still
     * unassigned, which is why onAttachedToWindow copies it again.
     */
    public PtrNewsListViewLayout mListViewLayout;

    /**
     * Icon cell width, so four and a half cells span the screen; a 1080 px screen gives 1080 / 4.5
     * = 240 px. Computed once when the class loads.
     */
    private static final int ITEM_WIDTH = (int) (ResourceUtils.getScreenWidth() / 4.5);

    /**
     * Only this constructor sets mFragmentManager, which the pager click needs to show the upgrade
     * dialog.
     */
    public YaowenHeaderView(Context context, FragmentManager fragmentManager) {
        super(context);
        mFragmentManager = fragmentManager;
        init();
    }

    private FragmentManager mFragmentManager;

    public YaowenHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public YaowenHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Passes on the list layout a caller may have set after construction. The isRegistered
        // check avoids the exception EventBus throws when the same subscriber registers twice, for
        // example when the view is attached again.
        mScrollView.mListViewLayout = mListViewLayout;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops the bus from holding this view or delivering city events
        // to it while it is off screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Inflates the layout into this view, looks up the children and sizes the focus area. The
     * context must implement ISkinChangedListener or the skin registration cast throws. The
     * adapter is created here but bound to the pager only when setViewPagerData gets a non-empty
     * list.
     */
    private void init() {
        ResourceUtils.getInflater(getContext()).inflate(R.layout.view_news_header_yaowen, this);
        mRoot = (RelativeLayout) findViewById(R.id.rl_root);
        mViewPager = (AutoNextViewPager) findViewById(R.id.vp_focus);
        mIndicator = (LinearLayout) findViewById(R.id.indicator);
        mTitle_Discription = (TextView) findViewById(R.id.title_discription);
        mScrollView = (DampHorizontalScrollView) findViewById(R.id.enter_group_scrollview);
        mScrollView.mListViewLayout = mListViewLayout;
        mScrollView.setOnEnterTouchListener(this);
        mEnterRoot = (LinearLayout) findViewById(R.id.enter_group);
        mTuiGuang = (TextView) findViewById(R.id.tv_title_showtype);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRoot.getLayoutParams();
        params.width = AutoEasyApplication.getDisplayMetrics2().widthPixels;
        // Height follows width at the design ratio with integer division; a 1080 px wide screen
        // gives 1080 * 370 / 750 = 532 px.
        params.height = AutoEasyApplication.getDisplayMetrics2().widthPixels * DEFALT_HEIGHT / DEFALT_WIDTH;
        mRoot.setLayoutParams(params);
        mAdapter = new FocusPagerAdapter(getContext());
        SkinManager.getInstance().addSkinApplyImp((ISkinChangedListener) getContext(), this);
        setViewPagerListener();
    }

    private void setViewPagerListener() {
        // 翻页动作
        mViewPager.setOnPageChangeListener(new ScrollViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                // 记录当前翻页
                try {
                    if (!CollectionUtils.isEmpty(mFocusList)) {
                        // Pager positions run far beyond the list size, since setViewPagerData
                        // starts at size * 1500, so they are reduced modulo the size; with 5
                        // items, position 7502 becomes index 2.
                        position = position % mFocusList.size();
                        mIndex = position;
                        HeadNews news = mFocusList.get(position);
                        if (news != null) {
                            // Exposure is reported only while the tab is visible, with a 1-based
                            // position.
                            if (mIsVisibleToUser) {
                                staticFocusView(news, position + 1);
                            }
                            // Ad types show the text stored under AdShowText, or the skin_hint
                            // string when none is stored. Other listed types get fixed labels. Any
                            // other type hides the label with INVISIBLE, so its space in the
                            // layout is kept.
                            if (TextUtils.equals(news.getType(), "101") || TextUtils.equals(news.getType(), "100")) {//广告
                                mTuiGuang.setVisibility(VISIBLE);
                                mTuiGuang.setText(TextUtils.isEmpty(PreferenceUtil.getString("AdShowText")) ? ResourceUtils.getString(R.string.skin_hint) : PreferenceUtil.getString("AdShowText"));
                            } else if (TextUtils.equals("5", news.getType())) {//专题
                                mTuiGuang.setVisibility(VISIBLE);
                                mTuiGuang.setText("专题");
                            } else if (TextUtils.equals("6", news.getType()) || TextUtils.equals("7", news.getType())) {//活动
                                mTuiGuang.setVisibility(VISIBLE);
                                mTuiGuang.setText("活动");
                            } else if (TextUtils.equals("9", news.getType())) {//直播
                                mTuiGuang.setVisibility(VISIBLE);
                                mTuiGuang.setText("直播");
                            } else {
                                mTuiGuang.setVisibility(INVISIBLE);
                            }
                            // Highlights the dot for the reduced index, so dot count and list size
                            // must match; initIndictor keeps them equal.
                            setIndicotorIndex(mIndex);
                        }
                    }
                } catch (Exception e) {
                    // Any failure while handling a page change is printed and reported, not thrown
                    // out of the pager callback.
                    e.printStackTrace();
                    EventTracker.reportException(e);
                }
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

        });
        mViewPager.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Guards against a click before data arrives, or after a shorter list replaced the
                // one mIndex was taken from.
                if (!CollectionUtils.isEmpty(mFocusList) && mIndex < mFocusList.size()) {
                    staticFocusClick(mIndex + 1);
                    HeadNews news = mFocusList.get(mIndex);
                    if (news != null) {
                        // Items with an unsupported data version open an upgrade dialog instead of
                        // the detail page; both paths still record the analytics below.
                        if (DataVersionUtils.isUnsupported(news.getDataVersion())) {
                            UpgradeDialogFragment.newInstance().show(mFragmentManager, UpgradeDialogFragment.class.getSimpleName());
                        } else {
                            //跳转
                            goNewsDetail(news);
                        }
                        Map<String, Object> properties = new HashMap<String, Object>();
                        // pos is the 1-based index as a string; pop is "1" only when the item type
                        // is "ad".
                        properties.put("pos", mIndex + 1 + "");
                        properties.put("pop", TextUtils.equals("ad", news.getItemType()) ? "1" : "0");
                        AnalyticsTracker.track(2, 11, properties);

                        Map<String, Object> map = new HashMap<>();
                        map.put("position", mIndex + 1);
                        // source is 2 when the type string is longer than two characters,
                        // otherwise 1; "101" gives 2, "5" gives 1, and an empty or null type gives
                        // 1.
                        map.put("source", !TextUtils.isEmpty(news.getType()) && news.getType().length() > 2 ? 2 : 1);
                        AnalyticsTracker.trackEvent("headline_news_focusmap_click", map);
                        // Only types 25 to 29 also send a view-count request for the item's news
                        // id.
                        if (!TextUtils.isEmpty(news.getType()) && (TextUtils.equals(news.getType(), "25") || TextUtils.equals(news.getType(), "26") || TextUtils.equals(news.getType(), "27") || TextUtils.equals(news.getType(), "28") || TextUtils.equals(news.getType(), "29"))) {
                            NewsController.staticViewCount(news.getNewsId());
                        }
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }


    /**
     * The per-slot event name is built from mIndex + 1, so index 0 gives
     * toutiao-focusphoto1-click. Two aggregate click events follow.
     */
    private void staticFocusClick(int position) {
        EventTracker.onEvent(getContext(), "toutiao-focusphoto" + (mIndex + 1) + "-click");
        EventTracker.onEvent(getContext(), "toutiao-yaowen-allitem-click");
        AnalyticsTracker.onEvent("toutiao-yaowen-allitem-click");
    }

    /**
     * Records one exposure for a 1-based position. source is added only for a non-empty type, with
     * the same length rule as the click. When the item carries an exposure token, it is sent
     * through NewsController.jingZhunFeedback.
     */
    private void staticFocusView(HeadNews news, int position) {
        EventTracker.onEvent(getContext(), "toutiao-focusphoto" + position + "-view");
        Map<String, Object> map = new HashMap<>();
        map.put("position", position);
        if (!TextUtils.isEmpty(news.getType()))
            map.put("source", news.getType().length() > 2 ? 2 : 1);
        AnalyticsTracker.trackEvent("headline_news_focusmap", map);
        if (!TextUtils.isEmpty(news.getExposuretp())) {
            NewsController.jingZhunFeedback(news.getExposuretp());
        }

    }

    /**
     * 当前Tab是否可见
     *
     * @param isVisibleToUser
     */
    public void setIsVisibleToUser(boolean isVisibleToUser) {
        // Tab visibility drives auto-paging directly. Starting still requires mIsEnterCanStart, so
        // a stopped host stays still.
        mIsVisibleToUser = isVisibleToUser;
        if (mIsVisibleToUser) {
            startNextPage();
        } else {
            stopNextPage();
        }
    }

    /**
     * Looping focus pager; the page change and click listeners are attached in
     * setViewPagerListener during init.
     */
    private AutoNextViewPager mViewPager;
    private LinearLayout mIndicator;
    private FocusPagerAdapter mAdapter;
    /**
     * Never null: an empty input to setViewPagerData replaces it with a new empty list instead.
     */
    private List<HeadNews> mFocusList = new ArrayList<HeadNews>();


    /**
     * 设置ViewPager上的数据
     *
     * @param list
     */
    public void setViewPagerData(List<HeadNews> list) {
        // On empty input only mFocusList is reset; the adapter, dots and title keep their previous
        // content.
        if (CollectionUtils.isEmpty(list)) {
            mFocusList = new ArrayList<HeadNews>();
        } else {
            mFocusList = list;
            initIndictor();
            mAdapter.setData(mFocusList);
            mViewPager.setAdapter(mAdapter);
            // Starting at size * 1500 lets the user swipe either way for a long time. Because it
            // is a multiple of the size, the first page maps to index 0; 5 items start at 7500.
            mViewPager.setCurrentItem(mFocusList.size() * 1500);
        }

    }

    /**
     * 从网络获取数据
     */
    public void getAdDataFromNet() {
        // City comes from preferences with "201" as the default and is stored in mCityId for later
        // city-change comparisons. The result arrives in HeadLineNewsActivity.
        mCityId = PreferenceUtil.getString("cityid", "201");
        NewsController.getHeadLineNewsActivity(mCityId, new HeadLineNewsActivity());
    }

    /**
     * 初始化指示器
     */
    private void initIndictor() {
        // Dots are rebuilt only when their count differs from the list size, so a refresh with the
        // same number of items reuses them. Every non-empty call then resets the title to the
        // first item and highlights dot 0.
        if (CollectionUtils.isEmpty(mFocusList)) {
            mIndicator.removeAllViews();
        } else {
            if (mIndicator.getChildCount() == 0) {
                generateIndictor();
            } else if (mIndicator.getChildCount() != mFocusList.size()) {
                mIndicator.removeAllViews();
                generateIndictor();
            }
            mTitle_Discription.setText(mFocusList.get(0).getTitle());
            setIndicotorIndex(0);
        }
    }

    /**
     * 生成焦点图滚动的indictor
     */
    private void generateIndictor() {
        // One dot per item with a 5 dp left margin. The current dot is marked by its enabled
        // state, and only the first starts enabled.
        int size = mFocusList.size();
        for (int index = 0; index < size; index++) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = ResourceUtils.dp2px(5);
            imageView.setLayoutParams(layoutParams);
            imageView.setEnabled(index == 0);
            imageView.setImageResource(R.drawable.cursor_head);
            mIndicator.addView(imageView);
        }

    }

    /**
     * 指示当前在第几个
     *
     * @param position
     */
    private void setIndicotorIndex(int position) {
        // Enables only the child at position; a position outside the children leaves every dot
        // disabled.
        try {
            int count = mIndicator.getChildCount();
            if (count != 0) {
                for (int index = 0; index < count; index++) {
                    mIndicator.getChildAt(index).setEnabled(index == position);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            EventTracker.reportException(e);
        }

    }

    /**
     * 开始循环播放
     */
    public void startNextPage() {
        // Auto-paging starts only after onStart or before any onStop.
        if (mViewPager != null && mIsEnterCanStart) {
            mViewPager.startNextPage();
        }
    }

    /**
     * 翻到下一页
     *
     * @param right
     */
    public void startNextPage(boolean right) {
        // A manual page turn in the given direction, not held back by mIsEnterCanStart.
        if (mViewPager != null) {
            mViewPager.startNextPage(right);
        }
    }

    /**
     * 停止循环播放
     */
    public void stopNextPage() {
        if (mViewPager != null) {
            mViewPager.stopNextPage();
        }
    }

    /**
     * 获取坐标
     *
     * @param location
     */
    public void getEnterViewLocationInWindow(int[] location) {
        // Writes the icon row's window x and y into the caller's array, which needs at least two
        // slots.
        mScrollView.getLocationInWindow(location);
    }

    /**
     * 停止GIF以及隐藏
     *
     * @param visible
     */
    public void setEnterViewVisible(boolean visible) {
        // GIFs are stopped before the row is hidden, because stopGif does nothing once the row is
        // GONE.
        if (!visible) {
            stopGif();
        }
        mScrollView.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void apply() {
        // On a skin change, rebuilds the icon row from the cached mEnterData so colours and
        // backgrounds are read again from SkinManager. Skipped while the row is hidden.
        if (mScrollView != null && mScrollView.getVisibility() == VISIBLE) {
            setEnterViewData(mEnterData);
        }
    }

    @Override
    public void onStop() {
        // Clears the flag first, so later visibility changes cannot restart paging until onStart.
        mIsEnterCanStart = false;
        stopNextPage();
    }

    @Override
    public void onStart() {
        mIsEnterCanStart = true;
        startNextPage();
    }

    private void goNewsDetail(HeadNews news) {
        NewsDetailLauncher.launch(getContext(), news, 1);
    }

    /**
     * 点击ENTER ITEM的时候
     */
    private void open(String urlScheme) {
        // An empty scheme is ignored. With forcewebview=1 and an Activity context, weburl, type
        // and downurl from the query open MobileSiteActivity. Otherwise the whole scheme goes to
        // SchemeJumpUtils, whose cast requires an AppCompatActivity. An activityid parameter adds
        // a click event. Parse or cast failures are reported, not thrown.
        if (!TextUtils.isEmpty(urlScheme)) {
            try {
                Uri uri = Uri.parse(urlScheme);
                String isForceWebView = uri.getQueryParameter("forcewebview");
                String activityId = uri.getQueryParameter("activityid");
                if (!TextUtils.isEmpty(activityId)) {
                    HashMap<String, String> value = new HashMap<>();
                    value.put("activity_id", activityId);
                    EventTracker.onEvent(getContext(), "news_activity_click", value);
                }
                boolean useWebView = TextUtils.equals("1", isForceWebView);
                if (useWebView) {
                    if (getContext() instanceof Activity) {
                        MobileSiteActivity.open((Activity) getContext(), uri.getQueryParameter("weburl"), uri.getQueryParameter("type"), uri.getQueryParameter("downurl"), false);
                    }
                } else {
                    SchemeJumpUtils.jump((AppCompatActivity) getContext(),
                            urlScheme);
                }
            } catch (Exception e) {
                e.printStackTrace();
                EventTracker.reportException(e);
            }
        }
    }

    /**
     * ImageViews in the icon row that show GIFs. setEnterViewData clears and refills it, so
     * stopGif and startGif act only on the current icons.
     */
    private List<ImageView> imgList = new ArrayList<ImageView>();

    public void stopGif() {
        // Does nothing while the row is hidden, and touches only drawables that are GifDrawable.
        if (mScrollView.getVisibility() == VISIBLE) {
            LogUtil.debug("sudi", "stopGif");
            int length = imgList.size();
            for (int index = 0; index < length; index++) {
                Drawable drawable = imgList.get(index).getDrawable();
                if (drawable != null && drawable instanceof GifDrawable) {
                    ((GifDrawable) drawable).stop();
                }
            }
        }
    }

    public void startGif() {
        // Same visibility rule as stopGif; starts animation on each GIF icon.
        if (mScrollView.getVisibility() == VISIBLE) {
            LogUtil.debug("sudi", "startGif");
            int length = imgList.size();
            for (int index = 0; index < length; index++) {
                Drawable drawable = imgList.get(index).getDrawable();
                if (drawable != null && drawable instanceof GifDrawable) {
                    ((GifDrawable) drawable).start();
                }
            }
        }
    }

    public int getEnterHeight() {
        // 0 when the row is missing or hidden. Before the first layout pass getHeight also returns
        // 0.
        return mScrollView != null && mScrollView.getVisibility() == VISIBLE ? mScrollView.getHeight() : 0;
    }

    public void showAsDropDown(int recommendCount) {
        TextView textView = new TextView(getContext());
        textView.setText("showAsDropDown为您推荐了" + recommendCount + "条新内容");
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.toutiao_popup));
        final PopupWindow popupWindow = new PopupWindow(textView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Giving the popup a background drawable is what lets outside touches dismiss it on older
        // platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        int[] loc = new int[2];
        mScrollView.getLocationOnScreen(loc);
        // Drops the popup below the icon row, shifted right by half the screen width.
        popupWindow.showAsDropDown(mScrollView, ResourceUtils.getScreenWidth()/2 , 0);
    }

    public void showAtLocation(int recommendCount) {
        TextView textView = new TextView(getContext());
        textView.setText("showAtLocation为您推荐了" + recommendCount + "条新内容");
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.toutiao_popup));
        final PopupWindow popupWindow = new PopupWindow(textView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        int[] loc = new int[2];
        mScrollView.getLocationOnScreen(loc);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Shown 100 ms later through this view's message queue, at the bottom of the
                // window that holds the icon row.
                popupWindow.showAtLocation(mScrollView,
                        Gravity.BOTTOM, 0, 0);
            }
        },100);

    }

    /**
     * An empty list hides the row and leaves its old children in place. Otherwise all children and
     * imgList are rebuilt. Each non-null item becomes a vertical cell ITEM_WIDTH wide, with a 40
     * dp icon and a single-line ellipsized title. Null items are skipped, so tracked positions
     * follow the list index, not the on-screen order.
     */
    public void setEnterViewData(List<UseCarItem> list) {
        if (CollectionUtils.isEmpty(list)) {
            mScrollView.setVisibility(GONE);
        } else {
            try {
                mScrollView.setVisibility(VISIBLE);
                mEnterRoot.removeAllViews();
                imgList.clear();
                LinearLayout.LayoutParams scrollviewparams = new LinearLayout.LayoutParams(ITEM_WIDTH, LayoutParams.WRAP_CONTENT);
                int length = list.size();
                for (int i = 0; i < length; i++) {
                    // Final copies of the index and item for the click listener to capture.
                    final int position = i;
                    final UseCarItem item = list.get(i);
                    if (item != null) {
                        LinearLayout ll = new LinearLayout(getContext());
                        ll.setOrientation(LinearLayout.VERTICAL);
                        final ImageView imageView = new ImageView(getContext());
                        LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(ResourceUtils.dp2px(40), ResourceUtils.dp2px(40));
                        imageViewParams.gravity = Gravity.CENTER_HORIZONTAL;
                        imageViewParams.topMargin = ResourceUtils.dp2px(15);
                        // Tint and text colour come from SkinManager, so apply() picks up a new
                        // skin by rebuilding the row.
                        imageView.setColorFilter(SkinManager.getInstance().getColor(R.color.night_imagealpha));
                        ll.addView(imageView, imageViewParams);
                        TextView textView = new TextView(getContext());
                        textView.setSingleLine(true);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,ResourceUtils.getResources().getDimension(R.dimen.text_size_15_px));
                        textView.setTextColor(SkinManager.getInstance().getColor(R.color.nigth_title_newslist_new_item_hasread));
                        textView.setText(item.title);
                        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        textViewParams.topMargin = ResourceUtils.dp2px(6);
                        textViewParams.bottomMargin = ResourceUtils.dp2px(10);
                        textViewParams.gravity = Gravity.CENTER_HORIZONTAL;
                        ll.addView(textView, textViewParams);
                        ll.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                Map<String, Object> map = new HashMap<>();
                                map.put("position", position + 1);
                                map.put("name", item.title);
                                AnalyticsTracker.trackEvent("headline_news_icon", map);
                                // Reports the same 1-based icon click to several trackers with the
                                // same name pattern, e.g. toutiao-icon3-click for the third item.
                                EventTracker.onEvent(getContext(), "toutiao-icon" + (position + 1) + "-click");
                                StatisticsUtils.onEvent("toutiao-icon" + (position + 1) + "-click");
                                HashMap<String, String> value = new HashMap<>();
                                value.put("title", item.title);
                                EventTracker.onEvent(getContext(), "toutiao-icon-click", value);
                                Analytics2.trackIcon(position + 1, item.title);
                                // Items whose scheme contains that fixed main-page prefix and
                                // action=0 open CheckInActivity for a result with request code
                                // 6789, passing the tapped icon view. They do this only when the
                                // context is an Activity. All other items go through open().
                                if (!TextUtils.isEmpty(item.urlschema) && item.urlschema.contains("ralvadex.yicheapp://drarono.app/main.zhuyemian") && item.urlschema.contains("action=0")) {
                                    if (getContext() instanceof Activity){
                                        CheckInActivity.startForResult((Activity) getContext(), imageView, false, 6789);
                                    }
                                } else {
                                    open(item.urlschema);
                                }
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                        // Images whose URL ends in .gif use the GIF loader and are added to
                        // imgList so they can be paused; all others use the plain image loader.
                        if (!ResourceUtils.isEmpty(item.image) && item.image.endsWith(".gif")) {
                            ImageDisplayUtils.displayGif(item.image, imageView);
                            imgList.add(imageView);
                        } else {
                            ImageLoader2.getInstance().displayImage(item.image, imageView);
                        }

                        if (!TextUtils.isEmpty(item.urlschema) && item.urlschema.contains("ralvadex.yicheapp://drarono.app/main.zhuyemian") && item.urlschema.contains("action=0")) {
                            ll.setContentDescription("sign_entry");
                        }
                        ll.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.bg_common_home_entry_item));
                        mEnterRoot.addView(ll, scrollviewparams);
                    }
                }
            } catch (Exception e) {
                // A failure while building is reported; cells added before it stay in the row.
                e.printStackTrace();
                EventTracker.reportException(e);
            }
        }
    }

}
