/*
 * Binds a CollectionTag2Activity to its layout. The content container and the get-coin label are
 * only looked up. The get-coin row, the back text and the close image also get debounced click
 * listeners that pass the clicked view to target.onClick, which tells them apart by view. unbind
 * reverses this once: it nulls the five view fields on the activity, removes the three listeners
 * and drops the target, so a second call throws IllegalStateException.
 */
package com.drarono.autoeasy.module.guide.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class CollectionTag2Activity_ViewBinding<T extends CollectionTag2Activity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept apart from the target's fields, so unbind can still detach
   * their listeners after it has nulled those fields.
   */
  private View viewGetCoin;

  private View viewBack;

  private View viewClose;

  @UiThread
  public CollectionTag2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_collection_tag2, "field 'mRlContent'", RelativeLayout.class);
    target.mTvGetCoin = Utils.findRequiredViewAsType(source, R.id.tv_collect_tag2_get, "field 'mTvGetCoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_collect_tag2_get, "field 'mRlGetCoin' and method 'onClick'");
    target.mRlGetCoin = Utils.castView(view, R.id.rl_collect_tag2_get, "field 'mRlGetCoin'", RelativeLayout.class);
    viewGetCoin = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap on get-coin reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection_tag_back, "field 'mTvBack' and method 'onClick'");
    target.mTvBack = Utils.castView(view, R.id.tv_collection_tag_back, "field 'mTvBack'", TextView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collection_tag_close, "field 'mIvClose' and method 'onClick'");
    target.mIvClose = Utils.castView(view, R.id.iv_collection_tag_close, "field 'mIvClose'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlContent = null;
    target.mTvGetCoin = null;
    target.mRlGetCoin = null;
    target.mTvBack = null;
    target.mIvClose = null;

    viewGetCoin.setOnClickListener(null);
    viewGetCoin = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewClose.setOnClickListener(null);
    viewClose = null;

    this.target = null;
  }
}
