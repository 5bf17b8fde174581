/*
 * Binds a CollectionTag1Activity to its layout. Two RecyclerViews and their title texts are looked
 * up by id. The next row and the close image receive debounced click listeners that forward the
 * clicked view to target.onClick. Only the next row is both a field and a click source; the close
 * image is bound for its click alone. unbind nulls the five fields, removes both listeners and
 * clears target, throwing IllegalStateException if the binding was already cleared.
 */
package com.ralvadex.personalcenter.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.personalcenter.R;

public class CollectionTag1Activity_ViewBinding<T extends CollectionTag1Activity> implements Unbinder {
  protected T target;

  private View viewNext;

  private View viewClose;

  @UiThread
  public CollectionTag1Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when rl_collection_tag_next is absent from source, so the layout must
    // contain every id bound in this constructor.
    view = Utils.findRequiredView(source, R.id.rl_collection_tag_next, "field 'mRlNext' and method 'onClick'");
    target.mRlNext = Utils.castView(view, R.id.rl_collection_tag_next, "field 'mRlNext'", RelativeLayout.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlGroup1 = Utils.findRequiredViewAsType(source, R.id.rl_tag1, "field 'mRlGroup1'", RecyclerView.class);
    target.mRlGroup2 = Utils.findRequiredViewAsType(source, R.id.rl_tag2, "field 'mRlGroup2'", RecyclerView.class);
    target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_tag1_title, "field 'mTvTitle1'", TextView.class);
    target.mTvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_tag2_title, "field 'mTvTitle2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_collection_tag_close, "method 'onClick'");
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
    // The target is read into a local first, so the null check and the clearing below both work on
    // one value.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlNext = null;
    target.mRlGroup1 = null;
    target.mRlGroup2 = null;
    target.mTvTitle1 = null;
    target.mTvTitle2 = null;

    viewNext.setOnClickListener(null);
    viewNext = null;
    viewClose.setOnClickListener(null);
    viewClose = null;

    this.target = null;
  }
}
