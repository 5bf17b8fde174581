/*
 * Shows a horizontally paging banner carousel that sizes itself from the screen width and a
 * width-to-height ratio. It keeps a dot indicator and an analytics hook in step with the page.
 * setData hands the list to BannerPagerAdapter and the AutoNextViewPager, and starts auto-paging
 * only when there is more than one item. Each page change maps the pager position back to a list
 * index with a modulo. That index drives the highlighted dot, the view event and which item a
 * click opens. A click goes to an outside listener if one is set; otherwise it sends a click event
 * and jumps by the item's scheme.
 */
package com.drarono.autoeasy.module.cheyou.view;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Keep;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.Analytics2;
import com.drarono.analytics.event.AnalyticsLogger;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.BannerSourceData;
import com.drarono.autoeasy.module.cheyou.adapter.BannerPagerAdapter;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.SchemeJumpUtils;
import com.drarono.autoeasy.widget.AutoNextViewPager;
import com.drarono.autoeasy.widget.ScrollViewPager;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

/**
 * Banner轮播
 */
@NBSInstrumented
public class BannerView<T extends BannerSourceData> extends RelativeLayout implements View.OnClickListener, ScrollViewPager.OnPageChangeListener {
    /**
     * Default aspect ratio used by the constructors that take no ratio, giving a pager 3 wide by 2
     * high.
     */
    private static final int DEFAULT_WIDTH = 3;
    private static final int DEFAULT_HEIGHT = 2;

    private LinearLayout mIndicator;
    private AutoNextViewPager mViewPager;
    private BannerPagerAdapter mAdapter;
    private List<T> mData;

    /**
     * When set, this listener handles every banner click instead of the built-in analytics and
     * scheme jump.
     */
    private View.OnClickListener mOnBannerClickListener;//外部自定义的点击处理
    private Event mEvent;
    /**
     * Index into mData of the banner last selected, kept in 0..size-1 by the modulo in
     * onPageSelected and read by onClick.
     */
    private int mIndex;


    public BannerView(Context context) {
        super(context);
        init(context);
    }

    /**
     * @param widthRatio     宽比例
     * @param heightRatio    高比例
     */
    public BannerView(Context context,int widthRatio,int heightRatio) {
        super(context);
        init(context,widthRatio,heightRatio);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        init(context,DEFAULT_WIDTH,DEFAULT_HEIGHT);
    }


    /**
     * The view starts GONE and only becomes visible once setData receives a non-empty list.
     */
    private void init(Context context,int widthRatio,int heightRatio) {
        setVisibility(View.GONE);
        ResourceUtils.inflate(context, R.layout.view_banner, this);
        mIndicator = (LinearLayout) findViewById(R.id.lay_indicator);
        mViewPager = (AutoNextViewPager) findViewById(R.id.pager_banner);

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.width = AutoEasyApplication.getDisplayMetrics2().widthPixels;
        // Integer arithmetic: a 1080px-wide screen at 3:2 gives 1080 * 2 / 3 = 720px; a zero
        // widthRatio would throw ArithmeticException.
        lp.height = AutoEasyApplication.getDisplayMetrics2().widthPixels * heightRatio / widthRatio;
        mViewPager.setLayoutParams(lp);

        mAdapter = new BannerPagerAdapter(widthRatio,heightRatio);
        mViewPager.setOnPageChangeListener(this);
        mViewPager.setOnClickListener(this);
        // Auto-paging stays off until data with more than one item arrives.
        mViewPager.stopNextPage();

    }

    /**
     * 添加轮播数据
     */
    public void setData(List<T> list) {
        // An empty or null list is ignored, keeping any earlier data, indicator and visibility.
        if (CollectionUtils.isEmpty(list) == false) {
            setVisibility(View.VISIBLE);
            mData = list;
            // The indicator is rebuilt before the adapter is set so the dot count matches mData
            // when pages are first selected.
            initIndictor();
            mAdapter.setData(list);
            mViewPager.setIsOnlyOne(list.size() == 1);
            mViewPager.setAdapter(mAdapter);

            // Starts deep into the pager so that position % size lands on the first item: with 4
            // banners the start is page 6000, and 6000 % 4 = 0.
            mViewPager.setCurrentItem(mData.size()*1500);

            if (list.size() > 1) {
                startNextPage();
            }else{
                mViewPager.stopNextPage();
            }
        }
    }

    /**
     * No-op when there is no data or only one banner, so a single banner never auto-scrolls.
     */
    public void startNextPage() {
        if (CollectionUtils.isEmpty(mData) == false && mData.size() != 1 && mViewPager != null)
            mViewPager.startNextPage(false);
    }

    public void stopNextPage() {
        if (CollectionUtils.isEmpty(mData) == false && mData.size() != 1  && mViewPager != null)
            mViewPager.stopNextPage();
    }

    /**
     * Existing dots are reused when their count already equals the data size; otherwise they are
     * cleared and regenerated. The first dot is then highlighted to match the starting page.
     */
    private void initIndictor() {
        if (CollectionUtils.isEmpty(mData))
            mIndicator.removeAllViews();
        else {
            if (mIndicator.getChildCount() == 0) {
                generateIndictor();
            } else if (mIndicator.getChildCount() != mData.size()) {
                mIndicator.removeAllViews();
                generateIndictor();
            }
            setIndicotorIndex(0);
        }
    }


    private void generateIndictor() {
        int count = mData.size();
        for (int i = 0; i < count; i++) {
            ImageView iv = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = ResourceUtils.dp2px(5.0F);
            // The first dot is drawn selected at creation; setIndicotorIndex later moves the
            // selection.
            iv.setImageResource(i == 0 ? R.drawable.list_view_dian_2 : R.drawable.list_view_dian_1);
            mIndicator.addView(iv, lp);
        }
    }

    /**
     * Marks only the dot at index as selected and resets all the others; an index outside the
     * range leaves every dot unselected.
     */
    private void setIndicotorIndex(int index) {
        try {
            int count = mIndicator.getChildCount();
            if (count != 0)
                for (int i = 0; i < count; i++) {
                    ((ImageView) mIndicator.getChildAt(i)).setImageResource(i == index ? R.drawable.list_view_dian_2 : R.drawable.list_view_dian_1);
                }
        } catch (Exception e) {
            e.printStackTrace();
            EventTracker.reportException(e);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Every return path pairs this enter call with onPageSelectedExit.
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        if (CollectionUtils.isEmpty(mData)) {
            NBSEventTraceEngine.onPageSelectedExit();
            return;
        }
        mIndex = position % mData.size();
        setIndicotorIndex(mIndex);
        //在Page变化的时候发送View统计（页面变化）
        if (mEvent != null && mEvent.viewStatic != null) {
            // The reported position is 1-based, so the first banner is sent as position 1.
            mEvent.viewStatic.setPosition(mIndex + 1).send();
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Guards against a stale mIndex after setData has replaced the list with a shorter one.
        if (CollectionUtils.isEmpty(mData) || mData.size() <= mIndex) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        BannerSourceData data = mData.get(mIndex);

        if (mOnBannerClickListener != null) {
            // The clicked item travels to the outside listener as the view's tag.
            v.setTag(data);
            mOnBannerClickListener.onClick(v);
        } else if (data != null) {
            //点击时发送ItemClick统计
            if (mEvent != null && mEvent.itemClcikStatic != null) {
                mEvent.itemClcikStatic.setPosition(mIndex + 1).send();
            }
            //按scheme跳转
            SchemeJumpUtils.jump((AppCompatActivity) getContext(), data.getUrlShema());
            onShequDetailEvent(data.getUrlShema());
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Only schemes containing "cheyou.xiangqing" are logged, with their id and type query
     * parameters parsed as ints. A null scheme, a missing parameter or a non-numeric value throws
     * inside the try and is only printed, so the jump already made is unaffected.
     */
    private void onShequDetailEvent(String scheme) {
        try {
            if (scheme.contains("cheyou.xiangqing")) {
                Uri uri = Uri.parse(scheme);
                String id = uri.getQueryParameter("id");
                String type = uri.getQueryParameter("type");
                AnalyticsLogger.ForumTopicEvents.onEvent(11, Integer.parseInt(id), Integer.parseInt(type));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnBannerClickListener(OnClickListener onBannerClickListener) {
        this.mOnBannerClickListener = onBannerClickListener;
    }

    public void setEvent(Event event) {
        mEvent = event;
    }

    /**
     * 每个BannerView可设置自己的Event，
     * 包含{@link Analytics2.AnalyticsEvent}统计对象
     */
    @Keep
    public static class Event {
        public static final String TYPE_ITEMCLICK_COMMUNITY = "community_focusmap_click";
        public static final String TYPE_VIEW_COMMUNITY = "community_focusmap";
        public static final String TYPE_ITEMCLICK_YC = "";
        public static final String TYPE_VIEW_YC = "view";
        public Analytics2.AnalyticsEvent itemClcikStatic;
        public Analytics2.AnalyticsEvent viewStatic;

        public Event setEventView(Analytics2.AnalyticsEvent view) {
            this.viewStatic = view;
            return this;
        }

        public Event setEventItemClick(Analytics2.AnalyticsEvent itemClick) {
            this.itemClcikStatic = itemClick;
            return this;
        }

    }

}
