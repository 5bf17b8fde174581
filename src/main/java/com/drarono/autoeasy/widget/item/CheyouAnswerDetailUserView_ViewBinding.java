/*
 * Binds the fields and click handlers of CheyouAnswerDetailUserView to views found by id in a
 * source view, and undoes that binding in unbind. The constructor looks up each required view and
 * casts it to the field's type; for icon, focus and publish it also keeps the view and attaches a
 * debouncing click listener that calls headClick, focusClick or publishAgain. unbind nulls every
 * field, detaches those three listeners and clears target, so a second call throws
 * IllegalStateException.
 */
package com.drarono.autoeasy.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.CheyouDetailAttentionView;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.autoeasy.widget.ScaledNameView;

public class CheyouAnswerDetailUserView_ViewBinding<T extends CheyouAnswerDetailUserView> implements Unbinder {
  protected T target;

  /**
   * The views that carry click listeners, kept so that unbind can remove those listeners.
   */
  private View view2131756123;

  private View view2131756058;

  private View view2131757408;

  @UiThread
  public CheyouAnswerDetailUserView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.icon, "field 'mHeaderPic' and method 'headClick'");
    target.mHeaderPic = Utils.castView(view, R.id.icon, "field 'mHeaderPic'", CircleImageView.class);
    view2131756123 = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap does not call the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headClick();
      }
    });
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", ScaledNameView.class);
    target.mPublishTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mPublishTime'", TextView.class);
    target.mShequFrom = Utils.findRequiredViewAsType(source, R.id.from, "field 'mShequFrom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.focus, "field 'mAttentionView' and method 'focusClick'");
    target.mAttentionView = Utils.castView(view, R.id.focus, "field 'mAttentionView'", CheyouDetailAttentionView.class);
    view2131756058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.focusClick();
      }
    });
    target.mJinghuaIcon = Utils.findRequiredViewAsType(source, R.id.up, "field 'mJinghuaIcon'", ImageView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.publish, "field 'mPublishState' and method 'publishAgain'");
    target.mPublishState = Utils.castView(view, R.id.publish, "field 'mPublishState'", TextView.class);
    view2131757408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publishAgain();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeaderPic = null;
    target.mNameView = null;
    target.mPublishTime = null;
    target.mShequFrom = null;
    target.mAttentionView = null;
    target.mJinghuaIcon = null;
    target.mTitleView = null;
    target.mPublishState = null;

    // The listeners are removed from the stored views so they stop calling into the target after
    // unbind.
    view2131756123.setOnClickListener(null);
    view2131756123 = null;
    view2131756058.setOnClickListener(null);
    view2131756058 = null;
    view2131757408.setOnClickListener(null);
    view2131757408 = null;

    this.target = null;
  }
}
