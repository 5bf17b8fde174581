/*
 * Connects an AdDialog's three view fields to the views found by id in the source view, and clears
 * them again on unbind. The constructor fails if any id is missing or has the wrong view type.
 */
package com.drarono.autoeasy.ad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class AdDialog_ViewBinding<T extends AdDialog> implements Unbinder {
    protected T target;

    @UiThread
    public AdDialog_ViewBinding(T target, View source) {
        this.target = target;

        target.ivAdBg = Utils.findRequiredViewAsType(source, R.id.iv_ad_bg, "field 'ivAdBg'", ImageView.class);
        target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivAdBg = null;
        target.tvOk = null;
        target.ivClose = null;

        // Dropping the reference releases the dialog and marks this binding as used.
        this.target = null;
    }
}
