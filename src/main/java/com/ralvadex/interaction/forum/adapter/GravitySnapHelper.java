/*
 * Snaps a RecyclerView's items to a chosen edge or to the centre once scrolling settles, and
 * reports the position it settled on. attachToRecyclerView installs a scroll listener. On each
 * move back to idle after scrolling, that listener reports the position cached by the last
 * snap-view search, or searches again. A snap view is found by scoring every laid-out child
 * against the gravity's anchor. calculateDistanceToFinalSnap then turns that view into a scroll
 * offset, which the base snap helper, the smooth scroller and the manual snap methods all use.
 * Reverse layout, right-to-left locales, edge checking and a capped fling distance each change
 * which view wins and how far it moves.
 */
package com.ralvadex.interaction.forum.adapter;

import compat.LayoutDirectionHelper;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.Px;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.util.Locale;

public class GravitySnapHelper extends LinearSnapHelper {

    /**
     * NO_POSITION marks both a missing position and an unset snapOffset, and NO_PERCENT marks an
     * unset snapPercent. A real offset of -1 px would therefore read as unset.
     */
    public static final int NO_POSITION = -1;
    public static final float NO_PERCENT = -1f;

    private int gravity;
    private boolean requireEdgeSnap;
    /**
     * Every findTargetSnapView call overwrites snapPosition, and handleScrollStateChanged reads it
     * when scrolling stops.
     */
    private int snapPosition;

    /**
     * Each helper is cached together with the manager it was built for; see getVerticalHelper.
     */
    private OrientationHelper horizontalHelper;
    private OrientationHelper verticalHelper;
    private RecyclerView.LayoutManager horizontalHelperLayoutManager;
    private RecyclerView.LayoutManager verticalHelperLayoutManager;

    private OnSnapPositionChangedListener snapListener;

    /**
     * isScrolling records whether the last scroll state was non-idle, so a report fires only on a
     * move from scrolling to idle.
     */
    private boolean isScrolling = false;
    private boolean reverseLayout = false;
    /**
     * isRtl is set only when attaching with START or END gravity; otherwise it keeps its last
     * value.
     */
    private boolean isRtl;

    /**
     * scrollSpeed is divided by the screen density in dpi to give the smooth scroller's time per
     * pixel.
     */
    private float scrollSpeed = 100f;
    private int snapOffset = NO_POSITION;
    private float snapPercent = NO_PERCENT;

    private RecyclerView recyclerView;

    public GravitySnapHelper(int gravity) {
        this(gravity, false, null);
    }

    public GravitySnapHelper(int gravity, @NonNull OnSnapPositionChangedListener listener) {
        this(gravity, false, listener);
    }

    public GravitySnapHelper(int gravity, boolean requireEdgeSnap) {
        this(gravity, requireEdgeSnap, null);
    }

    /**
     * Only the five plain Gravity constants are accepted, so combined flags such as START|TOP
     * throw here.
     */
    public GravitySnapHelper(int gravity, boolean requireEdgeSnap, @Nullable OnSnapPositionChangedListener listener) {
        if(gravity != Gravity.START && gravity != Gravity.END &&
                gravity != Gravity.BOTTOM && gravity != Gravity.TOP &&
                gravity != Gravity.CENTER) {
            throw new IllegalArgumentException("Invalid gravity value. Use START | END | BOTTOM | TOP | CENTER constants");
        }

        this.requireEdgeSnap = requireEdgeSnap;
        this.gravity = gravity;

        this.snapListener = listener;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        // The listener is removed from the previous list first, so re-attaching never leaves it on
        // two lists.
        if (this.recyclerView != null) {
            this.recyclerView.O00000Oo(scrollListener);
        }
        if (recyclerView != null) {
            // The existing fling listener is cleared because the base snap helper throws when
            // attaching to a list that already has one.
            recyclerView.setOnFlingListener(null);
            if (gravity == Gravity.START || gravity == Gravity.END) {
                // Layout direction comes from the default locale and is read once, at attach time,
                // so a later locale change needs a re-attach to take effect.
                isRtl = LayoutDirectionHelper.fromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
            }
            recyclerView.O000000o(scrollListener);
            this.recyclerView = recyclerView;
        }else{
            this.recyclerView = null;
        }
        // super runs after this.recyclerView is set because the base class snaps the current view
        // while attaching, and that search reads recyclerView to cache the adapter position.
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    @Nullable
    public View findSnapView(@NonNull RecyclerView.LayoutManager layoutManager) {
        // Searches started by the base helper use edge checking, so a list resting at its edge may
        // yield null and stay where it is.
        return findTargetSnapView(layoutManager, true);
    }

    @Nullable
    public View findTargetSnapView(@NonNull RecyclerView.LayoutManager manager, boolean checkEdge) {

        View view = null;
        switch (gravity) {
            case Gravity.START:
                view = findSnapViewByGravity(
                        manager, getHorizontalHelper(manager),
                        Gravity.START, checkEdge
                );
                break;
            case Gravity.END:
                view = findSnapViewByGravity(
                        manager, getHorizontalHelper(manager),
                        Gravity.END, checkEdge
                );
                break;
            case Gravity.TOP:
                view = findSnapViewByGravity(
                        manager, getVerticalHelper(manager),
                        Gravity.START, checkEdge
                );
                break;
            case Gravity.BOTTOM:
                view = findSnapViewByGravity(
                        manager, getVerticalHelper(manager),
                        Gravity.END, checkEdge
                );
                break;
            case Gravity.CENTER:
                if (manager.O0000O0o()) {
                    view = findSnapViewByGravity(
                            manager, getHorizontalHelper(manager),
                            Gravity.CENTER, checkEdge
                    );
                } else {
                    view = findSnapViewByGravity(
                            manager, getVerticalHelper(manager),
                            Gravity.CENTER, checkEdge
                    );
                }
                break;
        }

        if (view != null) {
            snapPosition = recyclerView.O0000O0o(view);
        } else {
            snapPosition = NO_POSITION;
        }

        return view;
    }

    @Override
    @NonNull
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // CENTER defers to LinearSnapHelper. Every other gravity fills one axis of the result and
        // leaves the other at zero.
        if(gravity == Gravity.CENTER) {
            return super.calculateDistanceToFinalSnap(layoutManager, targetView);
        } else {

            int[] out = new int[2];

            if(!(layoutManager instanceof LinearLayoutManager)) {
                // Any manager that is not a LinearLayoutManager gets a zero offset, so nothing
                // moves.
                return out;
            }
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

            if(linearLayoutManager.O0000O0o()) {
                // In right-to-left layouts END is measured to the start, the way START is in
                // left-to-right layouts, and the reverse holds for START.
                if ((isRtl && gravity == Gravity.END) || (!isRtl && gravity == Gravity.START)) {
                    out[0] = distanceToStart(targetView, getHorizontalHelper(linearLayoutManager));
                } else {
                    out[0] = distanceToEnd(targetView, getHorizontalHelper(linearLayoutManager));
                }
            } else if(linearLayoutManager.O0000OOo()) {
                // Vertical lists ignore isRtl: TOP measures to the start and every other gravity
                // measures to the end.
                if(gravity == Gravity.TOP) {
                    out[1] = distanceToStart(targetView, getVerticalHelper(linearLayoutManager));
                } else {
                    out[1] = distanceToEnd(targetView, getVerticalHelper(linearLayoutManager));
                }
            }
            return out;
        }

    }

    @Override
    @Nullable
    public RecyclerView.SmoothScroller createScroller(RecyclerView.LayoutManager layoutManager) {
        // With a manager that is not a ScrollVectorProvider, or before attachment, no scroller is
        // made, so the smooth path of snapToPosition returns false.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return null;
        }

        if (recyclerView != null) {
            return new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                protected void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {

                    // The list may have been detached or lost its manager while the scroll ran, so
                    // both are checked again here.
                    if (recyclerView == null || recyclerView.getLayoutManager() == null) {
                        return;
                    }

                    // The landing offset comes from the same calculateDistanceToFinalSnap as every
                    // other path, so a smooth scroll ends where a jump would. The duration is
                    // based on the larger axis: dx 300 and dy 0 give a time for 300 px, and a time
                    // of zero skips the update.
                    int[] snapDistances = calculateDistanceToFinalSnap(recyclerView.getLayoutManager(), targetView);
                    final int dx = snapDistances[0];
                    final int dy = snapDistances[1];
                    final int time = O000000o(Math.max(Math.abs(dx), Math.abs(dy)));
                    if (time > 0) {
                        // interpolator field inherited from LinearSmoothScroller
                        action.update(dx, dy, time, O00000oO);
                    }
                }

                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // With the default 100 on a 420 dpi screen, each pixel takes about 0.238 ms,
                    // so a larger scrollSpeed makes the scroll slower.
                    return scrollSpeed / displayMetrics.densityDpi;
                }
            };
        }

        return null;
    }

    @Override
    @NonNull
    public int[] calculateScrollDistance(int velocityX, int velocityY) {

        // The custom fling cap applies only when the helper is attached, a helper has been built
        // by an earlier snap search, and an offset or percent is set. In every other case the base
        // helper's calculation runs.
        if (recyclerView != null && (verticalHelper != null || horizontalHelper != null) &&
                (snapOffset != NO_POSITION || snapPercent != NO_PERCENT)
                ) {
            int[] out = new int[2];
            // The Scroller is never animated. It only computes where a fling with these velocities
            // would end, clamped to plus or minus getFlingDistance on both axes.
            Scroller scroller = new Scroller(recyclerView.getContext(), new DecelerateInterpolator());
            final int max = getFlingDistance();
            final int min = -max;

            scroller.fling(0, 0, velocityX, velocityY, min, max, min, max);
            out[0] = scroller.getFinalX();
            out[1] = scroller.getFinalY();

            return out;
        } else {
            return super.calculateScrollDistance(velocityX, velocityY);
        }
    }

    /**
     * The listener can be swapped or cleared at any time; while it is null, a scroll stopping
     * reports nothing.
     */
    public void setSnapListener(@Nullable OnSnapPositionChangedListener snapListener) {
        this.snapListener = snapListener;
    }

    /**
     * Changes the gravity used for snapping
     *
     * @param gravity start, top, end, bottom or center based on {@link Gravity} values
     */
    public void setGravity(int gravity,Boolean smooth) {
        // Passing the current gravity does nothing. A new value snaps at once, with edge checking
        // off, so even a list resting at its edge is moved.
        if(this.gravity != gravity) {
            this.gravity = gravity;
            snapToCurrentView(smooth,false);
        }
    }

    public void snapToCurrentView(Boolean smooth,Boolean checkEdge){
        // Does nothing before attachment or without a layout manager. With checkEdge true, a list
        // resting at its edge stays put unless requireEdgeSnap is set.
        if(recyclerView == null || recyclerView.getLayoutManager() == null)return;
          RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
          View view = findTargetSnapView(layoutManager,checkEdge);
        if (null != view) {
            int[] distances = calculateDistanceToFinalSnap(layoutManager, view);
            if (smooth) {
                recyclerView.a_(distances[0], distances[1]);
            } else {
                recyclerView.scrollBy(distances[0], distances[1]);
            }
        }
    }

    /**
     * Snaps to the given adapter position without animation
     *
     * @param position The position to snap to
     * @return True if the position was valid
     */
    public boolean scrollToPosition(int position) {
        // Only NO_POSITION is rejected here; whether any other position can be reached is decided
        // by snapToPosition.
        if (position == NO_POSITION) {
            return false;
        }
        return snapToPosition(position, false);
    }

    /**
     * Snaps to the given adapter position with smooth scrolling
     *
     * @param position The position to snap to
     * @return True if the position was valid
     */
    public boolean smoothScrollToPosition(int position) {
        if (position == NO_POSITION) {
            return false;
        }
        return snapToPosition(position, true);
    }

    /**
     * Returns the gravity used for snapping
     *
     * @return start, top, end, bottom or center based on {@link Gravity} values
     */
    public int getGravity() {
        return gravity;
    }

    /**
     * Changes the gravity used for snapping, scrolling smoothly to the new snap view.
     *
     * @param gravity start, top, end, bottom or center based on {@link Gravity} values
     */
    public void setGravitySmooth(int gravity) {
        setGravity(gravity, true);
    }


    /**
     * Gets whether views are snapped even when the list
     * already rests at its edge
     * @return true if edge items are always snapped
     */
    public boolean isRequireEdgeSnap() {
        return requireEdgeSnap;
    }

    /**
     * Set whether views are snapped even when the list
     * already rests at its edge
     *
     * @param requireEdgeSnap true if edge items are always snapped
     */
    public void setRequireEdgeSnap(boolean requireEdgeSnap) {
        this.requireEdgeSnap = requireEdgeSnap;
    }

    /**
     * Get the amount of pixels to scroll by when flinging
     *
     * @return The amount of pixels, or {@link #NO_POSITION} if not set
     */
    public int getSnapOffset() {
        return snapOffset;
    }

    /**
     * Set the amount of pixels to scroll by when flinging
     *
     * @param snapOffset The amount of pixels desired
     */
    public void setSnapOffset(@Px int snapOffset) {
        // Offset and percent exclude each other: setting one resets the other to its unset value.
        this.snapOffset = snapOffset;
        this.snapPercent = NO_PERCENT;
    }

    /**
     * Get the percentage of the list's size to scroll by when flinging
     *
     * @return The percentage between 0 and 1
     */
    public float getSnapPercent() {
        return snapPercent;
    }

    /**
     * Set the percentage of the list's size to scroll by when flinging
     *
     * @param snapPercent A float between 0 and 1 representing
     *                    the percentage of the list's size to scroll by
     */
    public void setSnapPercent(float snapPercent) {
        this.snapOffset = NO_POSITION;
        this.snapPercent = snapPercent;
    }

    /**
     * Get the scroll speed used for smooth scrolling
     *
     * @return Scroll speed
     */
    public float getScrollSpeed() {
        return scrollSpeed;
    }

    /**
     * Set the scroll speed used for smooth scrolling
     *
     * @param scrollSpeed Scroll speed
     */
    public void setScrollSpeed(float scrollSpeed) {
        this.scrollSpeed = scrollSpeed;
    }

    /**
     * Get whether reverse layout is set or not
     *
     * @return True if using reverse layout
     */
    public boolean isReverseLayout() {
        return reverseLayout;
    }

    /**
     * Set reverse layout to true or
     * false based on the value of the parameter
     * @param reverseLayout true if using reverse layout
     */
    public void setReverseLayout(boolean reverseLayout) {
        // reverseLayout is only changed here, never taken from the layout manager, so callers must
        // keep it in step with the list. The distance, scoring and edge formulas all branch on it.
        this.reverseLayout = reverseLayout;
    }

    /**
     * Get current snap position.
     *
     * @return Current snap position
     */
    public int getSnapPosition() {
        // Unlike the cached field, this searches again on every call and overwrites snapPosition.
        // Because it goes through findSnapView with edge checking, a list resting at its edge
        // returns NO_POSITION unless requireEdgeSnap is set.
        if(recyclerView == null || recyclerView.getLayoutManager() == null) {
            return NO_POSITION;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View snapView = findSnapView(layoutManager);
        if(snapView != null) {
            return recyclerView.O0000O0o(snapView);
        } else {
            return NO_POSITION;
        }
    }


    /**
     * Get scroll distance, based on snap offset
     * and snap percent
     *
     * @return The distance to scroll by
     */
    private int getFlingDistance() {

        // Percent takes priority over offset. The percent is applied to the height whenever a
        // vertical helper exists: 0.5 of a list 1200 px tall caps the fling at 600 px.
        // Integer.MAX_VALUE means no cap.
        if (snapPercent != NO_PERCENT) {

            if (verticalHelper != null) {
                return (int) (recyclerView.getHeight() * snapPercent);
            } else if (horizontalHelper != null) {
                return (int) (recyclerView.getWidth() * snapPercent);
            } else {
                return Integer.MAX_VALUE;
            }
        } else if (snapOffset != NO_POSITION) {
            return snapOffset;
        } else {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Snap to a specific position
     *
     * @param position The position to snap to
     * @param smooth If true, smooth scrolling will be used, else default approach
     * @return True if the position was valid
     */
    private boolean snapToPosition(int position, boolean smooth) {

        // The smooth path targets the position and lets onTargetFound correct the landing. The
        // jump path works only when the position already has a laid-out view holder, because the
        // distance is measured from its itemView; otherwise it returns false.
        if (recyclerView.getLayoutManager() != null) {
            if(smooth) {
                RecyclerView.SmoothScroller smoothScroller = createScroller(recyclerView.getLayoutManager());
                if (smoothScroller != null) {
                    smoothScroller.O00000o(position);
                    recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
                    return true;
                }
            } else {
                RecyclerView.ViewHolder holder = recyclerView.O0000Oo0(position);

                if (holder != null) {
                    int[] distances = calculateDistanceToFinalSnap(
                            recyclerView.getLayoutManager(), holder.itemView
                    );
                    recyclerView.scrollBy(distances[0], distances[1]);
                    return true;
                }
            }
        }
        return false;
    }

    private int distanceToStart(View targetView, @NonNull OrientationHelper helper) {
        // Without reverse layout, the O000000o value is reduced by O00000o0() once it reaches half
        // of it. For example, with 800 and a view at 500, 500 is at least 400, so the result is
        // -300.
        if(!reverseLayout) {
            int distance = helper.O000000o(targetView);
            if(distance >= helper.O00000o0()/2) {
                distance -= helper.O00000o0();
            }
            return distance;
        } else {
            return helper.O000000o(targetView) - helper.O00000o0();
        }
    }

    private int distanceToEnd(View targetView, @NonNull OrientationHelper helper) {
        if(!reverseLayout) {
            int distance = helper.O00000Oo(targetView);
            // Without reverse layout, the threshold lies midway between O00000o() and O00000oO().
            // With 100 and 1000 it is 1000 - 450 = 550, so a view at 700 gives 700 - 1000 = -300
            // and a view at 400 gives 400 - 100 = 300.
            if(distance >= helper.O00000oO() - (helper.O00000oO() - helper.O00000o())/2) {
                distance -= helper.O00000oO();
            } else {
                distance -= helper.O00000o();
            }
            return distance;
        } else {
            return helper.O00000Oo(targetView) - helper.O00000o();
        }
    }

    @Nullable
    private View findSnapViewByGravity(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull OrientationHelper helper,
                                       int gravity, boolean checkEdge) {

        View snapView = null;

        // An empty layout or a non-linear manager yields no snap view.
        if (layoutManager.O000O0o0() == 0 || !(layoutManager instanceof LinearLayoutManager)) {
            return null;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

        // With edge checking on, a list resting at its edge is left alone unless requireEdgeSnap
        // overrides this.
        if (checkEdge && isAtEdgePosition(linearLayoutManager) && !requireEdgeSnap) {
            return null;
        }

        int distance = Integer.MAX_VALUE;
        int center;
        if(layoutManager.O000O00o()) {
            center = helper.O00000o0() + helper.O00000oo()/2;
        } else {
            center = helper.O00000oO()/2;
        }

        // Right-to-left swaps toStart and toEnd. CENTER sets neither flag and falls through to the
        // midpoint score.
        boolean toStart = gravity == Gravity.START && !isRtl || gravity == Gravity.END && isRtl;
        boolean toEnd = gravity == Gravity.START && isRtl || gravity == Gravity.END && !isRtl;

        // Every laid-out child is scored. Only a strictly smaller score replaces the current pick,
        // so the earliest child wins a tie.
        for (int i=0; i<linearLayoutManager.O000O0o0(); i++) {
            View child = linearLayoutManager.O0000Oo0(i);
            int currentDistance;
            if(toStart) {
                if(!reverseLayout) {
                    currentDistance = Math.abs(helper.O000000o(child));
                } else {
                    currentDistance = Math.abs(helper.O00000o0() - helper.O000000o(child));
                }
            } else if(toEnd){
                if(!reverseLayout) {
                    currentDistance = Math.abs(helper.O00000Oo(child) - helper.O00000oO());
                } else {
                    currentDistance = Math.abs(helper.O00000o() - helper.O00000Oo(child));
                }
            } else {
                currentDistance = Math.abs(helper.O000000o(child) +
                        helper.O00000oO(child)/2 - center);
            }
            if(currentDistance < distance) {
                distance = currentDistance;
                snapView = child;
            }
        }

        return snapView;
    }

    private boolean isAtEdgePosition(LinearLayoutManager layoutManager) {

        // START and TOP, or END and BOTTOM when O0000OoO is true, compare O0000oo0() with
        // O000OOo0() minus one. CENTER accepts either that test or O0000oOO() being 0, and every
        // other case tests O0000oOO() against 0 alone.
        if ((!layoutManager.O0000OoO() && gravity == Gravity.START) ||
                (layoutManager.O0000OoO() && gravity == Gravity.END) ||
                (!layoutManager.O0000OoO() && gravity == Gravity.TOP) ||
                (layoutManager.O0000OoO() && gravity == Gravity.BOTTOM)) {
            return layoutManager.O0000oo0() == layoutManager.O000OOo0() - 1;
        } else if (gravity == Gravity.CENTER) {
            return layoutManager.O0000oOO() == 0 ||
                    layoutManager.O0000oo0() == layoutManager.O000OOo0() - 1;
        } else {
            return layoutManager.O0000oOO() == 0;
        }
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // The listener reacts only to scroll state changes, not to each scroll step.
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            handleScrollStateChanged(newState);
        }
    };

    private void handleScrollStateChanged(int newState) {

        // A report needs a listener and a preceding non-idle state, so repeated idle events or a
        // relayout without scrolling report nothing. The cached position is used first; a fresh
        // search happens only when it is NO_POSITION.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && snapListener != null && isScrolling) {
            if (snapPosition != NO_POSITION) {
                snapListener.onSnapPositionChanged(snapPosition);
            } else {
                notifySnapPosition();
            }
        }
        // This is updated after the check, so the check sees the previous state.
        isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
    }

    private void notifySnapPosition() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager == null) return;
        // Edge checking is off here, so a list that stopped at its edge still reports a position.
        View snapView = findTargetSnapView(manager, false);
        if (snapView == null) return;
        int position = recyclerView.O0000O0o(snapView);
        if (position != NO_POSITION) {
            snapListener.onSnapPositionChanged(position);
        }
    }


    /**
     * Cached, and created again when a different layout manager is passed.
     */
    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        // The helper is rebuilt when a different manager is passed, so measurements never use a
        // helper built for an old manager.
        if (verticalHelper == null || verticalHelperLayoutManager != layoutManager) {
            verticalHelper = OrientationHelper.O00000Oo(layoutManager);
            verticalHelperLayoutManager = layoutManager;
        }
        return verticalHelper;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null || horizontalHelperLayoutManager != layoutManager) {
            horizontalHelper = OrientationHelper.O000000o(layoutManager);
            horizontalHelperLayoutManager = layoutManager;
        }
        return horizontalHelper;
    }

    /**
     * Callback interface for snap position changes
     */
    public interface OnSnapPositionChangedListener {
        /**
         * Called when scrolling stops on a snap position
         * @param position The position targeted
         */
        void onSnapPositionChanged(int position);
    }
}
