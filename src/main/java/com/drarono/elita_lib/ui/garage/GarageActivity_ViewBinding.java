/*
 * Binds GarageActivity's three view fields by id from a root view and clears them again on unbind.
 * The one-argument constructor uses the window's decor view as its root, so it must run after the
 * layout is set. Each lookup throws if the id is missing or the view has the wrong type.
 */
package com.drarono.elita_lib.ui.garage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.elita_lib.R;
import com.drarono.elita_lib.common.widget.TitleBar;
import com.drarono.elita_lib.ui.widget.VoiceView;

public class GarageActivity_ViewBinding implements Unbinder {
  private GarageActivity target;

  @UiThread
  public GarageActivity_ViewBinding(GarageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GarageActivity_ViewBinding(GarageActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.elita_title, "field 'titleBar'", TitleBar.class);
    target.voiceView = Utils.findRequiredViewAsType(source, R.id.elita_voiceview_textchat, "field 'voiceView'", VoiceView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.elita_garage_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GarageActivity target = this.target;
    // target is set to null on the first call, so a second unbind fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.voiceView = null;
    target.mViewPager = null;
  }
}
