package com.ralvadex.search.multitypeview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import com.ralvadex.news.widget.RatingBar;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralvadex.search.R;

public class CommentViewHolder_ViewBinding<T extends CommentViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CommentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mCarPrice = Utils.findRequiredViewAsType(source, R.id.comment_car_price, "field 'mCarPrice'", TextView.class);
    target.mFuelConsumption = Utils.findRequiredViewAsType(source, R.id.comment_fuel_consumption, "field 'mFuelConsumption'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.comment_rating_bar, "field 'mRatingBar'", RatingBar.class);
    target.mCommentMeta = Utils.findRequiredViewAsType(source, R.id.comment_meta, "field 'mCommentMeta'", ImageView.class);
    target.mCommentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'mCommentContent'", TextView.class);
    target.mCommentCover1 = Utils.findRequiredViewAsType(source, R.id.comment_cover_1, "field 'mCommentCover1'", ImageView.class);
    target.mCommentCover2 = Utils.findRequiredViewAsType(source, R.id.comment_cover_2, "field 'mCommentCover2'", ImageView.class);
    target.mCommentCover3 = Utils.findRequiredViewAsType(source, R.id.comment_cover_3, "field 'mCommentCover3'", ImageView.class);
    target.mImageCounts = Utils.findRequiredViewAsType(source, R.id.comment_image_counts, "field 'mImageCounts'", TextView.class);
    target.mCommentVideo = Utils.findRequiredViewAsType(source, R.id.comment_video, "field 'mCommentVideo'", ImageView.class);
    target.mCommentAuthor = Utils.findRequiredViewAsType(source, R.id.comment_author, "field 'mCommentAuthor'", TextView.class);
    target.mCommentCounts = Utils.findRequiredViewAsType(source, R.id.comment_counts, "field 'mCommentCounts'", TextView.class);
    target.mCommentTitle = Utils.findRequiredViewAsType(source, R.id.comment_title, "field 'mCommentTitle'", TextView.class);
    target.mPublishTime = Utils.findRequiredViewAsType(source, R.id.publish_time, "field 'mPublishTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCarPrice = null;
    target.mFuelConsumption = null;
    target.mRatingBar = null;
    target.mCommentMeta = null;
    target.mCommentContent = null;
    target.mCommentCover1 = null;
    target.mCommentCover2 = null;
    target.mCommentCover3 = null;
    target.mImageCounts = null;
    target.mCommentVideo = null;
    target.mCommentAuthor = null;
    target.mCommentCounts = null;
    target.mCommentTitle = null;
    target.mPublishTime = null;

    this.target = null;
  }
}
