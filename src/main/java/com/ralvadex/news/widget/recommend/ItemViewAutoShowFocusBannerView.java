/*
 * Runs a paging focus banner of news items in a recommend list. bindData stores the focus list,
 * rebuilds the indicator dots, hands the list to AutoShowBannerAdapter and moves the pager to a
 * large virtual position so it can page in both directions. onPageSelected maps that position back
 * to a list index held in currentIndex, which both the dot highlight and the click handler read.
 * Auto paging is toggled from onVisibilityChanged and from the public scroll methods, which skip
 * empty or single-item lists.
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
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.adapter.AutoShowBannerAdapter;
import com.ralvadex.news.analytics.ClickStatistics;
import com.ralvadex.news.model.AutoShowFocusModel;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.untils.NewsJumpUtils;
import com.drarono.autoeasy.widget.AutoNextViewPager;
import com.drarono.autoeasy.widget.ScrollViewPager;
import com.ralvadex.news.widget.item.NewsItemActions;
import com.ralvadex.news.widget.item.NewsItemView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * 焦点图轮播
 */

@NBSInstrumented
public class ItemViewAutoShowFocusBannerView extends RelativeLayout implements ScrollViewPager.OnPageChangeListener, NewsItemView<INewsData> {

    /**
     * Width-to-height ratio used when no ratio is supplied.
     */
    private static int[] defaultRatio = new int[]{5, 3};
    private LinearLayout indicatorLayout;
    private AutoNextViewPager viewPager;
    private List<News> newsList;
    /**
     * List index of the visible page, always reduced modulo the list size.
     */
    private int currentIndex;
    private AutoShowBannerAdapter adapter;

    public ItemViewAutoShowFocusBannerView(Context context) {
        super(context);
        initView(context);
    }

    public ItemViewAutoShowFocusBannerView(Context context, int[] ratio) {
        super(context);
        // Only a two-element ratio runs initView; with anything else nothing is inflated and the
        // view fields stay null.
        if (ratio != null && ratio.length == 2) {
            initView(context, ratio);
        }
    }

    public ItemViewAutoShowFocusBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemViewAutoShowFocusBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        initView(context, defaultRatio);
    }

    private void initView(Context context, int[] ratio) {
        // Hidden until bindData receives a matching model.
        setVisibility(View.GONE);
        ResourceUtils.inflate(context, R.layout.news_view_banner, this, true);
        indicatorLayout = (LinearLayout) findViewById(R.id.indicator);
        viewPager = (AutoNextViewPager) findViewById(R.id.viewpager);
        int mViewPaddingLeft = ResourceUtils.dp2px(20);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        // Height follows the screen width minus 20dp on each side, scaled by 0.83 and by the
        // ratio. On a 1080px screen where 20dp is 60px, with ratio 5:3, (1080-120)*0.83/5*3 gives
        // 478px.
        params.height = (int) ((params.width - 2 * mViewPaddingLeft) * 0.83 / ratio[0] * ratio[1]);
        viewPager.setLayoutParams(params);
        adapter = new AutoShowBannerAdapter(context, ratio);
        viewPager.setOnPageChangeListener(this);
        viewPager.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentIndex comes from onPageSelected, so the item opened matches the page
                // shown.
                News news = newsList.get(currentIndex);
                // Type 33 passes 5 as the third argument to openNewsDetail; every other type
                // passes 0.
                if (news.type == 33) {
                    NewsJumpUtils.openNewsDetail(getContext(), news.type, 5, news.id, 0, news);
                } else {
                    NewsJumpUtils.openNewsDetail(getContext(), news.type, 0, news.id, 0, news);
                }
                ClickStatistics.autoShowFocusClick();
            }
        });
        viewPager.stopNextPage();
    }

    public void stopAutoScroll() {
        // An empty or single-item list has nothing to toggle; bindData marks a single-item pager
        // as "only one".
        if (CollectionUtils.isEmpty(newsList) || newsList.size() == 1) {
            return;
        }
        if (viewPager != null) {
            viewPager.startNextPage(false);
        }
    }

    public void startAutoScroll() {
        if (CollectionUtils.isEmpty(newsList) || newsList.size() == 1) {
            return;
        }
        if (viewPager != null) {
            viewPager.stopNextPage();
        }
    }

    private void refreshIndicator() {
        if (CollectionUtils.isEmpty(newsList)) {
            indicatorLayout.removeAllViews();
            return;
        }
        // Dots are rebuilt only when their count differs from the list size, so rebinding the same
        // number of items reuses them.
        if (indicatorLayout.getChildCount() == 0) {
            // empty
            addIndicatorDots();
        } else if (indicatorLayout.getChildCount() != newsList.size()) {
            // size not match
            indicatorLayout.removeAllViews();
            addIndicatorDots();
        }
        // The highlight resets to the first dot on every refresh, and onPageSelected moves it
        // afterwards.
        setIndicatorIndex(0);
    }

    private void addIndicatorDots() {
        int size = newsList.size();
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = ResourceUtils.dp2px(8);
            // The first dot starts with the focused drawable, and an 8dp left margin separates the
            // dots.
            imageView.setImageResource(i == 0 ? R.drawable.news_banner_point_long_focused : R.drawable.news_banner_point_nomal);
            indicatorLayout.addView(imageView, layoutParams);
        }
    }

    private void setIndicatorIndex(int index) {
        try {
            int childCount = indicatorLayout.getChildCount();
            if (childCount == 0) {
                return;
            }
            for (int i = 0; i < childCount; i++) {
                ImageView imageView = (ImageView) indicatorLayout.getChildAt(i);
                // An index outside the dot range leaves every dot unfocused.
                imageView.setImageResource(i == index ? R.drawable.news_banner_point_long_focused : R.drawable.news_banner_point_nomal);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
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
        if (CollectionUtils.isEmpty(newsList)) {
            return;
        }
        // Virtual positions wrap: with 4 items, position 6005 gives index 1.
        currentIndex = position % newsList.size();
        setIndicatorIndex(currentIndex);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void bindData(int position, INewsData model, NewsItemActions action) {
        if (!(model instanceof AutoShowFocusModel)) {
            return;
        }
        setVisibility(View.VISIBLE);
        AutoShowFocusModel autoShowFocusModel = (AutoShowFocusModel) model;
        // Compared before newsList is replaced, since afterwards both sides would be the same
        // list.
        boolean isDifferentNewsList = NewsTools.isDifferentNewsList(newsList, autoShowFocusModel.focusList);
        newsList = autoShowFocusModel.focusList;
        refreshIndicator();
        adapter.setNewsList(newsList);
        viewPager.setIsOnlyOne(newsList.size() == 1);
        viewPager.setAdapter(adapter);
        //如果列表数据发生变化则设置当前item为现有的item
        int item = newsList.size() * 1500 + (isDifferentNewsList ? currentIndex : 0);
        viewPager.setCurrentItem(item);

    }

    @Override
    public View getView() {
        return this;
    }
}
