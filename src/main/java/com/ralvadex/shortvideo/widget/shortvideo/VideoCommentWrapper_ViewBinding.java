/*
 * Binds a VideoCommentWrapper's view fields and click handlers to views found in a source
 * hierarchy, using the ButterKnife Unbinder pattern. The constructor looks up each required view
 * by id and casts it into the target's field. For clickable views it also keeps the view and
 * installs a debouncing listener that calls a target method, bracketed by instrumentation enter
 * and exit calls. unbind reverses this: it nulls the target's fields, detaches the listeners from
 * the kept views and drops the target, so a second call fails.
 */
package com.ralvadex.shortvideo.widget.shortvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.emoji.emojicon.EmojiconTextView;
import com.ralvadex.shortvideo.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class VideoCommentWrapper_ViewBinding<T extends VideoCommentWrapper> implements Unbinder {
  /**
   * Stays non-null while bindings are live; unbind clears it last.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener later.
   */
  private View portraitView;

  private View nameView;

  private View likeView;

  private View rootView;

  private View moreView;

  @UiThread
  public VideoCommentWrapper_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.comment_portrait, "field 'mIvCommentPortrait' and method 'onPortraitClick'");
    target.mIvCommentPortrait = Utils.castView(view, R.id.comment_portrait, "field 'mIvCommentPortrait'", ImageView.class);
    portraitView = view;
    // A debouncing listener filters out repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The exit call runs only if the handler returns normally, because there is no finally
        // block.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onPortraitClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The name view calls the same handler as the portrait, so tapping the name acts like tapping
    // the avatar.
    view = Utils.findRequiredView(source, R.id.comment_name, "field 'mTvCommentName' and method 'onPortraitClick'");
    target.mTvCommentName = Utils.castView(view, R.id.comment_name, "field 'mTvCommentName'", ScaledNameView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onPortraitClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Views with no click binding use findRequiredViewAsType, which finds and casts in one step,
    // and no view reference is kept for them.
    target.mTvCommentTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'mTvCommentTime'", TextView.class);
    target.mTvCommentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'mTvCommentContent'", EmojiconTextView.class);
    view = Utils.findRequiredView(source, R.id.comment_like, "field 'mTvCommentLike' and method 'onLikeClick'");
    target.mTvCommentLike = Utils.castView(view, R.id.comment_like, "field 'mTvCommentLike'", TextView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onLikeClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mRelateComment = Utils.findRequiredViewAsType(source, R.id.cl_relate_comment, "field 'mRelateComment'", RelativeLayout.class);
    target.mTvRelateUser = Utils.findRequiredViewAsType(source, R.id.tv_related_user, "field 'mTvRelateUser'", TextView.class);
    target.mTvRelateContent = Utils.findRequiredViewAsType(source, R.id.relate_content, "field 'mTvRelateContent'", TextView.class);
    target.mGifView = Utils.findRequiredViewAsType(source, R.id.btn_gif_play, "field 'mGifView'", ImageView.class);
    target.mRelateGifView = Utils.findRequiredViewAsType(source, R.id.btn_relate_gif_play, "field 'mRelateGifView'", ImageView.class);
    // Only a method is bound to the root and more views, not a field, so the field in this class
    // is their only stored reference.
    view = Utils.findRequiredView(source, R.id.root_adapter, "method 'onRootClick'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onRootClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more, "method 'onMoreClick'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onMoreClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast on a second unbind instead of reaching the nulled fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvCommentPortrait = null;
    target.mTvCommentName = null;
    target.mTvCommentTime = null;
    target.mTvCommentContent = null;
    target.mTvCommentLike = null;
    target.mRelateComment = null;
    target.mTvRelateUser = null;
    target.mTvRelateContent = null;
    target.mGifView = null;
    target.mRelateGifView = null;

    // The anonymous listeners capture target, so clearing them stops the views from holding it.
    portraitView.setOnClickListener(null);
    portraitView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    rootView.setOnClickListener(null);
    rootView = null;
    moreView.setOnClickListener(null);
    moreView = null;

    this.target = null;
  }
}
