/*
 * Binds the bonus screen of a MyBonusActivity: four display views are stored on the target with
 * type checks, and three clickable views route to goBack, exchange and getMoreResurgence through
 * debounced listeners. The clickable views are kept in private fields so unbind can detach them
 * once and clear the target.
 */
package com.drarono.autoeasy.module.answer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.CircleImageView;

public class MyBonusActivity_ViewBinding<T extends MyBonusActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are released.
   */
  protected T target;

  private View viewBack;

  private View viewExchange;

  private View viewMoreResurgence;

  @UiThread
  public MyBonusActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mCoinsView = Utils.findRequiredViewAsType(source, R.id.my_bonus_coins, "field 'mCoinsView'", TextView.class);
    target.mUserNameView = Utils.findRequiredViewAsType(source, R.id.my_bouns_name, "field 'mUserNameView'", TextView.class);
    target.mGetresurgenceView = Utils.findRequiredViewAsType(source, R.id.my_bouns_getresurgence, "field 'mGetresurgenceView'", TextView.class);
    target.mUserPic = Utils.findRequiredViewAsType(source, R.id.my_bonus_userpic, "field 'mUserPic'", CircleImageView.class);
    // fl_back is both stored as mBackView, untyped, and wired to goBack, so one lookup serves the
    // field and the handler.
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'mBackView' and method 'goBack'");
    target.mBackView = view;
    viewBack = view;
    // The debouncing wrapper drops a click that lands before the previous one is handled, so a
    // quick double tap runs goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    // my_bonus_exchange and get_more_resurgence have no target field; only the private fields here
    // reference them.
    view = Utils.findRequiredView(source, R.id.my_bonus_exchange, "method 'exchange'");
    viewExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exchange();
      }
    });
    view = Utils.findRequiredView(source, R.id.get_more_resurgence, "method 'getMoreResurgence'");
    viewMoreResurgence = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getMoreResurgence();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call because the first set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCoinsView = null;
    target.mUserNameView = null;
    target.mGetresurgenceView = null;
    target.mUserPic = null;
    target.mBackView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewExchange.setOnClickListener(null);
    viewExchange = null;
    viewMoreResurgence.setOnClickListener(null);
    viewMoreResurgence = null;

    this.target = null;
  }
}
