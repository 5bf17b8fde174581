package com.drarono.autoeasy.module.cheyou.cheyoutab.listener;

/**
 * Listeners of the community tab's lists.
 */
public interface CheyouTabListeners {

    /** The rows of a list were changed in place; the adapter should redraw. */
    interface DataChangeListener {
        void onDataChanged();
    }
}
