/*
 * Butter Knife binding for CheyouTabFragment. It looks up each view by id in the root view and
 * assigns it to the fragment's fields, then wires the four radio buttons to onRadioClick through
 * debouncing listeners. unbind reverses all of this. The required lookups throw if a view is
 * missing or has the wrong type, so the layout must contain every id listed.
 */
package com.drarono.autoeasy.module.cheyou.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.ycbaselib.widgets.lazyviewpager.LazyViewPager;

public class CheyouTabFragment_ViewBinding<T extends CheyouTabFragment> implements Unbinder {

  /**
   * Set back to null by unbind; a second unbind then throws.
   */
  protected T target;

  /**
   * The four radio views are kept so unbind can detach their click listeners.
   */
  private View radioView0;

  private View radioView1;

  private View radioView2;

  private View radioView3;

  @UiThread
  public CheyouTabFragment_ViewBinding(final T target, View view) {
    this.target = target;

    View view1;
    target.mLeftTitleBtn = Utils.findRequiredViewAsType(view,  R.id.left_title_btn, "field 'mLeftTitleBtn'", ImageView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(view,  R.id.rg_tab, "field 'mRadioGroup'", RadioGroup.class);
    target.mMessageLayout = Utils.findRequiredViewAsType(view,  R.id.message_layout, "field 'mMessageLayout'", ViewGroup.class);
    target.mAddIcon = Utils.findRequiredViewAsType(view,  R.id.iv_message_add, "field 'mAddIcon'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(view,  R.id.pager, "field 'mViewPager'", LazyViewPager.class);
    view1 = Utils.findRequiredView(view, R.id.rb_recomment, "method 'onRadioClick'");
    radioView0 = view1;
    // DebouncingOnClickListener filters rapid repeat clicks, so a fast double tap does not call
    // onRadioClick twice.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRadioClick(clicked);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.rb_official, "method 'onRadioClick'");
    radioView1 = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRadioClick(clicked);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.rb_featured, "method 'onRadioClick'");
    radioView2 = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRadioClick(clicked);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.rb_all_forum, "method 'onRadioClick'");
    radioView3 = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRadioClick(clicked);
      }
    });
    // The list order fixes the page index each button stands for in onRadioClick and
    // updateRadioButtons. These are the same views stored in radioView0 to radioView3.
    target.mRadioButtons = Utils.listOf(
        Utils.findRequiredViewAsType(view,  R.id.rb_recomment, "field 'mRadioButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(view,  R.id.rb_official, "field 'mRadioButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(view,  R.id.rb_featured, "field 'mRadioButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(view,  R.id.rb_all_forum, "field 'mRadioButtons'", RadioButton.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the fields below are already cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLeftTitleBtn = null;
    target.mRadioGroup = null;
    target.mMessageLayout = null;
    target.mAddIcon = null;
    target.mViewPager = null;
    target.mRadioButtons = null;

    // Click listeners are removed so the views no longer call back into the fragment after
    // unbinding.
    radioView0.setOnClickListener(null);
    radioView0 = null;
    radioView1.setOnClickListener(null);
    radioView1 = null;
    radioView2.setOnClickListener(null);
    radioView2 = null;
    radioView3.setOnClickListener(null);
    radioView3 = null;

    this.target = null;
  }
}
