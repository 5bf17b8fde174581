/*
 * Binds the detail-header holder's four views from an inflated row into its fields, and clears
 * them again on unbind. The constructor looks up each view by id and casts it into the target.
 * Unbind sets those fields to null and then drops the stored target, so a second unbind call
 * throws instead of passing silently.
 */
package com.ralvadex.interaction_evaluation.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interaction_evaluation.R;

public class CarPublishDetailAdapter$CarPublishDetailHeaderViewHolder_ViewBinding<T extends CarPublishDetailAdapter.CarPublishDetailHeaderViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CarPublishDetailAdapter$CarPublishDetailHeaderViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from the layout or
        // the view has a different type, so layout and holder must stay in step.
        target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.iv_title_icon, "field 'ivTitleIcon'", ImageView.class);
        target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivTitleIcon = null;
        target.tvTittle = null;
        target.etContent = null;
        target.tvNotice = null;

        this.target = null;
    }
}
