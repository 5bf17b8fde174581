/*
 * Looks up three views by id under a source view, casts each to its expected type and assigns it
 * to a field of the face activity; unbind later clears those fields. Construct it after the layout
 * is set, and call unbind at most once.
 */
package com.drarono.elita_lib.ui.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.elita_lib.R;
import com.drarono.elita_lib.common.widget.TitleBar;

public class ElitaFaceActivity_ViewBinding implements Unbinder {
  private ElitaFaceActivity target;

  @UiThread
  public ElitaFaceActivity_ViewBinding(ElitaFaceActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElitaFaceActivity_ViewBinding(ElitaFaceActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the string names the
    // field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.elita_face_title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mElitaFaceImg = Utils.findRequiredViewAsType(source, R.id.elita_face_img, "field 'mElitaFaceImg'", ImageView.class);
    target.mElitaFaceSavePicBtn = Utils.findRequiredViewAsType(source, R.id.elita_face_save_pic_btn, "field 'mElitaFaceSavePicBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElitaFaceActivity target = this.target;
    // A second unbind call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mTitleBar = null;
    target.mElitaFaceImg = null;
    target.mElitaFaceSavePicBtn = null;
  }
}
