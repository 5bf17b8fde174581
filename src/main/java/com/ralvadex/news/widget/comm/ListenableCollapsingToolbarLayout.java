/*
 * A CollapsingToolbarLayout that tells a listener when its scrims go from shown to hidden or back.
 * The override lets the parent act first, then compares the new state with the last one it
 * recorded, so repeated calls with the same state are not reported.
 */
package com.ralvadex.news.widget.comm;

import android.content.Context;
import android.support.design.widget.CollapsingToolbarLayout;
import android.util.AttributeSet;

import java.util.concurrent.atomic.AtomicBoolean;

public class ListenableCollapsingToolbarLayout extends CollapsingToolbarLayout {
    /**
     * Null until the first call made while a listener is set; after that it holds the last
     * reported state.
     */
    private AtomicBoolean wasExpanded;
    private OnStateChangeListener listener;

    @Override
    public void setScrimsShown(boolean gg, boolean animate) {
        super.setScrimsShown(gg, animate);
        // Calls made while no listener is set are neither reported nor recorded.
        if (listener != null) {
            if (this.wasExpanded == null) {
                // The first call with a listener always reports, whatever the state, and records
                // it.
                this.wasExpanded = new AtomicBoolean(gg);
                this.listener.onStateChanged(gg, animate);
            } else {
                // compareAndSet succeeds only when the stored value is the opposite of gg. For
                // example, with false stored and gg true, it stores true and reports; a second
                // true call finds true already stored and reports nothing.
                if (this.wasExpanded.compareAndSet(!gg, gg)) {
                    this.listener.onStateChanged(gg, animate);
                }
            }
        }
    }

    public ListenableCollapsingToolbarLayout(Context context) {
        super(context);
    }

    public ListenableCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenableCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    public interface OnStateChangeListener {
        void onStateChanged(boolean gg, boolean animate);
    }
}
