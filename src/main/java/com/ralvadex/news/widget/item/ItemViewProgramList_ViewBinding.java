/*
 * Connects ItemViewProgramList's four annotated fields to the views in its layout. The constructor
 * looks up each id in source and checks its type, failing with a message naming the field if a
 * view is missing or of another class. unbind nulls the fields and the stored target, so a second
 * unbind throws IllegalStateException.
 */
package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.view.TouchRecyclerView;

public class ItemViewProgramList_ViewBinding<T extends ItemViewProgramList> implements Unbinder {
  protected T target;

  @UiThread
  public ItemViewProgramList_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.news_program_item_title, "field 'mTitleTv'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.news_program_item_rv, "field 'mRecycleView'", TouchRecyclerView.class);
    target.mBottomView = Utils.findRequiredViewAsType(source, R.id.news_program_item_bottom, "field 'mBottomView'", ItemSubViewNewBottom.class);
    target.mPeriodTv = Utils.findRequiredViewAsType(source, R.id.news_program_item_period, "field 'mPeriodTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTv = null;
    target.mRecycleView = null;
    target.mBottomView = null;
    target.mPeriodTv = null;

    this.target = null;
  }
}
