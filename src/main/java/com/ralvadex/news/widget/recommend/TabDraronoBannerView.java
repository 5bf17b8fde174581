/*
 * Shows a horizontally paging banner of News entries and turns page changes and taps into
 * analytics, ad tracking and navigation. bindData supplies the list, rebuilds the dot indicator
 * and positions the pager deep inside a repeating page range. onPageSelected reduces each virtual
 * page to a list index and stores it in currentIndex, which onClick later reads to decide what to
 * open. Auto-scroll is started and stopped from visibility changes and stopped on detach, with
 * startAutoScroll also requiring the view to be attached to a window.
 */
package com.ralvadex.news.widget.recommend;

import util.ErrorLogger;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.AdLinkOpener;
import com.ralvadex.news.R;
import com.ralvadex.news.activity.VideoPlayActivity;
import com.ralvadex.news.adapter.TabDraronoBannerAdapter;
import com.ralvadex.news.analytics.Analytics;
import com.ralvadex.news.analytics.ClickTracker;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.TabDraroNoBannerModel;
import com.ralvadex.news.untils.LoginJumper;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.comm.AutoNextViewPager;
import com.ralvadex.news.widget.comm.ScrollViewPager;
import com.ralvadex.news.widget.item.DataBindingView;
import com.ralvadex.news.widget.item.ItemCallback;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.ssp.ad.AdManager;

import java.util.List;

/**
 * Banner of News items in a ViewPager, shown as the TabDraroNoBannerModel row. It stays GONE until
 * bindData receives that model type, and auto-scrolls only while visible with more than one item.
 */
@NBSInstrumented
public class TabDraronoBannerView extends RelativeLayout implements View.OnClickListener, ScrollViewPager.PageChangeListener, DataBindingView<INewsData> {

    private AutoNextViewPager viewPager;

    private LinearLayout indicator;

    private List<News> newsList;
    private TabDraronoBannerAdapter adapter;
    /**
     * Last list index reported by onPageSelected, always reduced modulo the list size there;
     * onClick and the position restore in bindData both read it.
     */
    private int currentIndex;
    private Context context;
    /**
     * Width and height of the banner image, used as an aspect ratio for the pager height and
     * passed on to the adapter.
     */
    private static int[] DEFAULT_IMAGE_SIZE = {600, 336};

    public TabDraronoBannerView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * With a null array or one whose length is not exactly 2, setupViews is skipped entirely, so
     * no layout is inflated and viewPager, indicator and adapter stay null.
     */
    public TabDraronoBannerView(Context context, int[] imageSizes) {
        super(context);

        if (null != imageSizes && imageSizes.length == 2) {
            setupViews(context, imageSizes);
        }
    }

    public TabDraronoBannerView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TabDraronoBannerView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

       initView(context);
    }

    private void initView(Context context) {
        setupViews(context, DEFAULT_IMAGE_SIZE);
    }

    private void setupViews(Context context, int[] imageSizes) {
        this.context = context;
        // Starts hidden; only bindData makes the view visible, and only for the banner model type.
        setVisibility(GONE);
        DensityUtils2.inflate(R.layout.news_view_banner, this, true);

        indicator = (LinearLayout) findViewById(R.id.indicator);
        viewPager = (AutoNextViewPager) findViewById(R.id.viewpager);

        int margin = DensityUtils2.dp2px(20.0F);
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        // Height follows the image ratio scaled to 83% of the screen width minus both margins; for
        // example, with widthPixels 1080, a 60 px margin and the default 600x336,
        // (1080-120)*0.83/600*336 = 446.2, truncated to 446.
        lp.height = (int) ((double) (lp.width - margin * 2) * 0.83 / imageSizes[0] * imageSizes[1]);
        viewPager.setLayoutParams(lp);
        adapter = new TabDraronoBannerAdapter(context, imageSizes);

        viewPager.setOnClickListener(this);
        viewPager.setOnPageChangeListener(this);

        // Auto-scroll stays off until startAutoScroll is called, which normally happens once the
        // view becomes visible.
        viewPager.stopAutoScroll();
    }

    public void startAutoScroll() {
        // Scrolling needs at least two items and an attached window; a single item would just page
        // back onto itself.
        if (ViewCompat.isAttachedToWindow(this) && !CollectionUtils.isEmpty(newsList) && newsList.size() != 1 && null != viewPager) {
            viewPager.startAutoScroll(false);
        }

    }

    public void stopAutoScroll() {
        // Uses the same item-count conditions as startAutoScroll but skips the attached check, so
        // it also runs while the view is being detached.
        if (!CollectionUtils.isEmpty(newsList) && newsList.size() != 1 && null != viewPager) {
            viewPager.stopAutoScroll();
        }
    }

    /**
     * Dots are rebuilt only when their count no longer matches the list size; the existing dots
     * are reused otherwise. In either case the focus moves back to the first dot.
     */
    private void updateIndicator() {
        if (CollectionUtils.isEmpty(newsList)) {
            indicator.removeAllViews();
        } else {
            if (indicator.getChildCount() == 0) {
                addIndicatorDots();
            } else if (indicator.getChildCount() != newsList.size()) {
                indicator.removeAllViews();
                addIndicatorDots();
            }
            setIndicatorIndex(0);
        }
    }

    private void addIndicatorDots() {
        int count = newsList.size();
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = DensityUtils2.dp2px(8.0F);
            // The first dot starts out focused, so the indicator matches page 0 before any page
            // change has been reported.
            imageView.setImageResource(i == 0 ? R.drawable.news_banner_point_long_focused : R.drawable.news_banner_point_nomal);
            indicator.addView(imageView, layoutParams);
        }
    }

    /**
     * Exactly one dot gets the focused drawable; an index outside 0..childCount-1 leaves every dot
     * unfocused.
     */
    private void setIndicatorIndex(int index) {
        try {
            int childCount = indicator.getChildCount();
            if (childCount == 0) {
                return;
            }
            for (int i = 0; i < childCount; i++) {
                ImageView cPoint = (ImageView) indicator.getChildAt(i);
                cPoint.setImageResource(i == index ? R.drawable.news_banner_point_long_focused : R.drawable.news_banner_point_nomal);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Every return path calls onPageSelectedExit to close the instrumentation entry opened at the
     * top.
     */
    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        try {
            if (CollectionUtils.isEmpty(newsList)) {
                NBSActionInstrumentation.onPageSelectedExit();
                return;
            }
            // The pager counts virtual pages, so the position is reduced to a list index; with 4
            // items, page 6002 gives index 2.
            currentIndex = position % newsList.size();
            setIndicatorIndex(currentIndex);
            News news = newsList.get(currentIndex);
            if (news == null) {
                NBSActionInstrumentation.onPageSelectedExit();
                return;
            }
            if (news.adBean != null) {
                // Exposure positions are reported 1-based, so index 2 is sent as 3. Ad items go to
                // the ad exposure tracker and to AdManager, while plain news go to the news
                // exposure tracker.
                ClickTracker.trackAdExposure("ad_jiaodiantu", Integer.valueOf(news.adBean.getCreativeId()), currentIndex + 1);
                AdManager.getInstance().sendExposure(news.adBean);
            } else {
                ClickTracker.trackNewsExposure(news.urlSchema, "jiaodiantu", news.type, news.id, currentIndex + 1);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        NBSActionInstrumentation.onPageSelectedExit();
    }

    /**
     * Ties auto-scroll to visibility, which includes the GONE to VISIBLE switch made in bindData.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            startAutoScroll();
        } else {
            stopAutoScroll();
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * The item opened is the one at currentIndex, as last set by onPageSelected; the size guard
     * covers a list that shrank below that index.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (CollectionUtils.isEmpty(newsList) || newsList.size() <= currentIndex) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        News news = newsList.get(currentIndex);
        if (news == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (news.adBean != null) {
            // Ads of type 3 open their video URL in VideoPlayActivity; every other ad opens its
            // link through AdLinkOpener. Click tracking is sent in both cases.
            if (news.adBean.getType() == 3){
                VideoPlayActivity.start(context, news.adBean.getVideoUrl());
            }else{
                AdLinkOpener.openLink((Activity) context, news.adBean.getUrl(), news.adBean);
            }
            AdManager.getInstance().sendClickTrack(news.adBean);
            Analytics.trackAdClick("ad_jiaodiantu", Integer.valueOf(news.adBean.getCreativeId()), currentIndex+1);
        } else {
            // News of type 33 pass 5 as the third argument to LoginJumper.jump, and all other
            // types pass 0.
            if (news.type == 33) {
                LoginJumper.jump(context, news.type, 5, news.id, 0, news);
            } else {
                LoginJumper.jump(context, news.type, 0, news.id, 0, news);
            }
            Analytics.markBannerClick();
            Analytics.trackNewsClick(news.urlSchema, "jiaodiantu", news.type, news.id, currentIndex + 1);
        }
        NBSActionInstrumentation.onClickEventExit();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != viewPager) {
            viewPager.stopAutoScroll();
        }
    }

    /**
     * Data of any type other than TabDraroNoBannerModel is ignored, leaving the list, pager and
     * visibility as they were.
     */
    @Override
    public void bindData(final int position, INewsData data, ItemCallback showData) {

        if (data instanceof TabDraroNoBannerModel) {
            setVisibility(VISIBLE);
            TabDraroNoBannerModel tabDraroNoBannerModel = (TabDraroNoBannerModel) data;
            // When NewsTools.isDifferentNewsList returns true, the pager restores the stored
            // currentIndex; otherwise it starts at 0. Adding size*1500 keeps the index unchanged
            // modulo the size, so with 4 items and currentIndex 1 the pager lands on 6001, which
            // maps back to index 1.
            boolean mustSetPos = NewsTools.isDifferentNewsList(newsList, tabDraroNoBannerModel.list);
            newsList = tabDraroNoBannerModel.list;
            updateIndicator();
            adapter.setData(newsList);
            // Tells the pager whether the list holds a single item, matching the single-item
            // checks in the auto-scroll methods.
            viewPager.setIsOnlyOne(newsList.size() == 1);
            viewPager.setAdapter(adapter);
            // offset into a large range of virtual pages
            viewPager.setCurrentItem((mustSetPos ? currentIndex : 0) + newsList.size() * 1500);
        }
    }
}
