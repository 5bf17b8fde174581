/*
 * A vertical LinearLayout that stacks a "basement" panel above the main content and hides or
 * reveals it by changing the basement's negative top margin. After the first layout pass, both
 * child RelativeLayouts are sized to this view's height and the basement is parked at a top margin
 * of -height. While the finger moves, onTouchEvent sets the margin directly. On release, it starts
 * a Scroller, and computeScroll turns each scroller position into a margin; open and close start
 * the same animation from code. The sign of dragOffset, plus the expanding flag when dragOffset is
 * zero, picks which computeScroll branch runs. watchScroll supplies listAtTop, which decides
 * whether a downward drag is taken from the children.
 */
package com.drarono.elita_lib.ui.widget;

import share.ScreenUtil;
import share.LogUtils;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

public class BasementView extends LinearLayout {

    private RelativeLayout basementLayout, currentLayout;
    private LayoutParams basementParams;

    /**
     * Recomputed from the current top margin in ACTION_DOWN and in computeScroll; while the margin
     * is between the thresholds, the previous value is kept.
     */
    private boolean basementVisible;
    /**
     * Scales finger travel into panel travel: a 250 px drag moves the basement 100 px.
     */
    private float dragRatio = 0.4f;
    private int duration = 400;
    /**
     * Set in the first global layout callback, as is basementParams; both are unset before then.
     */
    private int height;
    /**
     * The open basement rests at a top margin of -basementHeight, so this many pixels of it stay
     * above the top edge.
     */
    private int basementHeight;
    protected Scroller scroller;
    private float lastTouchY;
    private boolean intercepting;
    /**
     * Scaled drag distance of the current gesture, and zero after open or close; its sign selects
     * the computeScroll branch.
     */
    private double dragOffset;
    private boolean scrollerRunning = false;
    private boolean listAtTop;
    /**
     * Set by open and close; read only in the computeScroll branch used when dragOffset is zero.
     */
    private boolean expanding;
    private BasementScrollListener scrollListener;


    /**
     * 设置滑动监听器
     *
     * @param listener 监听器
     */
    public void setOnScrollListener(BasementScrollListener listener) {
        scrollListener = listener;
    }

    /**
     * 滑动监听器
     */
    public interface BasementScrollListener {

        /**
         * 滑块偏移量变化
         *
         * @param current 当前滑块的偏移量
         */
        void onOffsetChanged(double current);

        /**
         * 位置变化
         *
         * @param position 当前位置
         */
        void onPositionChanged(int position);


        /**
         * 达到EDGE位置
         */
        void onEdgeReached(boolean edge);
    }

    public BasementView(Context context) {
        this(context, null);
    }

    public BasementView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BasementView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (ScreenUtil.hasBasementHeight(context)) {
            basementHeight = ScreenUtil.getBasementHeight(context);
        } else {
            basementHeight = 150;
        }
        setOrientation(LinearLayout.VERTICAL);
        basementLayout = new RelativeLayout(context);
        currentLayout = new RelativeLayout(context);

        // The listener removes itself on its first call, so the two children are added once, using
        // the height measured at that time.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Set the height of the basement layout
                height = getHeight();
                basementParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                // A negative margin equal to the full height pushes the basement entirely above
                // the view, so currentLayout fills the visible area.
                basementParams.setMargins(0, -height, 0, 0); // Set to hidden by default
                basementLayout.setLayoutParams(basementParams);
                basementLayout.setEnabled(true);

                LayoutParams params1 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                currentLayout.setLayoutParams(params1);

                // Basement goes first so that in the vertical stack it sits directly above
                // currentLayout.
                addView(basementLayout);
                addView(currentLayout);
            }
        });
        scroller = new Scroller(context, new DecelerateInterpolator());

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                intercepting = false;
                lastTouchY = event.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float yDiff = event.getY() - lastTouchY;
                if (!basementVisible) {
                    if (listAtTop && yDiff > 0) {
                        // Intercept the touch event if the top of the list is reached and the user is scrolling down
                        intercepting = true;
                    } else {
                        intercepting = false;
                    }
                } else {
                    // Do not intercept the touch event if the basement view is visible
                    intercepting = false;
                }
                break;
            }
        } // switch statement

        return intercepting;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                intercepting = true;
                dragOffset = 0;

                // Tolerant state check: with height 1000, a margin of -998 counts as hidden, -1
                // counts as visible, and -500 keeps the previous state.
                if (Math.abs(basementParams.topMargin) >= (height - 3)) {
                    basementVisible = false;
                } else if (basementParams.topMargin >= -2) {
                    basementVisible = true;
                } // else, the basement view is currently moving
                // A touch inside the bottom 120 px of the view while the basement is visible
                // closes it.
                if (basementVisible && (lastTouchY < getHeight() && lastTouchY > (getHeight() - 120))) {
                    close();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // The offset is measured from the ACTION_DOWN position, not from the previous
                // move, so it is the total drag so far.
                dragOffset = (event.getY() - lastTouchY) * dragRatio;
                LogUtils.log("zxz", "v11 是：" + dragOffset);

                // Example with height 1000 and dragOffset 100: the margin becomes -900, revealing
                // 100 px of the basement.
                if (!basementVisible && basementParams.topMargin < 0 && dragOffset > 0) {
                    /* The basement view is currently hidden, and a "down" drag is made */
                    basementParams.setMargins(0, (int) dragOffset - height, 0, 0);
                    basementLayout.setLayoutParams(basementParams);
                    LogUtils.log("zxz", "(int) v11 - height 是：" + ((int) dragOffset - height));
                } else if (basementVisible && dragOffset < 0) {
                    /* The basement view is currently visible, and an "up" drag is made */
                    // Math.ceil()返回大于或等于函数参数的最小整数。
                    LogUtils.log("zxz", "Math.ceil(v11-lHeight) 是：" + Math.ceil(dragOffset - basementHeight));
                    // Example with basementHeight 150 and dragOffset -60: the margin becomes -210,
                    // pulling the open basement up by 60 px.
                    basementParams.setMargins(0, (int) Math.ceil(dragOffset - basementHeight), 0, 0);
                    basementLayout.setLayoutParams(basementParams);
                }

                if (scrollListener != null) {
                    // Offsets are reported only when they are in [0, 400); position 0 is reported
                    // on every move.
                    if (dragOffset < 400 && dragOffset >= 0) {
                        scrollListener.onOffsetChanged(dragOffset);
                    }
                    scrollListener.onPositionChanged(0);
                } // scrollListener check
                break;

            case MotionEvent.ACTION_UP:
                if (dragOffset > 0) {
                    intercepting = false;
                }
                if (!basementVisible && basementParams.topMargin < 0 && dragOffset > 0) {
                    // For 0 < dragOffset <= height, this compares height - dragOffset with 0.75 *
                    // height. With height 1000, dragOffset 100 gives 900, so the basement animates
                    // back by -100 over 200 ms. dragOffset 300 gives 700, so it animates by 850
                    // toward open when basementHeight is 150. At exactly a quarter both calls run,
                    // and the second startScroll replaces the first.
                    if (Math.abs(dragOffset - height) >= height * 0.75) {
                        animateScroll(0, (int) -dragOffset, 200);
                        LogUtils.log("zxz", "-v11 is :" + (-dragOffset));
                    }
                    if (Math.abs(dragOffset - height) <= height * 0.75) {
                        animateScroll(0, height - basementHeight, 400);
                        LogUtils.log("zxz", "height-lHeight is :" + (height - basementHeight));
                    }
                    // Breaking here stops the upward-drag block below from starting a second
                    // animation.
                    break;
                }
                if (basementVisible && dragOffset < 0) {
                    // A short upward drag (at most a quarter of the height) animates back by
                    // -dragOffset. A longer one animates by -(height + dragOffset), for example
                    // -700 when height is 1000 and dragOffset is -300.
                    if (Math.abs(dragOffset) <= height * 0.25) {
                        animateScroll(0, (int) -dragOffset, 200);
                    }
                    if (Math.abs(dragOffset) >= height * 0.25) {
                        animateScroll(0, (int) -(height + dragOffset), 400);
                    }
                    break;
                }
                break;
        }


        return intercepting;
    }

    /**
     * toY is passed as startScroll's dy, so the scroller ends at fromY + toY. postInvalidate leads
     * to a redraw, which calls computeScroll.
     */
    public void animateScroll(int fromY, int toY, int duration) {
        scroller.startScroll(0, fromY, 0, toY, duration);
        postInvalidate(); // Have the scrolling executed
    }

    @Override
    public void computeScroll() {
        // Looser than the check in onTouchEvent: any margin at or above -basementHeight - 10
        // counts as visible, so the open resting position registers as visible.
        if (Math.abs(basementParams.topMargin) >= (height - 3)) {
            basementVisible = false;
        } else if (basementParams.topMargin >= -basementHeight - 10) {
            // The strict equality restraint can be released some when determine the 'visible' state
            basementVisible = true;
        } // else, the basement view is currently moving

        scrollerRunning = scroller.computeScrollOffset();
        if (scrollerRunning) {
            int currentY = scroller.getCurrY();
            LogUtils.log("zxz", "curry Y IS:" + currentY);
            if (dragOffset > 0) {
                // Within 20 px of the final Y, the margin snaps: a positive currY means open at
                // -basementHeight; otherwise the basement is hidden, and the listener gets
                // onEdgeReached and position 1.
                if (Math.abs(currentY) + 20 >= Math.abs(scroller.getFinalY())) {
                    if (currentY > 0) {
                        basementParams.setMargins(0, -basementHeight, 0, 0);
                        basementVisible = true;
                    } else {
                        basementParams.setMargins(0, -height, 0, 0);
                        if (scrollListener != null) {
                            scrollListener.onEdgeReached(true);
                            scrollListener.onPositionChanged(1);
                        }
                    }
                } else {
                    // Continues from where the finger left off: the margin is currY - (height -
                    // dragOffset), capped at -basementHeight. With height 1000, dragOffset 300 and
                    // currY 400, that gives -300.
                    if ((int) (currentY - Math.abs(dragOffset - height)) >= -basementHeight) { // if it is bigger than -basementHeight
                        basementParams.setMargins(0, -basementHeight, 0, 0);
                    } else {
                        basementParams.setMargins(0, (int) (currentY - Math.abs(dragOffset - height)), 0, 0);

                        if (scrollListener != null) {
                            scrollListener.onOffsetChanged(currentY + 300);
                        }
                    }
                }
            } else if (dragOffset < 0) {

                // Same snapping as the downward case, except that snapping open does not set
                // basementVisible here.
                if (Math.abs(currentY) + 20 >= Math.abs(scroller.getFinalY())) {
                    if (currentY > 0) {
                        basementParams.setMargins(0, -basementHeight, 0, 0);
                    } else {
                        basementParams.setMargins(0, -height, 0, 0);
                        if (scrollListener != null) {
                            scrollListener.onEdgeReached(true);
                        }
                    }
                } else {
                    // The margin is currY + dragOffset - basementHeight, floored at -height. With
                    // basementHeight 150, dragOffset -300 and currY -200, that gives -650.
                    if (currentY <= -(height + dragOffset - basementHeight)) {
                        basementParams.setMargins(0, -height, 0, 0);
                    } else {
                        basementParams.setMargins(0, (int) (currentY + dragOffset - basementHeight), 0, 0);
                    }
                }
            } else {
                // Used after open or close: opening snaps to 0 once currY is within 20 px of
                // height, and closing snaps hidden once currY drops below 10. In between, the
                // margin is currY - height; for example, currY 425 with height 1000 gives -575.
                if (expanding && currentY + 20 > height) {
                    basementParams.setMargins(0, 0, 0, 0);
                } else {
                    if (!expanding && currentY - 10 < 0) {
                        basementParams.setMargins(0, -height, 0, 0);
                        if (scrollListener != null) {
                            scrollListener.onEdgeReached(true);
                            scrollListener.onPositionChanged(1);
                        }
                    } else {
                        basementParams.setMargins(0, currentY - height, 0, 0);
                    }
                }
            }
            // Applying the params and posting another invalidate keeps computeScroll running every
            // frame until computeScrollOffset returns false.
            basementLayout.setLayoutParams(basementParams);
            postInvalidate();
        }
    }

    public View getBasementLayout() {
        return basementLayout;
    }

    public View getCurrentLayout() {
        return currentLayout;
    }

    /**
     * Adds to the existing children rather than replacing them, so repeated calls stack views.
     */
    public void setBasementLayout(View view) {
        basementLayout.addView(view);
    }

    public void setCurrentLayout(View view) {
        currentLayout.addView(view);
    }


    /**
     * 打开
     */
    public void open() {
        // Clearing dragOffset sends the animation through computeScroll's expanding branch;
        // nothing happens if the basement already counts as visible.
        dragOffset = 0;
        if (!basementVisible) {
            expanding = true;
            animateScroll(0, height - basementHeight, duration);
        }
    }

    /**
     * 关闭
     */
    public void close() {
        dragOffset = 0;
        if (basementVisible) {
            expanding = false;
            // Starts at height - basementHeight and moves by -height - basementHeight, running the
            // non-expanding branch of computeScroll.
            animateScroll(height - basementHeight, -height - basementHeight, duration);
        }
    }

    /**
     * 设置拉起动画时间
     *
     * @param duration 毫秒时间
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isBasementVisible() {
        return basementVisible;
    }

    public void watchScroll(final View target) {
        try {
            // Only an AbsListView gets a scroll listener here, and installing it replaces any
            // OnScrollListener the list already had.
            if (target instanceof AbsListView) {
                ((AbsListView) target).setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        // Not used
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem,
                                         int visibleItemCount, int totalItemCount) {
                        // The list counts as at its top whenever item 0 is the first visible item,
                        // whatever its pixel offset.
                        listAtTop = firstVisibleItem == 0;
                    }
                });
            }
        } catch (Exception e) {
            if ((ViewCompat.canScrollVertically(target, 1)) || (ViewCompat.canScrollVertically(target, -1))) {
                listAtTop = !ViewCompat.canScrollVertically(target, 1);
            }
        }
    }
}
