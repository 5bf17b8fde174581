/*
 * Assigns CheyouDetailHeaderView's view fields from the views with matching ids inside source, and
 * unbind undoes this. For the avatar, forum label, follow button and status label, it also keeps
 * the view and sets a DebouncingOnClickListener that calls headClick, shequClick, focusClick or
 * publishAgain. Lookups use the required-view helpers, so a missing id or a view of the wrong type
 * throws while binding instead of leaving a null field.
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

import com.rockerhieu.emojicon.EmojiconTextView;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.CheyouDetailAttentionView;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.autoeasy.widget.ScaledNameView;

public class CheyouDetailHeaderView_ViewBinding<T extends CheyouDetailHeaderView> implements Unbinder {
  protected T target;

  /**
   * The clickable views, kept only so unbind can remove their listeners.
   */
  private View view2131756123;

  private View view2131758285;

  private View view2131756058;

  private View view2131757408;

  @UiThread
  public CheyouDetailHeaderView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_head, "field 'mHeaderPic' and method 'headClick'");
    target.mHeaderPic = Utils.castView(view, R.id.img_head, "field 'mHeaderPic'", CircleImageView.class);
    view2131756123 = view;
    // Repeat clicks that arrive before the listener's posted re-enable runs are dropped, so a
    // quick double tap opens the profile once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headClick();
      }
    });
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameView'", ScaledNameView.class);
    target.mPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'mPublishTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shequ_from, "field 'mShequFrom' and method 'shequClick'");
    target.mShequFrom = Utils.castView(view, R.id.tv_shequ_from, "field 'mShequFrom'", TextView.class);
    view2131758285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shequClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cheyou_shequ_attention, "field 'mAttentionView' and method 'focusClick'");
    target.mAttentionView = Utils.castView(view, R.id.cheyou_shequ_attention, "field 'mAttentionView'", CheyouDetailAttentionView.class);
    view2131756058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.focusClick();
      }
    });
    target.mJinghuaIcon = Utils.findRequiredViewAsType(source, R.id.jinghua_icon, "field 'mJinghuaIcon'", ImageView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", EmojiconTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_state, "field 'mPublishState' and method 'publishAgain'");
    target.mPublishState = Utils.castView(view, R.id.tv_state, "field 'mPublishState'", TextView.class);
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
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields and clearing the listeners breaks the references between the target and
    // its views in both directions.
    target.mHeaderPic = null;
    target.mNameView = null;
    target.mPublishTime = null;
    target.mShequFrom = null;
    target.mAttentionView = null;
    target.mJinghuaIcon = null;
    target.mTitleView = null;
    target.mPublishState = null;

    view2131756123.setOnClickListener(null);
    view2131756123 = null;
    view2131758285.setOnClickListener(null);
    view2131758285 = null;
    view2131756058.setOnClickListener(null);
    view2131756058 = null;
    view2131757408.setOnClickListener(null);
    view2131757408 = null;

    // Cleared last, after the local copy has done its work, marking the binding as spent.
    this.target = null;
  }
}
