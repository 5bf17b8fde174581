/*
 * Finds the activity's menu layout and voice view in a root view and assigns them to its fields,
 * and unbind clears them again. A second call to unbind throws.
 */
package com.drarono.elita_lib.ui.configure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.elita_lib.R;
import com.drarono.elita_lib.ui.widget.HorizontalLayout;
import com.drarono.elita_lib.ui.widget.VoiceView;

public class ConfigureActivity_ViewBinding implements Unbinder {
  private ConfigureActivity target;

  @UiThread
  public ConfigureActivity_ViewBinding(ConfigureActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or both lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfigureActivity_ViewBinding(ConfigureActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has another type.
    target.horizontalLayout = Utils.findRequiredViewAsType(source, R.id.horizontalLayout, "field 'horizontalLayout'", HorizontalLayout.class);
    target.voiceView = Utils.findRequiredViewAsType(source, R.id.elita_voiceview_configure, "field 'voiceView'", VoiceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfigureActivity target = this.target;
    // target is nulled on the first unbind, so a repeated call throws here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.horizontalLayout = null;
    target.voiceView = null;
  }
}
