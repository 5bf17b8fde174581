/*
 * Stretches ViewPager pages vertically while the pager scrolls. The page being scrolled toward
 * grows from 1 to 1 + scaleDelta in Y, and the page being left shrinks back from 1 + scaleDelta to
 * 1. The constructor registers this object on the pager, and transformPage does nothing, so all
 * the work happens in onPageScrolled, with pages fetched from the ItemViewProvider. Page
 * selections are passed on to an optional PageSelectListener.
 */
package com.ralvadex.carservice.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ScaleTransformer implements ViewPager.PageTransformer, ViewPager.OnPageChangeListener {

    private float scaleDelta = 0.1f;
    /**
     * The previous positionOffset, used to tell the scroll direction. It is updated only when both
     * pages are in range.
     */
    private float lastOffset;
    private ItemViewProvider pageProvider;
    PageSelectListener listener;

    public ScaleTransformer(ViewPager mViewPager, ItemViewProvider pageProvider) {
        mViewPager.addOnPageChangeListener(this);
        this.pageProvider = pageProvider;
    }

    @Override
    public void transformPage(View page, float position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageProvider == null) {
            return;
        }
        float progress;
        int leavingPosition;
        // When the offset rises, the page at position is left and position + 1 is entered, with
        // progress equal to the offset. Otherwise position + 1 is left and position is entered,
        // with progress equal to 1 - offset. For example, an offset falling to 0.6 gives progress
        // 0.4, a leaving scale of 1.06 and an entering scale of 1.04.
        boolean toRight = positionOffset - lastOffset > 0; //向右滑动
        if (toRight) {
            progress = positionOffset;
            leavingPosition = position;
            position++;
        } else {
            leavingPosition = position + 1;
            progress = 1 - positionOffset;
        }
        // position is the page growing, leavingPosition the page shrinking back
        if (position <= pageProvider.getCount() - 1 && leavingPosition <= pageProvider.getCount() - 1) {
            View leavingPage = pageProvider.getView(leavingPosition);
            if (leavingPage != null) {
                leavingPage.setScaleY(scaleDelta * (1 - progress) + 1);
            }
            View enteringPage = pageProvider.getView(position);
            if (enteringPage != null) {
                enteringPage.setScaleY(1 + scaleDelta * progress);
            }
            lastOffset = positionOffset;
        }
    }

    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        if (listener != null) {
            listener.onPageChosen(position);

        }
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //nothing
    }

    /**
     * Only onPageSelected reads the listener; null means selections are not passed on.
     */
    public void setListener(PageSelectListener listener) {
        this.listener = listener;
    }

    public interface PageSelectListener {
        void onPageChosen(int position);
    }
}
