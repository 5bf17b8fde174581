package com.ralvadex.clues.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A banner: the adapter's rows side by side, one page at a time, turning by itself every
 * autoPlayDuration ms while auto playing. The indicator shows "page/count"; moveSpeed slows
 * (below 1) or quickens (above 1) the turn; centerScale is the size of the page in the middle
 * against its neighbours.
 */
public class BannerLayout extends FrameLayout {

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final TextView indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int autoPlayDuration = 4000;
    private boolean autoPlaying;
    private boolean showIndicator = true;
    private float moveSpeed = 1.0f;
    private float centerScale = 1.0f;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null && adapter.getItemCount() > 1) {
                int next = (layoutManager.findFirstCompletelyVisibleItemPosition() + 1) % adapter.getItemCount();
                LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        return super.calculateSpeedPerPixel(displayMetrics) / moveSpeed;
                    }
                };
                scroller.setTargetPosition(next);
                layoutManager.startSmoothScroll(scroller);
            }
            schedule();
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        indicator = new TextView(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                updatePages();
            }
        });
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        updatePages();
    }

    public void setAutoPlayDuration(int millis) {
        this.autoPlayDuration = millis;
    }

    public void setAutoPlaying(boolean playing) {
        this.autoPlaying = playing;
        handler.removeCallbacks(turnPage);
        schedule();
    }

    public void setShowIndicator(boolean show) {
        this.showIndicator = show;
        updatePages();
    }

    public void setMoveSpeed(float speed) {
        if (speed > 0) {
            this.moveSpeed = speed;
        }
    }

    public void setCenterScale(float scale) {
        this.centerScale = scale;
        updatePages();
    }

    private void schedule() {
        if (autoPlaying && isAttachedToWindow()) {
            handler.postDelayed(turnPage, autoPlayDuration);
        }
    }

    private void updatePages() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        int current = Math.max(layoutManager.findFirstCompletelyVisibleItemPosition(), 0);
        indicator.setVisibility(showIndicator && count > 1 ? VISIBLE : GONE);
        indicator.setText((current + 1) + "/" + count);
        int middle = recyclerView.getWidth() / 2;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            boolean centred = child.getLeft() <= middle && child.getRight() >= middle;
            float scale = centred ? 1.0f : 1.0f / centerScale;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(turnPage);
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }
}
