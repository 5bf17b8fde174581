/*
 * Assigns the activity's view fields from a layout and later clears them, through the ButterKnife
 * Unbinder interface. The constructor stores the target and fills each field from the source view
 * by resource id, and each view must exist with the expected type. unbind drops the target
 * reference and nulls every field, and a second unbind throws.
 */
package com.drarono.elita_lib.ui.appearance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.elita_lib.R;

public class AppearanceContrastActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind. Null afterwards marks the bindings as
     * cleared.
     */
    private AppearanceContrastActivity target;

    @UiThread
    public AppearanceContrastActivity_ViewBinding(AppearanceContrastActivity target) {
        // Uses the window's decor view as the root to search, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppearanceContrastActivity_ViewBinding(AppearanceContrastActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the quoted field, when the id is absent under
        // source or the view is not of the given class. Every field below follows the same rule.
        target.mElitaAppearanceContrastFinish = Utils.findRequiredViewAsType(source, R.id.elita_appearance_contrast_finish, "field 'mElitaAppearanceContrastFinish'", ImageView.class);
        target.mElitaAppearanceContrastTopTv = Utils.findRequiredViewAsType(source, R.id.elita_appearance_contrast_top_tv, "field 'mElitaAppearanceContrastTopTv'", TextView.class);
        target.mElitaAppearanceContrastTopLl = Utils.findRequiredViewAsType(source, R.id.elita_appearance_contrast_top_ll, "field 'mElitaAppearanceContrastTopLl'", RelativeLayout.class);
        target.mElitaAppearanceContrastBottomTv = Utils.findRequiredViewAsType(source, R.id.elita_appearance_contrast_bottom_tv, "field 'mElitaAppearanceContrastBottomTv'", TextView.class);
        target.mElitaAppearanceContrastBottomLl = Utils.findRequiredViewAsType(source, R.id.elita_appearance_contrast_bottom_ll, "field 'mElitaAppearanceContrastBottomLl'", RelativeLayout.class);
        target.mElitaAppearanceContrastTopEmptyTv = Utils.findRequiredViewAsType(source, R.id.elita_appearance_contrast_top_empty_tv, "field 'mElitaAppearanceContrastTopEmptyTv'", TextView.class);
        target.mElitaAppearanceContrastBottomEmptyTv = Utils.findRequiredViewAsType(source, R.id.elita_appearance_contrast_bottom_empty_tv, "field 'mElitaAppearanceContrastBottomEmptyTv'", TextView.class);
        target.mElitaAppearanceContrastTopImg = Utils.findRequiredViewAsType(source, R.id.elita_appearance_contrast_top_img, "field 'mElitaAppearanceContrastTopImg'", ImageView.class);
        target.mElitaAppearanceContrastBottomImg = Utils.findRequiredViewAsType(source, R.id.elita_appearance_contrast_bottom_img, "field 'mElitaAppearanceContrastBottomImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppearanceContrastActivity target = this.target;
        // A repeated unbind throws here instead of silently doing nothing. The activity calls it
        // only from onDestroy.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are touched, so any later call hits the check above.
        this.target = null;

        // Dropping these references lets the destroyed activity's views be reclaimed. Code that
        // reads the fields after this sees null.
        target.mElitaAppearanceContrastFinish = null;
        target.mElitaAppearanceContrastTopTv = null;
        target.mElitaAppearanceContrastTopLl = null;
        target.mElitaAppearanceContrastBottomTv = null;
        target.mElitaAppearanceContrastBottomLl = null;
        target.mElitaAppearanceContrastTopEmptyTv = null;
        target.mElitaAppearanceContrastBottomEmptyTv = null;
        target.mElitaAppearanceContrastTopImg = null;
        target.mElitaAppearanceContrastBottomImg = null;
    }
}
