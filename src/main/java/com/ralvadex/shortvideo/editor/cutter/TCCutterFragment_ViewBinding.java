/*
 * Connects the inflated cutter layout to the fragment, ButterKnife-style. It looks up the confirm
 * button, tip text and back button, stores the first two in the fragment's fields, and routes
 * debounced clicks to onConfirmCutClick and onBack inside instrumentation enter/exit calls. unbind
 * reverses all of this and throws if it is called a second time.
 */
package com.ralvadex.shortvideo.editor.cutter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.shortvideo.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class TCCutterFragment_ViewBinding<T extends TCCutterFragment> implements Unbinder {
  protected T target;

  private View confirmView;

  private View backView;

  @UiThread
  public TCCutterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_confirm, "field 'mIvConfirm' and method 'onConfirmCutClick'");
    target.mIvConfirm = Utils.castView(view, R.id.iv_confirm, "field 'mIvConfirm'", ImageView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onConfirmCutClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onBack();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvConfirm = null;
    target.mTvTip = null;

    // Clearing the listeners drops the anonymous listeners' hold on the fragment.
    confirmView.setOnClickListener(null);
    confirmView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
