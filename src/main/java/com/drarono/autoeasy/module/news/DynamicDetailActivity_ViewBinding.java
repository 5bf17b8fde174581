/*
 * Binds the views of the target activity's layout into its fields. It also wires three tap targets
 * to the activity's likeClick, commentClick and transmitClick methods through debounced listeners.
 * The tapped views are kept here so unbind can detach their listeners. unbind then clears every
 * bound field and the target, and a second call throws IllegalStateException.
 */
package com.drarono.autoeasy.module.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.widget.pull.EndLoadListView;

public class DynamicDetailActivity_ViewBinding<T extends DynamicDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener from each view.
   */
  private View likeButton;

  private View commentButton;

  private View transmitButton;

  @UiThread
  public DynamicDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view has another type, so
    // the layout must contain all nine views.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'mTitle'", TitleView.class);
    target.mPtListView = Utils.findRequiredViewAsType(source, R.id.ptlv_dynamic_detail, "field 'mPtListView'", EndLoadListView.class);
    target.mFootView = Utils.findRequiredViewAsType(source, R.id.llt_foot, "field 'mFootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_zan, "field 'mZanView' and method 'likeClick'");
    target.mZanView = Utils.castView(view, R.id.tv_zan, "field 'mZanView'", TextView.class);
    likeButton = view;
    // The debouncing listener drops clicks that follow too quickly after one it has already
    // delivered, so a fast double tap calls likeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.likeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'mComment' and method 'commentClick'");
    target.mComment = Utils.castView(view, R.id.tv_comment, "field 'mComment'", TextView.class);
    commentButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_transmit, "field 'mTransmit' and method 'transmitClick'");
    target.mTransmit = Utils.castView(view, R.id.tv_transmit, "field 'mTransmit'", TextView.class);
    transmitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.transmitClick();
      }
    });
    target.mLlTransmit = Utils.findRequiredViewAsType(source, R.id.ll_transmit, "field 'mLlTransmit'", LinearLayout.class);
    target.mViewAnim = Utils.findRequiredViewAsType(source, R.id.view_animator, "field 'mViewAnim'", ViewAnimator.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, after which target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mPtListView = null;
    target.mFootView = null;
    target.mZanView = null;
    target.mComment = null;
    target.mTransmit = null;
    target.mLlTransmit = null;
    target.mViewAnim = null;
    target.mLoading = null;

    // Listeners are removed so the views no longer hold a reference back to the target.
    likeButton.setOnClickListener(null);
    likeButton = null;
    commentButton.setOnClickListener(null);
    commentButton = null;
    transmitButton.setOnClickListener(null);
    transmitButton = null;

    this.target = null;
  }
}
