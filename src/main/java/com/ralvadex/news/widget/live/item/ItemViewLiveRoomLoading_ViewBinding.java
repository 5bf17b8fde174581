/*
 * Connects an ItemViewLiveRoomLoading to its inflated layout. The constructor looks up the header,
 * root and container views by id and stores them in the target's fields. It also wires the back
 * icon to the target's onViewClicked through a debouncing click listener, wrapped in
 * instrumentation enter and exit calls. unbind undoes all of this and works once; a second call
 * throws IllegalStateException.
 */
package com.ralvadex.news.widget.live.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ItemViewLiveRoomLoading_ViewBinding<T extends ItemViewLiveRoomLoading> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View backView;

  @UiThread
  public ItemViewLiveRoomLoading_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // field name goes into that failure message.
    target.mRlLoadingHead = Utils.findRequiredViewAsType(source, R.id.rl_loading_head, "field 'mRlLoadingHead'", RelativeLayout.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRlRoot'", LinearLayout.class);
    target.mContainerView = Utils.findRequiredViewAsType(source, R.id.base_container, "field 'mContainerView'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_loading_head, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlLoadingHead = null;
    target.mRlRoot = null;
    target.mContainerView = null;

    backView.setOnClickListener(null);
    backView = null;

    // Clearing target last is what makes the guard at the top of unbind reject a repeated call.
    this.target = null;
  }
}
