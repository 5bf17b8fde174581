/*
 * Binds the activity's title, horizontal scroller, radio group and pager, then wires eight tab
 * buttons twice. First each tab becomes a click target forwarding to the activity's onClick, then
 * the tabs form the mRadioButtons list. The binding keeps its own reference to each tab so unbind
 * can detach the listeners after nulling the activity's fields.
 */
package com.drarono.autoeasy.module.cartype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.widget.ScrollViewPager;

public class SelectCarPopularRankActivity_ViewBinding<T extends SelectCarPopularRankActivity>
  implements Unbinder
{
  protected T target;
  /**
   * Kept only so unbind can remove this tab's click listener; tabView2 through tabView8 do the
   * same for the other tabs.
   */
  private View tabView1;
  private View tabView2;
  private View tabView3;
  private View tabView4;
  private View tabView5;
  private View tabView6;
  private View tabView7;
  private View tabView8;
  
  @UiThread
  public SelectCarPopularRankActivity_ViewBinding(final T target, View source)
  {
    this.target = target;
    target.mTitleView = Utils.findRequiredViewAsType(source, 2131755318, "field 'mTitleView'", TitleView.class);
    target.mHorizontalScrollView = Utils.findRequiredViewAsType(source, 2131757118, "field 'mHorizontalScrollView'", HorizontalScrollView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, 2131757119, "field 'mRadioGroup'", RadioGroup.class);
    target.mScrollViewPager = Utils.findRequiredViewAsType(source, 2131755808, "field 'mScrollViewPager'", ScrollViewPager.class);
    // The description "method 'onClick'" goes into the exception if this id is missing, pointing
    // at the click binding rather than a field.
    View view = Utils.findRequiredView(source, 2131757120, "method 'onClick'");
    this.tabView1 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables on a later main-thread
    // message, so a fast double tap reaches onClick once. The tapped tab view is passed through.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131757121, "method 'onClick'");
    this.tabView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131757122, "method 'onClick'");
    this.tabView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131757123, "method 'onClick'");
    this.tabView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131757124, "method 'onClick'");
    this.tabView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131757125, "method 'onClick'");
    this.tabView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131757126, "method 'onClick'");
    this.tabView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131758703, "method 'onClick'");
    this.tabView8 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    // The same eight ids are looked up again, now checked as RadioButton, and put in a list in tab
    // order: index 0 is the first tab and index 7 the last. A tab that is not a RadioButton fails
    // here even though its listener is already set.
    target.mRadioButtons = Utils.listOf(new RadioButton[] { Utils.findRequiredViewAsType(source, 2131757120, "field 'mRadioButtons'", RadioButton.class), Utils.findRequiredViewAsType(source, 2131757121, "field 'mRadioButtons'", RadioButton.class), Utils.findRequiredViewAsType(source, 2131757122, "field 'mRadioButtons'", RadioButton.class), Utils.findRequiredViewAsType(source, 2131757123, "field 'mRadioButtons'", RadioButton.class), Utils.findRequiredViewAsType(source, 2131757124, "field 'mRadioButtons'", RadioButton.class), Utils.findRequiredViewAsType(source, 2131757125, "field 'mRadioButtons'", RadioButton.class), Utils.findRequiredViewAsType(source, 2131757126, "field 'mRadioButtons'", RadioButton.class), Utils.findRequiredViewAsType(source, 2131758703, "field 'mRadioButtons'", RadioButton.class) });
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    // A null target means unbind already ran. Throwing here stops the tab fields, which were
    // nulled then, from being dereferenced.
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.mTitleView = null;
    target.mHorizontalScrollView = null;
    target.mRadioGroup = null;
    target.mScrollViewPager = null;
    target.mRadioButtons = null;
    // Setting a null listener detaches the debouncing wrapper, which otherwise keeps the activity
    // reachable from each tab view through its captured target.
    this.tabView1.setOnClickListener(null);
    this.tabView1 = null;
    this.tabView2.setOnClickListener(null);
    this.tabView2 = null;
    this.tabView3.setOnClickListener(null);
    this.tabView3 = null;
    this.tabView4.setOnClickListener(null);
    this.tabView4 = null;
    this.tabView5.setOnClickListener(null);
    this.tabView5 = null;
    this.tabView6.setOnClickListener(null);
    this.tabView6 = null;
    this.tabView7.setOnClickListener(null);
    this.tabView7 = null;
    this.tabView8.setOnClickListener(null);
    this.tabView8 = null;
    this.target = null;
  }
}
