package com.ralvadex.carmodel.widget.header_viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * A vertical layout whose first child is a header that scrolls away before the content below it
 * (a ViewPager of lists) scrolls. Dragging up first scrolls the header off, up to topOffset from
 * the top; then the current list (setCurrentScrollableContainer) takes the gesture. Dragging down
 * brings the header back once the list is at its top. Flings carry on the same way.
 */
public class HeaderViewPager extends LinearLayout {

    private static final int DIRECTION_UP = 1;
    private static final int DIRECTION_DOWN = 2;

    private final Scroller scroller;
    private final int touchSlop;
    private final int maximumVelocity;
    private final HeaderScrollHelper scrollHelper = new HeaderScrollHelper();
    private VelocityTracker velocityTracker;
    private OnScrollListener onScrollListener;

    private View headView;
    private int topOffset;
    private int headHeight;
    private int maxY;
    private int currentY;
    private int direction;
    private int lastScrollerY;
    private float downX;
    private float downY;
    private float lastY;
    private boolean verticalScroll;
    private boolean disallowIntercept;
    private boolean clickOnHead;

    public HeaderViewPager(Context context) {
        this(context, null);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * How far from the top the header stops when scrolled away (e.g. the height of a title bar).
     */
    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
        requestLayout();
    }

    public int getTopOffset() {
        return topOffset;
    }

    /**
     * The list that takes over once the header is gone.
     */
    public void setCurrentScrollableContainer(HeaderScrollHelper.ScrollableViewProvider provider) {
        scrollHelper.setScrollableViewProvider(provider);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * Whether the header is scrolled away completely.
     */
    public boolean isStickied() {
        return currentY >= maxY;
    }

    public boolean isHeadTop() {
        return currentY <= 0;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (headView == null && getChildCount() > 0) {
            headView = getChildAt(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (headView == null && getChildCount() > 0) {
            headView = getChildAt(0);
        }
        if (headView != null) {
            measureChildWithMargins(headView, widthMeasureSpec, 0, MeasureSpec.UNSPECIFIED, 0);
            headHeight = headView.getMeasuredHeight();
        }
        maxY = Math.max(0, headHeight - topOffset);
        // The content gets the whole height less topOffset, so it fills the view once the header
        // is scrolled away.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY));
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
        this.disallowIntercept = disallowIntercept;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float currentX = ev.getX();
        float currentY = ev.getY();
        float shiftX = Math.abs(currentX - downX);
        float shiftY = Math.abs(currentY - downY);
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                disallowIntercept = false;
                verticalScroll = false;
                downX = currentX;
                downY = currentY;
                lastY = currentY;
                clickOnHead = currentY + getScrollY() <= headHeight;
                scroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                if (disallowIntercept) {
                    break;
                }
                float deltaY = lastY - currentY;
                lastY = currentY;
                if (shiftX > touchSlop && shiftX > shiftY) {
                    verticalScroll = false;
                } else if (shiftY > touchSlop && shiftY > shiftX) {
                    verticalScroll = true;
                }
                if (verticalScroll && (!isStickied() || scrollHelper.isAtTop() || clickOnHead)) {
                    scrollBy(0, (int) (deltaY + 0.5f));
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (verticalScroll) {
                    velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                    float yVelocity = velocityTracker.getYVelocity();
                    direction = yVelocity > 0 ? DIRECTION_DOWN : DIRECTION_UP;
                    scroller.fling(0, getScrollY(), 0, -(int) yVelocity, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                    lastScrollerY = getScrollY();
                    invalidate();
                    // A drag that moved the header must not end as a click on a list item.
                    if ((shiftX > touchSlop || shiftY > touchSlop) && (clickOnHead || !isStickied())) {
                        int action = ev.getAction();
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        boolean handled = super.dispatchTouchEvent(ev);
                        ev.setAction(action);
                        recycleVelocityTracker();
                        return handled;
                    }
                }
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                break;
            default:
                break;
        }
        super.dispatchTouchEvent(ev);
        return true;
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public void computeScroll() {
        if (!scroller.computeScrollOffset()) {
            return;
        }
        int scrollerY = scroller.getCurrY();
        if (direction == DIRECTION_UP) {
            if (isStickied()) {
                // The header is gone: the rest of the fling goes to the list.
                int distance = scroller.getFinalY() - scrollerY;
                int duration = Math.max(0, scroller.getDuration() - scroller.timePassed());
                float velocity = scroller.getCurrVelocity();
                scrollHelper.flingScrollableView((int) velocity, distance, duration);
                scroller.abortAnimation();
                return;
            }
            scrollTo(0, scrollerY);
        } else {
            if (scrollHelper.isAtTop() || clickOnHead) {
                int deltaY = scrollerY - lastScrollerY;
                scrollTo(0, getScrollY() + deltaY);
                if (currentY <= 0) {
                    scroller.abortAnimation();
                    return;
                }
            }
        }
        invalidate();
        lastScrollerY = scrollerY;
    }

    @Override
    public void scrollBy(int x, int y) {
        scrollTo(0, getScrollY() + y);
    }

    @Override
    public void scrollTo(int x, int y) {
        int target = Math.max(0, Math.min(maxY, y));
        currentY = target;
        if (onScrollListener != null) {
            onScrollListener.onScroll(target, maxY);
        }
        super.scrollTo(0, target);
    }

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }
}
