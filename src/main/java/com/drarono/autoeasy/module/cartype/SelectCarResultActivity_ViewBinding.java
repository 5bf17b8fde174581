/*
 * Binds the result screen's title view and its three toolbar labels to the activity's fields, and
 * unbind sets them back to null.
 */
package com.drarono.autoeasy.module.cartype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.commonview.TitleView;

public class SelectCarResultActivity_ViewBinding<T extends SelectCarResultActivity> implements Unbinder {
    protected T target;


    /**
     * Each lookup is required: a missing id, or a view that is not a TitleView or TextView, throws
     * and names the field it was meant for.
     */
    @UiThread
    public SelectCarResultActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
        target.mLabelBestseller = Utils.findRequiredViewAsType(source, R.id.label_toolbar_bestseller, "field 'mLabelBestseller'", TextView.class);
        target.mLabelPrice = Utils.findRequiredViewAsType(source, R.id.label_toolbar_price, "field 'mLabelPrice'", TextView.class);
        target.mLabelFilter = Utils.findRequiredViewAsType(source, R.id.label_toolbar_filter, "field 'mLabelFilter'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because target is nulled at the end, so each binding can be
        // cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleView = null;
        target.mLabelBestseller = null;
        target.mLabelPrice = null;
        target.mLabelFilter = null;
        this.target = null;
    }
}
