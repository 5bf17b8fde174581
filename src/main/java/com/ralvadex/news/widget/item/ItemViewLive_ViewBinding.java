package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ralvadex.news.widget.view.CircleImageView;
import com.ralvadex.news.widget.view.MarkReadTextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralvadex.news.R;

/**
 * Binds ItemViewLive's views by id (and their click handlers); unbind() clears them.
 */
public class ItemViewLive_ViewBinding<T extends ItemViewLive> implements Unbinder {
  protected T target;

  @UiThread
  public ItemViewLive_ViewBinding(final T target, View source) {
    this.target = target;

    target.mBarBottom = Utils.findRequiredViewAsType(source, R.id.subBottomBar, "field 'mBarBottom'", ItemSubViewNewBottom.class);
    target.mPicCoverView = Utils.findRequiredViewAsType(source, R.id.pic_cover_view, "field 'mPicCoverView'", ImageView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", MarkReadTextView.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", ImageView.class);
    target.mPlayIcon = Utils.findRequiredViewAsType(source, R.id.iv_play_icon, "field 'mPlayIcon'", ImageView.class);
    target.mRoundLayout = Utils.findRequiredViewAsType(source, R.id.round_layout, "field 'mRoundLayout'", RelativeLayout.class);
    target.mVisitCountView = Utils.findRequiredViewAsType(source, R.id.visitCount, "field 'mVisitCountView'", TextView.class);
    target.mIvRpSataus = Utils.findRequiredViewAsType(source, R.id.iv_rp_status, "field 'mIvRpSataus'", ImageView.class);
    target.mUserNameView = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserNameView'", TextView.class);
    target.mUserPic = Utils.findRequiredViewAsType(source, R.id.civ_user_pic, "field 'mUserPic'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBarBottom = null;
    target.mPicCoverView = null;
    target.mTitleView = null;
    target.mStatusView = null;
    target.mPlayIcon = null;
    target.mRoundLayout = null;
    target.mVisitCountView = null;
    target.mIvRpSataus = null;
    target.mUserNameView = null;
    target.mUserPic = null;

    this.target = null;
  }
}
