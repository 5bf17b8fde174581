/*
 * Shows a banner made of an auto-advancing pager and a row of dot indicators, both inflated from a
 * layout. setAdapter binds the adapter to the pager, jumps to a large start page, then rebuilds
 * one dot per data item. The pager, the dot builder and the page listener all share the adapter
 * field. On each page change the listener reads the current data size, maps the raw page position
 * to a data index by modulo, and restyles the dots.
 */
package com.ralvadex.interaction.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvadex.interaction.R;
import com.ralvadex.interaction.widget.autonextvp.AutoNextViewPager;
import com.ralvadex.interaction.widget.autonextvp.ScrollViewPager;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class BannerView extends ConstraintLayout {

    private AutoNextViewPager viewPager;
    private LinearLayout indicatorLayout;
    private BannerAdapter adapter;

    public BannerView(@NonNull Context context) {
        super(context);
        initView();
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Needs a non-null adapter whose getData() is non-null. The pager is bound before the dots are
     * rebuilt, so initViewPager reads the data size rather than the dot count.
     */
    public void setAdapter(BannerAdapter adapter) {
        this.adapter = adapter;
        initViewPager();
        updateIndicators();
    }

    /**
     * Inflates into this view so the pager and dot row can be looked up as children. Both
     * constructors call it before any adapter exists.
     */
    private void initView() {
        ResourceUtils.inflate(getContext(), R.layout.interaction_common_view_banner, this);
        viewPager = findViewById(R.id.vp_banner);
        indicatorLayout = findViewById(R.id.ll_indicator);
    }

    private void updateIndicators() {
        // Clearing first means a repeated setAdapter replaces the old dots instead of appending to
        // them.
        indicatorLayout.removeAllViews();
        int size = adapter.getData().size();
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only the first dot has no left margin, so the row has an 8dp gap between neighbours
            // but none before the first dot.
            layoutParams.leftMargin = i == 0 ? 0 : ResourceUtils.dp2px(8.0F);
            imageView.setLayoutParams(layoutParams);
            // The enabled state marks the selected dot, and only dot 0 starts selected, which
            // matches the start page that maps to 0.
            imageView.setEnabled(i == 0);
            imageView.setBackgroundResource(R.drawable.interaction_indicator_point_bg);
            indicatorLayout.addView(imageView);
        }
    }

    /**
     * Gives the dot at position a width of 12 and every other dot 7, and enables only that dot. A
     * position outside the child range leaves every dot unselected.
     */
    private void selectIndicator(int position) {
        int childCount = indicatorLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = indicatorLayout.getChildAt(i);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();
            layoutParams.width = ResourceUtils.toPixelSize(i == position ? 12.0F : 7.0F);
            child.setLayoutParams(layoutParams);
            child.setEnabled(i == position);
        }
    }

    private void initViewPager() {
        viewPager.setAdapter(adapter);
        // Uses the data size, since the dots are rebuilt only after this runs. For example, 4 data
        // items give start page 4000, which maps to dot 0.
        viewPager.setCurrentItem(adapter.getData().size() * 1000);
        viewPager.setOnPageChangeListener(new ScrollViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                int size = adapter.getData().size();
                // For example, with 4 items, page 4002 maps to dot 2. With size 0 the raw position
                // passes through, and since there are no dots, nothing is selected.
                int nPosition = size > 0 ? position % size : position;
                selectIndicator(nPosition);
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
