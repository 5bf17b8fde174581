/*
 * Shows a column focus banner of TabColumnBannerBean items. bindData stores the banner list,
 * rebuilds the indicator dots, feeds TabColumnBannerAdapter and sets a large virtual pager
 * position. Each page selection reduces that position to currentIndex, updates the dots and
 * reports an exposure. A tap on the pager routes to the bean's url schema and reports a click with
 * the same 1-based position. Auto paging is toggled by visibility changes gated by isShow and by
 * the public scroll methods, and each detach calls stopNextPage.
 */
package com.ralvadex.news.widget.recommend;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.news.R;
import com.ralvadex.news.adapter.TabColumnBannerAdapter;
import com.ralvadex.news.analytics.ClickStatistics;
import com.ralvadex.news.analytics.ExposureStatistics;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.TabColumnBannerBean;
import com.ralvadex.news.model.TabColumnBannerModel;
import com.ralvadex.news.untils.NewsTools;
import com.drarono.autoeasy.widget.AutoNextViewPager;
import com.drarono.autoeasy.widget.ScrollViewPager;
import com.ralvadex.news.widget.item.NewsItemActions;
import com.ralvadex.news.widget.item.NewsItemView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * 栏目聚焦图
 */

@NBSInstrumented
public class TabColumnBannerView extends FrameLayout implements View.OnClickListener, ScrollViewPager.OnPageChangeListener, NewsItemView<INewsData> {

    /**
     * Reference width and height used to derive the pager height.
     */
    private static int[] defaultSize = new int[]{335, 140}; //焦点图宽高比
    private AutoNextViewPager viewPager;
    private LinearLayout indicatorLayout;
    private List<TabColumnBannerBean> bannerList;
    private TabColumnBannerAdapter adapter;
    private Context context;
    /**
     * Index into bannerList of the page shown, shared by onPageSelected and onClick.
     */
    private int currentIndex;
    /**
     * Set by the host. While it is false, becoming visible takes the same branch as being hidden.
     */
    private boolean isShow;

    public TabColumnBannerView(Context context) {
        super(context);
        initView(context);
    }

    public TabColumnBannerView(Context context, int[] size) {
        super(context);
        // Only a two-element size runs initView; with anything else nothing is inflated and the
        // view fields stay null.
        if (size != null && size.length == 2) {
            initView(context, size);
        }
    }

    public TabColumnBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TabColumnBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    private void initView(Context context) {
        initView(context, defaultSize);
    }

    private void initView(Context context, int[] size) {
        this.context = context;
        setVisibility(View.GONE);
        inflate(context, R.layout.news_view_banner, this);
        indicatorLayout = (LinearLayout) findViewById(R.id.indicator);
        viewPager = (AutoNextViewPager) findViewById(R.id.viewpager);
        int mViewPaddingLeft = ResourceUtils.dp2px(20);
        // Layout params from the inflated layout are reused when present, so their other settings
        // are kept and only the width, height and margin change.
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        // On a 1080px screen where 20dp is 60px, (1080-120)/335*140 gives 401px.
        params.height = (int) ((params.width - 2 * mViewPaddingLeft) * 1.0f / defaultSize[0] * defaultSize[1]);
        // Only margin-capable params can take the 8dp top margin.
        if (params instanceof MarginLayoutParams) {
            ((MarginLayoutParams) params).topMargin = ResourceUtils.dp2px(8);
        }
        viewPager.setLayoutParams(params);
        adapter = new TabColumnBannerAdapter(context, size);
        viewPager.setOnClickListener(this);
        viewPager.setOnPageChangeListener(this);
        viewPager.stopNextPage();
        // A 20dp page margin, with clipping off on both the pager and this frame, lets
        // neighbouring pages draw outside the pager's own bounds.
        viewPager.setPageMargin(ResourceUtils.dp2px(20));
        viewPager.setClipChildren(false);
        viewPager.setClipToPadding(false);
        this.setClipToPadding(false);
        this.setClipChildren(false);
    }

    public void stopAutoScroll() {
        // Unlike startAutoScroll, this also returns when ViewCompat.isAttachedToWindow(this) is false.
        if (!ViewCompat.isAttachedToWindow(this) || CollectionUtils.isEmpty(bannerList) || bannerList.size() == 1) {
            return;
        }
        if (viewPager != null) {
            viewPager.startNextPage(false);
        }
    }

    public void startAutoScroll() {
        if (CollectionUtils.isEmpty(bannerList) || bannerList.size() == 1) {
            return;
        }
        if (viewPager != null) {
            viewPager.stopNextPage();
        }
    }

    private void refreshIndicator() {
        if (CollectionUtils.isEmpty(bannerList)) {
            indicatorLayout.removeAllViews();
            return;
        }
        // Dots are rebuilt only when their count differs from the list size, and the highlight
        // then resets to the first dot.
        if (indicatorLayout.getChildCount() == 0) {
            // empty
            addIndicatorDots();
        } else if (indicatorLayout.getChildCount() != bannerList.size()) {
            // size not match
            indicatorLayout.removeAllViews();
            addIndicatorDots();
        }
        setIndicatorIndex(0);
    }

    private void addIndicatorDots() {
        int size = bannerList.size();
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A 4dp left margin separates the dots, and the first dot starts focused.
            layoutParams.leftMargin = ResourceUtils.dp2px(4);
            imageView.setImageResource(i == 0 ? R.drawable.news_index_banner_point_focused : R.drawable.news_index_banner_point_nomal);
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
                // An index outside the dot range leaves no dot focused.
                imageView.setImageResource(i == index ? R.drawable.news_index_banner_point_focused : R.drawable.news_index_banner_point_nomal);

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
        // Failures in the exposure call are printed and swallowed, so paging continues.
        try {
            if (CollectionUtils.isEmpty(bannerList)) {
                return;
            }
            currentIndex = position % bannerList.size();
            setIndicatorIndex(currentIndex);
            TabColumnBannerBean bannerBean = bannerList.get(currentIndex);
            // The position is reported 1-based, so the first banner sends 1.
            ExposureStatistics.bannerExposure(bannerBean.urlschema, "jiaodiantu", bannerBean.type, bannerBean.id, currentIndex + 1);
            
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
        // isShow must be true for a VISIBLE change to take this branch.
        if (visibility == View.VISIBLE && isShow) {
            stopAutoScroll();
        } else {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Runs on every detach, whatever isShow or the list size is, unlike the public scroll
        // methods.
        if (viewPager != null) {
            viewPager.stopNextPage();
        }
    }

    @Override
    public void onClick(View v) {
        // Guards against a list that has shrunk below the old currentIndex as well as an empty
        // one.
        if (CollectionUtils.isEmpty(bannerList) || bannerList.size() <= currentIndex) {
            return;
        }
        TabColumnBannerBean bannerBean = bannerList.get(currentIndex);
        if (bannerBean == null) {
            return;
        }
        String urlschema = bannerBean.urlschema;
        if (!StringUtils.isEmpty(urlschema)) {
            // Routing happens only for a non-empty schema, but the click is reported either way.
            Router2.build(urlschema).go(context);
        }

        ClickStatistics.bannerClick(urlschema, "jiaodiantu",bannerBean.type, bannerBean.id, currentIndex + 1);
    }

    @Override
    public void bindData(int position, INewsData iNewsData, NewsItemActions action) {
        if (!(iNewsData instanceof TabColumnBannerModel)) {
            return;
        }
        setVisibility(View.VISIBLE);
        TabColumnBannerModel mod = (TabColumnBannerModel) iNewsData;
        // Compared before bannerList is replaced, since afterwards both sides would be the same
        // list.
        boolean isDifferentNewsList = NewsTools.isDifferentColumnBannerList(bannerList, mod.mList);
        bannerList = mod.mList;
        refreshIndicator();
        adapter.setItems(bannerList);
        viewPager.setIsOnlyOne(bannerList.size() == 1);
        viewPager.setAdapter(adapter);
        //如果列表数据发生变化则设置当前item为现有的item
        int item = bannerList.size() * 1500 + (isDifferentNewsList ? currentIndex : 0);
        viewPager.setCurrentItem(item);
    }

    @Override
    public View getView() {
        return this;
    }
    
}
