/*
 * Connects the ten digit keys of a One2ZeroView to its onViewClicked method and later disconnects
 * them. The constructor finds each key under the given source view, keeps a reference to it, and
 * installs a debouncing click listener that passes the tapped view to the target. unbind reverses
 * this once: it clears every listener and reference and then drops the target, so a second call
 * fails.
 */
package com.drarono.autoeasy.module.usecar.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import com.drarono.autoeasy.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class One2ZeroView_ViewBinding<T extends One2ZeroView> implements Unbinder {

    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    protected T target;


    /**
     * One field per key, so unbind can remove the listener that the constructor installed on that
     * same view.
     */
    private View key1View;

    private View key2View;

    private View key3View;

    private View key4View;

    private View key5View;

    private View key6View;

    private View key7View;

    private View key8View;

    private View key9View;

    private View key0View;

    @UiThread
    public One2ZeroView_ViewBinding(final T target, View source) {
        this.target = target;


        View view;
        view = Utils.findRequiredView(source, R.id.key_1, "method 'onViewClicked'");
        key1View = view;
        // ButterKnife's debouncing listener drops a further click that arrives before the main
        // thread has handled the previous one, so fast double taps send one digit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on so the target can tell the keys apart by id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.key_2, "method 'onViewClicked'");
        key2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.key_3, "method 'onViewClicked'");
        key3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.key_4, "method 'onViewClicked'");
        key4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.key_5, "method 'onViewClicked'");
        key5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.key_6, "method 'onViewClicked'");
        key6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.key_7, "method 'onViewClicked'");
        key7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.key_8, "method 'onViewClicked'");
        key8View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.key_9, "method 'onViewClicked'");
        key9View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.key_0, "method 'onViewClicked'");
        key0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Subclasses that override this must call super so the key listeners and references are still
     * cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Each listener is cleared before its reference is dropped, so the key no longer holds a
        // callback into the target; a field cleared first would make the matching
        // setOnClickListener call throw.
        key1View.setOnClickListener(null);
        key1View = null;
        key2View.setOnClickListener(null);
        key2View = null;
        key3View.setOnClickListener(null);
        key3View = null;
        key4View.setOnClickListener(null);
        key4View = null;
        key5View.setOnClickListener(null);
        key5View = null;
        key6View.setOnClickListener(null);
        key6View = null;
        key7View.setOnClickListener(null);
        key7View = null;
        key8View.setOnClickListener(null);
        key8View = null;
        key9View.setOnClickListener(null);
        key9View = null;
        key0View.setOnClickListener(null);
        key0View = null;

        // Cleared last, so an exception in any earlier step leaves target set and a retry still
        // passes the check above.
        this.target = null;
    }
}
