/*
 * Fills the three view fields of a SerialListFragment from the inflated layout, looking each up by
 * id and type, and sets them back to null on unbind; ButterKnife.bind in the fragment returns one
 * of these as the Unbinder.
 */
package com.ralvadex.motorcycle.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.motorcycle.R;

public class SerialListFragment_ViewBinding<T extends SerialListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SerialListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, and names the field in
    // the message.
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.motorcycle_content, "field 'mContentView'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.motorcycle_recycler_veiw, "field 'mRecyclerView'", RecyclerView.class);
    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.motorcycle_textview_brand_tip, "field 'mSubTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContentView = null;
    target.mRecyclerView = null;
    target.mSubTitle = null;

    this.target = null;
  }
}
