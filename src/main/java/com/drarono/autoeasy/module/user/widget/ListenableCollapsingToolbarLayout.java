/*
 * Extends the collapsing toolbar so a registered ScrimsListener hears when the scrims are shown or
 * hidden. Each setScrimsShown call goes to the superclass first. The last state reported, kept in
 * scrimsShown, then decides whether the listener is told.
 */
package com.drarono.autoeasy.module.user.widget;

import android.content.Context;
import android.support.design.widget.CollapsingToolbarLayout;
import android.util.AttributeSet;

import java.util.concurrent.atomic.AtomicBoolean;

public class ListenableCollapsingToolbarLayout extends CollapsingToolbarLayout {
    private ScrimsListener listener;
    /**
     * Null until the first report; after that it holds the last shown state given to the listener,
     * so repeats of the same value are filtered out.
     */
    private AtomicBoolean scrimsShown;

    public ListenableCollapsingToolbarLayout(Context context) {
        super(context);
    }

    public ListenableCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenableCollapsingToolbarLayout(Context context, AttributeSet attrs,
                                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setScrimsShown(boolean shown, boolean animate) {
        super.setScrimsShown(shown, animate);

        if (listener != null) {
            // The first call made while a listener is set always reports and seeds the state. For
            // example, true then true reports once, while true then false reports twice.
            if (scrimsShown == null) {
                scrimsShown = new AtomicBoolean(shown);
                listener.onScrimsChanged(shown, animate);
            } else if (scrimsShown.compareAndSet(!shown, shown)) {
                // notify only when the shown state actually changes
                listener.onScrimsChanged(shown, animate);
            }
        }
    }

    /**
     * Calls made while no listener is set are not recorded in scrimsShown.
     */
    public void setListener(ScrimsListener listener) {
        this.listener = listener;
    }

    public interface ScrimsListener {
        void onScrimsChanged(boolean shown, boolean animate);
    }
}
