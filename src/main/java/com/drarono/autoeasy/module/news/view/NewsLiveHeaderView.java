/*
 * Shows the live-news header: a carousel of focus videos in a 16:9 box across the screen width, a
 * row of dots marking the current slide, and four column entry labels. getDataFromNet starts two
 * requests. Their callbacks fill the carousel through setViewPagerData and the labels through
 * setEnterViewData, each only while the hosting Activity is not finishing. The page listener and
 * the carousel click handler share mFocusList and mIndex, so a click opens the video last reported
 * as selected. setIsVisibleToUser and the start and stop methods switch the carousel's automatic
 * paging on and off, and each label click opens a column list and records an analytics event.
 */
package com.drarono.autoeasy.module.news.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.NewsController;
import com.drarono.autoeasy.module.cartype.MobileSiteActivity;
import com.drarono.autoeasy.module.news.ViedoLiveColumnsListActivity;
import com.drarono.autoeasy.module.news.WatchLiveActivtiy;
import com.drarono.autoeasy.module.news.adapter.FocusPagerAdapter2;
import com.drarono.autoeasy.module.news.model.NewsLiveModel;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.widget.AutoNextViewPager;
import com.drarono.autoeasy.widget.ScrollViewPager;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.changeskin.callback.ISkinChangedListener;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public class NewsLiveHeaderView extends LinearLayout implements View.OnClickListener,SkinApplyImp {
    private LinearLayout mEnterRoot;
    private RelativeLayout mRoot;
    private AutoNextViewPager mViewPager;
    private LinearLayout mIndicator;
    private FocusPagerAdapter2 mAdapter;
    /**
     * Videos backing the carousel; setViewPagerData replaces this reference with the list it is
     * given instead of copying it.
     */
    private List<NewsLiveModel.Video> mFocusList = new ArrayList<>();
    private boolean mIsVisibleToUser = true;
    /**
     * Zero-based position of the selected video within mFocusList, written by onPageSelected and
     * read by the carousel click handler.
     */
    private int mIndex;
    private TextView mColumns1;
    private TextView mColumns2;
    private TextView mColumns3;
    private TextView mColumns4;
    private List<String> mEnterData;
    private final static int MAX_LENGTH = 5;
    /**
     * Width and height terms of the 16:9 ratio that init uses to size mRoot.
     */
    private final static int DEFALT_WIDTH = 16;
    private final static int DEFALT_HEIGHT = 9;

    public NewsLiveHeaderView(Context context) {
        super(context);
        init();
    }

    public NewsLiveHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NewsLiveHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Every constructor calls this, so the child views, adapter and listeners exist before any
     * public method runs.
     */
    private void init() {
        ResourceUtils.getInflater(getContext()).inflate(R.layout.layout_news_live_header, this);
        mRoot = (RelativeLayout) findViewById(R.id.rl_root);
        mViewPager = (AutoNextViewPager) findViewById(R.id.vp_focus);
        mIndicator = (LinearLayout) findViewById(R.id.ll_indicator);
        mEnterRoot = (LinearLayout) findViewById(R.id.rl_enter_root);
        mColumns1 = (TextView) findViewById(R.id.tv_item1);
        mColumns2 = (TextView) findViewById(R.id.tv_item2);
        mColumns3 = (TextView) findViewById(R.id.tv_item3);
        mColumns4 = (TextView) findViewById(R.id.tv_item4);
        // The carousel box is sized from the screen width: on a 1080-pixel-wide screen the height
        // is 1080 * 9 / 16 = 607 after integer division.
        final LayoutParams params = (LayoutParams) mRoot.getLayoutParams();
        params.width = AutoEasyApplication.getDisplayMetrics().widthPixels;
        params.height = AutoEasyApplication.getDisplayMetrics().widthPixels * DEFALT_HEIGHT / DEFALT_WIDTH;
        mRoot.setLayoutParams(params);
        mAdapter = new FocusPagerAdapter2(getContext());
        // The hosting context must implement ISkinChangedListener, otherwise this cast throws
        // ClassCastException while the view is being constructed.
        SkinManager.getInstance().addSkinApplyImp((ISkinChangedListener)getContext(),this);
        setViewPagerListener();
        mColumns1.setOnClickListener(this);
        mColumns2.setOnClickListener(this);
        mColumns3.setOnClickListener(this);
        mColumns4.setOnClickListener(this);
    }

    private void setViewPagerListener() {
        mViewPager.setOnPageChangeListener(new ScrollViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                try {
                    if (!CollectionUtils.isEmpty(mFocusList)) {
                        // Reduces the pager position to a list index. With 3 videos, position 7
                        // selects index 1, dot 1 is highlighted, and analytics receive 2 because
                        // the event uses a 1-based slot number.
                        int index = position % mFocusList.size();
                        mIndex = index;
                        NewsLiveModel.Video video = mFocusList.get(index);
                        if (video != null) {
                            setIndicotorIndex(mIndex);
                            index++;
                            Analytics2.trackLiveFocusShow(index, String.valueOf(video.liveid));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    EventTracker.reportException(e);
                }
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mViewPager.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Uses the index stored by onPageSelected, which is 0 until a page has been
                // selected.
                NewsLiveModel.Video video = mFocusList.get(mIndex);
                if (video != null) {
                    goNewsDetail(video);
                    // Analytics receive the 1-based slot, matching the number sent on page
                    // selection.
                    staticFocusClick(mIndex+1, video.liveid);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void staticFocusClick(int index, int liveId){
        Analytics2.trackLiveFocusClick(index +"", liveId + "");
    }

    private void goNewsDetail(NewsLiveModel.Video video) {
        WatchLiveActivtiy.start(getContext(), String.valueOf(video.liveid), 24);
    }

    /**
     * Resumes automatic paging when the header becomes visible and stops it when it is hidden.
     */
    public void setIsVisibleToUser(boolean isVisibleToUser) {
        mIsVisibleToUser = isVisibleToUser;
        if (mIsVisibleToUser) {
            startNextPage();
        } else {
            stopNextPage();
        }
    }

    /**
     * 设置Viewpager数据
     *
     * @param list
     */
    public void setViewPagerData(List<NewsLiveModel.Video> list) {
        // An empty input only resets the list; the pager, dots and root visibility keep what they
        // last showed.
        if (CollectionUtils.isEmpty(list)) {
            mFocusList = new ArrayList<>();
        } else {
            mRoot.setVisibility(VISIBLE);
            mFocusList = list;
            // The dots are built before the pager is given data, so highlighting a dot by index
            // can find them.
            initIndictor();
            mAdapter.setData(mFocusList);
            mViewPager.setAdapter(mAdapter);
            // Starts at a multiple of the list size, so position % size in onPageSelected maps it
            // to the first video; with 4 videos the start position is 6000.
            mViewPager.setCurrentItem(mFocusList.size() * 1500);
        }
    }

    public void getDataFromNet() {
        // Requests 5 focus videos and the column list. The two callbacks arrive independently and
        // fill separate parts of the header.
        NewsController.getFocusDataFromNet(5, new FocusDataBack());
        NewsController.getLiveColumns(new ColumnDataBack());
    }

    private class FocusDataBack extends NetCallback<NewsLiveModel> {
        @Override
        public void onSuccess(NewsLiveModel bean) {
            super.onSuccess(bean);
            // getContext() is cast to Activity, so the header must be hosted directly by an
            // Activity. Results that arrive after the Activity starts finishing are dropped.
            if (!((Activity)getContext()).isFinishing()&& bean != null&&!CollectionUtils.isEmpty(bean.videos)) {
                setViewPagerData(bean.videos);
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }
    }

    private class ColumnDataBack extends NetCallback<List<LiveColumn>>{
        @Override
        public void onSuccess(List<LiveColumn> data) {
            super.onSuccess(data);
            if (!((Activity)getContext()).isFinishing()&&!CollectionUtils.isEmpty(data)) {
                setEnterViewData(data);
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }

    }

    @Keep
    public static class LiveColumn{
        public String name;
        public int id;
    }


    /**
     * 设置入口模块数据
     * @param data
     */
    public void setEnterViewData(List<LiveColumn> data){
        // The entry row is shown only when exactly four columns arrive; any other count hides it.
        if (CollectionUtils.isEmpty(data)){
            mEnterRoot.setVisibility(GONE);
        }
        else if (data.size() != 4){
            mEnterRoot.setVisibility(GONE);
        }
        else{
            try{
                mEnterRoot.setVisibility(VISIBLE);
                int length = data.size();
                for (int i = 0;i < length;i++){
                    LiveColumn column = data.get(i);
                    // A null entry leaves that label's previous text and tag unchanged, so the
                    // label keeps whatever column it showed before.
                    if (column != null){
                        switch (i){
                            case 0:
                                mColumns1.setText(column.name);
                                mColumns1.setTag(column);
                                break;
                            case 1:
                                mColumns2.setText(column.name);
                                mColumns2.setTag(column);
                                break;
                            case 2:
                                mColumns3.setText(column.name);
                                mColumns3.setTag(column);
                                break;
                            case 3:
                                mColumns4.setText(column.name);
                                mColumns4.setTag(column);
                                break;
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                EventTracker.reportException(e);
            }
        }
    }

    /**
     * 初始化indicator
     */
    private void initIndictor() {
        // Rebuilds the dots only when their count differs from the list size, then highlights the
        // first dot to match the starting item.
        if (CollectionUtils.isEmpty(mFocusList)) {
            mIndicator.removeAllViews();
        } else {
            if (mIndicator.getChildCount() == 0) {
                generateIndictor();
            } else if (mIndicator.getChildCount() != mFocusList.size()) {
                mIndicator.removeAllViews();
                generateIndictor();
            }
            setIndicotorIndex(0);
        }
    }

    private void generateIndictor() {
        int childCount = mFocusList.size();
        for (int i = 0; i < childCount; i++) {
            ImageView iv = new ImageView(getContext());
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params.leftMargin = ResourceUtils.dp2px(5);
            // The first dot starts gray, the color setIndicotorIndex uses for the selected slide,
            // and the rest start white.
            iv.setImageResource(i == 0 ? R.drawable.xml_dot_focus_gray : R.drawable.xml_dot_focus_white);
            mIndicator.addView(iv, params);
        }
    }

    /**
     * An index with no matching dot leaves every dot white.
     */
    private void setIndicotorIndex(int index) {
        try {
            final int count = mIndicator.getChildCount();
            if (count == 0) {
                return;
            } else {
                for (int i = 0; i < count; i++) {
                    ImageView iv = (ImageView) mIndicator.getChildAt(i);
                    iv.setImageResource(i == index ? R.drawable.xml_dot_focus_gray : R.drawable.xml_dot_focus_white);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            EventTracker.reportException(e);
        }
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The tag is the LiveColumn stored by setEnterViewData. Before any columns arrive it is
        // null, and the click opens nothing.
        LiveColumn column = (LiveColumn)v.getTag();
        if (column != null){
            ViedoLiveColumnsListActivity.start(getContext(),column.name,column.id);
        }
        // Maps the label's view id to a 1-based slot for analytics. The event is sent only when a
        // column with a non-empty name is attached.
        int index = -1;
        switch(v.getId()){
            case R.id.tv_item1:
                index = 1;
                break;
            case R.id.tv_item2:
                index = 2;
                break;
            case R.id.tv_item3:
                index = 3;
                break;
            case R.id.tv_item4:
                index = 4;
                break;
        }
        if (index > 0 && column != null && !TextUtils.isEmpty(column.name)){
            Analytics2.trackLiveColumnClick(index + "",column.name);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 开始轮播
     * */
    public void startNextPage() {
        if (mViewPager != null) {
            this.mViewPager.startNextPage();
        }
    }

    public void startNextPage(boolean force) {
        if (mViewPager != null) {
            mViewPager.startNextPage(force);
        }
    }

    /**
     * 结束轮播
     * */
    public void stopNextPage() {
        if (mViewPager != null) {
            mViewPager.stopNextPage();
        }
    }

    @Override
    public void apply() {
    }

    /**
     * Handles a link in three ways. An activityid query parameter logs a click event.
     * forcewebview=1 opens the in-app web page with the weburl, type and downurl parameters when
     * the view is hosted by an Activity. Any other link is handed to the system through
     * ACTION_VIEW.
     */
    private void open(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            final Uri uri = Uri.parse(url);
            String forcewebview = uri.getQueryParameter("forcewebview");
            String activityid = uri.getQueryParameter("activityid");
            if (!TextUtils.isEmpty(activityid)) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("activity_id", activityid);
                EventTracker.onEvent(getContext(), "news_activity_click", map);
            }
            if (TextUtils.equals("1", forcewebview)) {
                // 强制打开app内嵌webview
                if (getContext() instanceof Activity) {
                    MobileSiteActivity.open((Activity) getContext(), uri.getQueryParameter("weburl"),
                            uri.getQueryParameter("type"), uri.getQueryParameter("downurl"), false);
                }
            } else {
                // 用系统获取url进行转发
                final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                getContext().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            EventTracker.reportException(e);
        }
    }
}
