/*
 * Shows a horizontally paging banner of live-stream and ad entries with a row of dot indicators,
 * filled from a TabVideoLiveViewModel through bindData. The view starts hidden and becomes visible
 * on bind. bindData replaces the list, rebuilds the dots and parks the pager at a large multiple
 * of the list size, so pager positions map back to list indexes with a modulo. onPageSelected
 * turns the pager position into currentIndex, which drives the dot highlight, exposure reporting
 * and onClick. Auto-paging runs only while the view is attached, visible, flagged through
 * setIsShow and holding more than one entry.
 */
package com.ralvadex.news.widget.recommend;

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

import com.ralvadex.libcommon.tools.AdLinkOpener;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.activity.VideoPlayActivity;
import com.ralvadex.news.activity.WatchLiveActivity;
import com.ralvadex.news.adapter.TabVideoBannerAdapter;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.analytics.NewsAnalytics;
import com.ralvadex.news.analytics.NewsAnalytics2;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.TabLiveBean;
import com.ralvadex.news.model.TabVideoLiveViewModel;
import com.ralvadex.news.untils.NewsTools;
import com.drarono.autoeasy.widget.AutoNextViewPager;
import com.drarono.autoeasy.widget.ScrollViewPager;
import com.ralvadex.news.widget.item.NewsItemActions;
import com.ralvadex.news.widget.item.NewsItemView;
import com.drarono.ssp.ad.AdManager;

import java.util.List;

public class TabVideoLiveBannerView extends RelativeLayout implements View.OnClickListener, ScrollViewPager.OnPageChangeListener, NewsItemView<INewsData> {

    /**
     * Width and height pair: they set the pager's aspect ratio in initView and are also passed to
     * the adapter.
     */
    private static int[] defaultSize = new int[]{560, 316};

    private List<TabLiveBean> liveList;

    private LinearLayout indicatorLayout;
    private AutoNextViewPager viewPager;
    private TabVideoBannerAdapter adapter;

    /**
     * Index into liveList, not a raw pager position; onPageSelected keeps it in range with a
     * modulo.
     */
    private int currentIndex;
    private Context context;
    private boolean isShow;

    public TabVideoLiveBannerView(Context context) {
        super(context);
        init(context);
    }

    /**
     * The layout is inflated only when ints has exactly two entries, read as width then height.
     */
    public TabVideoLiveBannerView(Context context, int[] ints) {
        super(context);
        if (ints != null && ints.length == 2) {
            initView(context, ints);
        }
    }

    public TabVideoLiveBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public TabVideoLiveBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        initView(context, defaultSize);
    }

    private void initView(Context context, int[] ints) {
        this.context = context;
        this.isShow = false;
        // Stays GONE until bindData receives a TabVideoLiveViewModel.
        this.setVisibility(GONE);
        DensityUtils2.inflate(context, R.layout.news_view_banner, this, true);
        indicatorLayout = (LinearLayout) findViewById(R.id.indicator);
        viewPager = (AutoNextViewPager) findViewById(R.id.viewpager);
        int padding = DensityUtils2.dp2px(20.0F);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        // Height follows the screen width less 20dp of padding on each side, scaled by 0.83 and
        // the height/width ratio. For example, 1080px wide with 60px padding gives (1080 - 120) *
        // 0.83 / 560 * 316 ≈ 449px for the default size.
        linearLayoutParams.height = (int) ((linearLayoutParams.width - padding * 2) * 0.83 / ints[0] * ints[1]);
        viewPager.setLayoutParams(linearLayoutParams);
        adapter = new TabVideoBannerAdapter(context, ints);
        viewPager.setOnClickListener(this);
        viewPager.setOnPageChangeListener(this);
        // Paging starts stopped; only startAutoPlay turns it on.
        viewPager.stopNextPage();
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public void startAutoPlay() {
        // Auto-paging is skipped before attachment, and also for zero or one entry, where there is
        // nothing to page through.
        if (!ViewCompat.isAttachedToWindow(this)) return;
        if (CollectionUtils.isEmpty(liveList) || liveList.size() == 1) {
            return;
        }
        if (viewPager != null) {
            viewPager.startNextPage(false);
        }
    }

    public void stopAutoPlay() {
        // Stops only when a multi-entry list could have started paging; onDetachedFromWindow stops
        // the pager without this check.
        if (CollectionUtils.isEmpty(liveList) || liveList.size() == 1) {
            return;
        }
        if (viewPager != null) {
            viewPager.stopNextPage();
        }
    }


    private void refreshIndicator() {
        if (CollectionUtils.isEmpty(liveList)) {
            indicatorLayout.removeAllViews();
            return;
        }
        // Dots are rebuilt only when their count no longer matches the list, so rebinding a list
        // of the same size reuses the existing views.
        if (indicatorLayout.getChildCount() == 0) {
            addIndicatorViews();
        } else if (indicatorLayout.getChildCount() != liveList.size()) {
            indicatorLayout.removeAllViews();
            addIndicatorViews();
        }
        // The first dot is highlighted even though bindData may later place the pager on a
        // different entry; onPageSelected corrects it.
        setIndicatorIndex(0);
    }

    private void addIndicatorViews() {
        int indicatorSize = liveList.size();
        for (int i = 0; i < indicatorSize; i++) {
            ImageView unselectedView = new ImageView(getContext());
            LinearLayout.LayoutParams ps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ps.leftMargin = DensityUtils2.dp2px(8.0F);
            // Each dot gets an 8dp left margin, and only the first starts with the focused image.
            unselectedView.setImageResource(i == 0 ? R.drawable.news_banner_point_long_focused : R.drawable.news_banner_point_nomal);
            indicatorLayout.addView(unselectedView, ps);
        }
    }

    private void setIndicatorIndex(int index) {
        try {
            // Every child is cast to ImageView, because addIndicatorViews adds only ImageViews.
            int indicatorSize = indicatorLayout.getChildCount();
            if (indicatorSize == 0) {
                return;
            }
            for (int i = 0; i < indicatorSize; i++) {
                ImageView indicatorView = (ImageView) indicatorLayout.getChildAt(i);
                indicatorView.setImageResource(i == index ? R.drawable.news_banner_point_long_focused : R.drawable.news_banner_point_nomal);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        try {
            if (CollectionUtils.isEmpty(liveList)) {
                return;
            }
            // Pager positions run far past the list size, so they are folded back. With 3 entries,
            // position 4501 gives 4501 % 3 = 1.
            currentIndex = position % liveList.size();
            setIndicatorIndex(currentIndex);
            TabLiveBean liveBean = liveList.get(currentIndex);
            if (liveBean == null) {
                return;
            }

            // Ad entries send an exposure and ad analytics, while live entries report their schema
            // and liveid. Both report a 1-based slot.
            if (liveBean.mAdBean != null) {
                AnalyticsTracker.getInstance().setEventName("ad_jiaodiantu").send();
                NewsAnalytics2.reportAdEvent("ad_jiaodiantu", liveBean.mAdBean.getCreativeId(), currentIndex + 1);
                AdManager.getInstance().sendExposure(liveBean.mAdBean);
            } else {
                NewsAnalytics2.reportEvent(liveBean.schema, "jiaodiantu", 9, liveBean.liveid, currentIndex + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Both visibility and the isShow flag are needed, so setIsShow(true) alone does not start
        // paging; the next visibility change does.
        if (visibility == VISIBLE && isShow) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }

    }

    @Override
    public void onClick(View v) {
        // The size check guards currentIndex when the list has shrunk since it was last set.
        if (CollectionUtils.isEmpty(liveList) || liveList.size() <= currentIndex) {
            return;
        }
        TabLiveBean liveBean = liveList.get(currentIndex);
        if (liveBean == null) {
            return;
        }
        if (liveBean.mAdBean != null) {
            // A type 3 ad opens the video player with its video URL, and any other ad opens its
            // link. The context must be an Activity for that cast.
            if (liveBean.mAdBean.getType() == 3) {
                VideoPlayActivity.launch(context, liveBean.mAdBean.getVideoUrl());
            } else {
                com.ralvadex.libcommon.tools.AdLinkOpener.openLink((Activity) context, liveBean.mAdBean.getUrl(), liveBean.mAdBean);
            }
            AdManager.getInstance().onAdExposed(liveBean.mAdBean);
            NewsAnalytics.trackAdDefault("ad_jiaodiantu",liveBean.mAdBean.getCreativeId(),currentIndex+1);
        } else {
            // liveid is turned into a String for the live screen.
            WatchLiveActivity.launch(context, liveBean.liveid + "");
            NewsAnalytics.trackLiveArea();
            NewsAnalytics.trackEventWithExtra(liveBean.schema, "jiaodiantu", 9, liveBean.liveid, currentIndex + 1);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (viewPager != null) {
            viewPager.stopNextPage();
        }
    }

    @Override
    public void bindData(int position, INewsData data, NewsItemActions listener) {
        if (data instanceof TabVideoLiveViewModel) {
            this.setVisibility(VISIBLE);
            TabVideoLiveViewModel tabVideoLiveViewModel = (TabVideoLiveViewModel) data;
            // This comparison has to run before liveList is replaced below, since it compares the
            // old list with the incoming one.
            boolean isDifferent = NewsTools.isDifferentLiveList(liveList, ((TabVideoLiveViewModel) data).liveList);
            liveList = tabVideoLiveViewModel.liveList;
            refreshIndicator();
            adapter.setBeans(liveList);
            // The flag tells the pager that only one entry is present.
            viewPager.setIsOnlyOne(liveList.size() == 1);
            viewPager.setAdapter(adapter);
            // Start far from position 0 so the looping pager can be swiped in both directions
            viewPager.setCurrentItem(liveList.size() * 1500 + (isDifferent ? currentIndex : 0));
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
