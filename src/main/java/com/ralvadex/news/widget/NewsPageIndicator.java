/*
 * A row of dot images that follows a ViewPager. setIndicator builds one dot per page and focuses
 * the first. setupViewPager registers a listener that refocuses the dots when a page is selected
 * and scrolls the row during drags. maxVisibleCount, the number of dots meant to fit in view, is
 * shared by both paths and is lowered by setIndicator.
 */
package com.ralvadex.news.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class NewsPageIndicator extends LinearLayout {

    private int maxVisibleCount = 6;

    public NewsPageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NewsPageIndicator(Context context) {
        this(context, null);
    }

    public NewsPageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void scrollIndicator(int position, float positionOffset) {
        // With maxVisibleCount at 6, this is dp2px(54) / 6, the pixel width of one dot slot.
        int itemWidth = DensityUtils2.dp2px(4 * maxVisibleCount * 2 + 6) / 6;

        // Scrolls only when there are more dots than fit, while a drag is under way, and from page
        // maxVisibleCount - 2 on. Example: with 10 dots and 6 visible, dragging 40% past page 5
        // scrolls to (5 - 4) * itemWidth + 0.4 * itemWidth.
        if (getChildCount() > maxVisibleCount && positionOffset > 0 && position >= maxVisibleCount - 2) {
            if (maxVisibleCount != 1) {
                // No scroll is applied while dragging from the second-to-last page.
                if (position != getChildCount() - 2) {
                    scrollTo((position - (maxVisibleCount - 2)) * itemWidth + (int) (positionOffset * itemWidth), 0);
                }
            } else {
                scrollTo(position * itemWidth + (int) (positionOffset * itemWidth), 0);
            }
        }
        invalidate();
    }

    public void setupViewPager(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                highlightDot(position);
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                scrollIndicator(position, positionOffset);
            }
        });
    }

    public void setIndicator(int size) {
        removeAllViews();
        // A size of zero or less leaves the row empty, and returning here also avoids reading
        // child 0 below.
        if (size <= 0) {
            return;
        }
        if (size < maxVisibleCount) {
            setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        }

        // maxVisibleCount only shrinks: after a size of 3 it stays 3, even for later, larger
        // sizes.
        this.maxVisibleCount = Math.min(size, maxVisibleCount);
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(getContext());
            // Slot width is dp2px(8 * maxVisibleCount + 6) / maxVisibleCount: 54dp / 6 = 9dp, or
            // 30dp / 3 = 10dp with three pages.
            int itemWidth = DensityUtils2.dp2px(4 * maxVisibleCount * 2 + 6) / maxVisibleCount;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT);
            imageView.setImageResource(R.drawable.news_page_banner_point_nomal);
            addView(imageView, lp);
        }
        ImageView imageView = (ImageView) getChildAt(0);
        imageView.setImageResource(R.drawable.news_page_banner_point_focused);
    }

    /**
     * Focuses the dot whose child index equals the selected page and resets all the others. A
     * position past the last dot leaves every dot unfocused.
     */
    private void highlightDot(int position) {
        int size = getChildCount();
        for (int i = 0; i < size; i++) {
            ImageView imageView = (ImageView) getChildAt(i);
            if (i == position) {
                imageView.setImageResource(R.drawable.news_page_banner_point_focused);
            } else {
                imageView.setImageResource(R.drawable.news_page_banner_point_nomal);
            }
        }
    }
}
