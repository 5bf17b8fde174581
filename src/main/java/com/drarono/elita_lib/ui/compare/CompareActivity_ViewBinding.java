/*
 * Binds CompareActivity's horizontal layout and voice view by id and clears them again on unbind;
 * the one-argument constructor searches the window's decor view, so the content view must already
 * be set.
 */
package com.drarono.elita_lib.ui.compare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.elita_lib.R;
import com.drarono.elita_lib.ui.widget.HorizontalLayout;
import com.drarono.elita_lib.ui.widget.VoiceView;

public class CompareActivity_ViewBinding implements Unbinder {
  private CompareActivity target;

  @UiThread
  public CompareActivity_ViewBinding(CompareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompareActivity_ViewBinding(CompareActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, naming the field in its message.
    target.horizontalLayout = Utils.findRequiredViewAsType(source, R.id.horizontalLayout, "field 'horizontalLayout'", HorizontalLayout.class);
    target.voiceView = Utils.findRequiredViewAsType(source, R.id.elita_voiceview_configure, "field 'voiceView'", VoiceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompareActivity target = this.target;
    // The target reference is cleared before the fields, so a second unbind throws instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.horizontalLayout = null;
    target.voiceView = null;
  }
}
