/*
 * Assigns the four child views of VideoDetailRecommView, looked up by id in the source view, to
 * the view's package-private fields. unbind clears those fields and the target reference, and a
 * second call is rejected.
 */
package com.ralvadex.news.widget.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.view.MarkReadTextView;

public class VideoDetailRecommView_ViewBinding<T extends VideoDetailRecommView> implements Unbinder {
  protected T target;

  @UiThread
  public VideoDetailRecommView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.mArticleTitleTv = Utils.findRequiredViewAsType(source, R.id.news_video_detail_recomm_title_tv, "field 'mArticleTitleTv'", MarkReadTextView.class);
    target.mItemVideoRl = Utils.findRequiredViewAsType(source, R.id.news_video_detail_recomm_rl, "field 'mItemVideoRl'", RelativeLayout.class);
    target.mArticleImageIv = Utils.findRequiredViewAsType(source, R.id.news_video_detail_recomm_cover_iv, "field 'mArticleImageIv'", ImageView.class);
    target.mPlayTimes = Utils.findRequiredViewAsType(source, R.id.news_video_detail_recomm_play_time_tv, "field 'mPlayTimes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mArticleTitleTv = null;
    target.mItemVideoRl = null;
    target.mArticleImageIv = null;
    target.mPlayTimes = null;

    // Dropping the target reference means the binding no longer keeps the view reachable.
    this.target = null;
  }
}
