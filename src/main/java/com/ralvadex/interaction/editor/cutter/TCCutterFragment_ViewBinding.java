/*
 * Butter Knife binder for TCCutterFragment. It fills the fragment's three view fields from the
 * source view by id and routes debounced clicks on the confirm image to onConfirmCutClick, wrapped
 * in NBS click instrumentation. unbind undoes both.
 */
package com.ralvadex.interaction.editor.cutter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.interaction.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class TCCutterFragment_ViewBinding<T extends TCCutterFragment> implements Unbinder {
  protected T target;

  private View viewIvConfirm;

  @UiThread
  public TCCutterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRlOpt = Utils.findRequiredViewAsType(source, R.id.rl_opt, "field 'mRlOpt'", RelativeLayout.class);
    // The required lookups throw if the id is absent from the layout, so the layout must contain
    // all three views.
    view = Utils.findRequiredView(source, R.id.iv_confirm, "field 'mIvConfirm' and method 'onConfirmCutClick'");
    target.mIvConfirm = Utils.castView(view, R.id.iv_confirm, "field 'mIvConfirm'", ImageView.class);
    // Kept only so unbind can remove the click listener it installs.
    viewIvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onConfirmCutClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mRlOpt = null;
    target.mIvConfirm = null;
    target.mTvTip = null;

    viewIvConfirm.setOnClickListener(null);
    viewIvConfirm = null;

    this.target = null;
  }
}
