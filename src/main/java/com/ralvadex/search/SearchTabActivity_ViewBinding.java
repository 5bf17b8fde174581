/*
 * Wires SearchTabActivity's views and click handlers from an inflated layout and undoes the wiring
 * on unbind. The constructor looks up each required view by id, assigns it to the target's fields
 * and attaches listeners that call the target's onViewClicked or onEditorAction. It keeps the
 * views that received listeners so unbind can detach them after nulling the target's fields.
 */
package com.ralvadex.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class SearchTabActivity_ViewBinding<T extends SearchTabActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks bindings already cleared.
   */
  protected T target;

  private View searchMainEtView;

  private View searchIvClearView;

  private View searchMainCancelView;

  @UiThread
  public SearchTabActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names what needed the view in that error.
    view = Utils.findRequiredView(source, R.id.search_main_et, "field 'mSearchEditText', method 'onViewClicked', and method 'onEditorAction'");
    target.mSearchEditText = Utils.castView(view, R.id.search_main_et, "field 'mSearchEditText'", EditText.class);
    searchMainEtView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, and each handler is wrapped in
    // instrumentation enter and exit calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The KeyEvent is not forwarded; the returned boolean tells the TextView whether the
        // action was handled.
        return target.onEditorAction(v, actionId);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_iv_clear, "field 'mSearchIvClear' and method 'onViewClicked'");
    target.mSearchIvClear = Utils.castView(view, R.id.search_iv_clear, "field 'mSearchIvClear'", ImageView.class);
    searchIvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSearchThink = Utils.findRequiredViewAsType(source, R.id.rv_search_think, "field 'mSearchThink'", RecyclerView.class);
    target.mSearchTab = Utils.findRequiredViewAsType(source, R.id.search_main_tab, "field 'mSearchTab'", BpTabIndicator.class);
    target.rightView = Utils.findRequiredView(source, R.id.search_right_view, "field 'rightView'");
    target.mSearchViewPager = Utils.findRequiredViewAsType(source, R.id.search_main_viewpager, "field 'mSearchViewPager'", ViewPager.class);
    // The cancel view has only a click method and no field, so searchMainCancelView is the only
    // reference unbind can use.
    view = Utils.findRequiredView(source, R.id.search_main_cancel, "method 'onViewClicked'");
    searchMainCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchEditText = null;
    target.mSearchIvClear = null;
    target.mRecyclerView = null;
    target.mSearchThink = null;
    target.mSearchTab = null;
    target.rightView = null;
    target.mSearchViewPager = null;

    ((TextView) searchMainEtView).setOnClickListener(null);
    ((TextView) searchMainEtView).setOnEditorActionListener(null);
    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    searchMainEtView = null;
    searchIvClearView.setOnClickListener(null);
    searchIvClearView = null;
    searchMainCancelView.setOnClickListener(null);
    searchMainCancelView = null;

    // Clearing the target last makes any later unbind call hit the check above.
    this.target = null;
  }
}
