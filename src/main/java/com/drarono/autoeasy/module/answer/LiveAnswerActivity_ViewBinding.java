/*
 * Connects the live answer screen's views to fields on a LiveAnswerActivity and routes clicks on
 * five of them to its handler methods under ButterKnife's Unbinder contract. The constructor looks
 * each view up in source, stores it on the target and wraps its handler in a
 * DebouncingOnClickListener, keeping each clickable view in a private field as well. unbind must
 * run once, after binding, to clear the target's fields and detach every listener.
 */
package com.drarono.autoeasy.module.answer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.answer.view.WatchLiveCommentView;
import com.drarono.autoeasy.widget.CircleImageView;

public class LiveAnswerActivity_ViewBinding<T extends LiveAnswerActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null afterward marks the binding as released.
   */
  protected T target;

  /**
   * These private copies let unbind remove listeners, including those on fl_back and fl_share,
   * which have no target field.
   */
  private View viewDologin;

  private View viewUserHeadPic;

  private View viewComment;

  private View viewGoBack;

  private View viewTitleShare;

  @UiThread
  public LiveAnswerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, so a layout lacking any of these
    // views fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.tv_dologin, "field 'tvDologin' and method 'onLoginClick'");
    target.tvDologin = Utils.castView(view, R.id.tv_dologin, "field 'tvDologin'", TextView.class);
    viewDologin = view;
    // The debouncing wrapper ignores clicks that arrive before the main thread has processed the
    // previous one, so a quick double tap calls onLoginClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClick();
      }
    });
    target.viewContainer = Utils.findRequiredView(source, R.id.view_container, "field 'viewContainer'");
    view = Utils.findRequiredView(source, R.id.user_headpic, "field 'userHeadPic' and method 'onUserClick'");
    target.userHeadPic = Utils.castView(view, R.id.user_headpic, "field 'userHeadPic'", CircleImageView.class);
    viewUserHeadPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserClick();
      }
    });
    target.tvUserCount = Utils.findRequiredViewAsType(source, R.id.tv_user_count, "field 'tvUserCount'", TextView.class);
    // findRequiredViewAsType fetches and type-checks in one step; these views get no listener.
    target.mCommentView = Utils.findRequiredViewAsType(source, R.id.answer_comment, "field 'mCommentView'", WatchLiveCommentView.class);
    view = Utils.findRequiredView(source, R.id.iv_comment, "field 'mComment' and method 'onInputContainerClick'");
    target.mComment = Utils.castView(view, R.id.iv_comment, "field 'mComment'", ImageView.class);
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInputContainerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onGoBackClick'");
    viewGoBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_share, "method 'onTitleShareClick'");
    viewTitleShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTitleShareClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDologin = null;
    target.viewContainer = null;
    target.userHeadPic = null;
    target.tvUserCount = null;
    target.mCommentView = null;
    target.mComment = null;

    // Listeners are detached so the views stop holding the anonymous classes, which reference
    // target.
    viewDologin.setOnClickListener(null);
    viewDologin = null;
    viewUserHeadPic.setOnClickListener(null);
    viewUserHeadPic = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewGoBack.setOnClickListener(null);
    viewGoBack = null;
    viewTitleShare.setOnClickListener(null);
    viewTitleShare = null;

    this.target = null;
  }
}
