/*
 * Finds the popup's two buttons and three wheels in its content view and stores them in the
 * target's fields. unbind clears those fields and drops the target, and calling it a second time
 * throws IllegalStateException.
 */
package com.ralvadex.interaction.forum.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interaction.forum.R;

public class ChooseDatePopup_ViewBinding<T extends ChooseDatePopup> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseDatePopup_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing or has another type, and the quoted field name goes
    // into that failure message.
    target.np3 = Utils.findRequiredViewAsType(source, R.id.np3, "field 'np3'", MyNumberPicker.class);
    target.carmodelCancel = Utils.findRequiredViewAsType(source, R.id.forum_cancel, "field 'carmodelCancel'", TextView.class);
    target.carmodelMakeSure = Utils.findRequiredViewAsType(source, R.id.forum_make_sure, "field 'carmodelMakeSure'", TextView.class);
    target.np1 = Utils.findRequiredViewAsType(source, R.id.np1, "field 'np1'", MyNumberPicker.class);
    target.np2 = Utils.findRequiredViewAsType(source, R.id.np2, "field 'np2'", MyNumberPicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.np3 = null;
    target.carmodelCancel = null;
    target.carmodelMakeSure = null;
    target.np1 = null;
    target.np2 = null;

    // Nulling target marks the binding as cleared for the check above.
    this.target = null;
  }
}
