/*
 * Connects SearchPrefectureView's annotated fields and click handler to its inflated layout. The
 * constructor looks up each required id in the source view and casts it into the target field. For
 * the five clickable ids it also keeps the view and sets a debouncing listener that forwards to
 * the target's onClick between the monitoring enter and exit calls. unbind nulls the seven fields,
 * removes the five listeners, drops the target, and throws if called twice.
 */
package com.ralvadex.search.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.search.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class SearchPrefectureView_ViewBinding<T extends SearchPrefectureView> implements Unbinder {
  protected T target;

  private View logoView;

  private View brandView;

  private View coverView;

  private View leftView;

  /**
   * Like the four fields above, it is kept only so unbind can remove the listener; this id has no
   * field on the target.
   */
  private View customServiceView;

  @UiThread
  public SearchPrefectureView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, and it appears in the error when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.search_car_logo, "field 'mIvLogo' and method 'onClick'");
    target.mIvLogo = Utils.castView(view, R.id.search_car_logo, "field 'mIvLogo'", ImageView.class);
    logoView = view;
    // DebouncingOnClickListener ignores taps that arrive before the previous tap's re-enable post
    // has run, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_car_brand, "field 'mTvCarBrand' and method 'onClick'");
    target.mTvCarBrand = Utils.castView(view, R.id.search_car_brand, "field 'mTvCarBrand'", TextView.class);
    brandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_car_cover, "field 'mIvCarCover' and method 'onClick'");
    target.mIvCarCover = Utils.castView(view, R.id.search_car_cover, "field 'mIvCarCover'", ImageView.class);
    coverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Not clickable, so it is looked up and cast in one call.
    target.mTvCarSummary = Utils.findRequiredViewAsType(source, R.id.search_car_summary, "field 'mTvCarSummary'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_car_left, "field 'mTvCarLeft' and method 'onClick'");
    target.mTvCarLeft = Utils.castView(view, R.id.search_car_left, "field 'mTvCarLeft'", TextView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_prefecture_recycle, "field 'mRecyclerView'", RecyclerView.class);
    target.rootView = Utils.findRequiredView(source, R.id.cl_root, "field 'rootView'");
    // Bound only for its click, since the target has no field for this id.
    view = Utils.findRequiredView(source, R.id.search_custom_service, "method 'onClick'");
    customServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvLogo = null;
    target.mTvCarBrand = null;
    target.mIvCarCover = null;
    target.mTvCarSummary = null;
    target.mTvCarLeft = null;
    target.mRecyclerView = null;
    target.rootView = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the views no
    // longer keep it reachable.
    logoView.setOnClickListener(null);
    logoView = null;
    brandView.setOnClickListener(null);
    brandView = null;
    coverView.setOnClickListener(null);
    coverView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    customServiceView.setOnClickListener(null);
    customServiceView = null;

    this.target = null;
  }
}
