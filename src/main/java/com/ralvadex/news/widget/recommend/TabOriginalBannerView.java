/*
 * Shows a list item as a swipeable banner with a dot indicator. The pager's height is scaled from
 * the screen width by a width:height ratio. `bindData` takes a `TabOriginalBannerModel`, stores
 * its list, rebuilds the dots, sets the adapter and places the pager deep inside its position
 * range. `onPageSelected` reduces the pager position modulo the list size into `currentIndex`,
 * which moves the dot and records an exposure. `onClick` opens and tracks the item at that same
 * index. Auto-scroll runs only while the view is attached and visible and has more than one item.
 * It stops when the view is hidden or detached.
 */
package com.ralvadex.news.widget.recommend;

import common.ErrorLogger;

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
import com.ralvadex.libcommon.tools.SchemeRouter;
import com.ralvadex.libcommon.tools.AdLinkOpener;
import com.ralvadex.news.R;
import com.ralvadex.news.activity.VideoPlayActivity;
import com.ralvadex.news.adapter.TabOriginalBannerAdapter;
import com.ralvadex.news.analytics.Analytics;
import com.ralvadex.news.analytics.ClickTracker;
import com.ralvadex.news.analytics.StatisticsBuilder;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.TabOriginalBannerBean;
import com.ralvadex.news.model.TabOriginalBannerModel;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.comm.AutoNextViewPager;
import com.ralvadex.news.widget.comm.ScrollViewPager;
import com.ralvadex.news.widget.item.DataBindingView;
import com.ralvadex.news.widget.item.ItemCallback;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class TabOriginalBannerView extends RelativeLayout implements View.OnClickListener, ScrollViewPager
        .PageChangeListener, DataBindingView<INewsData> {

    /**
     * Default width:height ratio of a banner, 300 by 168.
     */
    private static int[] DEFAULT_SIZE = new int[]{300, 168};
    private TabOriginalBannerAdapter adapter;
    private List<TabOriginalBannerBean> dataList;
    private AutoNextViewPager viewPager;
    private LinearLayout indicatorLayout;
    /**
     * Index into `dataList` of the page last selected. It is kept in 0..size-1 by the modulo in
     * `onPageSelected`, and `onClick` reads it.
     */
    private int currentIndex;

    private Context context;

    public TabOriginalBannerView(
            @NonNull Context context) {
        super(context);
        init(context);
        this.context = context;
    }

    /**
     * `size` is read as a {width, height} ratio; only a two-element array inflates the layout.
     */
    public TabOriginalBannerView(Context context, int[] size) {
        super(context);
        if (size != null && size.length == 2) {
            initView(context, size);
        }
    }

    public TabOriginalBannerView(
            @NonNull Context context, AttributeSet
            attrs) {
        super(context, attrs);
        init(context);
    }

    public TabOriginalBannerView(
            @NonNull Context context,
            AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        initView(context, DEFAULT_SIZE);
    }

    private void initView(Context context, int[] size) {
        this.context = context;
        // Stays hidden until `bindData` receives a banner model.
        this.setVisibility(GONE);
        DensityUtils2.inflate(R.layout.news_view_banner, this, true);
        indicatorLayout = (LinearLayout) findViewById(R.id.indicator);
        viewPager = (AutoNextViewPager) findViewById(R.id.viewpager);

        int rightMargin = DensityUtils2.dp2px(20f);
        rightMargin = rightMargin * 2;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;

        // Height is 0.83 of the width minus twice the 20 dp margin, scaled by the ratio. For
        // example, with a 1080 px screen and dp2px(20f) at 60: (1080 - 120) * 0.83 / 300 * 168 ≈
        // 446 px.
        layoutParams.height = (int) ((layoutParams.width - rightMargin) * 0.83 / size[0] * size[1]);
        viewPager.setLayoutParams(layoutParams);

        adapter = new TabOriginalBannerAdapter(context, size);

        viewPager.setOnClickListener(this);
        viewPager.setOnPageChangeListener(this);
        // Auto-scroll is off until `startAutoPlay` finds the view attached with more than one
        // item.
        viewPager.stopAutoScroll();

    }

    public void startAutoPlay() {
        // A single item or an empty list never auto-scrolls, and neither does a detached view.
        if (ViewCompat.isAttachedToWindow(this)
                && !CollectionUtils.isEmpty(dataList)
                && dataList.size() != 1) {
            if (viewPager != null) {
                viewPager.startAutoScroll(false);
            }
        }
    }

    public void stopAutoPlay() {
        // Uses the same list checks as `startAutoPlay` but not the attached check, so a detached
        // view with data can still be stopped.
        if (!CollectionUtils.isEmpty(dataList)
                && dataList.size() != 1) {
            if (viewPager != null) {
                viewPager.stopAutoScroll();
            }
        }
    }

    /**
     * 刷新指示器
     */
    private void refreshIndicator() {
        if (CollectionUtils.isEmpty(dataList)) {
            indicatorLayout.removeAllViews();
        } else {
            // Dots are rebuilt only when none exist or their count differs from the list size. In
            // every non-empty case the first dot is then marked.
            if (indicatorLayout.getChildCount() == 0) {
                createIndicatorDots();
            } else if (indicatorLayout.getChildCount() != dataList.size()) {
                indicatorLayout.removeAllViews();
                createIndicatorDots();
            }
            setIndicatorIndex(0);
        }
    }

    /**
     * 创建indicator点
     */
    private void createIndicatorDots() {
        // One dot per item, 8 dp apart; the first gets the long focused image.
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = DensityUtils2.dp2px(8f);
            dot.setImageResource(i == 0 ? R.drawable.news_banner_point_long_focused : R.drawable
                    .news_banner_point_nomal);
            indicatorLayout.addView(dot, lp);
        }
    }

    /**
     * 设置当前选中dot所在位置
     */
    private void setIndicatorIndex(int index) {
        try {
            int childCount = indicatorLayout.getChildCount();
            if (childCount != 0) {
                // Marks only the dot at `index` as focused; an index outside 0..childCount-1
                // leaves every dot unfocused.
                for (int i = 0; i < childCount; i++) {
                    ImageView child = (ImageView) indicatorLayout.getChildAt(i);
                    child.setImageResource(i == index ? R.drawable.news_banner_point_long_focused : R.drawable
                            .news_banner_point_nomal);
                }
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        try {
            if (CollectionUtils.isEmpty(dataList)) {
                NBSActionInstrumentation.onPageSelectedExit();
                return;
            }
            // The pager position can be far above the list size, so it is reduced modulo the size.
            // For example, with 3 items, position 4502 gives index 2.
            currentIndex = position % dataList.size();
            setIndicatorIndex(currentIndex);
            TabOriginalBannerBean tabOriginalItemData = dataList.get(currentIndex);
            if (tabOriginalItemData == null) {
                NBSActionInstrumentation.onPageSelectedExit();
                return;
            }
            // Ad items report an ad exposure and notify the ad manager; other items report a news
            // exposure. Both report the slot as 1-based.
            if (tabOriginalItemData.mAdBean != null) {
                ClickTracker.trackAdExposure("ad_jiaodiantu", tabOriginalItemData.mAdBean.getCreativeId(), currentIndex + 1);
                com.drarono.ssp.ad.AdManager.getInstance().sendExposure(tabOriginalItemData.mAdBean);
            } else {
                ClickTracker.trackNewsExposure(tabOriginalItemData.urlschema, "jiaodiantu", tabOriginalItemData.type, tabOriginalItemData.id, currentIndex + 1);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Hiding the view stops auto-play and showing it resumes it, subject to the checks in
        // `startAutoPlay`.
        if (visibility == VISIBLE) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // `currentIndex` can be out of range if the list shrank after the last page change, so the
        // tap is ignored in that case.
        if (CollectionUtils.isEmpty(dataList) || dataList.size() <= currentIndex) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        TabOriginalBannerBean bannerItemData = dataList.get(currentIndex);
        if (bannerItemData == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (bannerItemData.mAdBean != null) {
            // Ad type 3 opens the video player with the ad's video URL; other ads open their link,
            // which needs the context to be an Activity.
            if(bannerItemData.mAdBean.getType() == 3){
                VideoPlayActivity.start(context,bannerItemData.mAdBean.getVideoUrl());
            }else {
                AdLinkOpener.openLink((Activity) context, bannerItemData.mAdBean.getUrl(), bannerItemData.mAdBean);
            }
            com.drarono.ssp.ad.AdManager.getInstance().sendClickTrack(bannerItemData.mAdBean);
            Analytics.trackClick("ad_jiaodiantu", bannerItemData.mAdBean.getCreativeId(), currentIndex + 1);
        } else {
            // Non-ad items go through the scheme router, then a page statistic and a click are
            // sent.
            String link = bannerItemData.urlschema;
            SchemeRouter.build(link).go(context);
            StatisticsBuilder.create().setPageName("yuanchuang").send();

            Analytics.trackClick(link, "jiaodiantu", bannerItemData.type, bannerItemData.id, currentIndex + 1);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Auto-scroll is stopped whenever the view leaves the window, whatever its data.
        if (viewPager != null) {
            viewPager.stopAutoScroll();
        }
    }

    @Override
    public void bindData(int position, INewsData model, ItemCallback callBack) {

        if (model instanceof TabOriginalBannerModel) {
            setVisibility(VISIBLE);
            TabOriginalBannerModel originalBannerModel = (TabOriginalBannerModel) model;
            // Change detection runs before `dataList` is replaced, since it compares the old list
            // with the new one.
            boolean dataChange = NewsTools.isDifferentOriginalBannerList(dataList, originalBannerModel.mList);
            dataList = originalBannerModel.mList;
            // Dots are rebuilt before the adapter gets the new list; `refreshIndicator` reads
            // `dataList`, so it must follow the assignment above.
            refreshIndicator();

            adapter.setItems(dataList);
            viewPager.setIsOnlyOne(dataList.size() == 1);
            viewPager.setAdapter(adapter);
            // Starts at the chosen index (`currentIndex` or 0, depending on `dataChange`) plus
            // size × 1500, so `onPageSelected`'s modulo maps it back to that index. For example,
            // with 3 items and index 1: 1 + 4500 = 4501, and 4501 % 3 = 1.
            viewPager.setCurrentItem((dataChange ? currentIndex : 0) + dataList.size() * 1500);
        }
    }
}
