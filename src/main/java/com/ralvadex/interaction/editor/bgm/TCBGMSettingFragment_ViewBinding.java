/*
 * Binds the fragment's confirm image and its two music rows from the inflated layout. It wires the
 * confirm tap to the fragment's onClick through a debouncing listener wrapped in tracing hooks.
 * The fragment keeps the returned Unbinder and calls unbind from onDestroyView.
 */
package com.ralvadex.interaction.editor.bgm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.interaction.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class TCBGMSettingFragment_ViewBinding<T extends TCBGMSettingFragment> implements Unbinder {
  protected T target;

  private View viewIvConfirm;

  @UiThread
  public TCBGMSettingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw at bind time if the id is missing or the view has the wrong type,
    // instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.iv_confirm, "field 'iv_confirm' and method 'onClick'");
    target.iv_confirm = Utils.castView(view, R.id.iv_confirm, "field 'iv_confirm'", ImageView.class);
    viewIvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView,this);
        target.onClick(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mLlOriginMusic = Utils.findRequiredViewAsType(source, R.id.ll_origin, "field 'mLlOriginMusic'", LinearLayout.class);
    target.mLlSoundtrack = Utils.findRequiredViewAsType(source, R.id.ll_soundtrack, "field 'mLlSoundtrack'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is cleared at the end; the fields and the click
    // listener are nulled so the fragment no longer holds these views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_confirm = null;
    target.mLlOriginMusic = null;
    target.mLlSoundtrack = null;

    viewIvConfirm.setOnClickListener(null);
    viewIvConfirm = null;

    this.target = null;
  }
}
