package com.ralvadex.news.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralvadex.libcommon.tools.AdLinkOpener;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.adapter.IndexHeaderBannerAdapter;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.IndexHeaderBannerBean;
import com.ralvadex.news.model.IndexHeaderBannersModel;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.widget.item.NewsItemActions;
import com.ralvadex.news.widget.item.NewsItemView;
import com.drarono.autoeasy.widget.AutoNextViewPager;
import com.drarono.autoeasy.widget.ScrollViewPager;
import com.drarono.ssp.ad.AdManager;

import java.util.List;

/**
 * Header banner of a feed (row type TYPE_AUTO_BANNER): pages through the banners of an
 * IndexHeaderBannersModel with a dot indicator; a tap opens the banner's link or its ad.
 */
public class IndexHeaderBannerView extends RelativeLayout implements ScrollViewPager.OnPageChangeListener, NewsItemView<INewsData> {

    /**
     * Width:height of a banner page.
     */
    private static final int[] RATIO = new int[]{335, 140};

    protected LinearLayout indicatorLayout;
    protected AutoNextViewPager viewPager;
    protected List<IndexHeaderBannerBean> banners;
    protected int currentIndex;
    protected NewsItemActions actions;

    public IndexHeaderBannerView(Context context) {
        super(context);
        initView(context);
    }

    public IndexHeaderBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public IndexHeaderBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setVisibility(View.GONE);
        ResourceUtils.inflate(context, R.layout.news_view_banner, this, true);
        indicatorLayout = (LinearLayout) findViewById(R.id.indicator);
        viewPager = (AutoNextViewPager) findViewById(R.id.viewpager);
        int padding = ResourceUtils.dp2px(20);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        params.height = (params.width - 2 * padding) * RATIO[1] / RATIO[0];
        viewPager.setLayoutParams(params);
        viewPager.setOnPageChangeListener(this);
        viewPager.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBannerClick();
            }
        });
        viewPager.stopNextPage();
    }

    protected void onBannerClick() {
        if (CollectionUtils.isEmpty(banners) || currentIndex >= banners.size()) {
            return;
        }
        IndexHeaderBannerBean bean = banners.get(currentIndex);
        if (bean.adBean != null) {
            if (getContext() instanceof Activity) {
                AdLinkOpener.openLink((Activity) getContext(), bean.adBean.getUrl(), bean.adBean);
            }
        } else if (!TextUtils.isEmpty(bean.url)) {
            NewsRouter.openUrlWithContext(bean.url, getContext());
        }
    }

    /**
     * Reports the ad of the banner on show, if it carries one.
     */
    public void onExposure() {
        if (CollectionUtils.isEmpty(banners) || currentIndex >= banners.size()) {
            return;
        }
        IndexHeaderBannerBean bean = banners.get(currentIndex);
        if (bean.adBean != null) {
            AdManager.getInstance().sendExposure(bean.adBean);
        }
    }

    public void startAutoScroll() {
        if (viewPager != null && !CollectionUtils.isEmpty(banners) && banners.size() > 1) {
            viewPager.startNextPage(false);
        }
    }

    public void stopAutoScroll() {
        if (viewPager != null) {
            viewPager.stopNextPage();
        }
    }

    private void refreshIndicator() {
        indicatorLayout.removeAllViews();
        if (CollectionUtils.isEmpty(banners) || banners.size() == 1) {
            return;
        }
        for (int i = 0; i < banners.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = ResourceUtils.dp2px(8);
            indicatorLayout.addView(imageView, layoutParams);
        }
        setIndicatorIndex(0);
    }

    private void setIndicatorIndex(int index) {
        int childCount = indicatorLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ImageView imageView = (ImageView) indicatorLayout.getChildAt(i);
            imageView.setImageResource(i == index ? R.drawable.news_banner_point_long_focused : R.drawable.news_banner_point_nomal);
        }
    }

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
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (CollectionUtils.isEmpty(banners)) {
            return;
        }
        currentIndex = position % banners.size();
        setIndicatorIndex(currentIndex);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void bindData(int position, INewsData data, NewsItemActions actions) {
        if (!(data instanceof IndexHeaderBannersModel)) {
            return;
        }
        this.actions = actions;
        List<IndexHeaderBannerBean> list = ((IndexHeaderBannersModel) data).list;
        if (CollectionUtils.isEmpty(list)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        banners = list;
        currentIndex = 0;
        refreshIndicator();
        viewPager.setIsOnlyOne(list.size() == 1);
        viewPager.setAdapter(new IndexHeaderBannerAdapter(list));
        viewPager.setCurrentItem(list.size() == 1 ? 0 : list.size() * 1500);
        startAutoScroll();
    }

    @Override
    public View getView() {
        return this;
    }
}
