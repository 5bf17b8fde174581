/*
 * A looping banner of focus news for the recommend list. setData takes the focusList of an
 * AutoShowFocusModel, gives it to an AutoShowBannerAdapter, rebuilds the dot indicators and places
 * the auto-scrolling pager far into a large virtual position range. onPageSelected folds each
 * pager position back to a list index with a modulo. The indicator and the click handler share
 * that index to highlight and open the shown news. The pager height comes from the screen width
 * and a two-element width-to-height ratio.
 */
package com.ralvadex.news.widget.recommend;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.adapter.AutoShowBannerAdapter;
import com.ralvadex.news.analytics.AnalyticsReporter;
import com.ralvadex.news.model.AutoShowFocusModel;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.CityNavigator;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.comm.AutoNextViewPager;
import com.ralvadex.news.widget.comm.ScrollViewPager;
import com.ralvadex.news.widget.item.NewsItemListener;
import com.ralvadex.news.widget.item.NewsItemView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * 轮播图区域
 */
@NBSInstrumented
public class AutoShowFocusBannerView extends RelativeLayout implements ScrollViewPager.OnPageChangeListener, NewsItemView<INewsData> {


    /**
     * This is the ratio used by every constructor except the one that takes a scale. The first
     * value divides the scaled width and the second multiplies it.
     */
    private static int defaultSize[] = {5, 3}; //默认轮播图比例

    private AutoShowBannerAdapter adapter;
    private LinearLayout indicatorLayout;
    private AutoNextViewPager viewPager;
    private List<News> newsList;
    private int currentPosition;

    public AutoShowFocusBannerView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * A scale that is null or does not hold exactly two values makes the constructor return before
     * anything is inflated.
     */
    public AutoShowFocusBannerView(Context context, int[] scale) {
        super(context);
        if (scale == null || scale.length != 2) {
            return;
        }
        initViewWithSize(context, scale);
    }

    public AutoShowFocusBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AutoShowFocusBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        initViewWithSize(context, defaultSize);
    }

    private void initViewWithSize(Context context, int[] scale) {
        // The view starts hidden, and only setData with an AutoShowFocusModel makes it visible.
        setVisibility(GONE);
        DensityUtils.inflate(R.layout.news_view_banner, this, true);

        indicatorLayout = (LinearLayout) findViewById(R.id.indicator);
        viewPager = (AutoNextViewPager) findViewById(R.id.viewpager);

        // pager height follows the screen width minus side margins, scaled by the banner ratio
        int margin = DensityUtils.dp2px(20f);
        LinearLayout.LayoutParams pagerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The width is overwritten with the full screen width in pixels, replacing the
        // MATCH_PARENT given above.
        pagerParams.width = context.getResources().getDisplayMetrics().widthPixels;
        // Example: a 1080px screen at density 3 has a 60px margin, so (1080 - 120) * 0.83 / 5 * 3
        // = 478.08, which the cast truncates to 478px.
        pagerParams.height = (int) ((pagerParams.width - margin * 2) * 0.83 / scale[0] * scale[1]);
        viewPager.setLayoutParams(pagerParams);

        adapter = new AutoShowBannerAdapter(context, scale);

        viewPager.setOnPageChangeListener(this);

        viewPager.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // currentPosition has already been folded to a list index by onPageSelected, and
                // newsList must have been set by setData before any tap arrives.
                News news = newsList.get(currentPosition);
                if (news.type == 33) {
                    CityNavigator.navigate(getContext(), news.type, 5, news.id, 0, news);
                } else {
                    CityNavigator.navigate(getContext(), news.type, 0, news.id, 0, news);
                }
                AnalyticsReporter.reportBannerClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        viewPager.startAutoScroll();
    }

    public void stopAutoScroll() {
        // An empty or single-item list never scrolls, so both start and stop return early for it.
        if (CollectionUtils.isEmpty(newsList) || newsList.size() == 1) {
            return;
        }
        if (viewPager != null) {
            viewPager.stopAutoScroll(false);
        }
    }

    public void startAutoScroll() {
        if (CollectionUtils.isEmpty(newsList) || newsList.size() == 1) {
            return;
        }
        if (viewPager != null) {
            viewPager.startAutoScroll();
        }
    }

    private void refreshIndicator() {
        if (CollectionUtils.isEmpty(newsList)) {
            indicatorLayout.removeAllViews();
            return;
        }
        // Dots are rebuilt only when none exist or their count differs from the list size. A
        // refresh with the same number of items reuses the dots and only moves the highlight.
        if (indicatorLayout.getChildCount() == 0) {
            addIndicatorDots();
        } else if (indicatorLayout.getChildCount() != newsList.size()) {
            indicatorLayout.removeAllViews();
            addIndicatorDots();
        }
        // The highlight always returns to the first dot here, and onPageSelected moves it when the
        // pager lands on another page.
        setIndicatorIndex(0);
    }

    private void addIndicatorDots() {
        int size = newsList.size();
        for (int i = 0; i < size; i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = DensityUtils.dp2px(8);
            // The first dot is created highlighted, so a fresh row matches the index-0 state.
            dot.setImageResource(i == 0 ? R.drawable.news_banner_point_long_focused : R.drawable.news_banner_point_nomal);
            indicatorLayout.addView(dot, params);
        }
    }

    private void setIndicatorIndex(int index) {
        try {
            int childCount = indicatorLayout.getChildCount();
            if (childCount == 0) {
                return;
            }
            for (int i = 0; i < childCount; i++) {
                ImageView dot = (ImageView) indicatorLayout.getChildAt(i);
                dot.setImageResource(i == index ? R.drawable.news_banner_point_long_focused : R.drawable.news_banner_point_nomal);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            stopAutoScroll();
        } else {
            startAutoScroll();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        if (CollectionUtils.isEmpty(newsList)) {
            NBSActionInstrumentation.onPageSelectedExit();
            return;
        }
        // The pager counts over a virtual range and the modulo folds that back into the list. For
        // example, position 1502 with 3 items gives index 2.
        currentPosition = position % newsList.size();
        setIndicatorIndex(currentPosition);
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setData(int position, INewsData model, NewsItemListener itemListener) {
        if (model instanceof AutoShowFocusModel) {
            setVisibility(VISIBLE);
            AutoShowFocusModel autoShowModel = (AutoShowFocusModel) model;

            boolean isNew = NewsTools.isDifferentNewsList(newsList, autoShowModel.focusList);
            newsList = autoShowModel.focusList;
            refreshIndicator();
            adapter.setNewsList(newsList);

            viewPager.setIsOnlyOne(newsList.size() == 1);
            viewPager.setAdapter(adapter);
            /*
             * 列表刷新时，保持上次展示位置
             */
            viewPager.setCurrentItem(1500 * newsList.size() + (isNew ? currentPosition : 0));

        }
    }
}
