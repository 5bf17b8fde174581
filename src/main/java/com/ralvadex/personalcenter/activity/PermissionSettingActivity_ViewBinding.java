/*
 * Connects a PermissionSettingActivity to its layout. The constructor looks up the four state
 * labels and the toggle and stores them in the activity's fields. It also gives the four row views
 * debounced click listeners that call the activity's onClick. The row views are kept in fields so
 * that unbind can remove those listeners; unbind clears everything and may run only once per
 * binding.
 */
package com.ralvadex.personalcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.personalcenter.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class PermissionSettingActivity_ViewBinding<T extends PermissionSettingActivity> implements Unbinder {
  protected T target;

  private View locationView;

  private View cameraView;

  private View albumView;

  private View audioView;

  @UiThread
  public PermissionSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once, naming the quoted field, if the id is absent or the view has
    // another type, so the layout and these fields must stay in step.
    target.tvLocationState = Utils.findRequiredViewAsType(source, R.id.tv_location_state, "field 'tvLocationState'", TextView.class);
    target.tvCameraState = Utils.findRequiredViewAsType(source, R.id.tv_camera_state, "field 'tvCameraState'", TextView.class);
    target.tvAlbumState = Utils.findRequiredViewAsType(source, R.id.tv_album_state, "field 'tvAlbumState'", TextView.class);
    target.tvAudioState = Utils.findRequiredViewAsType(source, R.id.tv_audio_state, "field 'tvAudioState'", TextView.class);
    target.tbPersonalize = Utils.findRequiredViewAsType(source, R.id.tb_personalize, "field 'tbPersonalize'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.view_location, "method 'onClick'");
    locationView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first is handled, so
    // a fast double tap starts only one permission request or settings screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_camera, "method 'onClick'");
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_album, "method 'onClick'");
    albumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_audio, "method 'onClick'");
    audioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, because the first call already cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields means any later use of a label or the toggle fails instead of
    // touching a detached view.
    target.tvLocationState = null;
    target.tvCameraState = null;
    target.tvAlbumState = null;
    target.tvAudioState = null;
    target.tbPersonalize = null;

    // Each listener is removed before its view reference is dropped, so the row views no longer
    // reach the activity through a listener.
    locationView.setOnClickListener(null);
    locationView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    albumView.setOnClickListener(null);
    albumView = null;
    audioView.setOnClickListener(null);
    audioView = null;

    this.target = null;
  }
}
