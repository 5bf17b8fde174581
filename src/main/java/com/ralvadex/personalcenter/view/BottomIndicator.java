/*
 * Row of dot images that mirrors the page position of a ViewPager backed by an
 * InfiniteScrollingAdapter, with one dot per real page. setViewPager builds the dots and adds a
 * page listener. That listener folds the infinite position back into the real range and swaps the
 * selected and unselected drawables. Styled attributes from XML can override the default sizes and
 * colors; the shown code uses padding as the gap between dots.
 */
package com.ralvadex.personalcenter.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.personalcenter.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class BottomIndicator extends LinearLayout {

    /**
     * Converted from dp to pixels once, when the class is loaded.
     */
    public static final int DEFAULT_PADDING = DensityUtils2.dp2px(4.0F);
    private final static int DEFAULT_SELECTED_COLOR = DensityUtils2.getColor(R.color.personcenter_color_22);
    private final static int DEFAULT_UNSELECTED_COLOR = DensityUtils2.getColor(R.color.personcenter_color_e6);
    private final static float DEFAULT_SELECTED_WIDTH = DensityUtils2.dp2px(10.0F);
    private final static float DEFAULT_UNSELECTED_WIDTH = DensityUtils2.dp2px(4.0F);
    private final static float DEFAULT_RADIUS = DensityUtils2.dp2px(16.0F);

    /**
     * Start as the defaults and are overwritten only by attributes that the XML actually sets.
     */
    private float padding = DEFAULT_PADDING;
    private int selectedColor = DEFAULT_SELECTED_COLOR;
    private int unselectedColor = DEFAULT_UNSELECTED_COLOR;
    private float selectedWidth = DEFAULT_SELECTED_WIDTH;
    private float unselectedWidth = DEFAULT_UNSELECTED_WIDTH;
    private float radius = DEFAULT_RADIUS;
    private InfiniteScrollingAdapter adapter;
    /**
     * Index of the dot drawn as selected. It starts at 0, so the first dot is selected when the
     * dots are first built.
     */
    private int currentPosition;
    private ViewPager viewPager;

    public BottomIndicator(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public BottomIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public BottomIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * getIndexCount covers only attributes that are present, so unset ones keep their defaults.
     * The TypedArray must be recycled after reading.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.personcenter_BottomIndicator);
        for (int i = 0; i < typedArray.getIndexCount(); i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.personcenter_BottomIndicator_personcenter_padding) {
                padding = typedArray.getDimension(attr, DEFAULT_PADDING);
            } else if (attr == R.styleable.personcenter_BottomIndicator_personcenter_selected_color) {
                selectedColor = typedArray.getColor(attr, DEFAULT_SELECTED_COLOR);
            } else if (attr == R.styleable.personcenter_BottomIndicator_personcenter_unselected_color) {
                unselectedColor = typedArray.getColor(attr, DEFAULT_UNSELECTED_COLOR);
            } else if (attr == R.styleable.personcenter_BottomIndicator_personcenter_selected_width) {
                selectedWidth = typedArray.getDimension(attr, DEFAULT_SELECTED_WIDTH);
            } else if (attr == R.styleable.personcenter_BottomIndicator_personcenter_unselected_width) {
                unselectedWidth = typedArray.getDimension(attr, DEFAULT_UNSELECTED_WIDTH);
            } else if (attr == R.styleable.personcenter_BottomIndicator_personcenter_indicator_radius) {
                radius = typedArray.getDimension(attr, DEFAULT_RADIUS);
            }
        }
        typedArray.recycle();
    }

    /**
     * Must be called after the pager has its adapter. With any other adapter type, the pager is
     * stored but no dots or listener are added. Existing dots are removed before new ones are
     * added.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if (!(this.viewPager.getAdapter() instanceof InfiniteScrollingAdapter)) {
            return;
        }
        this.adapter = (InfiniteScrollingAdapter) this.viewPager.getAdapter();
        removeAllViews();
        addIndicators(adapter.getRealCount());
        this.viewPager.addOnPageChangeListener(new ViewPager.O00000o() {
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Maps the infinite position to a real page. Example: a real count of 3 and pager
                // position 7 give 7 % 3 = 1, which selects the second dot.
                setCurrentIndicator(position % adapter.getRealCount());
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }

    /**
     * Deselects the old dot before moving the index. Both indices must refer to existing child
     * views.
     */
    private void setCurrentIndicator(int position) {
        ((ImageView) getChildAt(currentPosition)).setImageDrawable(DensityUtils2.getDrawable(R.drawable.personcenter_banner_indicator_unselected));
        currentPosition = position;
        ((ImageView) getChildAt(currentPosition)).setImageDrawable(DensityUtils2.getDrawable(R.drawable.personcenter_banner_indicator_selected));
    }

    /**
     * Only the dot at currentPosition gets the selected drawable. Every dot after the first gets
     * padding as its left margin; for example, the default 4dp padding leaves a 4dp gap between
     * dots and none before the first.
     */
    private void addIndicators(int count) {
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageDrawable(DensityUtils2.getDrawable(
                    i == currentPosition ? R.drawable.personcenter_banner_indicator_selected : R.drawable.personcenter_banner_indicator_unselected));
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = i == 0 ? 0 : (int) padding;
            addView(imageView, layoutParams);
        }
    }
}
