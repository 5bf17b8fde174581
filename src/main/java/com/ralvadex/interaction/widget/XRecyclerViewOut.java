/*
 * A RecyclerView that decides for itself when to intercept a drag, using its own touch slop and
 * active-pointer tracking, and that calls Glide on scroll-state changes. DOWN and POINTER_DOWN
 * record the pointer id and position that MOVE later compares against; other actions go straight
 * to the base class.
 */
package com.ralvadex.interaction.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class XRecyclerViewOut extends RecyclerView {
	private int lastX;
	private int lastY;
	private int touchSlop;

	private static final int NO_POINTER = -1;
	private int activePointerId = NO_POINTER;

	public XRecyclerViewOut(Context context) {
		super(context);
		init();
	}

	public XRecyclerViewOut(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public XRecyclerViewOut(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	/**
	 * Every constructor calls this, so touchSlop starts at the scaled touch slop and a
	 * GlideScrollListener is passed to O000000o.
	 */
	private void init() {
		ViewConfiguration vc = ViewConfiguration.get(getContext());
		touchSlop = vc.getScaledTouchSlop();
		O000000o(new GlideScrollListener());
	}

	@Override
	public void setScrollingTouchSlop(int slop) {
		super.setScrollingTouchSlop(slop);
		final ViewConfiguration vc = ViewConfiguration.get(getContext());
		// Keeps the local touchSlop in step with the slop mode given to the base class; any other
		// value leaves touchSlop unchanged.
		switch (slop) {
			case TOUCH_SLOP_DEFAULT:
				touchSlop = vc.getScaledTouchSlop();
				break;
			case TOUCH_SLOP_PAGING:
				touchSlop = ViewConfigurationCompat.O000000o(vc);
				break;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		final int action = MotionEventCompat.O000000o(e);
		final int index = MotionEventCompat.O00000Oo(e);

		boolean handled = false;
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				activePointerId = MotionEventCompat.O00000Oo(e, 0);

				// Adding 0.5 before the int cast rounds non-negative coordinates to the nearest
				// pixel, so 10.6 becomes 11.
				lastX = (int)(e.getX() + 0.5f);
				lastY = (int)(e.getY() + 0.5f);
				handled = super.onInterceptTouchEvent(e);
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				activePointerId = MotionEventCompat.O00000Oo(e, index);

				lastX = (int)(MotionEventCompat.O00000o0(e, index) + 0.5f);
				lastY = (int)(MotionEventCompat.O00000o(e, index) + 0.5f);
				handled = super.onInterceptTouchEvent(e);
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// When the tracked pointer lifts, another pointer takes over and its position
				// becomes the reference point.
				if (MotionEventCompat.O00000Oo(e, index) == activePointerId) {
					// Lifting index 0 hands over to index 1, and lifting any other index hands
					// over to index 0.
					final int newIndex = index == 0 ? 1 : 0;
					activePointerId = MotionEventCompat.O00000Oo(e, newIndex);
					lastX = (int)(MotionEventCompat.O00000o0(e, newIndex) + 0.5f);
					lastY = (int)(MotionEventCompat.O00000o(e, newIndex) + 0.5f);
				}
				handled = super.onInterceptTouchEvent(e);
				break;

			case MotionEvent.ACTION_MOVE:
				int activePointerIndex = MotionEventCompat.O000000o(e, activePointerId);
				// If the active pointer is no longer in the event, handled stays false and the
				// move is not intercepted.
				if (activePointerIndex < 0) {

				} else {
					int x = (int)(MotionEventCompat.O00000o0(e, activePointerIndex) + 0.5f);
					int y = (int)(MotionEventCompat.O00000o(e, activePointerIndex) + 0.5f);
					if (getScrollState() == SCROLL_STATE_DRAGGING) {
						handled = super.onInterceptTouchEvent(e);
					} else {
						final int dx = x - lastX;
						final int dy = y - lastY;
						boolean startScroll = false;
						boolean canScrollHorizontally = getLayoutManager().O0000O0o();
						boolean canScrollVertically = getLayoutManager().O0000OOo();

						// With only canScrollHorizontally true and touchSlop 8, a move of dx 10
						// and dy 30 fails as mostly vertical and is left to the parent; with both
						// flags true, passing the slop on either axis suffices.
						if (canScrollHorizontally && Math.abs(dx) > touchSlop
								&& (Math.abs(dx) >= Math.abs(dy) || canScrollVertically)) {
							startScroll = true;
						}
						if (canScrollVertically && Math.abs(dy) > touchSlop
								&& (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally)) {
							startScroll = true;
						}

						if (startScroll) handled |= super.onInterceptTouchEvent(e);
					}
				}
				break;
			default:
				handled = super.onInterceptTouchEvent(e);
				break;
		}
		return handled;
	}

	private class GlideScrollListener extends RecyclerView.OnScrollListener {
		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);
			// Nothing is done while the hosting Activity is finishing, and a context that is not
			// an Activity never reaches either Glide call.
			if(getContext() instanceof Activity && ((Activity)getContext()).isFinishing()){
				return;
			}
			switch (newState) {
				// Idle calls Glide's O00000oO, dragging or settling calls O00000Oo, each only
				// while the Activity is not destroyed.
				case SCROLL_STATE_IDLE:
					if (null != getContext()) {
						if (null != getContext() && getContext() instanceof Activity && !((Activity)getContext()).isDestroyed()) {
							com.bumptech.glide.Glide.O00000o0(getContext()).O00000oO();
						}
					}
					break;
				case SCROLL_STATE_DRAGGING:
				case SCROLL_STATE_SETTLING:
					if (null != getContext()) {
						if (null != getContext() && getContext() instanceof Activity && !((Activity)getContext()).isDestroyed()) {
							com.bumptech.glide.Glide.O00000o0(getContext()).O00000Oo();
						}
					}
					break;
				default:
					break;
			}
		}
	}
}
