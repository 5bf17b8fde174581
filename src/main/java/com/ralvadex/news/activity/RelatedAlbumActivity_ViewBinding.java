package com.ralvadex.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralvadex.news.R;

/**
 * Binds RelatedAlbumActivity's views by id (and their click handlers); unbind() clears them.
 */
public class RelatedAlbumActivity_ViewBinding<T extends RelatedAlbumActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RelatedAlbumActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mLeftIv = Utils.findRequiredViewAsType(source, R.id.mLeftIv, "field 'mLeftIv'", ImageView.class);
    target.mCenterTxt = Utils.findRequiredViewAsType(source, R.id.mCenterTxt, "field 'mCenterTxt'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BPRefreshLayout.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'mRootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLeftIv = null;
    target.mCenterTxt = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mRootLayout = null;

    this.target = null;
  }
}
