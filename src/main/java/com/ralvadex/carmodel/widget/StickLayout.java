/*
 * Vertical layout that acts as a nested-scroll parent, so a header can slide out of view before
 * the scrolling child moves. Header height is read in onSizeChanged and becomes the scroll limit.
 * onMeasure grows the layout by that height so the content still fills the view once the header is
 * gone. onNestedPreScroll takes vertical scroll from the child to hide or reveal the header, and
 * scrollTo keeps the offset between 0 and the header height.
 */
package com.ralvadex.carmodel.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvadex.carmodel.R;

public class StickLayout extends LinearLayout implements NestedScrollingParent {

    private static final String TAG = "StickLayout";

    /**
     * Found by id in onFinishInflate. The layout must contain it, because onSizeChanged reads its
     * height.
     */
    private View headerBackView;

    private View contentView;

    /**
     * Records the axes of the nested scroll accepted from the child.
     */
    private NestedScrollingParentHelper scrollingHelper;

    /**
     * 隐藏的部分高度
     */
    private int mTopHeight;

    public StickLayout(Context context) {
        this(context, null);
    }

    public StickLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Returns 0 until the first size change has measured the header.
     */
    public int getmTopHeight() {
        return mTopHeight;
    }

    private void initView() {
        setOrientation(VERTICAL);
        scrollingHelper = new NestedScrollingParentHelper(this);
    }

    /**
     * The second pass fixes the height at the measured height plus the header height. For example,
     * 1000 px measured and a 200 px header gives 1200 px, so scrolling by 200 still leaves 1000 px
     * of content. Before mTopHeight is set, nothing is added.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getMeasuredHeight() + mTopHeight, MeasureSpec.EXACTLY));
    }

    /**
     * Sets the scroll limit used by scrollTo, onMeasure and onNestedPreScroll.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mTopHeight = headerBackView.getMeasuredHeight();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        headerBackView = findViewById(R.id.carmodel_cal_header_back_fl);
        contentView =   findViewById(R.id.carmodel_cal_content);
    }

    /**
     * Clamps the offset to the range 0..mTopHeight. With a 200 px header, 250 becomes 200 and -30
     * becomes 0, and a value equal to the current offset is skipped.
     */
    @Override
    public void scrollTo(int x, int y) {
        if (y < 0) {
            y = 0;
        }
        if (y > mTopHeight) {
            y = mTopHeight;
        }
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
    }

    /**
     * Accepts every nested scroll on any axis.
     */
    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return true;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        scrollingHelper.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public void onStopNestedScroll(View target) {
        scrollingHelper.onStopNestedScroll(target);
    }

    /**
     * Scroll left over by the child is not used.
     */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {

    }

    /**
     * Moving up (dy > 0) hides the header until the offset reaches mTopHeight. Moving down reveals
     * it only once the child can no longer scroll up. The whole dy is reported as consumed. For
     * example, at offset 150 with a 200 px header and dy of 80, scrollTo clamps the move to 50,
     * yet the child is told all 80 were taken.
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {

        boolean hiddenTop = dy > 0 && getScrollY() < mTopHeight;

        boolean showTop = dy < 0 && getScrollY() >= 0 && !ViewCompat.canScrollVertically(target, -1);

        if (hiddenTop || showTop) {
            scrollBy(0, dy);
            consumed[1] = dy;
        }
    }

    /**
     * Returns false on both fling callbacks, so the child handles flings itself.
     */
    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public int getNestedScrollAxes() {
        return scrollingHelper.getNestedScrollAxes();
    }
}
