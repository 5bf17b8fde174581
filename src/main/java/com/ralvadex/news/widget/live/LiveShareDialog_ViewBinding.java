/*
 * Wires a LiveShareDialog to its inflated view. It fills the image and save-text fields and
 * attaches debouncing click listeners to the save view and the close view. Both listeners forward
 * to the dialog's onViewClicked, wrapped in click-tracking enter and exit calls. The clickable
 * views are kept in fields so that unbind can detach their listeners. Calling unbind a second time
 * throws.
 */
package com.ralvadex.news.widget.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class LiveShareDialog_ViewBinding<T extends LiveShareDialog> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can remove the listener set on this view.
     */
    private View viewShareSave;
    private View viewLiveClose;

    @UiThread
    public LiveShareDialog_ViewBinding(final T t, View view) {
        this.target = t;
        t.mShareImage = Utils.findRequiredViewAsType(view, R.id.share_image, "field 'mShareImage'", ImageView.class);
        // One lookup serves both the field and the click listener. castView then checks that the
        // view really is a TextView.
        View shareSave = Utils.findRequiredView(view, R.id.share_save, "field 'mShareSave' and method 'onViewClicked'");
        t.mShareSave = Utils.castView(shareSave, R.id.share_save, "field 'mShareSave'", TextView.class);
        this.viewShareSave = shareSave;
        // ButterKnife's debouncing listener drops a click that arrives while an earlier one is
        // still being handled, so rapid taps do not run onViewClicked twice.
        shareSave.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                t.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The close view has no field in the dialog. It is looked up only to attach the listener.
        View liveClose = Utils.findRequiredView(view, R.id.live_close, "method 'onViewClicked'");
        this.viewLiveClose = liveClose;
        liveClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                t.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            t.mShareImage = null;
            t.mShareSave = null;
            // The listeners are detached before the references are dropped, so the views no longer
            // hold the dialog through their listeners.
            this.viewShareSave.setOnClickListener(null);
            this.viewShareSave = null;
            this.viewLiveClose.setOnClickListener(null);
            this.viewLiveClose = null;
            // Cleared last so a repeated unbind hits the guard.
            this.target = null;
        }
    }
}
