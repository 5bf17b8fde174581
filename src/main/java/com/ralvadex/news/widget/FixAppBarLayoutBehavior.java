/*
 * Behavior for an AppBarLayout that, after the default nested-scroll handling, stops a
 * fling-driven nested scroll once the bar is fully expanded or fully collapsed. Both the
 * pre-scroll and the scroll callbacks feed their vertical delta into the same check.
 */
package com.ralvadex.news.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * 非触摸（fling）滚动到达顶部或底部时停止嵌套滚动的AppBarLayout.Behavior
 */
public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public FixAppBarLayoutBehavior() {
        super();
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, abl, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // This path passes only the unconsumed distance, while the pre-scroll path passes the full
        // dy.
        fixOffsetOnFling(dyUnconsumed, abl, target, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type);
        fixOffsetOnFling(dy, abl, target, type);
    }

    private void fixOffsetOnFling(int dy, AppBarLayout abl, View target, int type) {
        // 1：非触摸（fling）滚动
        if (type != 1) {
            return;
        }
        // The offset is 0 when the bar is fully expanded and -getTotalScrollRange() when it is
        // fully collapsed. With a range of 300, an offset of -300 and a dy of 12, the fling is
        // stopped; an offset of -150 lets it continue.
        int currOffSet = getTopAndBottomOffset();
        if (dy < 0 && currOffSet == 0 || dy > 0 && currOffSet == -abl.getTotalScrollRange()) {
            // 已到达边界，停止非触摸的嵌套滚动
            ViewCompat.stopNestedScroll(target, 1);
        }
    }
}
