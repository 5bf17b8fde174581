/*
 * Binds a VideoCommentWrapper's view fields and click handlers to views found under a source view,
 * and undoes that binding in unbind. The constructor looks up each required view, casts it onto
 * the target's field, and attaches a DebouncingOnClickListener that forwards to a target method.
 * Views that get listeners are also kept here so unbind can detach them. unbind works once; a
 * second call throws.
 */
package com.drarono.autoeasy.module.shortvideo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.autoeasy.widget.ScaledNameView;

public class VideoCommentWrapper_ViewBinding<T extends VideoCommentWrapper> implements Unbinder {
  /**
   * Stays non-null until unbind, which uses null as its "already cleared" signal.
   */
  protected T target;

  /**
   * These five fields hold only the views that received click listeners, so unbind can remove
   * them.
   */
  private View view2131756365;

  private View view2131756366;

  private View view2131756368;

  private View view2131756364;

  private View view2131756300;

  @UiThread
  public VideoCommentWrapper_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the quoted text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, 2131756365, "field 'mIvCommentPortrait' and method 'onPortraitClick'");
    target.mIvCommentPortrait = Utils.castView(view, 2131756365, "field 'mIvCommentPortrait'", CircleImageView.class);
    view2131756365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPortraitClick(p0);
      }
    });
    // The name view reuses onPortraitClick, so tapping either the portrait or the name runs the
    // same handler.
    view = Utils.findRequiredView(source, 2131756366, "field 'mTvCommentName' and method 'onPortraitClick'");
    target.mTvCommentName = Utils.castView(view, 2131756366, "field 'mTvCommentName'", ScaledNameView.class);
    view2131756366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPortraitClick(p0);
      }
    });
    // Time and content have no click handler, so they are not kept in a view field.
    target.mTvCommentTime = Utils.findRequiredViewAsType(source, 2131756369, "field 'mTvCommentTime'", TextView.class);
    target.mTvCommentContent = Utils.findRequiredViewAsType(source, 2131756370, "field 'mTvCommentContent'", EmojiconTextView.class);
    view = Utils.findRequiredView(source, 2131756368, "field 'mTvCommentLike' and method 'onLikeClick'");
    target.mTvCommentLike = Utils.castView(view, 2131756368, "field 'mTvCommentLike'", TextView.class);
    view2131756368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeClick(p0);
      }
    });
    // The root and "more" views only trigger handlers and set no field on target.
    view = Utils.findRequiredView(source, 2131756364, "method 'onRootClick'");
    view2131756364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131756300, "method 'onMoreClick'");
    view2131756300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvCommentPortrait = null;
    target.mTvCommentName = null;
    target.mTvCommentTime = null;
    target.mTvCommentContent = null;
    target.mTvCommentLike = null;

    // Clearing listeners stops these views from holding the anonymous listeners, which reference
    // target.
    view2131756365.setOnClickListener(null);
    view2131756365 = null;
    view2131756366.setOnClickListener(null);
    view2131756366 = null;
    view2131756368.setOnClickListener(null);
    view2131756368 = null;
    view2131756364.setOnClickListener(null);
    view2131756364 = null;
    view2131756300.setOnClickListener(null);
    view2131756300 = null;

    // After this, any further unbind call throws IllegalStateException.
    this.target = null;
  }
}
