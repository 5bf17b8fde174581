/*
 * Binds the views of the dynamic-message publish screen into its fragment and routes taps on the
 * emoji icon to the fragment's onViewClicked. The constructor fills seven view fields and attaches
 * one click listener. unbind() reverses this: it clears the fields, detaches that listener and
 * drops the target, so the binding can be released only once.
 */
package com.drarono.autoeasy.module.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.cheyou.view.CheyouPublishVoteView;
import com.drarono.autoeasy.widget.emoji.EmojiPanelLayout;

public class PublishDynamicMessageFragment_ViewBinding<T extends PublishDynamicMessageFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the emoji icon separately from the target so unbind() can still remove its click
   * listener after the target's fields are nulled.
   */
  private View viewIvEmoji;

  @UiThread
  public PublishDynamicMessageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'mEtContent'", EmojiconEditText.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    // One lookup serves both the field and the click handler, so a layout without iv_emoji fails
    // here with a message naming both uses.
    view = Utils.findRequiredView(source, R.id.iv_emoji, "field 'mIvEmoji' and method 'onViewClicked'");
    target.mIvEmoji = Utils.castView(view, R.id.iv_emoji, "field 'mIvEmoji'", ImageView.class);
    viewIvEmoji = view;
    // The debouncing listener drops a tap that follows too soon after the previous one, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvVote = Utils.findRequiredViewAsType(source, R.id.iv_vote, "field 'mIvVote'", ImageView.class);
    target.mLlTools = Utils.findRequiredViewAsType(source, R.id.ll_tools, "field 'mLlTools'", LinearLayout.class);
    target.mViewEmojiPanel = Utils.findRequiredViewAsType(source, R.id.view_emoji_panel, "field 'mViewEmojiPanel'", EmojiPanelLayout.class);
    target.mVoteView = Utils.findRequiredViewAsType(source, R.id.vote_view, "field 'mVoteView'", CheyouPublishVoteView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws rather than clearing views that are
    // already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtContent = null;
    target.mFlContent = null;
    target.mIvEmoji = null;
    target.mIvVote = null;
    target.mLlTools = null;
    target.mViewEmojiPanel = null;
    target.mVoteView = null;

    // The listener is removed before the reference is dropped; otherwise the anonymous listener
    // would keep the fragment reachable from the view.
    viewIvEmoji.setOnClickListener(null);
    viewIvEmoji = null;

    this.target = null;
  }
}
