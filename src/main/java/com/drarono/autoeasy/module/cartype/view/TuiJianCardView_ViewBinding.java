/*
 * Fills TuiJianCardView's image and text fields from views found by id under a source view, and
 * routes taps on the add-attention view to onAddClick. Every lookup is required, so a missing id
 * or wrong view type fails at construction instead of at first use. unbind clears all seven
 * fields, detaches the listener and nulls target, so the binding can be used only once.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class TuiJianCardView_ViewBinding<T extends TuiJianCardView> implements Unbinder {
  protected T target;

  /**
   * Held separately because unbind nulls target.tvAddAttention before it needs this view to remove
   * the listener.
   */
  private View tvAddAttentionView;

  @UiThread
  public TuiJianCardView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivCardLogo = Utils.findRequiredViewAsType(source, R.id.iv_card_logo, "field 'ivCardLogo'", ImageView.class);
    target.tvCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_title, "field 'tvCardTitle'", TextView.class);
    target.ivCarLogo = Utils.findRequiredViewAsType(source, R.id.iv_car_logo, "field 'ivCarLogo'", ImageView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvGuidePrice = Utils.findRequiredViewAsType(source, R.id.tv_guide_price, "field 'tvGuidePrice'", TextView.class);
    target.tvRecommendDesc = Utils.findRequiredViewAsType(source, R.id.tv_recommend_desc, "field 'tvRecommendDesc'", TextView.class);
    // Looked up once untyped because the same view is both a field and a click source; castView
    // then checks its type.
    view = Utils.findRequiredView(source, R.id.tv_add_attention, "field 'tvAddAttention' and method 'onAddClick'");
    target.tvAddAttention = Utils.castView(view, R.id.tv_add_attention, "field 'tvAddAttention'", TextView.class);
    tvAddAttentionView = view;
    // Debounced, so a quick double tap calls onAddClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCardLogo = null;
    target.tvCardTitle = null;
    target.ivCarLogo = null;
    target.tvCarName = null;
    target.tvGuidePrice = null;
    target.tvRecommendDesc = null;
    target.tvAddAttention = null;

    // Clearing the listener releases the anonymous class's reference to target.
    tvAddAttentionView.setOnClickListener(null);
    tvAddAttentionView = null;

    this.target = null;
  }
}
