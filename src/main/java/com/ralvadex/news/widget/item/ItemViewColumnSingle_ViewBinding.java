package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import com.ralvadex.news.widget.view.AutoHeightImageView;
import com.ralvadex.news.widget.view.MarkReadTextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralvadex.news.R;

/**
 * Binds ItemViewColumnSingle's views by id (and their click handlers); unbind() clears them.
 */
public class ItemViewColumnSingle_ViewBinding<T extends ItemViewColumnSingle> implements Unbinder {
  protected T target;

  @UiThread
  public ItemViewColumnSingle_ViewBinding(final T target, View source) {
    this.target = target;

    target.mItemViewPicIv = Utils.findRequiredViewAsType(source, R.id.mItemViewPicIv, "field 'mItemViewPicIv'", AutoHeightImageView.class);
    target.mItemViewTitle = Utils.findRequiredViewAsType(source, R.id.mItemViewTitle, "field 'mItemViewTitle'", MarkReadTextView.class);
    target.mBarBottom = Utils.findRequiredViewAsType(source, R.id.bar_bottom, "field 'mBarBottom'", ItemSubViewNewBottom.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mItemViewPicIv = null;
    target.mItemViewTitle = null;
    target.mBarBottom = null;

    this.target = null;
  }
}
