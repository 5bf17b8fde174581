/*
 * A frame layout that shows an auto-advancing pager of subject banners above a row of dot
 * indicators. init must run first: it inflates the layout, sizes the pager from a width/height
 * pair and installs a page listener. That listener folds each pager position into an item index,
 * stores it in mRealPosition and highlights the matching dot. setAdapter then builds the dots and
 * starts the pager deep inside a repeating range, and a click on the pager opens the item at
 * mRealPosition. Auto-paging stops whenever the view becomes non-visible and restarts on becoming
 * visible only while the index-selected flag set by the owner is true.
 */
package com.ralvadex.welfare.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drarono.autoeasy.widget.AutoNextViewPager;
import com.drarono.autoeasy.widget.ScrollViewPager;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.welfare.R;
import com.ralvadex.welfare.activity.SubjectDetailABActivity;
import com.ralvadex.welfare.adapter.IndexHeaderBannerAdapter;
import com.ralvadex.welfare.model.SubjectItem;
import com.ralvadex.welfare.tools.EventBuilder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class IndexHeaderBannerView extends FrameLayout implements View.OnClickListener {

    private AutoNextViewPager mViewPager;
    private LinearLayout mIndicator;
    private IndexHeaderBannerAdapter mAdapter;
    /**
     * Index into the adapter's item list, derived as pager position modulo item count; it stays 0
     * until a page is selected.
     */
    private int mRealPosition;

    /**
     * Set only through setIndexSelect and read only when visibility changes, to decide whether
     * showing the view restarts auto-paging.
     */
    private boolean mIndexSelected;

    public IndexHeaderBannerView(Context context) {
        super(context);
    }

    public IndexHeaderBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndexHeaderBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The array must hold at least two entries, width then height in pixels. This must be called
     * before setAdapter, because setAdapter does nothing while mViewPager is still null.
     */
    public void init(int[] widthHeightMetrics) {
        DensityUtils2.inflate(getContext(), R.layout.welfare_index_banner_view, this, true);
        mViewPager = (AutoNextViewPager) findViewById(R.id.headerViewPager);
        mIndicator = (LinearLayout) findViewById(R.id.headerIndicator);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.width = widthHeightMetrics[0];
        params.height = widthHeightMetrics[1];

        mViewPager.setLayoutParams(params);
        mViewPager.setOnClickListener(this);
        mViewPager.setOnPageChangeListener(new ScrollViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                try {
                    if (mAdapter != null) {
                        List<SubjectItem> banner = mAdapter.getItems();
                        if (!CollectionUtils.isEmpty(banner)) {
                            // The pager counts positions far past the item count, so the modulo
                            // maps them back; with 4 items, position 6003 gives 6003 % 4 = 3, the
                            // fourth item and the fourth dot.
                            mRealPosition = position % banner.size();
                            SubjectItem model = banner.get(mRealPosition);
                            setIndicatorIndex(mRealPosition);
                        }
                    }
                } catch (Exception e) {
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });
    }

    public boolean isAutoPlay() {
        return mViewPager != null && mViewPager.isAutoPlay();
    }

    //setAdapter
    public void setAdapter(IndexHeaderBannerAdapter adapter) {
        try {
            if (mViewPager != null) {
                mAdapter = adapter;
                mViewPager.setAdapter(mAdapter);
                // Dots are built before the current item is set, so the page-selected callback
                // from setCurrentItem finds children to highlight.
                initIndicator();
                if (mAdapter.getItems() != null) {
                    mViewPager.setIsOnlyOne(mAdapter.getItems().size() == 1);
                    // The start position is a whole multiple of the item count, so it folds back
                    // to item 0; for example 5 items gives 7500, and 7500 % 5 = 0.
                    mViewPager.setCurrentItem(1500 * mAdapter.getItems().size());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Auto-paging is stopped before the children are removed; the fields still point at the
     * detached pager and indicator afterwards.
     */
    public void cleanBannerView() {
        try {
            stopNextPage();
            removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns without calling the pager when there is no adapter, no items or exactly one item, so
     * a single banner never auto-advances.
     */
    public void startNextPage() {
        if (mAdapter == null) {
            return;
        }
        List<SubjectItem> banner = mAdapter.getItems();
        if (CollectionUtils.isEmpty(banner) || banner.size() == 1) {
            return;
        }

        if (mViewPager != null) {
            mViewPager.startNextPage(false);
        }
    }

    @Nullable
    public List<SubjectItem> getData() {
        if (mAdapter != null) {
            return mAdapter.getItems();
        }
        return null;
    }

    public int getCurrentIndex() {
        return mRealPosition;
    }

    /**
     * Uses the same guards as startNextPage, so with zero or one item this never reaches the
     * pager.
     */
    public void stopNextPage() {
        if (mAdapter == null) {
            return;
        }
        List<SubjectItem> banner = mAdapter.getItems();
        if (CollectionUtils.isEmpty(banner) || banner.size() == 1) {
            return;
        }
        if (mViewPager != null) {
            mViewPager.stopNextPage();
        }
    }

    /**
     * Only records the flag; it does not start or stop paging itself until the next visibility
     * change.
     */
    public void setIndexSelect(boolean select) {
        this.mIndexSelected = select;
    }

    /*------------------------indicator ----------------------*/

    private void initIndicator() {
        if (mAdapter == null) {
            return;
        }

        List<SubjectItem> banner = mAdapter.getItems();
        if (CollectionUtils.isEmpty(banner)) {
            mIndicator.removeAllViews();
            return;
        }

        // Existing dots are kept when their count already matches the item count and are rebuilt
        // otherwise, so rebinding an equal-sized list reuses the same views.
        if (mIndicator.getChildCount() == 0) {
            generateIndicator();
        } else {
            if (mIndicator.getChildCount() != banner.size()) {
                mIndicator.removeAllViews();
                generateIndicator();
            }
        }
        // Whether or not dots were rebuilt, the highlight is reset to the first one.
        setIndicatorIndex(0);// 初始化时是0


    }

    private void generateIndicator() {
        if (mAdapter == null) {
            return;
        }
        List<SubjectItem> banner = mAdapter.getItems();
        if (CollectionUtils.isEmpty(banner)) {
            return;
        }
        int count = banner.size();
        LinearLayout.LayoutParams params;
        ImageView point;
        for (int i = 0; i < count; i++) {
            point = new ImageView(getContext());
            params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Every dot gets a 4 dp left margin, the first one included.
            params.leftMargin = DensityUtils2.dp2px(4);
            point.setImageResource(i == 0 ? R.drawable.welfare_index_banner_point_focused
                    : R.drawable.welfare_index_banner_point_nomal);
            mIndicator.addView(point, params);
        }
    }

    /**
     * An index outside 0 to count-1 leaves every dot unfocused; the cast holds because
     * generateIndicator adds only ImageViews.
     */
    private void setIndicatorIndex(int index) {
        int count = mIndicator.getChildCount();
        if (count == 0) {
            return;
        }

        ImageView childView;
        for (int i = 0; i < count; i++) {
            childView = (ImageView) mIndicator.getChildAt(i);
            childView.setImageResource(
                    i == index ? R.drawable.welfare_index_banner_point_focused
                            : R.drawable.welfare_index_banner_point_nomal);
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Becoming visible restarts paging only while the index-selected flag is set, but any
        // other visibility stops it unconditionally.
        if (visibility == VISIBLE) {
            if (mIndexSelected) {
                startNextPage();
            }
        } else {
            stopNextPage();
        }
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        try {
            if (mAdapter != null) {
                List<SubjectItem> banners = mAdapter.getItems();
                if (banners != null) {
                    // mRealPosition indexes the current item list, so it must still be in range if
                    // the adapter's list was replaced; an out-of-range index ends up in the catch
                    // below.
                    SubjectItem bannerModel = banners.get(mRealPosition);
                    // The click event is sent before navigating, with the item id as the content
                    // id.
                    EventBuilder.create().setCid(bannerModel.id).setCtitle("zhuanti").sendClick();
                    String url = bannerModel.link;
                    // A link type of 0 opens the subject detail screen with the item's id, dark
                    // flag and cover; every other type hands the link URL to Router2.
                    if (bannerModel.linkType == 0) {// 专题
                        SubjectDetailABActivity.start(view.getContext(), bannerModel.id, bannerModel.isDark(),bannerModel.cover);
                    } else { // 跳原生，跳H5
                        Router2.build(url).go(view.getContext());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
