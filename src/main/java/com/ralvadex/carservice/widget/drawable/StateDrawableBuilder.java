/*
 * Assembles a StateListDrawable from drawables registered for the pressed, checked, selected and
 * disabled states, with a default drawable for every other state. Each state flag maps, through a
 * shared static table, to the state spec it is matched against. build orders the entries by flag
 * value and appends the default as a catch-all. When no state drawable was added, build returns a
 * single drawable instead.
 */
package com.ralvadex.carservice.widget.drawable;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.SparseArray;
import android.util.StateSet;
import android.view.View;

public class StateDrawableBuilder {

    /**
     * The flag values also fix the match order in build, since SparseArray keys iterate in
     * ascending order.
     */
    private static final int STATE_PRESSED  = 0x0001;
    private static final int STATE_CHECKED  = 0x0002;
    private static final int STATE_SELECTED = 0x0004;
    private static final int STATE_DISABLED = 0x0010;
    private static final int STATE_FOCUSED  = 0x0008;

    private static final SparseArray<int[]> stateSets = new SparseArray<>(4);
    private static final int[] DEFAULT_STATE = StateSet.WILD_CARD;

    private SparseArray<Drawable> stateDrawables = new SparseArray<>(4);
    private Drawable defaultDrawable;
    private View view;

    static {
        // Every state except disabled also requires state_enabled, so a disabled view never
        // matches the pressed, checked, selected or focused entry.
        stateSets.put(STATE_PRESSED, new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled});
        stateSets.put(STATE_CHECKED, new int[]{android.R.attr.state_checked, android.R.attr.state_enabled});
        stateSets.put(STATE_SELECTED, new int[]{android.R.attr.state_selected, android.R.attr.state_enabled});
        stateSets.put(STATE_FOCUSED, new int[]{android.R.attr.state_focused, android.R.attr.state_enabled});
        // A negative attribute matches when that state is absent, so this entry applies whenever
        // the view is not enabled.
        stateSets.put(STATE_DISABLED, new int[]{
                -android.R.attr.state_enabled
        });
    }

    private StateDrawableBuilder(){}

    /**
     * Creates a new builder.
     *
     */
    public static StateDrawableBuilder create(){
        return new StateDrawableBuilder();
    }

    public StateDrawableBuilder setView(View view) {
        this.view = view;
        return this;
    }

    /**
     * Sets the drawable that is returned when no state drawable was added,
     * and that is used for all other states otherwise.
     *
     * @param defaultDrawable ignored when null
     */
    public StateDrawableBuilder setDefaultDrawable(Drawable defaultDrawable) {
        if(defaultDrawable != null) this.defaultDrawable = defaultDrawable;
        return this;
    }

    /**
     * Sets the drawable for the selected state.
     *
     */
    public StateDrawableBuilder setSelectedDrawable(Drawable drawable) {
        // A later call replaces the drawable for the same state; null is ignored.
        if(drawable != null) stateDrawables.put(STATE_SELECTED, drawable);
        return this;
    }

    public StateDrawableBuilder setPressedDrawable(Drawable drawable) {
        if(drawable != null) stateDrawables.put(STATE_PRESSED, drawable);
        return this;
    }

    public StateDrawableBuilder setCheckedDrawable(Drawable drawable) {
        if(drawable != null) stateDrawables.put(STATE_CHECKED, drawable);
        return this;
    }

    public StateDrawableBuilder setDisabledDrawable(Drawable drawable) {
        if(drawable != null) stateDrawables.put(STATE_DISABLED, drawable);
        return this;
    }

    /**
     * Builds a {@link StateListDrawable} from the added state drawables,
     * or returns the default drawable when none were added.
     *
     */
    public Drawable build() {
        int size = stateDrawables.size();
        // With no state drawables, the default is returned as is, or a fully transparent
        // ColorDrawable when none was set.
        if(size == 0) return defaultDrawable == null ? new ColorDrawable(0) : defaultDrawable;

        StateListDrawable selector = new StateListDrawable();
        // StateListDrawable uses the first matching entry, and the keys run pressed, checked,
        // selected, disabled; a view that is pressed, selected and enabled therefore shows the
        // pressed drawable.
        for(int i =0; i<size; i++) selector.addState(stateSets.get(stateDrawables.keyAt(i)), stateDrawables.valueAt(i));

        // Added last, so the wildcard catches only the states that no earlier entry matched.
        selector.addState(DEFAULT_STATE, defaultDrawable);
        return selector;
    }
}
