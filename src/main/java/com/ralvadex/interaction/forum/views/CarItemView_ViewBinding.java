/*
 * Binds the card's child views by id into the target's fields and clears them again. The
 * constructor finds each view in source, checks its type and assigns it. unbind nulls each field
 * and drops the target, so each binding can be unbound only once.
 */
package com.ralvadex.interaction.forum.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interaction.forum.R;

/**
 * T may be any CarItemView subtype, so subclasses reuse the same lookups.
 */
public class CarItemView_ViewBinding<T extends CarItemView> implements Unbinder {
  protected T target;

  @UiThread
  public CarItemView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing or has another type. The quoted field name
    // goes into that failure message.
    target.forumIvCarCovert = Utils.findRequiredViewAsType(source, R.id.forum_iv_car_covert, "field 'forumIvCarCovert'", ImageView.class);
    target.forumCarMarket = Utils.findRequiredViewAsType(source, R.id.interaction_evaluation_tv_tag_go_public_serial_latest, "field 'forumCarMarket'", TextView.class);
    target.forumTvCarName = Utils.findRequiredViewAsType(source, R.id.forum_tv_car_name, "field 'forumTvCarName'", TextView.class);
    target.forumTvCarPrice = Utils.findRequiredViewAsType(source, R.id.forum_tv_car_price, "field 'forumTvCarPrice'", TextView.class);
    target.forumTvCarDownPrice = Utils.findRequiredViewAsType(source, R.id.forum_tv_car_down_price, "field 'forumTvCarDownPrice'", TextView.class);
    target.forumTvPhone = Utils.findRequiredViewAsType(source, R.id.forum_tv_phone, "field 'forumTvPhone'", TextView.class);
    target.forumTvAskPrice = Utils.findRequiredViewAsType(source, R.id.forum_tv_ask_price, "field 'forumTvAskPrice'", TextView.class);
    target.forumClueContent = Utils.findRequiredViewAsType(source, R.id.forum_clue_content, "field 'forumClueContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.forumIvCarCovert = null;
    target.forumCarMarket = null;
    target.forumTvCarName = null;
    target.forumTvCarPrice = null;
    target.forumTvCarDownPrice = null;
    target.forumTvPhone = null;
    target.forumTvAskPrice = null;
    target.forumClueContent = null;

    // Dropping the reference marks the binding as cleared and releases the view.
    this.target = null;
  }
}
