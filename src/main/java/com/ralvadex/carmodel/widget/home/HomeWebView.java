/*
 * A web view that acts as a vertical nested-scrolling child. On each drag move it offers the delta
 * to the nested parent, takes what is left for its own scroll, and passes any unconsumed part back
 * to the parent. It also finds an ancestor ViewPager on each layout and stops it from taking
 * touches while a gesture is under way. Once the content reports a horizontal overscroll clamp, it
 * lets the pager intercept, so page swipes work at the content's edge. All the nested-scroll
 * interface methods forward to one NestedScrollingChildHelper.
 */
package com.ralvadex.carmodel.widget.home;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;

import com.ralvadex.libcommon.webview.BpWebView;

public class HomeWebView extends BpWebView {

    private int lastTouchY;
    /**
     * Set from the last onOverScrolled call; true when horizontal scrolling hit an edge.
     */
    private boolean overScrollClamped;
    /**
     * Null when no ViewPager ancestor exists, in which case all pager handling is skipped.
     */
    private ViewGroup parentViewPager;
    private NestedScrollingChildHelper nestedScrollHelper;
    /**
     * Sum of the window offsets reported by the nested parent during the current gesture; it is
     * added to each event so coordinates stay steady while the view itself moves.
     */
    private int totalOffsetY;
    /**
     * Reused output arrays for dispatchNestedPreScroll and dispatchNestedScroll; index 1 holds the
     * vertical value.
     */
    private final int[] scrollOffset = new int[2];
    private final int[] scrollConsumed = new int[2];

    public HomeWebView(Context context) {
        super(context);
        initNestedScroll();
    }

    public HomeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNestedScroll();

    }

    public HomeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initNestedScroll();
    }

    private void initNestedScroll() {
        nestedScrollHelper = new NestedScrollingChildHelper(this);
        // Nested scrolling is turned on only from Lollipop, and every nested dispatch in
        // onTouchEvent is guarded by the same check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setNestedScrollingEnabled(true);
        }
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Looked up again on each layout, so the reference follows changes in the view hierarchy.
        parentViewPager = findViewPager(this);
    }

    private ViewGroup findViewPager(View view) {
        View target = view;
        // Walks up the parents until a ViewPager is found, returning null once a parent is not a
        // View.
        while (!(target instanceof ViewPager)) {
            if (target != null) {
                ViewParent parent = target.getParent();
                target = parent instanceof View ? (View) parent : null;
            }
            if (target == null) {
                return null;
            }
        }
        return (ViewGroup) target;
    }

    // 按下时禁止外层ViewPager拦截，横向滚到边界后再交还给ViewPager
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = false;
        int action = MotionEventCompat.getActionMasked(ev);
        if (action == MotionEvent.ACTION_DOWN) {
            // Reset before offsetLocation, so a new gesture starts without the offset left from
            // the previous one.
            totalOffsetY = 0;
        }
        // Read before the event is shifted, so currentY is in the view's own coordinates.
        int currentY = (int) ev.getY();
        ev.offsetLocation(0, totalOffsetY);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (parentViewPager != null) {
                    overScrollClamped = false;
                    // On touch-down the pager may not intercept, and the clamp flag is cleared for
                    // the new gesture.
                    parentViewPager.requestDisallowInterceptTouchEvent(true);
                }
                lastTouchY = currentY;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    startNestedScroll(View.SCROLL_AXIS_VERTICAL);
                }
                return super.onTouchEvent(ev);
            // A second finger, a cancel or a lift all hand control back to the pager and end the
            // nested scroll.
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (parentViewPager != null) {
                    parentViewPager.requestDisallowInterceptTouchEvent(false);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    stopNestedScroll();
                }
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                MotionEvent deltaEvent = MotionEvent.obtain(ev);
                if (parentViewPager != null) {
                    // The pager may intercept only after a horizontal overscroll clamp was seen in
                    // this gesture.
                    parentViewPager.requestDisallowInterceptTouchEvent(!overScrollClamped);
                }
                int deltaY = lastTouchY - currentY;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The parent takes its share first; example: lastTouchY 300 and currentY 280
                    // give deltaY 20, and if the parent consumes 5, the view scrolls by 15.
                    if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                        deltaY -= scrollConsumed[1];
                        deltaEvent.offsetLocation(0, scrollOffset[1]);
                        totalOffsetY += scrollOffset[1];
                    }
                }
                currentY -= scrollOffset[1];
                lastTouchY = currentY;
                int oldY = getScrollY();
                // Scroll is clamped at 0 only; example: oldY 5 and deltaY -20 give newScrollY 0,
                // dyConsumed -5 and dyUnconsumed -15, which goes to the parent.
                int newScrollY = Math.max(0, oldY + deltaY);
                int dyConsumed = newScrollY - oldY;
                int dyUnconsumed = deltaY - dyConsumed;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, scrollOffset)) {
                        lastTouchY -= scrollOffset[1];
                        deltaEvent.offsetLocation(0, scrollOffset[1]);
                        totalOffsetY += scrollOffset[1];
                    }
                }
                // The shifted copy goes to the web view for its own scrolling and is recycled
                // right after.
                result = super.onTouchEvent(deltaEvent);
                deltaEvent.recycle();
                break;
        }
        return result;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY,
                                  boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // Only the horizontal clamp is kept; a vertical clamp has no effect on the pager.
        overScrollClamped = clampedX;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedScrollHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedScrollHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedScrollHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedScrollHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed,
                                        int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed,
                dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
