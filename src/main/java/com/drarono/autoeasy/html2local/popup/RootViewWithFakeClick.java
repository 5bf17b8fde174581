/*
 * Tells short taps apart from drags on this layout and reports each tap to a FakeOnClickListener.
 * On ACTION_DOWN it records the time and raw screen coordinates. On ACTION_UP it fires the
 * listener if less than 100 ms have passed and the finger moved less than 50 px. Every event is
 * still passed to super, so child views receive the same touches.
 */
package com.drarono.autoeasy.html2local.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.tool.ViewIdUtil;
import com.drarono.changeskin.SkinManager;

/**
 * Description:辅助类.
 */
public class RootViewWithFakeClick extends RelativeLayout {

    public interface FakeOnClickListener {
        void onFakeClick();
    }

    /**
     * A no-op default, so dispatchTouchEvent can always call listener without a null check.
     */
    private FakeOnClickListener listener = new FakeOnClickListener() {
        public void onFakeClick() {
            //Empty
        }
    };

    public RootViewWithFakeClick(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.news_popup_selected_mask_bg_draw));
        setId(ViewIdUtil.generateViewId());
    }

    public RootViewWithFakeClick(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private long downTime = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Raw coordinates are screen-based, so they do not change if this view moves between
            // down and up.
            downTime = System.currentTimeMillis();
            x = ev.getRawX();
            y = ev.getRawY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            long interval = (System.currentTimeMillis() - downTime);
            int distance = getDistance(ev.getRawX(), ev.getRawY(), x, y);
            // Example: down at y 400, up at y 430 after 80 ms gives a distance of 30 and fires; a
            // sideways swipe of any length under 100 ms also fires.
            if (interval < 100 && distance < 50) {
                listener.onFakeClick();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private float x = 0, y = 0;

    // only the vertical offset is measured
    private int getDistance(float x1, float y1, float x2, float y2) {
        return (int) Math.abs(y1 - y2);
    }

    public void setFakeOnClickListener(FakeOnClickListener listener) {
        // A null argument is ignored, so the previous listener, or the no-op default, stays in
        // place.
        if (listener != null) {
            this.listener = listener;
        }
    }

}
