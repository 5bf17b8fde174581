/*
 * Shows recommendations as an auto-scrolling pager with a row of dot indicators, and stays hidden
 * until bind gets a non-empty group. bind stores the list, rebuilds the dots, feeds the adapter
 * and moves the pager to a large multiple of the list size. onPageSelected maps the raw page back
 * to a list index with modulo. That currentPosition chooses both the highlighted dot and the item
 * onClick acts on. A click goes to an external listener if one is set, otherwise it routes to the
 * item's urlSchema, and it is tracked by position either way.
 */
package com.ralvadex.news.widget.recommend;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.adapter.RecommendBannerAdapter;
import com.ralvadex.news.analytics.NewsAnalytics;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.RecommendModel;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.comm.AutoNextViewPager;
import com.ralvadex.news.widget.comm.ScrollViewPager;
import com.ralvadex.news.widget.item.ItemListener;
import com.ralvadex.news.widget.item.NewsItemView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class RecommendBannerView extends RelativeLayout
        implements View.OnClickListener, ScrollViewPager.OnPageChangeListener, NewsItemView<INewsData> {

    /**
     * Width-to-height ratio used by the constructors that take no size: 5 parts wide, 3 parts
     * high.
     */
    private static int[] DEFAULT_SIZE = new int[]{5, 3};

    private AutoNextViewPager viewPager;

    private LinearLayout indicatorLayout;

    private OnClickListener bannerClickListener;

    private List<RecommendModel.Recommend> recommendList;

    private RecommendBannerAdapter adapter;

    /**
     * Index into recommendList, not the raw pager page. onPageSelected writes it; onClick and bind
     * read it.
     */
    private int currentPosition;

    public RecommendBannerView(Context context) {
        super(context);
        initView(context);
    }

    public RecommendBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * size must hold exactly two numbers, the width ratio and then the height ratio. With any
     * other input initBanner never runs, so viewPager, indicatorLayout and adapter stay null.
     */
    public RecommendBannerView(Context context, int[] size) {
        super(context);

        if (size != null && size.length == 2) {
            initBanner(context, size);
        }
    }

    public RecommendBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        initBanner(context, DEFAULT_SIZE);
    }

    private void initBanner(Context context, int[] size) {
        // The view starts hidden; bind makes it visible only when the group has items.
        setVisibility(GONE);
        DensityUtils2.inflate(R.layout.news_view_banner, this, true);
        indicatorLayout = (LinearLayout) findViewById(R.id.indicator);
        viewPager = (AutoNextViewPager) findViewById(R.id.viewpager);
        int paddingLR = DensityUtils2.dp2px(20.0F);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.width = context.getResources().getDisplayMetrics().widthPixels;//宽度为屏幕宽度
        // Integer division happens before the multiply. For example, a 1080px screen with
        // paddingLR at 60px and size {5, 3} gives (1080 - 120) / 5 * 3 = 192 * 3 = 576px.
        params.height = (params.width - 2 * paddingLR) / size[0] * size[1];//根据高度的不同适配高度
        viewPager.setLayoutParams(params);
        adapter = new RecommendBannerAdapter(context, size);
        viewPager.setOnPageChangeListener(this);
        viewPager.setOnClickListener(this);
        viewPager.startAutoScroll();
    }

    public void pauseAutoScroll() {
        // With no items or a single item the method returns early, so the pager is left as it is.
        if (CollectionUtils.isEmpty(recommendList) || recommendList.size() == 1) {
            return;
        }
        if (viewPager != null) {
            viewPager.setAutoScrollEnabled(false);
        }
    }

    public void startAutoScroll() {
        if (CollectionUtils.isEmpty(recommendList) || recommendList.size() == 1) {
            return;
        }
        if (viewPager != null) {
            viewPager.startAutoScroll();
        }
    }

    /**
     * Existing dots are kept when their count matches the list, rebuilt when it differs, and
     * cleared when the list is empty. The highlight is always reset to the first dot.
     */
    private void refreshIndicators() {
        if (CollectionUtils.isEmpty(recommendList)) {
            indicatorLayout.removeAllViews();
            return;
        }
        if (indicatorLayout.getChildCount() == 0) {
            addIndicatorViews();
        } else if (indicatorLayout.getChildCount() != recommendList.size()) {
            indicatorLayout.removeAllViews();
            addIndicatorViews();
        }

        setIndicatorIndex(0);
    }

    /**
     * One ImageView per item, each with an 8dp left margin. Only the first dot starts with the
     * focused drawable.
     */
    private void addIndicatorViews() {
        int count = recommendList.size();
        for (int i = 0; i < count; i++) {
            ImageView point = new ImageView(getContext());
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = DensityUtils2.dp2px(8.0F);
            point.setImageResource(i == 0 ? R.drawable.news_banner_point_long_focused : R.drawable.news_banner_point_nomal);
            indicatorLayout.addView(point, params);
        }
    }

    /**
     * Any exception, such as a child that is not an ImageView, is caught and printed rather than
     * thrown. An index outside the range leaves every dot unfocused.
     */
    private void setIndicatorIndex(int index) {
        try {
            int count = indicatorLayout.getChildCount();
            if (count == 0) {
                return;
            }
            for (int i = 0; i < count; i++) {
                ImageView imageView = (ImageView) indicatorLayout.getChildAt(i);
                imageView.setImageResource(i == index ? R.drawable.news_banner_point_long_focused : R.drawable.news_banner_point_nomal);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            pauseAutoScroll();
        } else {
            startAutoScroll();
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        NBSActionInstrumentation.onPageSelectedEnter(i, this);
        if (CollectionUtils.isEmpty(recommendList)) {
            NBSActionInstrumentation.onPageSelectedExit();
            return;
        }
        // The modulo turns the pager's large page number into a list index. For example, with 4
        // items, page 6002 gives 6002 % 4 = 2.
        currentPosition = i % recommendList.size();
        setIndicatorIndex(currentPosition);
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // This also returns early when a rebind has shrunk the list below a currentPosition left
        // over from before.
        if (CollectionUtils.isEmpty(recommendList)
                || recommendList.size() <= currentPosition) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        RecommendModel.Recommend recommend = recommendList.get(currentPosition);

        // An external listener takes precedence over routing, and the click is tracked in both
        // cases.
        if (bannerClickListener != null) {
            bannerClickListener.onClick(v);
        } else if (recommend != null) {
            Router2.build(recommend.urlSchema).go(getContext());
        }
        NewsAnalytics.trackBannerClick(currentPosition);
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setOnBannerClickListener(OnClickListener listener) {
        this.bannerClickListener = listener;
    }

    @Override
    public void bind(int position, INewsData data, ItemListener listener) {
        // The cast throws ClassCastException for any non-null data that is not a RecommendGroup.
        RecommendModel.RecommendGroup group = (RecommendModel.RecommendGroup) data;

        if (group == null || CollectionUtils.isEmpty(group.list)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        // This has to be computed before recommendList is overwritten, because it compares the old
        // list with the incoming one.
        boolean difference = NewsTools.isDifferentRecommendList(recommendList, group.list);

        this.recommendList = group.list;

        refreshIndicators();

        adapter.setRecommends(recommendList);

        if (recommendList.size() <= 1) {
            indicatorLayout.setVisibility(GONE);
        } else {
            indicatorLayout.setVisibility(VISIBLE);
        }

        // The pager is told whether there is exactly one item.
        viewPager.setIsOnlyOne(recommendList.size() == 1);

        viewPager.setAdapter(adapter);

        // The start page is 1500 times the list size, plus the old currentPosition when difference
        // is true. With 3 items and currentPosition 2 that gives 4502, otherwise 4500, and 4500 %
        // 3 = 0 selects the first item.
        viewPager.setCurrentItem(1500 * recommendList.size() + (difference ? currentPosition : 0));

        if (recommendList.size() > 1) {
            pauseAutoScroll();
        } else {
            viewPager.startAutoScroll();
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
