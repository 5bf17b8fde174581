/*
 * Binds seven views of PublicReplyPostActivity to fields and clears them on unbind: the photo
 * picker button and photo list, the sort and panel-switch icons, the emoji panel, and the sort
 * hint popup with its close icon. Every lookup is required, so a layout missing any of these ids
 * fails in the constructor. unbind may run only once; after it, target is null and a second call
 * throws.
 */
package com.ralvadex.interaction.forum.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.emoji.emoji.EmojiPanelLayout;
import com.ralvadex.interaction.forum.R;

public class PublicReplyPostActivity_ViewBinding<T extends PublicReplyPostActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PublicReplyPostActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvSelectPhoto = Utils.findRequiredViewAsType(source, R.id.interaction_community_iv_select_photo, "field 'mIvSelectPhoto'", ImageView.class);
    target.mRvPhotoList = Utils.findRequiredViewAsType(source, R.id.interaction_community_photos_list, "field 'mRvPhotoList'", RecyclerView.class);
    target.mSortIv = Utils.findRequiredViewAsType(source, R.id.forum_iv_sort, "field 'mSortIv'", ImageView.class);
    target.mChangePanelIv = Utils.findRequiredViewAsType(source, R.id.forum_iv_change_panel, "field 'mChangePanelIv'", ImageView.class);
    target.mEmojiLl = Utils.findRequiredViewAsType(source, R.id.forum_ll_emoji_content, "field 'mEmojiLl'", EmojiPanelLayout.class);
    // The sort hint container is looked up without a type check, so its field only has to accept a
    // plain View.
    target.mSortHintLl = Utils.findRequiredView(source, R.id.forum_ll_pop, "field 'mSortHintLl'");
    target.mSortHintCloseIv = Utils.findRequiredViewAsType(source, R.id.forum_iv_close_pop, "field 'mSortHintCloseIv'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is the only state held, so a null here means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvSelectPhoto = null;
    target.mRvPhotoList = null;
    target.mSortIv = null;
    target.mChangePanelIv = null;
    target.mEmojiLl = null;
    target.mSortHintLl = null;
    target.mSortHintCloseIv = null;

    this.target = null;
  }
}
